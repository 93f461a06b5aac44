/*
 * Binds the two views of PersonalGongKaiKeFragment by resource id. The constructor writes the
 * recycler and swipe layout into the target's fields and fails if either view is missing or has
 * another type. unbind nulls those fields and the stored target.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class PersonalGongKaiKeFragment_ViewBinding implements Unbinder {
  private PersonalGongKaiKeFragment target;

  @UiThread
  public PersonalGongKaiKeFragment_ViewBinding(PersonalGongKaiKeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalGongKaiKeFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
