package com.dorleno.widget.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A full-screen overlay in the activity layout that shows one picture over the screen. It stays
 * hidden until show(); a tap or the back key (through handleBackPressed) hides it again, and a
 * long press on the picture goes to the OnPictureLongPressListener.
 */
public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    private final ImageView pictureView;
    private int errorImageRes;
    private String url;
    private int pos;
    private OnPictureLongPressListener onPictureLongPressListener;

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
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pictureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        pictureView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onPictureLongPressListener != null) {
                    onPictureLongPressListener.onPictureLongPress(pictureView, url, pos);
                }
                return true;
            }
        });
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        onPictureLongPressListener = listener;
    }

    /** Shows the picture at url; pos is its index in the caller's list. */
    public void show(String url, int pos) {
        this.url = url;
        this.pos = pos;
        Glide.with(getContext()).load(url).error(errorImageRes).into(pictureView);
        setVisibility(VISIBLE);
        bringToFront();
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
