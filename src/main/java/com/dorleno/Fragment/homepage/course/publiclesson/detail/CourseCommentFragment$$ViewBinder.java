/*
 * Binds the four views of the comment page to CourseCommentFragment's fields by id and sends taps
 * on the comment prompt to target.onClick. ButterKnife's findRequiredView throws when the layout
 * lacks one of these ids. unbind clears the same four fields.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class CourseCommentFragment$$ViewBinder<T extends CourseCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    // The debouncing listener ignores further taps that arrive in quick succession, so one rapid
    // double tap cannot open two comment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on views that belong to a destroyed layout.
    target.mTvComment = null;
    target.mRvComment = null;
    target.mSwipeRefreshLayout = null;
    target.mPortrait = null;
  }
}
