/*
 * Sets the title's text colour during swipes as a step rather than a blend. An entering title
 * turns mSelectedColor once enterPercent reaches 0.5, and a leaving title turns mNormalColor once
 * leavePercent reaches 0.5.
 */
package com.dorleno.magicIndicator.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colour flips between the normal and the selected colour halfway through a page
 * swipe.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // This runs after the base onEnter, so the colour set here is the one left on the title.
        setTextColor(enterPercent >= CHANGE_PERCENT ? mSelectedColor : mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The leaving title keeps the selected colour below 0.5; for example, a leavePercent of
        // 0.3 still shows it selected.
        setTextColor(leavePercent >= CHANGE_PERCENT ? mNormalColor : mSelectedColor);
    }
}
