/*
 * Connects the views of the account-security screen to the activity's fields. bind finds each
 * required view by id and casts it into the matching field. For the back button and the two
 * password rows, it also sends debounced clicks to the activity's onViewClicked. unbind clears the
 * same five fields, so the activity holds no view references after unbinding.
 */
package com.dorleno.Fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class AccountSafeActivity$$ViewBinder<T extends com.dorleno.Fragment.me.AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. The text argument names the field and
    // method in that error message.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The debouncing listener drops a click that follows an earlier one too closely, so a quick
    // double tap starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_loginpass, "field 'mLinLoginpass' and method 'onViewClicked'");
    target.mLinLoginpass = finder.castView(view, R.id.lin_loginpass, "field 'mLinLoginpass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_paypass, "field 'mLinPaypass' and method 'onViewClicked'");
    target.mLinPaypass = finder.castView(view, R.id.lin_paypass, "field 'mLinPaypass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two labels get no listener. initView rewrites their text from the user's pay-password
    // value.
    view = finder.findRequiredView(source, R.id.tv_setting_password_label, "field 'tv_setting_password_label'");
    target.tv_setting_password_label = finder.castView(view, R.id.tv_setting_password_label, "field 'tv_setting_password_label'");
    view = finder.findRequiredView(source, R.id.tv_setting_password_btn, "field 'tv_setting_password_btn'");
    target.tv_setting_password_btn = finder.castView(view, R.id.tv_setting_password_btn, "field 'tv_setting_password_btn'");
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mLinLoginpass = null;
    target.mLinPaypass = null;
    target.tv_setting_password_label = null;
    target.tv_setting_password_btn = null;
  }
}
