/*
 * Wires the public-lesson activity's views and click handling. bind looks up each required view by
 * resource id in source and casts four of them into the target's fields. It also gives ten views a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls those four fields again,
 * while the click listeners stay attached to their views.
 */
package com.dorleno.Fragment.homepage.course.publiclesson;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.youth.banner.Banner;

public class PublicLessonActivity$$ViewBinder<T extends PublicLessonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id is the text ButterKnife puts in its error when that
   * id cannot be found in source, so every listed view must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    // ll_shufazhuanke is the only clickable view that is also stored in a field; the other nine
    // ids are looked up just to receive a listener, and their View objects are not kept.
    view = finder.findRequiredView(source, R.id.ll_shufazhuanke, "field 'll_shufazhuanke' and method 'onClick'");
    target.ll_shufazhuanke = finder.castView(view, R.id.ll_shufazhuanke, "field 'll_shufazhuanke'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being dispatched, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yingbishufa, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guohua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_youhua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_suxie, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sumiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_secai, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ertonghua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photography, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_free_video, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field references are cleared; the listeners set in bind still hold the target
   * until their views are discarded.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_shufazhuanke = null;
  }
}
