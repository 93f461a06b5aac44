/*
 * Wires the views of the works-grid screen into a MyXiZuoActivity instance. bind looks up each
 * view by id in the source, casts it and stores it in the matching field, and unbind clears those
 * same five fields again. Only the back image gets a click handler, which forwards to
 * onViewClicked.
 */
package com.dorleno.Fragment.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class MyXiZuoActivity$$ViewBinder<T extends MyXiZuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap on
    // back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'mTvNums'");
    target.mTvNums = finder.castView(view, R.id.tv_nums, "field 'mTvNums'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvNums = null;
    target.layoutTitle = null;
    target.mRvList = null;
    target.mSwiperefreshlayout = null;
  }
}
