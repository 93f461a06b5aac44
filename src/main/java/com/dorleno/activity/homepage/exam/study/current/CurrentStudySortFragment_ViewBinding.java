/*
 * Connects CurrentStudySortFragment to its inflated layout. The constructor finds the view with id
 * rv_list and stores it in the fragment's mRecyclerView, and it fails if that view is absent or is
 * not a RecyclerView. unbind sets the field back to null.
 */
package com.dorleno.activity.homepage.exam.study.current;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class CurrentStudySortFragment_ViewBinding implements Unbinder {
  private CurrentStudySortFragment target;

  @UiThread
  public CurrentStudySortFragment_ViewBinding(CurrentStudySortFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentStudySortFragment target = this.target;
    // Once target is cleared, a second unbind throws here, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
