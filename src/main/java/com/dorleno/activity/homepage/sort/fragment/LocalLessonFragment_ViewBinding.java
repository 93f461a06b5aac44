/*
 * Copies the three views found by id under the given root into the fragment's bound fields,
 * stopping with an error through Utils when a view is missing or of the wrong type; unbind nulls
 * the same fields so the fragment no longer holds them.
 */
package com.dorleno.activity.homepage.sort.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class LocalLessonFragment_ViewBinding implements Unbinder {
  private LocalLessonFragment target;

  @UiThread
  public LocalLessonFragment_ViewBinding(LocalLessonFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_mian_address = Utils.findRequiredViewAsType(source, R.id.ll_mian_address, "field 'll_mian_address'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLessonFragment target = this.target;
    // A binding can be cleared once only; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_mian_address = null;
  }
}
