/*
 * Assigns the RecyclerView with id rv_list to the fragment's mRecyclerView in bind, failing
 * through the finder if the view is missing or of another type, and sets the field back to null in
 * unbind.
 */
package com.dorleno.Fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

// Generated code from Butter Knife. Do not modify!
public class FollowFragment$$ViewBinder<T extends com.dorleno.Fragment.me.FollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
