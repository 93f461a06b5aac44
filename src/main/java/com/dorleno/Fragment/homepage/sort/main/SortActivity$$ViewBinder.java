/*
 * Looks up the two RecyclerViews by id in the given source and stores them in the activity's
 * fields. unbind clears both references.
 */
package com.dorleno.Fragment.homepage.sort.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class SortActivity$$ViewBinder<T extends com.dorleno.Fragment.homepage.sort.main.SortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, and the quoted field name is used in the error raised when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.rv_one, "field 'mRv_one'");
    target.mRv_one = finder.castView(view, R.id.rv_one, "field 'mRv_one'");
    view = finder.findRequiredView(source, R.id.rv_two, "field 'mRv_two'");
    target.mRv_two = finder.castView(view, R.id.rv_two, "field 'mRv_two'");
  }

  @Override
  public void unbind(T target) {
    target.mRv_one = null;
    target.mRv_two = null;
  }
}
