/*
 * Connects LearningMaterialsActivity's view fields to the views in a layout source, and sends
 * clicks on four of those views to its onClick method. bind finds each view by resource id with
 * findRequiredView, casts it to the field's type with castView, and assigns it to the field. The
 * string argument names the field or method, and it appears in the error message when a required
 * view is missing or has the wrong type. unbind clears the same eight fields so the target stops
 * holding the views. bind must run before the activity reads any of these fields.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.youth.banner.Banner;

public class LearningMaterialsActivity$$ViewBinder<T extends LearningMaterialsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.<Banner>castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.lin_mingzuo, "field 'mLin_mingzuo' and method 'onClick'");
    target.mLin_mingzuo = finder.<LinearLayout>castView(view, R.id.lin_mingzuo, "field 'mLin_mingzuo'");
    // Each click goes through DebouncingOnClickListener, which ignores clicks that arrive right
    // after one has been handled. A fast double tap therefore runs onClick once and does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_shujiwengao, "field 'mLin_shujiwengao' and method 'onClick'");
    target.mLin_shujiwengao = finder.<LinearLayout>castView(view, R.id.lin_shujiwengao, "field 'mLin_shujiwengao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shijuan, "field 'mLin_shijuan' and method 'onClick'");
    target.mLin_shijuan = finder.<LinearLayout>castView(view, R.id.ll_shijuan, "field 'mLin_shijuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ap_bar, "field 'mAp_bar'");
    target.mAp_bar = finder.<AppBarLayout>castView(view, R.id.ap_bar, "field 'mAp_bar'");
    view = finder.findRequiredView(source, R.id.ll_select_bar, "field 'll_select_bar'");
    target.ll_select_bar = finder.<LinearLayout>castView(view, R.id.ll_select_bar, "field 'll_select_bar'");
    // The search icon is bound only for its click and has no field. That is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBanner = null;
    target.mLin_mingzuo = null;
    target.mLin_shujiwengao = null;
    target.mLin_shijuan = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAp_bar = null;
    target.ll_select_bar = null;
  }
}
