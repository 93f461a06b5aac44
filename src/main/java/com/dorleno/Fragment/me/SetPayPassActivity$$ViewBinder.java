/*
 * Connects SetPayPassActivity's @Bind fields to views in its layout and routes clicks to its
 * handler. bind looks up each id in source, casts the view into the matching field on target, and
 * gives the password field and the forget link a debouncing listener that forwards to
 * onViewClicked. unbind clears the same five fields, so the activity may only use them between
 * bind and unbind.
 */
package com.dorleno.Fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class SetPayPassActivity$$ViewBinder<T extends com.dorleno.Fragment.me.SetPayPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The listener is attached to view right after the cast and before view is reused for the next
    // id; moving it later would attach it to the wrong widget.
    view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay' and method 'onViewClicked'");
    target.mPayEditTextPay = finder.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTv_forget' and method 'onViewClicked'");
    target.mTv_forget = finder.castView(view, R.id.tv_forget, "field 'mTv_forget'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'");
    target.mKeyboardView_pay = finder.castView(view, R.id.KeyboardView_pay, "field 'mKeyboardView_pay'");
    view = finder.findRequiredView(source, R.id.tv_sub_message, "field 'tv_sub_message'");
    target.tv_sub_message = finder.castView(view, R.id.tv_sub_message, "field 'tv_sub_message'");
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mPayEditTextPay = null;
    target.mTv_forget = null;
    target.mKeyboardView_pay = null;
    target.tv_sub_message = null;
  }
}
