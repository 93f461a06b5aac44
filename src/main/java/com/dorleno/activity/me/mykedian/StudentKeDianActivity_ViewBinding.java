/*
 * Wires StudentKeDianActivity to its layout: seven views go into the activity's fields. Five views
 * get a DebouncingOnClickListener that forwards to onViewClicked. The binder keeps those five
 * views in its own fields so that unbind can detach their listeners. stv_recharge and ll_free are
 * held only here, because the activity has no field for them. unbind nulls the activity's fields,
 * removes each listener and drops the views; a second call throws IllegalStateException.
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

public class StudentKeDianActivity_ViewBinding implements Unbinder {
  private StudentKeDianActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Without this, listeners that
   * capture target would stay attached to the views.
   */
  private View imgBackView;

  private View linChongzhiView;

  private View linXiaofeiView;

  private View stvRechargeView;

  private View llFreeView;

  @UiThread
  public StudentKeDianActivity_ViewBinding(StudentKeDianActivity target) {
    // The search root is the decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentKeDianActivity_ViewBinding(final StudentKeDianActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps, so the same view can both fill the field and receive a
    // listener. The description string names both uses in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The ButterKnife debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_chongzhi, "field 'mLin_chongzhi' and method 'onViewClicked'");
    target.mLin_chongzhi = Utils.castView(view, R.id.lin_chongzhi, "field 'mLin_chongzhi'", LinearLayout.class);
    linChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xiaofei, "field 'mLin_xiaofei' and method 'onViewClicked'");
    target.mLin_xiaofei = Utils.castView(view, R.id.lin_xiaofei, "field 'mLin_xiaofei'", LinearLayout.class);
    linXiaofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_realordernum = Utils.findRequiredViewAsType(source, R.id.tv_realordernum, "field 'mTv_realordernum'", TextView.class);
    target.mTv_spendordernum = Utils.findRequiredViewAsType(source, R.id.tv_spendordernum, "field 'mTv_spendordernum'", TextView.class);
    target.mTv_activeordernum = Utils.findRequiredViewAsType(source, R.id.tv_activeordernum, "field 'mTv_activeordernum'", TextView.class);
    // stv_recharge has no activity field, so it is only looked up and given a listener, never
    // cast.
    view = Utils.findRequiredView(source, R.id.stv_recharge, "method 'onViewClicked'");
    stvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free, "method 'onViewClicked'");
    llFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentKeDianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then every listener is detached and every view reference is
    // dropped, in the same order they were bound.
    target.mImgBack = null;
    target.mTvMoney = null;
    target.mLin_chongzhi = null;
    target.mLin_xiaofei = null;
    target.mTv_realordernum = null;
    target.mTv_spendordernum = null;
    target.mTv_activeordernum = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linChongzhiView.setOnClickListener(null);
    linChongzhiView = null;
    linXiaofeiView.setOnClickListener(null);
    linXiaofeiView = null;
    stvRechargeView.setOnClickListener(null);
    stvRechargeView = null;
    llFreeView.setOnClickListener(null);
    llFreeView = null;
  }
}
