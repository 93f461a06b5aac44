/*
 * Binds the fragment's mRecyclerView and mSwipeRefreshLayout fields to the views with ids rv_list
 * and swiperefreshlayout inside a given root view. Both must exist with the expected types, or
 * findRequiredViewAsType throws. unbind clears both fields and the stored target, so a second call
 * throws.
 */
package com.dorleno.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class LocalLessonFragment_ViewBinding implements Unbinder {
  private LocalLessonFragment target;

  @UiThread
  public LocalLessonFragment_ViewBinding(LocalLessonFragment target, View source) {
    // The target is stored only so that unbind can later clear its fields.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLessonFragment target = this.target;
    // The stored target is nulled on the first unbind, so a repeat is detected here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
