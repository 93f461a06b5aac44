/*
 * Binds the two views that TotalCenterDetailActivity reads, its RecyclerView and its integral
 * TextView, and clears them on unbind; there are no click handlers to detach.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class TotalCenterDetailActivity_ViewBinding implements Unbinder {
  private TotalCenterDetailActivity target;

  @UiThread
  public TotalCenterDetailActivity_ViewBinding(TotalCenterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalCenterDetailActivity_ViewBinding(TotalCenterDetailActivity target, View source) {
    this.target = target;

    // Both lookups are required and throw if the id is missing or the view has the wrong type, so
    // the layout must contain both rv_list and tv_now_integral.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_now_integral = Utils.findRequiredViewAsType(source, R.id.tv_now_integral, "field 'tv_now_integral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalCenterDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_now_integral = null;
  }
}
