/*
 * Connects the homepage fragment to its inflated layout by looking up views by id. bind() fills
 * eight view fields of the target and puts a click listener on fourteen ids. Every listener
 * forwards to the target's one onClick(View), so that method has to tell the views apart by id.
 * unbind() sets the same eight fields back to null and leaves the listeners in place.
 */
package com.dorleno.Fragment.homepage.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * The bound on T lets this binder write the package-private fields of NewHomepageFragment, or of a
 * subclass, directly. It sits in the same package so it can reach those fields.
 */
public class NewHomepageFragment$$ViewBinder<T extends com.dorleno.Fragment.homepage.main.NewHomepageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each lookup result is either cast into a field
    // or only given a listener before the next id overwrites it.
    View view;
    // findRequiredView makes each id mandatory: a layout missing it fails here, and the
    // description string names the field or method in the error. castView then converts the View
    // to the field's declared type, for example sv_main to LoadMoreScrollView.
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_sort_openclass, "field 'mRv_sort_openclass'");
    target.mRv_sort_openclass = finder.castView(view, R.id.rv_sort_openclass, "field 'mRv_sort_openclass'");
    view = finder.findRequiredView(source, R.id.rv_dianping, "field 'mRv_dianping'");
    target.mRv_dianping = finder.castView(view, R.id.rv_dianping, "field 'mRv_dianping'");
    view = finder.findRequiredView(source, R.id.rv_teachers, "field 'mRv_teachers'");
    target.mRv_teachers = finder.castView(view, R.id.rv_teachers, "field 'mRv_teachers'");
    // img_match is the only id that is both stored in a field and made clickable. One lookup
    // serves both purposes, which is why its description names the field and the method.
    view = finder.findRequiredView(source, R.id.img_match, "field 'img_match' and method 'onClick'");
    target.img_match = finder.castView(view, R.id.img_match, "field 'img_match'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. Each listener
    // here passes the clicked view unchanged to target.onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_dot, "field 'tv_message_dot'");
    target.tv_message_dot = finder.castView(view, R.id.tv_message_dot, "field 'tv_message_dot'");
    // From this id on, views are only clickable and are not kept in fields. No cast is needed, and
    // unbind() has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_public_lesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teachers_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_active_lesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live_lesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_courses, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher_said, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_news, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_free_lesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_openclass_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dianping_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seach, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight fields assigned in bind() are cleared here. The click listeners set in bind()
   * stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.sv_main = null;
    target.mBanner = null;
    target.mSwipeRefreshLayout = null;
    target.mRv_sort_openclass = null;
    target.mRv_dianping = null;
    target.mRv_teachers = null;
    target.img_match = null;
    target.tv_message_dot = null;
  }
}
