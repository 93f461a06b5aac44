/*
 * Connects SpeciallyInviteCommentActivity to its layout. It looks up the sliding tab strip and the
 * ViewPager under a root view and stores them in the activity's fields. unbind sets both fields to
 * null and may be called only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;

public class SpeciallyInviteCommentActivity_ViewBinding implements Unbinder {
  private SpeciallyInviteCommentActivity target;

  @UiThread
  public SpeciallyInviteCommentActivity_ViewBinding(SpeciallyInviteCommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeciallyInviteCommentActivity_ViewBinding(SpeciallyInviteCommentActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeciallyInviteCommentActivity target = this.target;
    // A second call throws here. Otherwise the target reference is cleared first and then both
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
