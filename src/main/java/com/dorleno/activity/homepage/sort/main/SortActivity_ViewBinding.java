/*
 * Generated view binding that fills SortActivity's two category lists by id and clears them on
 * unbind, throwing if unbind is called twice.
 */
package com.dorleno.activity.homepage.sort.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  @UiThread
  public SortActivity_ViewBinding(SortActivity target) {
    // With no explicit root, lookups start from the activity window's decor view, so the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortActivity_ViewBinding(SortActivity target, View source) {
    this.target = target;

    target.mRv_one = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'mRv_one'", RecyclerView.class);
    target.mRv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'mRv_two'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_one = null;
    target.mRv_two = null;
  }
}
