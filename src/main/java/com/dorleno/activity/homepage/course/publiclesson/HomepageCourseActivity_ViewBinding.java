/*
 * Connects the six @BindView fields of HomepageCourseActivity to their views by id and clears them
 * again in unbind. Each lookup is required, so a missing view, or one of another type, ends the
 * binding with an exception instead of leaving a null field.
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

public class HomepageCourseActivity_ViewBinding implements Unbinder {
  private HomepageCourseActivity target;

  @UiThread
  public HomepageCourseActivity_ViewBinding(HomepageCourseActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageCourseActivity_ViewBinding(HomepageCourseActivity target, View source) {
    this.target = target;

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
    HomepageCourseActivity target = this.target;
    // unbind can run once per binding; a second call throws because the first one cleared target.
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
