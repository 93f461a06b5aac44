/*
 * Binds ExamActivity's view fields by looking up their ids in a source view, and routes tv_payment
 * clicks to target.onClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.dorleno.activity.homepage.exam.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View tvPaymentView;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Uses the window's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleview'", RecyclerView.class);
    target.ll_upload_paper = Utils.findRequiredViewAsType(source, R.id.ll_upload_paper, "field 'll_upload_paper'", LinearLayout.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    // The view reference is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'onClick'");
    target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    tvPaymentView = view;
    // The debouncing listener ignores rapid repeat clicks.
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
    ExamActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mRecycleview = null;
    target.ll_upload_paper = null;
    target.tv_mark = null;
    target.tv_payment = null;

    // Detaching the listener drops the view's reference to the activity.
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
  }
}
