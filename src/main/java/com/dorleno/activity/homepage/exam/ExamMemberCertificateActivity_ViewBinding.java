/*
 * Connects ExamMemberCertificateActivity to its layout through Butter Knife. It fills mRvList and
 * routes clicks on tv_member_certificate to the activity's onClick, and unbind undoes both.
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

public class ExamMemberCertificateActivity_ViewBinding implements Unbinder {
  private ExamMemberCertificateActivity target;

  private View view2131298154;

  @UiThread
  public ExamMemberCertificateActivity_ViewBinding(ExamMemberCertificateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamMemberCertificateActivity_ViewBinding(final ExamMemberCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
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
    ExamMemberCertificateActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    // Removing the listener means the kept view no longer refers to the activity.
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
  }
}
