/*
 * Looks up the list and the refresh layout in the fragment's view by id, stores them in the
 * fragment's two fields, and clears those fields again on unbind.
 */
package com.dorleno.Fragment.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class ShangChengOrderFragment$$ViewBinder<T extends ShangChengOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from source, so
   * the layout must contain both views; castView converts each found View to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
  }

  /**
   * After this, both fields are null, so code that reads them after unbinding would hit null.
   */
  @Override public void unbind(T target) {
    target.mRvList = null;
    target.mSwiperefreshlayout = null;
  }
}
