package com.dorleno.adapter.driver;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid list: columnSpace px between the columns and rowSpace px under every row but
 * the last. Used by the old shop's goods detail.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int columnSpace;
    private final int rowSpace;

    public GridSpaceItemDecoration(int columnSpace, int rowSpace) {
        this.columnSpace = columnSpace;
        this.rowSpace = rowSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        int count = state.getItemCount();
        outRect.bottom = position / spanCount < (count - 1) / spanCount ? rowSpace : 0;
    }
}
