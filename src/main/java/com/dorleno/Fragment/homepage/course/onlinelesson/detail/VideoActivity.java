/*
 * Shows one video, passed in through the launching intent, inside a SampleVideo player.
 * actionStart packs a HttpStruct.Video under the "staticvideo" key, and initView reads it back and
 * sets the player's gesture, rotation and fullscreen options. When the video carries a ret
 * payload, its origUrl becomes the player source and its snapshotUrl is loaded into a cover image
 * with Glide. Playback pauses and resumes with the activity, and destroying the activity releases
 * the player through the library's static call.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorleno.R;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;

public class VideoActivity extends ShareableActivity {

    private ImageView imageView;
    private static final String TAG = "VideoActivity";
    @Bind(R.id.detail_player)
    SampleVideo mDetail_player;
    private HttpStruct.Video staticvideo;

    /**
     * The extra key must match the one read in initView, and the video travels as a Serializable
     * extra.
     */
    public static void actionStart(Context context, HttpStruct.Video hot_community) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("staticvideo", hot_community);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {

        staticvideo = (HttpStruct.Video) getIntent().getSerializableExtra("staticvideo");

        //增加封面
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //是否可以滑动界面改变进度，声音等
        mDetail_player.setIsTouchWiget(true);
        //是否开启自动旋转
        mDetail_player.setRotateViewAuto(false);
        //是否锁定横屏
        mDetail_player.setLockLand(false);

        //设置是否展示全屏和返回动画
        mDetail_player.setShowFullAnimation(false);
        //设置横屏是否需要锁定的功能按键
        mDetail_player.setNeedLockFull(false);
        //滑动调整进度的比例
        mDetail_player.setSeekRatio(1);

        // The player's back control ends the whole activity through finish().
        mDetail_player.setClickBackListener(new SampleVideo.OnClickBackListener() {
            @Override
            public void setOnBackclickShare() {
                finish();
            }
        });
        // Without a ret payload the player gets no source and no cover image.
        if (staticvideo.ret!=null) {
            mDetail_player.setUp(staticvideo.ret.origUrl,
                    true, "");
            Glide.with(VideoActivity.this).load(staticvideo.ret.snapshotUrl).into(imageView);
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
        // Playback follows visibility: it is paused here and resumed in onResume.
        mDetail_player.onVideoPause();
    }


    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        super.onDestroy();
        // Release goes through a static library call, not through this activity's player instance.
        GSYVideoPlayer.releaseAllVideos();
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
}
