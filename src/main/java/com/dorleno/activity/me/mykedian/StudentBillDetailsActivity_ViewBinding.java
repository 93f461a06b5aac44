/*
 * Binds the ten views of StudentBillDetailsActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches under the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has a different type, and the
 * quoted field name appears in the message. unbind may run only once; a second call finds target
 * null and throws IllegalStateException.
 */
package com.dorleno.activity.me.mykedian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class StudentBillDetailsActivity_ViewBinding implements Unbinder {
  private StudentBillDetailsActivity target;

  @UiThread
  public StudentBillDetailsActivity_ViewBinding(StudentBillDetailsActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentBillDetailsActivity_ViewBinding(StudentBillDetailsActivity target, View source) {
    this.target = target;

    target.mTv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTv_type'", TextView.class);
    target.mTv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTv_money'", TextView.class);
    target.mTv_payeename = Utils.findRequiredViewAsType(source, R.id.tv_payeename, "field 'mTv_payeename'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mLin_payeename = Utils.findRequiredViewAsType(source, R.id.lin_payeename, "field 'mLin_payeename'", LinearLayout.class);
    target.mLin_orderNo = Utils.findRequiredViewAsType(source, R.id.lin_orderNo, "field 'mLin_orderNo'", LinearLayout.class);
    target.mLin_note = Utils.findRequiredViewAsType(source, R.id.lin_note, "field 'mLin_note'", LinearLayout.class);
    target.mTv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTv_orderNo'", TextView.class);
    target.mTv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTv_note'", TextView.class);
    target.mTv_kedian = Utils.findRequiredViewAsType(source, R.id.tv_kedian, "field 'mTv_kedian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before this.target is cleared, so the activity's fields
    // can still be nulled afterwards.
    StudentBillDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_type = null;
    target.mTv_money = null;
    target.mTv_payeename = null;
    target.mTv_time = null;
    target.mLin_payeename = null;
    target.mLin_orderNo = null;
    target.mLin_note = null;
    target.mTv_orderNo = null;
    target.mTv_note = null;
    target.mTv_kedian = null;
  }
}
