/*
 * Connects ShangChengOrderFragment's recycler and refresh fields to views in its inflated layout
 * and clears them again. The constructor must run before the fragment touches those fields. unbind
 * releases both the views and the fragment reference, and it may be called only once.
 */
package com.dorleno.activity.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ShangChengOrderFragment_ViewBinding implements Unbinder {
  private ShangChengOrderFragment target;

  @UiThread
  public ShangChengOrderFragment_ViewBinding(ShangChengOrderFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks the id or the view has another type, so a layout
    // change shows up at once instead of as a later null.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangChengOrderFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwiperefreshlayout = null;
  }
}
