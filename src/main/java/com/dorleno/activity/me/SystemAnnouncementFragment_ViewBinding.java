/*
 * Connects SystemAnnouncementFragment to its inflated view. It looks up the RecyclerView and the
 * SwipeRefreshLayout under the given root and stores them in the fragment's fields. unbind sets
 * both fields to null and may be called only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SystemAnnouncementFragment_ViewBinding implements Unbinder {
  private SystemAnnouncementFragment target;

  @UiThread
  public SystemAnnouncementFragment_ViewBinding(SystemAnnouncementFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemAnnouncementFragment target = this.target;
    // A second call throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
