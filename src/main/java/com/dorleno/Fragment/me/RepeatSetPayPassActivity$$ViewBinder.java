/*
 * Connects RepeatSetPayPassActivity's back image, password field, forgot link and keypad to their
 * fields through ButterKnife. The first three also get listeners that forward taps to
 * onViewClicked, and unbind nulls all four fields.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.view.Keyboard;
import com.dorleno.view.PayEditText;

public class RepeatSetPayPassActivity$$ViewBinder<T extends RepeatSetPayPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks the ID, so all four views
    // are required.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay' and method 'onViewClicked'");
    target.mPayEditTextPay = finder.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTv_forget' and method 'onViewClicked'");
    target.mTv_forget = finder.castView(view, R.id.tv_forget, "field 'mTv_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keypad gets no listener here, because the activity sets its own key callback in
    // initEvent.
    view = finder.findRequiredView(source, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'");
    target.mKeyboardView_pay = finder.castView(view, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mPayEditTextPay = null;
    target.mTv_forget = null;
    target.mKeyboardView_pay = null;
  }
}
