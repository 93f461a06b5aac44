/*
 * Looks up by id, under the given root, the ten views BillDetailsActivity needs and stores them in
 * its fields, failing on any view that is missing or of the wrong type. unbind later sets those
 * fields back to null and can run only once.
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

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent under source or the view is not of the given class.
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
    BillDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they are not used after
    // unbinding.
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
