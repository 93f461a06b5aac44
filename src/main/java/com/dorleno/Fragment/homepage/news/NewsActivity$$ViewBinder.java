/*
 * Binds NewsActivity's seven view fields from the source by id and sends taps on three views to
 * the activity's onClick. ButterKnife's DebouncingOnClickListener drops a tap that comes while an
 * earlier one is still being handled, so a quick double tap reaches onClick once. unbind clears
 * the fields but leaves the listeners on the views.
 */
package com.dorleno.Fragment.homepage.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    // The same view fills the field and gets the listener. That is why the description names both
    // uses for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.ll_yikao_info, "field 'll_yikao_info' and method 'onClick'");
    target.ll_yikao_info = finder.castView(view, R.id.ll_yikao_info, "field 'll_yikao_info'");
    // The listener closes over target, so each tap calls onClick on the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_artschool, "field 'mLin_artschool' and method 'onClick'");
    target.mLin_artschool = finder.castView(view, R.id.lin_artschool, "field 'mLin_artschool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ap_bar, "field 'mAp_bar'");
    target.mAp_bar = finder.castView(view, R.id.ap_bar, "field 'mAp_bar'");
    view = finder.findRequiredView(source, R.id.ll_select_bar, "field 'll_select_bar'");
    target.ll_select_bar = finder.castView(view, R.id.ll_select_bar, "field 'll_select_bar'");
    // ll_yishi gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_yishi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners stay attached to their views.
    target.mBanner = null;
    target.ll_yikao_info = null;
    target.mLin_artschool = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAp_bar = null;
    target.ll_select_bar = null;
  }
}
