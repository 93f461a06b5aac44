/*
 * Connects NewsImageDetailActivity's fields to views in its layout. It also routes clicks on the
 * pager, back and share views to the activity's onClick. Each clickable view is kept in a field,
 * so that unbind can remove its listener as well as null the activity's fields.
 */
package com.dorleno.activity.homepage.news.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewsImageDetailActivity_ViewBinding implements Unbinder {
  private NewsImageDetailActivity target;

  private View vpNewsView;

  private View imgBackView;

  private View imgShareView;

  @UiThread
  public NewsImageDetailActivity_ViewBinding(NewsImageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsImageDetailActivity_ViewBinding(final NewsImageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.vp_news, "field 'mVp_news' and method 'onClick'");
    target.mVp_news = Utils.castView(view, R.id.vp_news, "field 'mVp_news'", ViewPager.class);
    vpNewsView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.mRl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'mRl_other'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImg_back' and method 'onClick'");
    target.mImg_back = Utils.castView(view, R.id.img_back, "field 'mImg_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImg_share' and method 'onClick'");
    target.mImg_share = Utils.castView(view, R.id.img_share, "field 'mImg_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    target.mTv_pisition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTv_pisition'", TextView.class);
    target.mTv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsImageDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_news = null;
    target.mRl_other = null;
    target.mImg_back = null;
    target.mImg_share = null;
    target.mTv_content = null;
    target.mTv_pisition = null;
    target.mTv_total = null;

    // Clearing the listeners drops their references back to the activity, whose fields were
    // already nulled above.
    vpNewsView.setOnClickListener(null);
    vpNewsView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
