/*
 * Connects ExamGradeActivity to its layout. The constructor finds the two lists, the two name
 * labels, the confirm text and the selection summary, and writes them into the activity's fields.
 * It also routes confirm taps to onClick. unbind clears every field and the listener.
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

public class ExamGradeActivity_ViewBinding implements Unbinder {
  private ExamGradeActivity target;

  private View view2131298178;

  @UiThread
  public ExamGradeActivity_ViewBinding(ExamGradeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGradeActivity_ViewBinding(final ExamGradeActivity target, View source) {
    this.target = target;

    View view;
    target.mRv_sort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRv_sort'", RecyclerView.class);
    target.mRv_sort_two = Utils.findRequiredViewAsType(source, R.id.rv_sort_two, "field 'mRv_sort_two'", RecyclerView.class);
    target.excate_name = Utils.findRequiredViewAsType(source, R.id.excate_name, "field 'excate_name'", TextView.class);
    target.scate_name = Utils.findRequiredViewAsType(source, R.id.scate_name, "field 'scate_name'", TextView.class);
    // tv_ok is both a field and a click target, so one lookup serves both. The view is cast for
    // the field and also kept in view2131298178 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131298178 = view;
    // The debouncing listener ignores further taps until the main thread has moved past the
    // current one, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every lookup here is required, so a layout without any of these ids makes binding throw.
    target.ll_select_grade = Utils.findRequiredViewAsType(source, R.id.ll_select_grade, "field 'll_select_grade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGradeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_sort = null;
    target.mRv_sort_two = null;
    target.excate_name = null;
    target.scate_name = null;
    target.tv_ok = null;
    target.ll_select_grade = null;

    // Removing the listener drops the view's reference to the activity through target.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
  }
}
