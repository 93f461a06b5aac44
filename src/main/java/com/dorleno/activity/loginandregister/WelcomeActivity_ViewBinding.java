/*
 * Looks up the welcome screen's pager, start view and indicator container in the given source view
 * and assigns them to WelcomeActivity's fields; no click listeners are attached here. Each lookup
 * fails if the view is missing or has the wrong type. unbind clears those three fields and throws
 * IllegalStateException on a second call.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.mVp_welcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'mVp_welcome'", ViewPager.class);
    // The type check is against SuperTextView, so the element with id stv_start must be that class
    // or a subclass.
    target.mStv_start = Utils.findRequiredViewAsType(source, R.id.stv_start, "field 'mStv_start'", SuperTextView.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_welcome = null;
    target.mStv_start = null;
    target.indicatorLayout = null;
  }
}
