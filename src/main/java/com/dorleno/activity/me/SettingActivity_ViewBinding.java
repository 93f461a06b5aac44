/*
 * Binds SettingActivity's views by id and sends taps on six views to its single onClick(View),
 * which switches on the view id. Three clickable views (tb_traffic_play, ll_clean_cache,
 * ll_logout) are also stored in activity fields. The other three are looked up only to attach
 * listeners. All six are kept privately so that unbind can remove their listeners. A missing
 * required view fails binding with the quoted description. unbind nulls the fields, detaches all
 * six listeners, and may run only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tbTrafficPlayView;
  private View llCleanCacheView;
  private View llLogoutView;
  private View llPlayView;
  private View llAboutView;
  private View llCheckUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_traffic_play, "field 'tb_traffic_play' and method 'onClick'");
    target.tb_traffic_play = Utils.castView(view, R.id.tb_traffic_play, "field 'tb_traffic_play'", ToggleButton.class);
    tbTrafficPlayView = view;
    // The toggle changes its checked state before this listener runs, and onClick relies on that
    // when it stores the value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'll_clean_cache' and method 'onClick'");
    target.ll_clean_cache = Utils.castView(view, R.id.ll_clean_cache, "field 'll_clean_cache'", LinearLayout.class);
    llCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'onClick'");
    target.ll_logout = Utils.castView(view, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
    // This row has no field in the activity, so only the listener is bound and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'onClick'");
    llPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cache_size = null;
    target.tb_traffic_play = null;
    target.ll_clean_cache = null;
    target.ll_logout = null;
    target.mVersionName = null;

    // Detaching the listeners stops these views from keeping the activity reachable after
    // unbinding.
    tbTrafficPlayView.setOnClickListener(null);
    tbTrafficPlayView = null;
    llCleanCacheView.setOnClickListener(null);
    llCleanCacheView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llPlayView.setOnClickListener(null);
    llPlayView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
  }
}
