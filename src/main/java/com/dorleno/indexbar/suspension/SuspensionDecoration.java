/*
 * Marks tag groups in a RecyclerView. getItemOffsets leaves titleHeight of space above each item
 * that starts a group, onDraw paints a tag bar in that space, and onDrawOver paints the first
 * visible item's tag bar over the list at the top padding. mDatas must hold the adapter's items in
 * the adapter's order, because adapter positions index into it.
 */
package com.dorleno.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Draws a title bar with the suspension tag above the first item of each tag group, and keeps the
 * current group's title floating at the top of the list.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        barPaint.setColor(Color.parseColor("#FFEEEEEE"));
        textPaint.setColor(Color.parseColor("#FF666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // Sizes in dp and sp are converted to pixels once here; for example, 28 dp is 56 px on a
        // density-2 screen.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /** True when the item at position starts a new tag group. */
    private boolean startsGroup(int position) {
        // Positions outside the list start no group, including NO_POSITION (-1), which
        // getChildAdapterPosition returns for a view without an adapter position.
        if (mDatas == null || position < 0 || position >= mDatas.size()) return false;
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) return false;
        // Item 0 starts a group whenever it has a tag. After that, a group starts where the tag
        // differs from the previous item's, so tags A, A, B mark positions 0 and 2.
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // The bar fills the gap that getItemOffsets reserved, ending at the child's top.
                drawTitle(c, parent, child.getTop() - titleHeight, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mDatas == null) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) return;
        int top = parent.getPaddingTop();
        // The next group's title pushes the floating one up.
        if (startsGroup(position + 1) && first.getBottom() < top + titleHeight) {
            // When the next item starts a group and the first child's bottom is within titleHeight
            // of the top padding, the bar ends at that bottom. For example, with titleHeight 56
            // and the bottom at 40, the bar's top is -16.
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, mDatas.get(position).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, barPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent puts the text's
        // vertical centre on the bar's middle.
        float baseline = top + titleHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(tag, parent.getPaddingLeft() + textPaddingLeft, baseline, textPaint);
    }
}
