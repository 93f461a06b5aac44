/*
 * Draws a rounded, gradient-filled rectangle behind the current tab title. The navigator hands
 * over every title's content bounds through onPositionDataProvide. onPageScrolled then blends the
 * current and next titles' bounds by the scroll offset, adds padding, and stores the result in
 * rect. onDraw paints rect with corners of half its height, and draws nothing until a scroll has
 * filled rect.
 */
package com.dorleno.magicIndicator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A pill-shaped background wrapping the current title's text, filled with a horizontal gradient,
 * that slides and resizes to the next title as the pager scrolls.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int horizontalPadding;
    private final int verticalPadding;
    private int startColor;
    private int endColor;
    private List<PositionData> positions = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is given in dp and converted to pixels; for example, 10 dp is 30 px at density
        // 3, and the int cast drops any fraction.
        horizontalPadding = (int) (10 * density);
        verticalPadding = (int) (4 * density);
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.isEmpty()) return;
        // The gradient is rebuilt on every draw because it must span the rectangle's current left
        // and right edges.
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        // Both indices are clamped, so the last page blends with itself instead of reading past
        // the list.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Left and right are blended separately, so the width follows titles of different lengths.
        // Halfway from a title at 100-160 to one at 200-300 gives 150-230 before padding; top and
        // bottom follow only the current title.
        rect.left = current.mContentLeft - horizontalPadding + (next.mContentLeft - current.mContentLeft) * positionOffset;
        rect.right = current.mContentRight + horizontalPadding + (next.mContentRight - current.mContentRight) * positionOffset;
        rect.top = current.mContentTop - verticalPadding;
        rect.bottom = current.mContentBottom + verticalPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
