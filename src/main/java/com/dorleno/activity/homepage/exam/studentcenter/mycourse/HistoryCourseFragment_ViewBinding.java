/*
 * Binds HistoryCourseFragment's tab strip and pager fields to views under the given root. It
 * throws if either id is missing or has the wrong type. unbind sets both fields to null.
 */
package com.dorleno.activity.homepage.exam.studentcenter.mycourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class HistoryCourseFragment_ViewBinding implements Unbinder {
    private HistoryCourseFragment target;

    @UiThread
    public HistoryCourseFragment_ViewBinding(HistoryCourseFragment target, View source) {
        this.target = target;

        target.mTab_course = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'mTab_course'", TabLayout.class);
        target.mVp_course = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'mVp_course'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryCourseFragment target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab_course = null;
        target.mVp_course = null;
    }
}
