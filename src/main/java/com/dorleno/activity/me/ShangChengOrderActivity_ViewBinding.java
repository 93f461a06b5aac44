/*
 * Binds ShangChengOrderActivity's back image, tab layout and view pager by id. Taps on the back
 * image go to onViewClicked(), which takes no view argument. The back view is kept privately so
 * unbind can detach its listener. unbind nulls the three fields and throws if called a second
 * time.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;

public class ShangChengOrderActivity_ViewBinding implements Unbinder {
  private ShangChengOrderActivity target;

  private View imgBackView;

  @UiThread
  public ShangChengOrderActivity_ViewBinding(ShangChengOrderActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangChengOrderActivity_ViewBinding(final ShangChengOrderActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id, or if castView
    // finds it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps finishes the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangChengOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTabLayout = null;
    target.mViewpager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
