/*
 * Binds the activity's RecyclerView field to the rv_list view and clears it again on unbind. The
 * one-argument constructor looks the view up in the window's decor view.
 */
package com.dorleno.activity.homepage.exam.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamLearnSortListActivity_ViewBinding implements Unbinder {
  private ExamLearnSortListActivity target;

  @UiThread
  public ExamLearnSortListActivity_ViewBinding(ExamLearnSortListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamLearnSortListActivity_ViewBinding(ExamLearnSortListActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout has no rv_list view of this type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamLearnSortListActivity target = this.target;
    // A second unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
