/*
 * Connects AgencyProtocolActivity to its layout views. It assigns the WebView field and attaches a
 * click listener to tv_ok that forwards to the activity's onClick. unbind reverses both steps and
 * may run only once.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AgencyProtocolActivity_ViewBinding implements Unbinder {
  private AgencyProtocolActivity target;

  /**
   * Keeps the tv_ok view so unbind can remove its listener.
   */
  private View view2131298178;

  @UiThread
  public AgencyProtocolActivity_ViewBinding(AgencyProtocolActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyProtocolActivity_ViewBinding(final AgencyProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.wv_protocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131298178 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on tv_ok reaches
    // onClick once.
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
    AgencyProtocolActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_protocol = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
  }
}
