/*
 * Connects a LocalLessonFragment to its inflated layout. bind looks up three views by id in source
 * and stores them, cast to their field types, in the fragment. unbind sets the same fields back to
 * null, so the fragment no longer holds those views.
 */
package com.dorleno.Fragment.homepage.sort.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorleno.R;

public class LocalLessonFragment$$ViewBinder<T extends com.dorleno.Fragment.homepage.sort.fragment.LocalLessonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so all three ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_mian_address, "field 'll_mian_address'");
    target.ll_mian_address = (LinearLayout) finder.castView(view, R.id.ll_mian_address, "field 'll_mian_address'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_mian_address = null;
  }
}
