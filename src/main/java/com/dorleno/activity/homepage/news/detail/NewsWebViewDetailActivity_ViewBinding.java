/*
 * Connects the activity's annotated fields and click handler to views from its layout. The
 * constructor looks up each required view, assigns it to the field, and routes taps on back and
 * share to onViewClicked. unbind reverses this and can run only once.
 */
package com.dorleno.activity.homepage.news.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewsWebViewDetailActivity_ViewBinding implements Unbinder {
  private NewsWebViewDetailActivity target;

  private View viewImgBack;

  private View viewImgShare;

  @UiThread
  public NewsWebViewDetailActivity_ViewBinding(NewsWebViewDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebViewDetailActivity_ViewBinding(final NewsWebViewDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this ID, so layout and field stay in
    // step.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a second tap that arrives straight after the first, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebNews = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'mWebNews'", WebView.class);
    target.mRv_xiangguan = Utils.findRequiredViewAsType(source, R.id.rv_xiangguan, "field 'mRv_xiangguan'", RecyclerView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_xiangguan_title = Utils.findRequiredViewAsType(source, R.id.tv_xiangguan_title, "field 'mTv_xiangguan_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebViewDetailActivity target = this.target;
    // A second unbind reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mImgShare = null;
    target.mWebNews = null;
    target.mRv_xiangguan = null;
    target.mTv_title = null;
    target.mTv_xiangguan_title = null;

    // Removes the listeners so that the views no longer keep references to the activity through
    // the click handlers.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
