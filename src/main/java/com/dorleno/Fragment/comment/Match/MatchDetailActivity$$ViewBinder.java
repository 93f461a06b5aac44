/*
 * Fills the detail screen's view fields from a layout and wires its click handlers. bind runs once
 * per screen: for each id it finds the required view in source, casts it to the field's type, and
 * stores it on target. Seven of those views (ll_like, ll_comments, ll_favourite, ll_share,
 * tv_follow, tv_allcomment and tv_comment) also get a debouncing listener that forwards the tapped
 * view to the single target.onClick, so that method tells them apart by view id. unbind sets the
 * same fields back to null so the screen no longer holds its views.
 */
package com.dorleno.Fragment.comment.Match;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class MatchDetailActivity$$ViewBinder<T extends com.dorleno.Fragment.comment.Match.MatchDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed sequence of find, cast, then an optional listener for each id. Any id missing
   * from the inflated layout stops binding at that point, so the layout has to declare every id
   * listed here. The local view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and, where one exists, the click method. It is only
    // used in the error message raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
    view = finder.findRequiredView(source, R.id.tv_comment_label, "field 'tv_comment_label'");
    target.tv_comment_label = finder.castView(view, R.id.tv_comment_label, "field 'tv_comment_label'");
    view = finder.findRequiredView(source, R.id.picturelayout, "field 'mPicturelayout'");
    target.mPicturelayout = finder.castView(view, R.id.picturelayout, "field 'mPicturelayout'");
    view = finder.findRequiredView(source, R.id.imagewatcher, "field 'mImagewatcher'");
    target.mImagewatcher = finder.castView(view, R.id.imagewatcher, "field 'mImagewatcher'");
    // The description mentions both the field and onClick because this id is bound as a field and
    // also attached to the click handler.
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not send two like or favourite requests. The final target parameter is what lets this
    // anonymous class reach the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_favourite, "field 'll_favourite' and method 'onClick'");
    target.ll_favourite = finder.castView(view, R.id.ll_favourite, "field 'll_favourite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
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
      @Override public void doClick(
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
    // The tv_follow view is stored in the field named mTv_is_follow; the field name and the id
    // differ, so search by id when tracing follow clicks.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTv_is_follow' and method 'onClick'");
    target.mTv_is_follow = finder.castView(view, R.id.tv_follow, "field 'mTv_is_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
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
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_head, "field 'mRv_head'");
    target.mRv_head = finder.castView(view, R.id.rv_head, "field 'mRv_head'");
    view = finder.findRequiredView(source, R.id.lin_load, "field 'mLin_load'");
    target.mLin_load = finder.castView(view, R.id.lin_load, "field 'mLin_load'");
    // No cast is needed here because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.v_teachers_comment_line, "field 'mV_teachers_comment_line'");
    target.mV_teachers_comment_line = view;
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
    // tv_comment opens the top-level comment dialog through onClick, like ll_comments does.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. The listeners already set on
   * the views are left in place, so clicks could still reach target.onClick while those views
   * exist.
   */
  @Override public void unbind(T target) {
    target.sv_main = null;
    target.tv_comment_label = null;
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
    target.mRv_head = null;
    target.mLin_load = null;
    target.mV_teachers_comment_line = null;
    target.ly_parent = null;
    target.mTvComment = null;
    target.mRvComment = null;
  }
}
