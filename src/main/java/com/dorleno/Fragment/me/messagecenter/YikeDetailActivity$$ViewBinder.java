/*
 * Looks up the back image, the web view and the title text in the activity's layout, casts each
 * into the matching field of the YikeDetailActivity target, and routes back-image clicks to
 * onViewClicked; unbind clears the same three fields.
 */
package com.dorleno.Fragment.me.messagecenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class YikeDetailActivity$$ViewBinder<T extends com.dorleno.Fragment.me.messagecenter.YikeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so all three
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The debouncing listener drops rapid repeat taps, so a burst of clicks calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_news, "field 'mWebNews'");
    target.mWebNews = (WebView) finder.castView(view, R.id.web_news, "field 'mWebNews'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'mTv_title'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target must not touch these views.
    target.mImgBack = null;
    target.mWebNews = null;
    target.mTv_title = null;
  }
}
