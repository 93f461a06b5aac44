/*
 * Binds the title text, tab strip and pager of OnlineLessonActivity from a root view into its
 * fields, and nulls them again on unbind.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OnlineLessonActivity_ViewBinding implements Unbinder {
  private OnlineLessonActivity target;

  @UiThread
  public OnlineLessonActivity_ViewBinding(OnlineLessonActivity target) {
    // The decor view as root lets the lookups find views anywhere in the activity's content, once
    // that content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLessonActivity_ViewBinding(OnlineLessonActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTb_live = Utils.findRequiredViewAsType(source, R.id.tb_live, "field 'mTb_live'", TabLayout.class);
    target.mVp_live = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVp_live'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLessonActivity target = this.target;
    // unbind may be called only once; the cleared target makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
    target.mTb_live = null;
    target.mVp_live = null;
  }
}
