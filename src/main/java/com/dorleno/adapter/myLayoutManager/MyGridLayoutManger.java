package com.dorleno.adapter.myLayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose scrolling can be turned off, e.g. for a grid laid out at full height
 * inside a scrolling page.
 */
public class MyGridLayoutManger extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManger(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
