/*
 * Fills the detail activity's list, swipe layout and placeholder image fields from its window and
 * clears them on unbind.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class YuekeDetailActivity_ViewBinding implements Unbinder {
  private YuekeDetailActivity target;

  @UiThread
  public YuekeDetailActivity_ViewBinding(YuekeDetailActivity target) {
    // Binds against the whole window's decor view, so the ids can sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuekeDetailActivity_ViewBinding(YuekeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mImg_zhanwei = Utils.findRequiredViewAsType(source, R.id.img_zhanwei, "field 'mImg_zhanwei'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuekeDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's three view fields are null.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mImg_zhanwei = null;
  }
}
