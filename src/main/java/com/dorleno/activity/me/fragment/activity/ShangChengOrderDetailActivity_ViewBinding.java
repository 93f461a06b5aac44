/*
 * Connects ShangChengOrderDetailActivity's annotated fields to the views in its layout, and wires
 * the back and confirm views to onViewClicked. The constructor looks up every view in source and
 * fails if one is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can later remove their listeners. unbind may run only once: it clears the target reference and
 * every bound field, then detaches both listeners.
 */
package com.dorleno.activity.me.fragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ShangChengOrderDetailActivity_ViewBinding implements Unbinder {
  private ShangChengOrderDetailActivity target;

  private View imgBackClickView;

  private View tvEnsureClickView;

  @UiThread
  public ShangChengOrderDetailActivity_ViewBinding(ShangChengOrderDetailActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangChengOrderDetailActivity_ViewBinding(final ShangChengOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // Kept so unbind can still reach this view and clear its listener after target's fields are
    // nulled.
    imgBackClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled. It
    // then passes the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'mTvOrderstate'", TextView.class);
    target.mTvOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'mTvOrdernumber'", TextView.class);
    target.mTvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'mTvOrdertime'", TextView.class);
    target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'mTvYunfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
    target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    tvEnsureClickView = view;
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
    ShangChengOrderDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvOrderstate = null;
    target.mTvOrdernumber = null;
    target.mTvOrdertime = null;
    target.mRvOrderList = null;
    target.mTvMoney = null;
    target.mTvYunfei = null;
    target.mTvEnsure = null;

    // Removing the listeners stops the anonymous classes, which hold target, from reaching the
    // activity after unbind.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvEnsureClickView.setOnClickListener(null);
    tvEnsureClickView = null;
  }
}
