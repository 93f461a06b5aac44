/*
 * getItemOffsets makes room for the lines and onDraw fills that room under the children. Both use
 * the same size, so the lines sit exactly in the gaps.
 */
package com.dorleno.adapter.driver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines between the cells of a grid: each cell gets a 1dp line on its right and bottom.
 */
public class LabelDividerGriditem extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public LabelDividerGriditem(Context context) {
        paint.setColor(Color.parseColor("#E5E5E5"));
        // Truncates density to whole pixels but never below one: density 2.75 gives 2 px, and
        // density 0.75 gives 0, which is raised to 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs size px past the bottom to fill the corner where it meets the
            // bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
