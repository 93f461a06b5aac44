/*
 * Binds MainNewsActivity's annotated view fields to views in the activity's window by id, and
 * clears them again in unbind. Each lookup throws if the id is missing or the view has another
 * type, so a layout change is reported as soon as the screen opens.
 */
package com.dorleno.activity.homepage.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class MainNewsActivity_ViewBinding implements Unbinder {
  private MainNewsActivity target;

  @UiThread
  public MainNewsActivity_ViewBinding(MainNewsActivity target) {
    // With no view given, the lookup root is the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewsActivity_ViewBinding(MainNewsActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTb_live = Utils.findRequiredViewAsType(source, R.id.tb_live, "field 'mTb_live'", TabLayout.class);
    target.mVp_live = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVp_live'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewsActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTv_title = null;
    target.mTb_live = null;
    target.mVp_live = null;
  }
}
