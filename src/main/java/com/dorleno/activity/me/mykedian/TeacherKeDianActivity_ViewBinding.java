/*
 * Wires TeacherKeDianActivity to its layout, binding seven views into its fields. Four of them
 * (img_back, lin_tixian, lin_shouru and tv_withdraw) get a DebouncingOnClickListener that forwards
 * to onViewClicked. Those four are also kept in this binder's fields so unbind can detach their
 * listeners. unbind clears the activity's fields, removes the listeners and drops the views; a
 * second call throws IllegalStateException because target is already null.
 */
package com.dorleno.activity.me.mykedian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class TeacherKeDianActivity_ViewBinding implements Unbinder {
  private TeacherKeDianActivity target;

  /**
   * These references exist only so unbind can call setOnClickListener(null) on each clickable
   * view.
   */
  private View imgBackView;

  private View linTixianView;

  private View linShouruView;

  private View tvWithdrawView;

  @UiThread
  public TeacherKeDianActivity_ViewBinding(TeacherKeDianActivity target) {
    // Searches from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherKeDianActivity_ViewBinding(final TeacherKeDianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_tixian, "field 'mLinTixian' and method 'onViewClicked'");
    target.mLinTixian = Utils.castView(view, R.id.lin_tixian, "field 'mLinTixian'", LinearLayout.class);
    linTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shouru, "field 'mLinShouru' and method 'onViewClicked'");
    target.mLinShouru = Utils.castView(view, R.id.lin_shouru, "field 'mLinShouru'", LinearLayout.class);
    linShouruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTv_withdraw' and method 'onViewClicked'");
    // castView checks that tv_withdraw really is a SuperTextView. A layout that uses another class
    // there fails at bind time, and the message names mTv_withdraw.
    target.mTv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTv_withdraw'", SuperTextView.class);
    tvWithdrawView = view;
    // Repeated quick taps are dropped by the debouncing listener, so the withdraw screen is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_realordernum = Utils.findRequiredViewAsType(source, R.id.tv_realordernum, "field 'mTv_realordernum'", TextView.class);
    target.mTv_spendordernum = Utils.findRequiredViewAsType(source, R.id.tv_spendordernum, "field 'mTv_spendordernum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any clearing; this is what
    // makes the second unbind throw.
    TeacherKeDianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvMoney = null;
    target.mLinTixian = null;
    target.mLinShouru = null;
    target.mTv_withdraw = null;
    target.mTv_realordernum = null;
    target.mTv_spendordernum = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that capture the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linTixianView.setOnClickListener(null);
    linTixianView = null;
    linShouruView.setOnClickListener(null);
    linShouruView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
