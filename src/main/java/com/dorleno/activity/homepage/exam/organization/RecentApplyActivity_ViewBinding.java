/*
 * Binds RecentApplyActivity's mRecyclerView to the rv_list view, searching from the decor view
 * when only the activity is given. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class RecentApplyActivity_ViewBinding implements Unbinder {
  private RecentApplyActivity target;

  @UiThread
  public RecentApplyActivity_ViewBinding(RecentApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentApplyActivity_ViewBinding(RecentApplyActivity target, View source) {
    this.target = target;

    // Throws at bind time if rv_list is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
