package com.dorleno.activity.loginandregister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * Assigns the target's fields directly, so those fields must stay non-private and keep these
 * names.
 */
public class XuanZeShenFenActivity$$ViewBinder<T extends com.dorleno.activity.loginandregister.XuanZeShenFenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = finder.castView(view, R.id.lin_back, "field 'mLinBack'");
    // Debounced, so a rapid second tap does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_shenfen, "field 'mTbShenfen'");
    target.mTbShenfen = finder.castView(view, R.id.tb_shenfen, "field 'mTbShenfen'");
    view = finder.findRequiredView(source, R.id.vp_shenfen, "field 'mVpShenfen'");
    target.mVpShenfen = finder.castView(view, R.id.vp_shenfen, "field 'mVpShenfen'");
  }

  /**
   * After unbind these fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.mLinBack = null;
    target.mTbShenfen = null;
    target.mVpShenfen = null;
  }
}
