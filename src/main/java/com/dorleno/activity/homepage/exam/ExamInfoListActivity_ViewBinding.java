/*
 * Binds the list screen's RecyclerView, id rv_list, into the mRecyclerView field of
 * ExamInfoListActivity and clears it again on unbind, which throws if called a second time.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamInfoListActivity_ViewBinding implements Unbinder {
  private ExamInfoListActivity target;

  @UiThread
  public ExamInfoListActivity_ViewBinding(ExamInfoListActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfoListActivity_ViewBinding(ExamInfoListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoListActivity target = this.target;
    // A repeat call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
