/*
 * Connects NewsWebViewDetailActivity's annotated fields to views found by ID in the source,
 * failing at once if any required view is missing. Taps on the back and share images both go
 * through a debouncing listener to the activity's single onViewClicked handler, which tells them
 * apart by view ID. unbind nulls the same six fields afterwards.
 */
package com.dorleno.Fragment.homepage.news.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class NewsWebViewDetailActivity$$ViewBinder<T extends NewsWebViewDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on back or share reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.img_share, "field 'mImgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_news, "field 'mWebNews'");
    target.mWebNews = finder.castView(view, R.id.web_news, "field 'mWebNews'");
    view = finder.findRequiredView(source, R.id.rv_xiangguan, "field 'mRv_xiangguan'");
    target.mRv_xiangguan = finder.castView(view, R.id.rv_xiangguan, "field 'mRv_xiangguan'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tv_xiangguan_title, "field 'mTv_xiangguan_title'");
    target.mTv_xiangguan_title = finder.castView(view, R.id.tv_xiangguan_title, "field 'mTv_xiangguan_title'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the activity keeps no view references once it is
    // unbound.
    target.mImgBack = null;
    target.mImgShare = null;
    target.mWebNews = null;
    target.mRv_xiangguan = null;
    target.mTv_title = null;
    target.mTv_xiangguan_title = null;
  }
}
