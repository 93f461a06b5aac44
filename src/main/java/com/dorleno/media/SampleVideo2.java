/*
 * Extends the standard GSY player so that a tap on its back button goes to an optional
 * OnClickBackListener. Setting the listener replaces any click listener the base player put on
 * that button. A tap before setClickBackListener is called does nothing.
 */
package com.dorleno.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The recorded-lesson player: one URL; the back button calls the OnClickBackListener.
 */
public class SampleVideo2 extends StandardGSYVideoPlayer {

    public interface OnClickBackListener {
        void setOnBackclickShare();
    }

    private OnClickBackListener clickBackListener;

    /**
     * Passes null attrs so that both constructors install the back-button handler.
     */
    public SampleVideo2(Context context) {
        this(context, null);
    }

    public SampleVideo2(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickBackListener != null) {
                    clickBackListener.setOnBackclickShare();
                }
            }
        });
    }

    public void setClickBackListener(OnClickBackListener listener) {
        clickBackListener = listener;
    }
}
