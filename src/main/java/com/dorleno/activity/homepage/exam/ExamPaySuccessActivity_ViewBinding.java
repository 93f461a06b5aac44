/*
 * Binds ExamPaySuccessActivity's views by id into its fields and sends tv_ok clicks to the
 * activity's onClick through a debouncing listener. The one-argument constructor searches the
 * window's decor view; the other searches a given root. unbind clears the fields and the listener.
 * It may run only once, because a second call throws IllegalStateException.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamPaySuccessActivity_ViewBinding implements Unbinder {
  private ExamPaySuccessActivity target;

  /**
   * The OK view is kept so that unbind can remove its click listener.
   */
  private View tvOkView;

  @UiThread
  public ExamPaySuccessActivity_ViewBinding(ExamPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPaySuccessActivity_ViewBinding(final ExamPaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_content_name = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tv_content_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_select_paper = Utils.findRequiredViewAsType(source, R.id.ll_select_paper, "field 'll_select_paper'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // Clicks that arrive in quick succession are filtered out before they reach the activity,
    // which keeps the paper request from firing twice.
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
    ExamPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.tv_order_price = null;
    target.tv_order_num = null;
    target.tv_content_name = null;
    target.tv_start_time = null;
    target.mRecyclerView = null;
    target.ll_select_paper = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
