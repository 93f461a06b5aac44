/*
 * Binds ExamPaySuccessActivity's three text views and its tv_ok button from a root view, sends
 * tv_ok clicks to the activity's onClick, and clears all of them in unbind.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamPaySuccessActivity_ViewBinding implements Unbinder {
  private ExamPaySuccessActivity target;

  private View view2131298178;

  @UiThread
  public ExamPaySuccessActivity_ViewBinding(ExamPaySuccessActivity target) {
    // Roots the lookups at the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPaySuccessActivity_ViewBinding(final ExamPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView.
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_content_name = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tv_content_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    // Kept so that unbind can remove this listener later.
    view2131298178 = view;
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
    ExamPaySuccessActivity target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_price = null;
    target.tv_order_num = null;
    target.tv_content_name = null;

    view2131298178.setOnClickListener(null);
    view2131298178 = null;
  }
}
