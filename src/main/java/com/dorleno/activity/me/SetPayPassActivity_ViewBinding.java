/*
 * A ButterKnife binding for SetPayPassActivity: it looks up five views in the given view tree and
 * assigns them to the activity's fields. Two of them, the password field and the forgot link, also
 * get debounced click listeners that call onViewClicked. Both are kept in fields so unbind can
 * detach their listeners. unbind nulls every bound field and throws if the binding was already
 * cleared.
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

public class SetPayPassActivity_ViewBinding implements Unbinder {
  private SetPayPassActivity target;

  private View view2131296278;

  private View view2131298092;

  @UiThread
  public SetPayPassActivity_ViewBinding(SetPayPassActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPassActivity_ViewBinding(final SetPayPassActivity target, View source) {
    this.target = target;

    View view;
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // Throws if the view is missing; the description names both the field and the method so the
    // error message points at the failed binding.
    view = Utils.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay' and method 'onViewClicked'");
    // castView checks that the found view really is a PayEditText before it is assigned.
    target.mPayEditTextPay = Utils.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'", PayEditText.class);
    view2131296278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTv_forget' and method 'onViewClicked'");
    target.mTv_forget = Utils.castView(view, R.id.tv_forget, "field 'mTv_forget'", TextView.class);
    view2131298092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyboardView_pay = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'", Keyboard.class);
    target.tv_sub_message = Utils.findRequiredViewAsType(source, R.id.tv_sub_message, "field 'tv_sub_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPassActivity target = this.target;
    // Nulling target on the first call makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mPayEditTextPay = null;
    target.mTv_forget = null;
    target.mKeyboardView_pay = null;
    target.tv_sub_message = null;

    // Detaches the listeners so the views no longer hold a reference back to the activity.
    view2131296278.setOnClickListener(null);
    view2131296278 = null;
    view2131298092.setOnClickListener(null);
    view2131298092 = null;
  }
}
