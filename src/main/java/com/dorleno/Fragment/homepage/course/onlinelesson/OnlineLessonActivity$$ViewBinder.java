/*
 * Connects the activity's three view fields to its layout. bind looks each id up with
 * findRequiredView, which fails with the given field description if the view is absent, and
 * castView assigns the view to the target field. unbind clears the same three fields so the
 * activity no longer references its views.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

public class OnlineLessonActivity$$ViewBinder<T extends OnlineLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tb_live, "field 'mTb_live'");
    target.mTb_live = finder.castView(view, R.id.tb_live, "field 'mTb_live'");
    view = finder.findRequiredView(source, R.id.vp_live, "field 'mVp_live'");
    target.mVp_live = finder.castView(view, R.id.vp_live, "field 'mVp_live'");
  }

  @Override public void unbind(T target) {
    target.mTv_title = null;
    target.mTb_live = null;
    target.mVp_live = null;
  }
}
