/*
 * Binds CourseCommentFragment to views found under a given root: the comment entry, comment list,
 * swipe-refresh layout, portrait image and comment count text are stored in fragment fields, and
 * taps on the comment entry are passed to the fragment's onClick. unbind() clears those fields and
 * removes the click listener, and it works once only.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  /**
   * Kept so unbind() can detach the click listener after the fragment's own field is cleared.
   */
  private View tvCommentView;

  @UiThread
  public CourseCommentFragment_ViewBinding(final CourseCommentFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view object is cast to
    // TextView and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortrait'", ImageView.class);
    target.all_comment_text = Utils.findRequiredViewAsType(source, R.id.all_comment_text, "field 'all_comment_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvComment = null;
    target.mRvComment = null;
    target.mSwipeRefreshLayout = null;
    target.mPortrait = null;
    target.all_comment_text = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
