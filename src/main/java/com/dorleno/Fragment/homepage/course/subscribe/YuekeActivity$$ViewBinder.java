/*
 * Fetches the title text, tab layout and view pager from the source by id and stores each, cast,
 * in the target activity's field, with ButterKnife throwing if any is absent; unbind sets all
 * three back to null.
 */
package com.dorleno.Fragment.homepage.course.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class YuekeActivity$$ViewBinder<T extends YuekeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tb_live, "field 'mTb_live'");
    target.mTb_live = finder.castView(view, R.id.tb_live, "field 'mTb_live'");
    view = finder.findRequiredView(source, R.id.vp_live, "field 'mVp_live'");
    target.mVp_live = finder.castView(view, R.id.vp_live, "field 'mVp_live'");
  }

  @Override
  public void unbind(T target) {
    target.mTv_title = null;
    target.mTb_live = null;
    target.mVp_live = null;
  }
}
