/*
 * Butter Knife binding for ExamSelectExamPaperActivity: it assigns rv_list to mRecyclerView and
 * routes clicks on tv_ok to the activity's onClick through a DebouncingOnClickListener, which
 * ignores taps that arrive in quick succession. The tv_ok view is kept in a field so that unbind
 * can remove that listener and drop the reference after clearing mRecyclerView. A second call to
 * unbind throws IllegalStateException.
 */
package com.dorleno.activity.homepage.exam.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamSelectExamPaperActivity_ViewBinding implements Unbinder {
  private ExamSelectExamPaperActivity target;

  private View view2131298178;

  @UiThread
  public ExamSelectExamPaperActivity_ViewBinding(ExamSelectExamPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSelectExamPaperActivity_ViewBinding(final ExamSelectExamPaperActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131298178 = view;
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
    ExamSelectExamPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131298178.setOnClickListener(null);
    view2131298178 = null;
  }
}
