/*
 * Looks up the fragment's list and stage-row views in an inflated root by id and stores them in
 * its fields, then clears those fields on unbind.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class PublicLessonListFragment_ViewBinding implements Unbinder {
  private PublicLessonListFragment target;

  @UiThread
  public PublicLessonListFragment_ViewBinding(PublicLessonListFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or if that view is not of the requested type;
    // the field description is used in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_learning_stage = Utils.findRequiredViewAsType(source, R.id.ll_learning_stage, "field 'll_learning_stage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLessonListFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.ll_learning_stage = null;
  }
}
