/*
 * Lays out children left to right in rows, wrapping to a new row when the next child plus its
 * margins would pass the measured width. onMeasure computes each child's rectangle and stores it
 * in a shared list, and onLayout only replays those rectangles, so a layout pass depends on the
 * preceding measure pass over the same children.
 */
package com.dorleno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TagLayout extends ViewGroup {

    /**
     * One {left, top, right, bottom} per child in child order, rebuilt on every measure.
     */
    private List<int[]> children = new ArrayList<>();

    public  TagLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * onMeasure casts each child's params to LinearLayout.LayoutParams to read margins, so
     * children need params of that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        children.clear();
        int l = 0;
        int t = 0;
        int r = 0;
        int b = 0;
        int maxWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (i == 0){
                height = lp.topMargin + v.getMeasuredHeight() + lp.bottomMargin;
            }
            // Wrap to the next row when the child does not fit
            if (lp.leftMargin + width + v.getMeasuredWidth() + lp.rightMargin > getMeasuredWidth()) {
                t += lp.topMargin + v.getMeasuredHeight() + lp.bottomMargin;
                height += lp.topMargin + v.getMeasuredHeight() + lp.bottomMargin;
                width = 0;
            }
            l = lp.leftMargin + width;
            r = l + v.getMeasuredWidth();
            b = t + lp.topMargin + v.getMeasuredHeight();
            children.add(new int[]{l, t + lp.topMargin, r, b});
            width += lp.leftMargin + v.getMeasuredWidth() + lp.rightMargin;
            if (width > maxWidth){
                maxWidth = width;
            }
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Unless the width is EXACTLY, the widest row is reported.
        width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        height = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int i, j;
        int childCount = getChildCount();
        for (i = 0, j = 0; i < childCount; i++){
            View child = getChildAt(i);
            int[] params = children.get(j++);
            child.layout(params[0], params[1], params[2], params[3]);
        }
    }

}
