/*
 * Binds six views of BaseCourseActivity by id, each required and cast to its field's type, and
 * clears them again on unbind.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class BaseCourseActivity_ViewBinding implements Unbinder {
  private BaseCourseActivity target;

  @UiThread
  public BaseCourseActivity_ViewBinding(BaseCourseActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCourseActivity_ViewBinding(BaseCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name appears in that message.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.cate_group = Utils.findRequiredViewAsType(source, R.id.cate_group, "field 'cate_group'", RadioGroup.class);
    target.learning_stage_group = Utils.findRequiredViewAsType(source, R.id.learning_stage_group, "field 'learning_stage_group'", RadioGroup.class);
    target.hsv_cate = Utils.findRequiredViewAsType(source, R.id.hsv_cate, "field 'hsv_cate'", HorizontalScrollView.class);
    target.hsv_learning_stage = Utils.findRequiredViewAsType(source, R.id.hsv_learning_stage, "field 'hsv_learning_stage'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
    target.mRecyclerView = null;
    target.cate_group = null;
    target.learning_stage_group = null;
    target.hsv_cate = null;
    target.hsv_learning_stage = null;
  }
}
