/*
 * Binds AccountSafeActivity. The back icon and the two password rows get their fields set and a
 * debounced listener that forwards to onViewClicked, while the two label texts are only stored as
 * fields. unbind, allowed once, nulls all five fields and detaches the three listeners so the
 * views no longer reach the activity.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Only views with click listeners are kept here. The label views need no cleanup beyond nulling
   * the activity's fields.
   */
  private View imgBackView;
  private View loginpassView;
  private View paypassView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here: findRequiredView throws with this description, and castView throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops clicks that arrive before its re-enable has run on the main
    // thread, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_loginpass, "field 'mLinLoginpass' and method 'onViewClicked'");
    target.mLinLoginpass = Utils.castView(view, R.id.lin_loginpass, "field 'mLinLoginpass'", LinearLayout.class);
    loginpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_paypass, "field 'mLinPaypass' and method 'onViewClicked'");
    target.mLinPaypass = Utils.castView(view, R.id.lin_paypass, "field 'mLinPaypass'", LinearLayout.class);
    paypassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels are bound after the clickable views. Each lookup is independent, so the order
    // does not matter.
    target.tv_setting_password_label = Utils.findRequiredViewAsType(source, R.id.tv_setting_password_label, "field 'tv_setting_password_label'", TextView.class);
    target.tv_setting_password_btn = Utils.findRequiredViewAsType(source, R.id.tv_setting_password_btn, "field 'tv_setting_password_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLinLoginpass = null;
    target.mLinPaypass = null;
    target.tv_setting_password_label = null;
    target.tv_setting_password_btn = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    loginpassView.setOnClickListener(null);
    loginpassView = null;
    paypassView.setOnClickListener(null);
    paypassView = null;
  }
}
