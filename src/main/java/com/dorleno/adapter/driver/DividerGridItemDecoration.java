package com.dorleno.adapter.driver;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around the cells of a grid: every cell gets the given left, top, right and bottom
 * offsets (pixels). When firstRowTop is false the first row gets no top offset, so the grid starts
 * flush with what is above it.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean firstRowTop;

    public DividerGridItemDecoration(Context context, int left, int top, int right, int bottom, boolean firstRowTop) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstRowTop = firstRowTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        boolean firstRow = position >= 0 && position < spanCount;
        outRect.set(left, firstRow && !firstRowTop ? 0 : top, right, bottom);
    }
}
