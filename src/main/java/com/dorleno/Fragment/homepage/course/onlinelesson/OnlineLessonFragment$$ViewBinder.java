/*
 * Connects the fragment's refresh container and list fields to views of the given source. Each id
 * is looked up with findRequiredView and cast into its field by castView, and unbind sets both
 * fields back to null.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class OnlineLessonFragment$$ViewBinder<T extends OnlineLessonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRv_list'");
    target.mRv_list = finder.castView(view, R.id.rv_list, "field 'mRv_list'");
  }

  @Override public void unbind(T target) {
    target.mSwiperefreshlayout = null;
    target.mRv_list = null;
  }
}
