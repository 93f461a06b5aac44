/*
 * Binds NewsActivity's annotated fields to views by id and routes clicks on three views to its
 * onClick. It keeps its own references to the clickable views so that unbind can remove their
 * listeners. The ll_yishi view has no field on the activity and is reached only through this
 * class. A lookup throws when an id is missing or the view type differs.
 */
package com.dorleno.activity.homepage.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * These references exist only so unbind can detach the click listeners; for ll_yishi, this class
   * holds the only reference.
   */
  private View llYikaoInfoView;
  private View linArtschoolView;
  private View llYishiView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // With no view given, the lookup root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Found first as a plain View because it serves both as the field and as the click source;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_yikao_info, "field 'll_yikao_info' and method 'onClick'");
    target.ll_yikao_info = Utils.castView(view, R.id.ll_yikao_info, "field 'll_yikao_info'", LinearLayout.class);
    llYikaoInfoView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_artschool, "field 'mLin_artschool' and method 'onClick'");
    target.mLin_artschool = Utils.castView(view, R.id.lin_artschool, "field 'mLin_artschool'", LinearLayout.class);
    linArtschoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAp_bar = Utils.findRequiredViewAsType(source, R.id.ap_bar, "field 'mAp_bar'", AppBarLayout.class);
    target.ll_select_bar = Utils.findRequiredViewAsType(source, R.id.ll_select_bar, "field 'll_select_bar'", LinearLayout.class);
    // Bound for its click only, with no field, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.ll_yishi, "method 'onClick'");
    llYishiView = view;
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
    NewsActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ll_yikao_info = null;
    target.mLin_artschool = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAp_bar = null;
    target.ll_select_bar = null;

    // Listeners are removed from the views themselves, so the views stop calling into the activity
    // after unbind.
    llYikaoInfoView.setOnClickListener(null);
    llYikaoInfoView = null;
    linArtschoolView.setOnClickListener(null);
    linArtschoolView = null;
    llYishiView.setOnClickListener(null);
    llYishiView = null;
  }
}
