/*
 * Plays one video handed in through the launching Intent, using the SampleVideo2 player bound to
 * the layout's detail_player view. actionStart stores the HttpStruct.Video as a serializable extra
 * under "staticvideo", and initView reads it back under the same key. initView then configures the
 * player and sets its source URL and a Glide-loaded thumbnail. The lifecycle callbacks log each
 * transition. onPause pauses the player, onResume resumes it, and onDestroy releases every
 * GSYVideoManager player.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dorleno.R;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.media.SampleVideo2;

public class VideoActivity extends ShareableActivity {
    private static final String TAG = "VideoActivity";
    @BindView(R.id.detail_player)
    SampleVideo2 mDetail_player;
    private HttpStruct.Video staticvideo;
    private ImageView imageView;

    /**
     * The key must match the one initView reads. HttpStruct.Video has to be Serializable, because
     * initView reads it back with getSerializableExtra.
     */
    public static void actionStart(Context context, HttpStruct.Video video) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("staticvideo", video);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        staticvideo = (HttpStruct.Video) getIntent().getSerializableExtra("staticvideo");
        // The thumbnail view is built in code, not taken from the layout, and FIT_XY stretches the
        // snapshot to fill the whole thumbnail area.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mDetail_player.setIsTouchWiget(true);
        //关闭自动旋转
        mDetail_player.setRotateViewAuto(false);
        mDetail_player.setLockLand(false);
        mDetail_player.setShowFullAnimation(false);
        //是否需要全屏锁定屏幕功能
        mDetail_player.setNeedLockFull(false);
        mDetail_player.setSeekRatio(1);
        // The player's back button closes the activity directly through finish().
        mDetail_player.setClickBackListener(new SampleVideo2.OnClickBackListener() {
            @Override
            public void setOnBackclickShare() {
                finish();
            }
        });

        // Without a ret payload the player gets no source URL and no thumbnail. When ret is
        // present, the title passed to setUp is an empty string.
        if (staticvideo.ret!=null){
            mDetail_player.setUp(staticvideo.ret.origUrl, true, "");
            Glide.with(this).load(staticvideo.ret.snapshotUrl).into(imageView);
            mDetail_player.setThumbImageView(imageView);
        }

    }


    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "NEVideoPlayerActivity onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "NEVideoPlayerActivity onPause");
        super.onPause();
        // The player is paused after the superclass call so playback stops while the activity is
        // in the background. onResume undoes this.
        mDetail_player.onVideoPause();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        super.onDestroy();
        // This releases every player held by the shared GSYVideoManager, not only this activity's
        // player, so playback and its resources end with the activity.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "NEVideoPlayerActivity onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "NEVideoPlayerActivity onResume");
        super.onResume();
        mDetail_player.onVideoResume();

    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "NEVideoPlayerActivity onRestart");
        super.onRestart();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }
}
