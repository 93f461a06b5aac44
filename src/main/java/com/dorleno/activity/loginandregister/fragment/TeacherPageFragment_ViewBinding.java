/*
 * Binds TeacherPageFragment's RecyclerView and next TextView from the fragment's inflated view;
 * findRequiredViewAsType fails if either id is missing or has another type.
 */
package com.dorleno.activity.loginandregister.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class TeacherPageFragment_ViewBinding implements Unbinder {
  private TeacherPageFragment target;

  @UiThread
  public TeacherPageFragment_ViewBinding(TeacherPageFragment target, View source) {
    this.target = target;

    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort_teacher, "field 'mRvSort'", RecyclerView.class);
    target.mTv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPageFragment target = this.target;
    // target is cleared first, so a second call throws instead of nulling the fields again;
    // afterwards the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSort = null;
    target.mTv_next = null;
  }
}
