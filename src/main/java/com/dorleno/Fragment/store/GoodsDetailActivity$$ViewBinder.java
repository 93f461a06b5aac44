package com.dorleno.Fragment.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.youth.banner.Banner;

/**
 * Binds six fields and sends taps on tv_buy, tv_shooping_cart and iv_shopping_cart to onClick.
 * Each id is required, so activity_goods_detail must contain all seven. DebouncingOnClickListener
 * ignores further taps until the main thread re-enables clicks, so a fast double tap opens one
 * dialog.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
        target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.rv_cainixihuan, "field 'rv_cainixihuan'");
        target.rv_cainixihuan = finder.castView(view, R.id.rv_cainixihuan, "field 'rv_cainixihuan'");
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
        target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shooping_cart, "field 'tv_shooping_cart' and method 'onClick'");
        target.tv_shooping_cart = finder.castView(view, R.id.tv_shooping_cart, "field 'tv_shooping_cart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_goodimages, "field 'mRv_goodimages'");
        target.mRv_goodimages = finder.castView(view, R.id.rv_goodimages, "field 'mRv_goodimages'");
        // iv_shopping_cart gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_shopping_cart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.sv_main = null;
        target.banner = null;
        target.rv_cainixihuan = null;
        target.tv_buy = null;
        target.tv_shooping_cart = null;
        target.mRv_goodimages = null;
    }
}
