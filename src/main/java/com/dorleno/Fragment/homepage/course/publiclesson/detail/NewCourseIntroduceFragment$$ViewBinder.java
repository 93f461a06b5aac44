/*
 * Connects NewCourseIntroduceFragment's view fields to the inflated layout and sends clicks on
 * three of those views to its onClick method. bind looks up each id inside source through the
 * Finder, casts the view to the field's declared type and assigns it. For the favourite icon, the
 * teacher avatar and the follow button it also attaches a click listener. unbind clears every
 * field that bind set, so the fields are usable only between the two calls.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class NewCourseIntroduceFragment$$ViewBinder<T extends NewCourseIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from source, findRequiredView fails and reports
   * the quoted description, which names the field, and the method where one is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'mTvCourseTitle'");
    target.mTvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'mTvCourseTitle'");
    view = finder.findRequiredView(source, R.id.im_love, "field 'mImLove' and method 'onClick'");
    target.mImLove = finder.castView(view, R.id.im_love, "field 'mImLove'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_detail, "field 'mTvCourseDetail'");
    target.mTvCourseDetail = finder.castView(view, R.id.tv_course_detail, "field 'mTvCourseDetail'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'mImageHead' and method 'onClick'");
    target.mImageHead = finder.castView(view, R.id.image_head, "field 'mImageHead'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = finder.castView(view, R.id.btn_follow, "field 'mBtnFollow'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two RecyclerViews get no click bindings here; rows of rv_chapter get their click
    // listeners from ChapterAdapter.convert instead.
    view = finder.findRequiredView(source, R.id.rv_xiangguan, "field 'mRvXiangguan'");
    target.mRvXiangguan = finder.castView(view, R.id.rv_xiangguan, "field 'mRvXiangguan'");
    view = finder.findRequiredView(source, R.id.tv_course_update, "field 'mTv_course_update'");
    target.mTv_course_update = finder.castView(view, R.id.tv_course_update, "field 'mTv_course_update'");
    view = finder.findRequiredView(source, R.id.tv_user_title, "field 'tv_user_title'");
    target.tv_user_title = finder.castView(view, R.id.tv_user_title, "field 'tv_user_title'");
    view = finder.findRequiredView(source, R.id.rv_chapter, "field 'rv_chapter'");
    target.rv_chapter = finder.castView(view, R.id.rv_chapter, "field 'rv_chapter'");
    view = finder.findRequiredView(source, R.id.tv_chapter_count, "field 'tv_chapter_count'");
    target.tv_chapter_count = finder.castView(view, R.id.tv_chapter_count, "field 'tv_chapter_count'");
  }

  /**
   * Nulls the same eleven fields that bind assigned, so the fragment stops referencing views of a
   * destroyed layout; the click listeners stay attached to those old views.
   */
  @Override public void unbind(T target) {
    target.mTvCourseTitle = null;
    target.mImLove = null;
    target.mTvCourseDetail = null;
    target.mImageHead = null;
    target.mTvName = null;
    target.mBtnFollow = null;
    target.mRvXiangguan = null;
    target.mTv_course_update = null;
    target.tv_user_title = null;
    target.rv_chapter = null;
    target.tv_chapter_count = null;
  }
}
