/*
 * Fetches the list view, swipe-refresh layout and placeholder image from the source by id and
 * stores each, cast, in the target activity's field, with ButterKnife throwing if any is absent;
 * unbind sets all three to null so the activity drops the views.
 */
package com.dorleno.Fragment.homepage.course.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class YuekeDetailActivity$$ViewBinder<T extends YuekeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_zhanwei, "field 'mImg_zhanwei'");
    target.mImg_zhanwei = finder.castView(view, R.id.img_zhanwei, "field 'mImg_zhanwei'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mImg_zhanwei = null;
  }
}
