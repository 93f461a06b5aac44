/*
 * Binds the four views MainNewsActivity needs from the source by id into the activity's fields,
 * and clears those fields again on unbind.
 */
package com.dorleno.Fragment.homepage.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class MainNewsActivity$$ViewBinder<T extends MainNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type. The quoted text names the field
    // in the error ButterKnife raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tb_live, "field 'mTb_live'");
    target.mTb_live = finder.castView(view, R.id.tb_live, "field 'mTb_live'");
    view = finder.findRequiredView(source, R.id.vp_live, "field 'mVp_live'");
    target.mVp_live = finder.castView(view, R.id.vp_live, "field 'mVp_live'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity stop holding the views after unbind.
    target.banner = null;
    target.mTv_title = null;
    target.mTb_live = null;
    target.mVp_live = null;
  }
}
