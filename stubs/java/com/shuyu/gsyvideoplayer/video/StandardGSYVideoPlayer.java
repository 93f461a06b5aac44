// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer: a player view that decodes
// nothing. Built in code: the thumb behind, a back button and the title on top, a start/pause button in the
// middle, a fullscreen button at the bottom right. setUp keeps the url and title; starting marks it playing
// and reports onPrepared. Touch gestures, rotation and the fullscreen lock are not modelled.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class StandardGSYVideoPlayer extends FrameLayout {

    protected String mUrl;
    protected String mTitle;

    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final TextView titleView;
    private final ImageView startButton;
    private final ImageView fullscreenButton;

    private GSYSampleCallBack callBack;
    private boolean playing;
    private boolean paused;
    private boolean fullscreen;

    /**
     * Only the (Context, AttributeSet) constructor exists here; the library class also has
     * constructors taking just a Context, or a Context and a fullscreen flag.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, 0, 0, 0);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!playing) {
                    startPlayLogic();
                } else if (paused) {
                    onVideoResume();
                } else {
                    onVideoPause();
                }
            }
        });

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        LayoutParams fullLp = new LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.END);
        fullLp.setMargins(pad, pad, pad, pad);
        addView(fullscreenButton, fullLp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Keeps the url and shows the title; cacheWithPlay has no meaning here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        titleView.setText(title);
        return true;
    }

    /** Marks the video playing and reports onPrepared; without a url reports onClickStartError. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (callBack != null) {
                callBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        playing = true;
        paused = false;
        GSYVideoManager.setPlaying(this);
        showState();
        // onPrepared fires at once, inside startPlayLogic. The library reports it only after the
        // media source has been opened and prepared, which happens later and asynchronously.
        if (callBack != null) {
            callBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (playing) {
            paused = true;
            showState();
        }
    }

    public void onVideoResume() {
        if (playing && paused) {
            paused = false;
            showState();
        }
    }

    /** Stops playing and shows the thumb again. */
    public void release() {
        playing = false;
        paused = false;
        GSYVideoManager.setPlaying(null);
        showState();
    }

    public boolean isInPlayingState() {
        // A paused player answers false here. The library's isInPlayingState also counts the
        // paused state as playing.
        return playing && !paused;
    }

    private void showState() {
        thumbContainer.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        startButton.setImageResource(isInPlayingState() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Marks this player fullscreen until GSYVideoManager.backFromWindowFull; the view keeps its place. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored and this same view is returned. The
        // library instead adds a new player to the window and returns that one.
        fullscreen = true;
        GSYVideoManager.setFullscreen(this);
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Called by GSYVideoManager; reports onQuitFullscreen. */
    public void quitFullscreen() {
        fullscreen = false;
        GSYVideoManager.setFullscreen(null);
        if (callBack != null) {
            callBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    // Gestures, rotation and the fullscreen lock are not modelled: these settings change nothing.

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setSeekRatio(float seekRatio) {
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
    }
}
