/*
 * Connects the lesson list fragment's list and pull-to-refresh fields to views found by id in the
 * given root. It also clears them again. Each lookup is checked against its expected class. unbind
 * nulls the target reference and both fields, and throws if called a second time.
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

public class TeacherOnlineLessonFragment_ViewBinding implements Unbinder {
  private TeacherOnlineLessonFragment target;

  @UiThread
  public TeacherOnlineLessonFragment_ViewBinding(TeacherOnlineLessonFragment target, View source) {
    this.target = target;

    // Fails straight away if either id is missing or its view has the wrong class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherOnlineLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
