/*
 * Binds ExamMyOrderActivity's mRecyclerView to R.id.rv_list through Butter Knife, searching from
 * the window's decor view by default, and clears it again on unbind.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamMyOrderActivity_ViewBinding implements Unbinder {
  private ExamMyOrderActivity target;

  @UiThread
  public ExamMyOrderActivity_ViewBinding(ExamMyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamMyOrderActivity_ViewBinding(ExamMyOrderActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMyOrderActivity target = this.target;
    // unbind throws if called twice, because the first call nulls target. Clearing mRecyclerView
    // drops the activity's hold on the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
