/*
 * Binds fourteen views of CommentDetailActivity into fields and attaches debounced click listeners
 * to five views. Every listener calls the activity's OnClick with the tapped view. tv_comment and
 * more_options_image are both fields and click targets, while dislike_layout, like_layout and
 * report_image are bound only for clicks. unbind nulls the fields, then removes listeners through
 * the five saved views, and it throws if run twice.
 */
package com.dorleno.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

/**
 * Holds the activity and the five clickable views between bind and unbind.
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove its listener. For
   * three of them it is the only reference kept to that view.
   */
  private View view7f0906db;

  private View view7f0907a8;

  private View view7f0907ae;

  private View view7f0907af;

  private View view7f0907b0;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root to search; the one-argument constructor passes the window's decor view.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ly_child_comment = Utils.findRequiredViewAsType(source, R.id.ly_child_comment, "field 'ly_child_comment'", LinearLayout.class);
    target.reply_recycler = Utils.findRequiredViewAsType(source, R.id.reply_recycler, "field 'reply_recycler'", RecyclerView.class);
    target.mCim_head = Utils.findRequiredViewAsType(source, R.id.cim_head, "field 'mCim_head'", ImageView.class);
    target.mTv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTv_comment_name'", TextView.class);
    // The target method is OnClick with a capital O, and all five listeners call it.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTv_comment' and method 'OnClick'");
    target.mTv_comment = Utils.castView(view, R.id.tv_comment, "field 'mTv_comment'", TextView.class);
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTv_comment_time'", TextView.class);
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTv_level'", TextView.class);
    // more_options_image must be an ImageView, or castView throws.
    view = Utils.findRequiredView(source, R.id.more_options_image, "field 'more_options_image' and method 'OnClick'");
    target.more_options_image = Utils.castView(view, R.id.more_options_image, "field 'more_options_image'", ImageView.class);
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vip_image = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vip_image'", ImageView.class);
    target.reply_count_text = Utils.findRequiredViewAsType(source, R.id.reply_count_text, "field 'reply_count_text'", TextView.class);
    target.like_count_text = Utils.findRequiredViewAsType(source, R.id.like_count_text, "field 'like_count_text'", TextView.class);
    // like_image and dislike_image are only fields. The taps go to like_layout and dislike_layout,
    // so OnClick receives those layout views, not the icons.
    target.like_image = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'like_image'", ImageView.class);
    target.like_comment_layout = Utils.findRequiredViewAsType(source, R.id.like_comment_layout, "field 'like_comment_layout'", LinearLayout.class);
    target.dislike_image = Utils.findRequiredViewAsType(source, R.id.dislike_image, "field 'dislike_image'", ImageView.class);
    // No field for dislike_layout: it is wired for clicks only.
    view = Utils.findRequiredView(source, R.id.dislike_layout, "method 'OnClick'");
    view7f0907ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_layout, "method 'OnClick'");
    view7f0907af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // report_image is fetched as a plain View because nothing casts it; only its click is used.
    view = Utils.findRequiredView(source, R.id.report_image, "method 'OnClick'");
    view7f0907b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.ly_child_comment = null;
    target.reply_recycler = null;
    target.mCim_head = null;
    target.mTv_comment_name = null;
    target.mTv_comment = null;
    target.mTv_comment_time = null;
    target.mTv_level = null;
    target.more_options_image = null;
    target.vip_image = null;
    target.reply_count_text = null;
    target.like_count_text = null;
    target.like_image = null;
    target.like_comment_layout = null;
    target.dislike_image = null;

    // The saved views still point at the views after the activity's fields were nulled, so the
    // listeners can be removed here.
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
    view7f0907af.setOnClickListener(null);
    view7f0907af = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
  }
}
