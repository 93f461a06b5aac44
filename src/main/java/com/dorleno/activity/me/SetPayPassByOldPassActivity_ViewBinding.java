/*
 * Binds the views of a pay-password screen onto fields of SetPayPassByOldPassActivity and sends
 * taps on the password field and the forget link to its onViewClicked(View). The constructor looks
 * up each view by id in the source tree and fails with the quoted field description when one is
 * missing or of the wrong type. It keeps the two clickable views privately so that unbind can
 * detach their listeners. unbind nulls every field it set and may run only once per binding.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.view.Keyboard;
import com.dorleno.view.PayEditText;

public class SetPayPassByOldPassActivity_ViewBinding implements Unbinder {
  private SetPayPassByOldPassActivity target;

  private View payEditTextPayView;
  private View tvForgetView;

  @UiThread
  public SetPayPassByOldPassActivity_ViewBinding(SetPayPassByOldPassActivity target) {
    // The single-argument form searches the activity's whole window from its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPassByOldPassActivity_ViewBinding(final SetPayPassByOldPassActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // This view and tv_forget share one handler, so onViewClicked must tell them apart by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay' and method 'onViewClicked'");
    target.mPayEditTextPay = Utils.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'", PayEditText.class);
    payEditTextPayView = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTv_forget' and method 'onViewClicked'");
    target.mTv_forget = Utils.castView(view, R.id.tv_forget, "field 'mTv_forget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyboardView_pay = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'", Keyboard.class);
    target.mTv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'mTv_pay_tip'", TextView.class);
    target.tv_sub_message = Utils.findRequiredViewAsType(source, R.id.tv_sub_message, "field 'tv_sub_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPassByOldPassActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
    target.mImgBack = null;
    target.mPayEditTextPay = null;
    target.mTv_forget = null;
    target.mKeyboardView_pay = null;
    target.mTv_pay_tip = null;
    target.tv_sub_message = null;

    // Removing the listeners stops the views from holding references back to the activity.
    payEditTextPayView.setOnClickListener(null);
    payEditTextPayView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
