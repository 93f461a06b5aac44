/*
 * Binds the fragment's list view for ButterKnife: bind finds the required rv_list view in the
 * source and assigns it to mRecyclerView.
 */
package com.dorleno.Fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class MyFavouriteXiZuoFragment$$ViewBinder<T extends MyFavouriteXiZuoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the fragment's reference to the view once it is unbound.
    target.mRecyclerView = null;
  }
}
