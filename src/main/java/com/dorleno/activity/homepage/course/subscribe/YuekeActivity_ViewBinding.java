/*
 * Fills the activity's title, tab and pager fields from its window and clears them on unbind.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class YuekeActivity_ViewBinding implements Unbinder {
  private YuekeActivity target;

  @UiThread
  public YuekeActivity_ViewBinding(YuekeActivity target) {
    // Uses the window's decor view as the root, so all three ids are searched across the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuekeActivity_ViewBinding(YuekeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, naming the field in
    // the message.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTb_live = Utils.findRequiredViewAsType(source, R.id.tb_live, "field 'mTb_live'", TabLayout.class);
    target.mVp_live = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVp_live'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuekeActivity target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so touching them then throws
    // NullPointerException.
    target.mTv_title = null;
    target.mTb_live = null;
    target.mVp_live = null;
  }
}
