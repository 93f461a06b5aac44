/*
 * Binds iv_calendar and mTabLayout from the source view into ScheduleFragment through
 * ButterKnife's Utils, casting each to its declared type. unbind clears both fields and forgets
 * the target.
 */
package com.dorleno.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  @UiThread
  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has a different type.
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this fragment's references to the views.
    target.iv_calendar = null;
    target.mTabLayout = null;
  }
}
