/*
 * Binds PaySuccess's study button and amount text to views in the layout source. A click on the
 * study button is debounced and sent to onCilck. unbind clears both fields, and bind must run
 * before initView reads them.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.widget.TextViewStyle;

public class PaySuccess$$ViewBinder<T extends PaySuccess> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_study, "field 'tv_study' and method 'onCilck'");
    target.tv_study = finder.<TextViewStyle>castView(view, R.id.tv_study, "field 'tv_study'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCilck(p0);
      }
    });
    // The amount text is bound only as a field and has no click handler.
    view = finder.findRequiredView(source, R.id.tv_recharge_idealmoney, "field 'mTv_recharge_idealmoney'");
    target.mTv_recharge_idealmoney = finder.<TextView>castView(view, R.id.tv_recharge_idealmoney, "field 'mTv_recharge_idealmoney'");
  }

  @Override
  public void unbind(T target) {
    target.tv_study = null;
    target.mTv_recharge_idealmoney = null;
  }
}
