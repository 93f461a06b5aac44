/*
 * Binds the fragment's mRecyclerView field to the required rv_list view in bind, failing if that
 * view is absent or is not a RecyclerView, and sets the field back to null in unbind.
 */
package com.dorleno.Fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class OpenClassFragment$$ViewBinder<T extends com.dorleno.Fragment.me.OpenClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
