/*
 * Connects ExamPayActivity to its layout. The constructor looks up each required view by id,
 * assigns the label and icon views into the activity's fields, and routes clicks on four views to
 * the activity's onClick. unbind reverses this by clearing the fields and the listeners; it can
 * run only once, because a second call finds target already null and throws.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamPayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private ExamPayActivity target;

  /**
   * Click views are kept so that unbind can remove their listeners.
   */
  private View llAlipayView;

  private View llWechatView;

  private View tvPaymentView;

  private View llPayExplainView;

  @UiThread
  public ExamPayActivity_ViewBinding(ExamPayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPayActivity_ViewBinding(final ExamPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_excate_name = Utils.findRequiredViewAsType(source, R.id.tv_excate_name, "field 'tv_excate_name'", TextView.class);
    target.tv_scate_name = Utils.findRequiredViewAsType(source, R.id.tv_scate_name, "field 'tv_scate_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    target.tv_exam_address = Utils.findRequiredViewAsType(source, R.id.tv_exam_address, "field 'tv_exam_address'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
    tvPaymentView = view;
    // Like the other rows, the pay button goes through DebouncingOnClickListener, which ignores
    // further clicks until its re-enable runnable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_explain, "method 'onClick'");
    llPayExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPayActivity target = this.target;
    // Guards against a second unbind; clearing target straight afterwards is what makes this check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to the views of this layout.
    target.tv_order_num = null;
    target.tv_excate_name = null;
    target.tv_scate_name = null;
    target.tv_name = null;
    target.tv_exam_time = null;
    target.tv_exam_address = null;
    target.tv_order_price = null;
    target.iv_alipay = null;
    target.iv_wechat = null;

    // Listeners are removed so the views stop calling into the activity.
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    llPayExplainView.setOnClickListener(null);
    llPayExplainView = null;
  }
}
