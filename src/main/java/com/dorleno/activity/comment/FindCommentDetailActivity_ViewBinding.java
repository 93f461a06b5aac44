/*
 * Binds FindCommentDetailActivity's fields to views in its layout and sends taps on eight views
 * (like, comments, favourite, share, follow, all comments, teacher notification, accept) to the
 * activity's single onClick. Each required lookup throws if the id is absent or the view has the
 * wrong type, so the layout and the field types must agree. unbind clears the fields and the
 * listeners, and may run only once.
 */
package com.dorleno.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.imagewatcher.ImageWatcher;

/**
 * One instance serves one activity; target is the activity being bound and becomes null after
 * unbind.
 */
public class FindCommentDetailActivity_ViewBinding implements Unbinder {
  private FindCommentDetailActivity target;

  /**
   * These eight fields hold the clickable views so unbind can remove their listeners; they are set
   * in the constructor in the same order.
   */
  private View viewLlLike;

  private View viewLlComments;

  private View viewLlFavourite;

  private View viewLlShare;

  private View viewTvFollow;

  private View viewTvAllcomment;

  private View viewLlTeacherNotification;

  private View viewTvAccept;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity content; the activity's content view must already be set.
   */
  @UiThread
  public FindCommentDetailActivity_ViewBinding(FindCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCommentDetailActivity_ViewBinding(final FindCommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field-only bindings find the view and cast it in one call; the quoted description appears in
    // the error if the lookup fails.
    target.mImagewatcher = Utils.findRequiredViewAsType(source, R.id.imagewatcher, "field 'mImagewatcher'", ImageWatcher.class);
    // Views with both a field and a click handler are found once, cast separately, remembered for
    // unbind and given a listener; the pattern repeats for each such view below.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    viewLlLike = view;
    // Every listener forwards to the same onClick, which must tell the views apart by id;
    // debouncing drops a repeat tap until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'mImg_like'", ImageView.class);
    target.mTv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTv_like'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'll_comments' and method 'onClick'");
    target.ll_comments = Utils.castView(view, R.id.ll_comments, "field 'll_comments'", LinearLayout.class);
    viewLlComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourite, "field 'll_favourite' and method 'onClick'");
    target.ll_favourite = Utils.castView(view, R.id.ll_favourite, "field 'll_favourite'", LinearLayout.class);
    viewLlFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg_favourite = Utils.findRequiredViewAsType(source, R.id.img_favourite, "field 'mImg_favourite'", ImageView.class);
    target.mTv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'mTv_favourite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCimg_head = Utils.findRequiredViewAsType(source, R.id.cimg_head, "field 'mCimg_head'", ImageView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTv_level'", TextView.class);
    target.vip_image = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vip_image'", ImageView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_cate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTv_cate'", TextView.class);
    // The field name differs from the id here; the description strings use the field name so an
    // error points at mTv_is_follow.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTv_is_follow' and method 'onClick'");
    target.mTv_is_follow = Utils.castView(view, R.id.tv_follow, "field 'mTv_is_follow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Types here must match the layout: the follow container is a FrameLayout, and the root
    // ly_parent further down is a RelativeLayout.
    target.mRl_follow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'mRl_follow'", FrameLayout.class);
    target.mPb_follow = Utils.findRequiredViewAsType(source, R.id.pb_follow, "field 'mPb_follow'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_allcomment, "field 'mTv_allcomment' and method 'onClick'");
    target.mTv_allcomment = Utils.castView(view, R.id.tv_allcomment, "field 'mTv_allcomment'", TextView.class);
    viewTvAllcomment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLin_load = Utils.findRequiredViewAsType(source, R.id.lin_load, "field 'mLin_load'", LinearLayout.class);
    target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
    target.mTv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_teacher_notification, "field 'll_teacher_notification' and method 'onClick'");
    target.ll_teacher_notification = Utils.castView(view, R.id.ll_teacher_notification, "field 'll_teacher_notification'", LinearLayout.class);
    viewLlTeacherNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // The accept button has a click binding but no field, so only the listener and the unbind
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onClick'");
    viewTvAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCommentDetailActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree is no
    // longer held through these fields after unbinding.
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
    target.mTv_name = null;
    target.mTv_level = null;
    target.vip_image = null;
    target.mTv_time = null;
    target.mTv_cate = null;
    target.mTv_is_follow = null;
    target.mRl_follow = null;
    target.mPb_follow = null;
    target.mTv_allcomment = null;
    target.mLin_load = null;
    target.ly_parent = null;
    target.mTv_money = null;
    target.ll_teacher_notification = null;
    target.swipe_refresh_layout = null;
    target.mRvComment = null;

    // Removing each listener breaks the link from the views back to this binding and its target;
    // every stored click view is then cleared too.
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlComments.setOnClickListener(null);
    viewLlComments = null;
    viewLlFavourite.setOnClickListener(null);
    viewLlFavourite = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvAllcomment.setOnClickListener(null);
    viewTvAllcomment = null;
    viewLlTeacherNotification.setOnClickListener(null);
    viewLlTeacherNotification = null;
    viewTvAccept.setOnClickListener(null);
    viewTvAccept = null;
  }
}
