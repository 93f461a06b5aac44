/*
 * Binds ExamPayActivity's six display views and three clickable views from a root view, sends each
 * click to the activity's onClick, and releases everything in unbind. The three view fields keep
 * the click targets so that unbind can remove their listeners.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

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
  private ExamPayActivity target;

  private View view2131297095;

  private View view2131297247;

  private View view2131298213;

  @UiThread
  public ExamPayActivity_ViewBinding(ExamPayActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPayActivity_ViewBinding(final ExamPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must stay in step.
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_excate_name = Utils.findRequiredViewAsType(source, R.id.tv_excate_name, "field 'tv_excate_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    view2131297095 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled in the same main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
    view2131298213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPayActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_num = null;
    target.tv_excate_name = null;
    target.tv_name = null;
    target.tv_order_price = null;
    target.iv_alipay = null;
    target.iv_wechat = null;

    // Removes the listeners so these views no longer call into the released activity.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131298213.setOnClickListener(null);
    view2131298213 = null;
  }
}
