/*
 * Binds the UpdatePayPassActivity layout's views to the activity's fields. bind looks up each
 * required view by id in source and casts it into a field, and unbind clears the same four fields.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class UpdatePayPassActivity$$ViewBinder<T extends UpdatePayPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only label the ButterKnife error raised when a view is missing or has
   * the wrong type. They do not affect which view is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEt_mobile'");
    target.mEt_mobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEt_mobile'");
    view = finder.findRequiredView(source, R.id.stv_send, "field 'mStv_send'");
    target.mStv_send = (SuperTextView) finder.castView(view, R.id.stv_send, "field 'mStv_send'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'mTv_ensure'");
    target.mTv_ensure = (TextView) finder.castView(view, R.id.tv_ensure, "field 'mTv_ensure'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEt_code'");
    target.mEt_code = (EditText) finder.castView(view, R.id.et_code, "field 'mEt_code'");
  }

  /**
   * After unbinding, the activity no longer holds any of these views.
   */
  @Override public void unbind(T target) {
    target.mEt_mobile = null;
    target.mStv_send = null;
    target.mTv_ensure = null;
    target.mEt_code = null;
  }
}
