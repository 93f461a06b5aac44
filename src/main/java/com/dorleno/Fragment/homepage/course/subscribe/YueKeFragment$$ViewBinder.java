/*
 * Fetches the swipe-refresh layout and the list view from the source by id and stores each, cast,
 * in the target fragment's field, with ButterKnife throwing if either is absent; unbind nulls both
 * fields so the fragment drops its view references.
 */
package com.dorleno.Fragment.homepage.course.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class YueKeFragment$$ViewBinder<T extends YueKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRv_list'");
    target.mRv_list = finder.castView(view, R.id.rv_list, "field 'mRv_list'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRv_list = null;
  }
}
