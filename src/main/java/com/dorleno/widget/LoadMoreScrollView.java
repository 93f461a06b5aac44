package com.dorleno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it has been scrolled to the bottom of its content.
 */
public class LoadMoreScrollView extends ScrollView {

    public interface onScrollBottomListener {
        void onBottom();
    }

    private onScrollBottomListener listener;

    public LoadMoreScrollView(Context context) {
        super(context);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollBottomListener(onScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        View child = getChildAt(0);
        // Fires once each time a downward scroll reaches the end of the content.
        if (t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()
                && oldt + getHeight() < child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            listener.onBottom();
        }
    }
}
