package com.dorleno.Fragment.schedule;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;

/**
 * Binds only the calendar icon and the tab layout. The pager is found by the fragment itself. Both
 * ids are required, so fragment_schedule must contain them or bind throws.
 */
public class ScheduleFragment$$ViewBinder<T extends ScheduleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_calendar, "field 'iv_calendar'");
        target.iv_calendar = finder.castView(view, R.id.iv_calendar, "field 'iv_calendar'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.iv_calendar = null;
        target.mTabLayout = null;
    }
}
