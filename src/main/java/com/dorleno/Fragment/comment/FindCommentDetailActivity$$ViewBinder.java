/*
 * Connects the views of a comment-detail screen to fields of a FindCommentDetailActivity and sends
 * their clicks to its onClick, following ButterKnife's ViewBinder contract. bind looks each view
 * up by resource id in the given source, casts it to the field's type and stores it on the target.
 * Ten of the views also get a debouncing click listener that forwards to the single
 * target.onClick(View). unbind later nulls the thirty-four fields that bind filled, so bind must
 * run before those fields are read and unbind only after they are no longer needed.
 */
package com.dorleno.Fragment.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * Generic over T so the same binder serves FindCommentDetailActivity and any subclass of it;
 * ButterKnife finds this class by the $$ViewBinder suffix on the target's class name.
 */
public class FindCommentDetailActivity$$ViewBinder<T extends FindCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run strictly in order. findRequiredView throws when an id is absent from source and
   * names the field through the description string, so a layout missing one id stops binding
   * there, with the earlier fields already set and the later ones still null. castView likewise
   * throws if the found view is not of the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the current view from findRequiredView on to
    // castView and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
    view = finder.findRequiredView(source, R.id.lin_comment, "field 'mLin_comment'");
    target.mLin_comment = finder.castView(view, R.id.lin_comment, "field 'mLin_comment'");
    view = finder.findRequiredView(source, R.id.rv_teachers_comment, "field 'rv_teachers_comment'");
    target.rv_teachers_comment = finder.castView(view, R.id.rv_teachers_comment, "field 'rv_teachers_comment'");
    view = finder.findRequiredView(source, R.id.picturelayout, "field 'mPicturelayout'");
    target.mPicturelayout = finder.castView(view, R.id.picturelayout, "field 'mPicturelayout'");
    view = finder.findRequiredView(source, R.id.imagewatcher, "field 'mImagewatcher'");
    target.mImagewatcher = finder.castView(view, R.id.imagewatcher, "field 'mImagewatcher'");
    // The description names both the field and onClick because this one view serves two bindings:
    // it is stored on the target and it also gets a listener.
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    // DebouncingOnClickListener drops any click that arrives before its re-enable step, posted on
    // the main thread, has run, so a fast double tap reaches onClick once. The enabled flag is
    // shared by all instances, so a quick tap on a second bound view in that window is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener here passes only the clicked view, so onClick has to tell the ten sources
        // apart from p0 alone, for example by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_like, "field 'mImg_like'");
    target.mImg_like = finder.castView(view, R.id.img_like, "field 'mImg_like'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'mTv_like'");
    target.mTv_like = finder.castView(view, R.id.tv_like, "field 'mTv_like'");
    view = finder.findRequiredView(source, R.id.ll_comments, "field 'll_comments' and method 'onClick'");
    target.ll_comments = finder.castView(view, R.id.ll_comments, "field 'll_comments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_favourite, "field 'll_favourite' and method 'onClick'");
    target.ll_favourite = finder.castView(view, R.id.ll_favourite, "field 'll_favourite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_favourite, "field 'mImg_favourite'");
    target.mImg_favourite = finder.castView(view, R.id.img_favourite, "field 'mImg_favourite'");
    view = finder.findRequiredView(source, R.id.tv_favourite, "field 'mTv_favourite'");
    target.mTv_favourite = finder.castView(view, R.id.tv_favourite, "field 'mTv_favourite'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cimg_head, "field 'mCimg_head'");
    target.mCimg_head = finder.castView(view, R.id.cimg_head, "field 'mCimg_head'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIv_portrait'");
    target.mIv_portrait = finder.castView(view, R.id.iv_portrait, "field 'mIv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTv_name'");
    target.mTv_name = finder.castView(view, R.id.tv_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTv_level'");
    target.mTv_level = finder.castView(view, R.id.tv_level, "field 'mTv_level'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTv_time'");
    target.mTv_time = finder.castView(view, R.id.tv_time, "field 'mTv_time'");
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'mTv_cate'");
    target.mTv_cate = finder.castView(view, R.id.tv_cate, "field 'mTv_cate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTv_content'");
    target.mTv_content = finder.castView(view, R.id.tv_content, "field 'mTv_content'");
    view = finder.findRequiredView(source, R.id.tv_zannum, "field 'mTv_zannum'");
    target.mTv_zannum = finder.castView(view, R.id.tv_zannum, "field 'mTv_zannum'");
    // The follow text view is both a stored field and a click source; the follow row and progress
    // bar bound just after it are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTv_is_follow' and method 'onClick'");
    target.mTv_is_follow = finder.castView(view, R.id.tv_follow, "field 'mTv_is_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'mRl_follow'");
    target.mRl_follow = finder.castView(view, R.id.rl_follow, "field 'mRl_follow'");
    view = finder.findRequiredView(source, R.id.pb_follow, "field 'mPb_follow'");
    target.mPb_follow = finder.castView(view, R.id.pb_follow, "field 'mPb_follow'");
    view = finder.findRequiredView(source, R.id.tv_allcomment, "field 'mTv_allcomment' and method 'onClick'");
    target.mTv_allcomment = finder.castView(view, R.id.tv_allcomment, "field 'mTv_allcomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_load, "field 'mLin_load'");
    target.mLin_load = finder.castView(view, R.id.lin_load, "field 'mLin_load'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTv_type'");
    target.mTv_type = finder.castView(view, R.id.tv_type, "field 'mTv_type'");
    // No castView here: the found View is assigned as is, which compiles only because the field's
    // declared type accepts a plain View.
    view = finder.findRequiredView(source, R.id.v_teachers_comment_line, "field 'mV_teachers_comment_line'");
    target.mV_teachers_comment_line = view;
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTv_money'");
    target.mTv_money = finder.castView(view, R.id.tv_money, "field 'mTv_money'");
    view = finder.findRequiredView(source, R.id.ll_teacher_notification, "field 'mLin_teacher_notification' and method 'onClick'");
    target.mLin_teacher_notification = finder.castView(view, R.id.ll_teacher_notification, "field 'mLin_teacher_notification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    // tv_accept gets a listener but no field, so the target never holds it and unbind has nothing
    // to clear for it; the same holds for tv_allcomment_top below.
    view = finder.findRequiredView(source, R.id.tv_accept, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_allcomment_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field bind set, in the same order, so the target stops holding its views. It
   * removes no listener, so the ten views keep their debouncing listeners, which still call
   * target.onClick if clicked afterwards.
   */
  @Override
  public void unbind(T target) {
    target.sv_main = null;
    target.mLin_comment = null;
    target.rv_teachers_comment = null;
    target.mPicturelayout = null;
    target.mImagewatcher = null;
    target.ll_like = null;
    target.mImg_like = null;
    target.mTv_like = null;
    target.ll_comments = null;
    target.ll_favourite = null;
    target.mImg_favourite = null;
    target.mTv_favourite = null;
    target.ll_share = null;
    target.mCimg_head = null;
    target.mIv_portrait = null;
    target.mTv_name = null;
    target.mTv_level = null;
    target.mTv_time = null;
    target.mTv_cate = null;
    target.mTv_title = null;
    target.mTv_content = null;
    target.mTv_zannum = null;
    target.mTv_is_follow = null;
    target.mRl_follow = null;
    target.mPb_follow = null;
    target.mTv_allcomment = null;
    target.mLin_load = null;
    target.mTv_type = null;
    target.mV_teachers_comment_line = null;
    target.ly_parent = null;
    target.mTv_money = null;
    target.mLin_teacher_notification = null;
    target.mTvComment = null;
    target.mRvComment = null;
  }
}
