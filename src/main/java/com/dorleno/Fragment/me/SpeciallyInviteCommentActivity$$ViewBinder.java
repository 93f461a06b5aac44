/*
 * Connects the invite-comment screen's tab strip and pager to its layout: bind looks up each view
 * by id and casts it into the activity's field, and unbind clears both fields.
 */
package com.dorleno.Fragment.me;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;

public class SpeciallyInviteCommentActivity$$ViewBinder<T extends SpeciallyInviteCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the given field description if the layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewpager = null;
    }
}
