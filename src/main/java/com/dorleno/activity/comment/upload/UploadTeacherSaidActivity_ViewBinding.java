/*
 * Connects the activity's view fields to views found under a root view and routes the clicks of
 * four of them to the activity's onClick. unbind undoes both steps. Each id must be present, or
 * construction fails. The one-argument constructor uses the window's decor view as the root.
 */
package com.dorleno.activity.comment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class UploadTeacherSaidActivity_ViewBinding implements Unbinder {
  private UploadTeacherSaidActivity target;

  /**
   * These four fields keep the views that got click listeners so that unbind can detach them.
   */
  private View view2131297795;

  private View view2131297970;

  private View view2131298213;

  private View view2131297040;

  @UiThread
  public UploadTeacherSaidActivity_ViewBinding(UploadTeacherSaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTeacherSaidActivity_ViewBinding(final UploadTeacherSaidActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or of
    // a different type.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleview'", RecyclerView.class);
    target.et_wp_title = Utils.findRequiredViewAsType(source, R.id.et_wp_title, "field 'et_wp_title'", EditText.class);
    target.et_wpdes = Utils.findRequiredViewAsType(source, R.id.et_wpdes, "field 'et_wpdes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stv_label, "field 'mStv_label' and method 'onClick'");
    target.mStv_label = Utils.castView(view, R.id.stv_label, "field 'mStv_label'", SuperTextView.class);
    view2131297795 = view;
    // The debouncing listener drops rapid repeated clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addlabel, "field 'mTv_addlabel' and method 'onClick'");
    target.mTv_addlabel = Utils.castView(view, R.id.tv_addlabel, "field 'mTv_addlabel'", TextView.class);
    view2131297970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'mTv_payment' and method 'onClick'");
    target.mTv_payment = Utils.castView(view, R.id.tv_payment, "field 'mTv_payment'", TextView.class);
    view2131298213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTob_on = Utils.findRequiredViewAsType(source, R.id.tob_on, "field 'mTob_on'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'mLin_pay' and method 'onClick'");
    target.mLin_pay = Utils.castView(view, R.id.lin_pay, "field 'mLin_pay'", LinearLayout.class);
    view2131297040 = view;
    // lin_pay's clicks are forwarded too, even though onClick has no branch for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEt_teachersaid = Utils.findRequiredViewAsType(source, R.id.et_teachersaid, "field 'mEt_teachersaid'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadTeacherSaidActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that later calls are detected.
    this.target = null;

    target.mRecycleview = null;
    target.et_wp_title = null;
    target.et_wpdes = null;
    target.mStv_label = null;
    target.mTv_addlabel = null;
    target.mTv_payment = null;
    target.mTob_on = null;
    target.mLin_pay = null;
    target.mEt_teachersaid = null;

    // Detaching the listeners drops their references to the activity along with the nulled fields.
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    view2131298213.setOnClickListener(null);
    view2131298213 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
