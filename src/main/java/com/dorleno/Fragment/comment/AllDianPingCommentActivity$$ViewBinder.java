/*
 * Wires the all-reviews screen to its layout: it looks up the comment list, the swipe-refresh
 * container and the back button by id, stores them in the activity's fields and routes back-button
 * clicks to the activity's onClick.
 */
package com.dorleno.Fragment.comment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class AllDianPingCommentActivity$$ViewBinder<T extends AllDianPingCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_coment, "field 'mRvcomment'");
    target.mRvcomment = finder.castView(view, R.id.rv_coment, "field 'mRvcomment'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImg_back' and method 'onClick'");
    target.mImg_back = finder.castView(view, R.id.img_back, "field 'mImg_back'");
    // The click passes through ButterKnife's debouncing wrapper before it reaches the activity's
    // onClick, which finishes the screen for the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the three bound fields so the activity keeps no view references after unbinding.
    target.mRvcomment = null;
    target.mSwipeRefreshLayout = null;
    target.mImg_back = null;
  }
}
