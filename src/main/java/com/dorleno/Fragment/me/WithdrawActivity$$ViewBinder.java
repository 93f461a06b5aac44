/*
 * Connects a WithdrawActivity to its layout: bind looks up each required view through the finder,
 * stores four of them in the activity's fields, and routes clicks on three views into the
 * activity's single onClick. unbind clears the same four fields, so it pairs with an earlier bind;
 * the click listeners set during bind stay on their views.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.tv_kedian, "field 'tv_kedian'");
    target.tv_kedian = finder.castView(view, R.id.tv_kedian, "field 'tv_kedian'");
    view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tv_real_money'");
    target.tv_real_money = finder.castView(view, R.id.tv_real_money, "field 'tv_real_money'");
    // This view is used twice, as a field and as a click source, so its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_all_withdraw, "field 'tv_all_withdraw' and method 'onClick'");
    target.tv_all_withdraw = finder.castView(view, R.id.tv_all_withdraw, "field 'tv_all_withdraw'");
    // doClick only forwards the view, and the activity's onClick then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_lianxikefu and tv_submit are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_lianxikefu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared, in the same order.
    target.et_account = null;
    target.tv_kedian = null;
    target.tv_real_money = null;
    target.tv_all_withdraw = null;
  }
}
