/*
 * Fills the fragment's swipe layout and list fields from its inflated view and clears them again
 * on unbind.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class YueKeFragment_ViewBinding implements Unbinder {
  private YueKeFragment target;

  @UiThread
  public YueKeFragment_ViewBinding(YueKeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the field in the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YueKeFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's two view fields are null.
    target.mSwipeRefreshLayout = null;
    target.mRv_list = null;
  }
}
