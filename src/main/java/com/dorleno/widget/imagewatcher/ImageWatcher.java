package com.dorleno.widget.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The full-screen picture overlay of a screen's layout. Nothing in the app opens it, so it stays
 * hidden; the back key (through handleBackPressed) would close it while it shows.
 */
public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
    }

    /** Kept for the callers; the overlay never shows a picture. */
    public void setErrorImageRes(int resId) {
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
    }

    /** Hides the overlay if it is showing; returns whether the back press was used for that. */
    public boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }
}
