/*
 * Connects GoodsDetailActivity's scroll view, banner, two lists and buy and cart buttons to its
 * fields. All three click targets call one onClick, which must branch on the view it receives.
 * unbind nulls the fields first and then removes listeners, and it throws if called twice.
 */
package com.dorleno.Fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

/**
 * Binds six fields and sends taps on tv_buy, tv_shooping_cart and iv_shopping_cart to onClick.
 * Each id is required, so activity_goods_detail must contain all seven. DebouncingOnClickListener
 * ignores further taps until the main thread re-enables clicks, so a fast double tap opens one
 * dialog.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These three hold the clickable views apart from the activity's fields. iv_shopping_cart has no
   * field at all, so this reference is the only way unbind can reach it.
   */
  private View tvBuyView;
  private View tvShoopingCartView;
  private View ivShoppingCartView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", ScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_cainixihuan = Utils.findRequiredViewAsType(source, R.id.rv_cainixihuan, "field 'rv_cainixihuan'", RecyclerView.class);
    // The view is found once, then castView checks that it is a TextView; the same object is both
    // the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shooping_cart, "field 'tv_shooping_cart' and method 'onClick'");
    target.tv_shooping_cart = Utils.castView(view, R.id.tv_shooping_cart, "field 'tv_shooping_cart'", TextView.class);
    tvShoopingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv_goodimages = Utils.findRequiredViewAsType(source, R.id.rv_goodimages, "field 'mRv_goodimages'", RecyclerView.class);
    // Bound for its click only: the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onClick'");
    ivShoppingCartView = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local and cleared first, so a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.sv_main = null;
    target.banner = null;
    target.rv_cainixihuan = null;
    target.tv_buy = null;
    target.tv_shooping_cart = null;
    target.mRv_goodimages = null;

    // Listener removal uses the saved views, not the activity fields, which were nulled just
    // above.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvShoopingCartView.setOnClickListener(null);
    tvShoopingCartView = null;
    ivShoppingCartView.setOnClickListener(null);
    ivShoppingCartView = null;
  }
}
