/*
 * Finds SchoolFragment's two RecyclerViews by id under the given root view and stores them in its
 * fields; on unbind, both fields are set back to null. A missing id or a view that is not a
 * RecyclerView throws, naming the field.
 */
package com.dorleno.activity.homepage.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  @UiThread
  public SchoolFragment_ViewBinding(SchoolFragment target, View source) {
    this.target = target;

    target.mRv_one = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'mRv_one'", RecyclerView.class);
    target.mRv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'mRv_two'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_one = null;
    target.mRv_two = null;
  }
}
