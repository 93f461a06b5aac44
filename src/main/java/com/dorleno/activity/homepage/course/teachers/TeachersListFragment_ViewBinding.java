/*
 * Connects a TeachersListFragment to its views: the constructor looks up the list and the index
 * bar in the given root view by id and assigns them to the fragment's fields. unbind clears those
 * fields. Each lookup is required and fails if the id is missing from the layout.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.indexbar.widget.IndexBar;

public class TeachersListFragment_ViewBinding implements Unbinder {
  private TeachersListFragment target;

  @UiThread
  public TeachersListFragment_ViewBinding(TeachersListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachersListFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndexBar = null;
  }
}
