/*
 * Binds the fragment's rv_list RecyclerView from the given view and clears it on unbind.
 * findRequiredViewAsType fails when the view is missing or of another type, and a second unbind
 * throws IllegalStateException because the target is nulled by the first.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class MyFavouriteXiZuoFragment_ViewBinding implements Unbinder {
  private MyFavouriteXiZuoFragment target;

  @UiThread
  public MyFavouriteXiZuoFragment_ViewBinding(MyFavouriteXiZuoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavouriteXiZuoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
