/*
 * Binds the rv_list view of a NewsSortFragment to its mRecyclerView field through ButterKnife's
 * finder, and sets that field back to null on unbind.
 */
package com.dorleno.Fragment.homepage.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class NewsSortFragment$$ViewBinder<T extends NewsSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when rv_list is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
