/*
 * Binds PaySuccess's study button and balance text view by id. Taps on the button go to onCilck
 * through a debouncing listener. A required view that is missing or of the wrong type makes the
 * lookup throw. unbind clears both fields, detaches the listener, and throws if called a second
 * time.
 */
package com.dorleno.activity.homepage.course.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.TextViewStyle;

public class PaySuccess_ViewBinding implements Unbinder {
  private PaySuccess target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View view2131298275;

  @UiThread
  public PaySuccess_ViewBinding(PaySuccess target) {
    // Searches from the window's decor view, which covers the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccess_ViewBinding(final PaySuccess target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tv_study' and method 'onCilck'");
    target.tv_study = Utils.castView(view, R.id.tv_study, "field 'tv_study'", TextViewStyle.class);
    view2131298275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCilck(p0);
      }
    });
    target.mTv_recharge_idealmoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_idealmoney, "field 'mTv_recharge_idealmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccess target = this.target;
    // target also serves as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_study = null;
    target.mTv_recharge_idealmoney = null;

    view2131298275.setOnClickListener(null);
    view2131298275 = null;
  }
}
