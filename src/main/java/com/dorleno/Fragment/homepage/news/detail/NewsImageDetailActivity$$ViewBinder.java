/*
 * Binds seven views of NewsImageDetailActivity to its fields through ButterKnife. It also routes
 * clicks on the pager, the back view and the share view to the activity's onClick through
 * debouncing listeners. unbind sets all seven fields back to null.
 */
package com.dorleno.Fragment.homepage.news.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class NewsImageDetailActivity$$ViewBinder<T extends NewsImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Because the view is bound to a field and to a click method, the description string names
    // both in the error raised when vp_news is missing.
    view = finder.findRequiredView(source, R.id.vp_news, "field 'mVp_news' and method 'onClick'");
    target.mVp_news = finder.castView(view, R.id.vp_news, "field 'mVp_news'");
    // A DebouncingOnClickListener ignores a second click that arrives before its posted reset
    // runs, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_other, "field 'mRl_other'");
    target.mRl_other = finder.castView(view, R.id.rl_other, "field 'mRl_other'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImg_back' and method 'onClick'");
    target.mImg_back = finder.castView(view, R.id.img_back, "field 'mImg_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'mImg_share' and method 'onClick'");
    target.mImg_share = finder.castView(view, R.id.img_share, "field 'mImg_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTv_content'");
    target.mTv_content = finder.castView(view, R.id.tv_content, "field 'mTv_content'");
    // The field keeps its own spelling, mTv_pisition, while the view id is tv_position.
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTv_pisition'");
    target.mTv_pisition = finder.castView(view, R.id.tv_position, "field 'mTv_pisition'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTv_total'");
    target.mTv_total = finder.castView(view, R.id.tv_total, "field 'mTv_total'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null removes the activity's references to the bound views.
    target.mVp_news = null;
    target.mRl_other = null;
    target.mImg_back = null;
    target.mImg_share = null;
    target.mTv_content = null;
    target.mTv_pisition = null;
    target.mTv_total = null;
  }
}
