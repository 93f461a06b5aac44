/*
 * Generated view binding that fills a PublicLessonFragment's swipe-refresh container and list from
 * an inflated view by id, and later clears them. The constructor fails fast when either view is
 * missing or has the wrong type, and unbind drops the fragment reference before nulling its
 * fields.
 */
package com.dorleno.activity.homepage.sort.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class PublicLessonFragment_ViewBinding implements Unbinder {
  private PublicLessonFragment target;

  @UiThread
  public PublicLessonFragment_ViewBinding(PublicLessonFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swplayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_onetomore, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the exception above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
