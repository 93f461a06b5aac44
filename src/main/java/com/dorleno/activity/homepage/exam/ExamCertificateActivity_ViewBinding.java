/*
 * Connects ExamCertificateActivity to its layout. The constructor finds the list view and the
 * member-certificate text, stores the list in the activity and routes taps on the text to the
 * activity's onClick. unbind reverses both steps.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamCertificateActivity_ViewBinding implements Unbinder {
  private ExamCertificateActivity target;

  private View view2131298154;

  @UiThread
  public ExamCertificateActivity_ViewBinding(ExamCertificateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamCertificateActivity_ViewBinding(final ExamCertificateActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // A missing view makes the lookup throw, and the message names the field or method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_member_certificate, "method 'onClick'");
    view2131298154 = view;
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
    ExamCertificateActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    view2131298154.setOnClickListener(null);
    view2131298154 = null;
  }
}
