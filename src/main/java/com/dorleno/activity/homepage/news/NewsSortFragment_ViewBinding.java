/*
 * Links NewsSortFragment's list field to the rv_list view of a layout and clears that link again
 * on unbind.
 */
package com.dorleno.activity.homepage.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewsSortFragment_ViewBinding implements Unbinder {
  private NewsSortFragment target;

  @UiThread
  public NewsSortFragment_ViewBinding(NewsSortFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_list or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSortFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
