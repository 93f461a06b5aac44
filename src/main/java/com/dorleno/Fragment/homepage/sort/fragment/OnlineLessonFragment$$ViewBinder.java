/*
 * Connects an OnlineLessonFragment to its layout. bind finds the swipe layout and the list by id
 * and casts them into the fragment's fields, and unbind clears both fields again.
 */
package com.dorleno.Fragment.homepage.sort.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class OnlineLessonFragment$$ViewBinder<T extends com.dorleno.Fragment.homepage.sort.fragment.OnlineLessonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be present in the layout, since findRequiredView fails when a view is missing.
    view = finder.findRequiredView(source, R.id.swplayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swplayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_onetomore, "field 'rv_onetomore'");
    target.rv_onetomore = (RecyclerView) finder.castView(view, R.id.rv_onetomore, "field 'rv_onetomore'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.rv_onetomore = null;
  }
}
