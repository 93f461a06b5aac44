/*
 * Looks up the activity's back icon, password field, forget-password link and keypad in the given
 * root view and stores them in its fields. The first three also get click listeners that forward
 * to onViewClicked. Each lookup throws at once if a view is missing or has the wrong type. The
 * clickable views are kept so that unbind, which can run only once, can remove their listeners and
 * clear every field it set.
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

public class RepeatSetPayPassActivity_ViewBinding implements Unbinder {
  private RepeatSetPayPassActivity target;

  /**
   * The three clickable views are kept only so unbind can take their listeners off again.
   */
  private View imgBackView;

  private View payEditTextView;

  private View tvForgetView;

  @UiThread
  public RepeatSetPayPassActivity_ViewBinding(RepeatSetPayPassActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatSetPayPassActivity_ViewBinding(final RepeatSetPayPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; castView then checks that it is an ImageView before it is
    // stored.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // Clicks reach onViewClicked through butterknife's debouncing listener, which drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay' and method 'onViewClicked'");
    target.mPayEditTextPay = Utils.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'", PayEditText.class);
    payEditTextView = view;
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
    // The keypad gets no click binding here; its keys are handled by the listener the activity
    // sets itself.
    target.mKeyboardView_pay = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'", Keyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatSetPayPassActivity target = this.target;
    // A second call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mPayEditTextPay = null;
    target.mTv_forget = null;
    target.mKeyboardView_pay = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    payEditTextView.setOnClickListener(null);
    payEditTextView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
