/*
 * Wires XuanZeShenFenActivity's bound views and back-button click for Butter Knife: the
 * constructor looks up each view by id in a source view and stores it in the activity's fields,
 * and unbind reverses that. unbind must be called at most once after construction.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class XuanZeShenFenActivity_ViewBinding implements Unbinder {
  private XuanZeShenFenActivity target;

  private View linBackView;

  @UiThread
  public XuanZeShenFenActivity_ViewBinding(XuanZeShenFenActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanZeShenFenActivity_ViewBinding(final XuanZeShenFenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = Utils.castView(view, R.id.lin_back, "field 'mLinBack'", LinearLayout.class);
    linBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTbShenfen = Utils.findRequiredViewAsType(source, R.id.tb_shenfen, "field 'mTbShenfen'", TabLayout.class);
    target.mVpShenfen = Utils.findRequiredViewAsType(source, R.id.vp_shenfen, "field 'mVpShenfen'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuanZeShenFenActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinBack = null;
    target.mTbShenfen = null;
    target.mVpShenfen = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
