package com.dorleno.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Narrows a TabLayout's indicator by giving every tab view a left and right margin.
 */
public class TabIndicatorPadding {

    /** leftDip and rightDip are margins in dp. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The TabLayout's only child is the strip (a LinearLayout) holding the tab views.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = DisplayUtils.dp2px(tabs.getContext(), leftDip);
        int right = DisplayUtils.dp2px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
