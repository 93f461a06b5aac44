/*
 * Links ExamInfoEditActivity's annotated fields to their views and routes taps on the submit view
 * to its onClick, then undoes both on unbind. The constructor must run after the layout is set,
 * because every lookup is required and fails if the view is absent. unbind may be called once; a
 * second call throws.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamInfoEditActivity_ViewBinding implements Unbinder {
  private ExamInfoEditActivity target;

  /**
   * Holds the submit view so that unbind can remove the click listener set on it.
   */
  private View view2131298278;

  @UiThread
  public ExamInfoEditActivity_ViewBinding(ExamInfoEditActivity target) {
    // Uses the window's decor view as the root under which every view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfoEditActivity_ViewBinding(final ExamInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.et_telphone = Utils.findRequiredViewAsType(source, R.id.et_telphone, "field 'et_telphone'", EditText.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
    target.et_organization = Utils.findRequiredViewAsType(source, R.id.et_organization, "field 'et_organization'", EditText.class);
    target.et_grade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'et_grade'", EditText.class);
    target.et_teacher_name = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'et_teacher_name'", EditText.class);
    target.et_teacher_phone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'et_teacher_phone'", EditText.class);
    target.male_rb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'male_rb'", RadioButton.class);
    target.famale_rb = Utils.findRequiredViewAsType(source, R.id.famale_rb, "field 'famale_rb'", RadioButton.class);
    target.ll_major = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'll_major'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298278 = view;
    // Butter Knife's debouncing listener filters rapid repeat taps before they reach onClick and
    // its upload.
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
    ExamInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the null check above.
    this.target = null;

    target.et_name = null;
    target.et_idcard = null;
    target.et_telphone = null;
    target.et_school = null;
    target.et_organization = null;
    target.et_grade = null;
    target.et_teacher_name = null;
    target.et_teacher_phone = null;
    target.male_rb = null;
    target.famale_rb = null;
    target.ll_major = null;

    // Detaching the listener drops the activity reference held by the anonymous listener.
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
  }
}
