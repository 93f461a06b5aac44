/*
 * Butter Knife binding for StudySortFragment. It looks up the lesson RecyclerView in the given
 * view, stores it in the fragment's field, and sets that field back to null on unbind.
 */
package com.dorleno.activity.homepage.exam.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class StudySortFragment_ViewBinding implements Unbinder {
  private StudySortFragment target;

  @UiThread
  public StudySortFragment_ViewBinding(StudySortFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudySortFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
