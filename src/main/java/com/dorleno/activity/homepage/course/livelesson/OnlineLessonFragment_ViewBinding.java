/*
 * Binds the swipe-refresh layout and the list of OnlineLessonFragment from the given root view
 * into its fields, and nulls them on unbind.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OnlineLessonFragment_ViewBinding implements Unbinder {
  private OnlineLessonFragment target;

  /**
   * Takes the root explicitly, as a fragment has no window; each lookup throws if the id is
   * missing or the type differs.
   */
  @UiThread
  public OnlineLessonFragment_ViewBinding(OnlineLessonFragment target, View source) {
    this.target = target;

    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.mRv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLessonFragment target = this.target;
    // Fails on a second call, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiperefreshlayout = null;
    target.mRv_list = null;
  }
}
