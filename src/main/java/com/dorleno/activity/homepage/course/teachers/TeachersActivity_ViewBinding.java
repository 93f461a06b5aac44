/*
 * Looks up the banner, tab bar, pager and search icon in the given root view and stores them in
 * TeachersActivity's fields. Every lookup is required, so a layout missing any of these ids fails
 * at bind time. unbind clears the fields and throws if it is called a second time.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class TeachersActivity_ViewBinding implements Unbinder {
  private TeachersActivity target;

  @UiThread
  public TeachersActivity_ViewBinding(TeachersActivity target) {
    // The decor view serves as the root, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachersActivity_ViewBinding(TeachersActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mTab_teacher = Utils.findRequiredViewAsType(source, R.id.tab_teacher, "field 'mTab_teacher'", TabLayout.class);
    target.mVp_teacher = Utils.findRequiredViewAsType(source, R.id.vp_teacher, "field 'mVp_teacher'", ViewPager.class);
    target.mIv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIv_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTab_teacher = null;
    target.mVp_teacher = null;
    target.mIv_search = null;
  }
}
