/*
 * Connects an AgencyProtocolActivity to its views: it finds the WebView by id and routes clicks on
 * the OK button to the activity's onClick. unbind clears the field and removes the listener, and a
 * second call throws IllegalStateException.
 */
package com.dorleno.activity.homepage.exam;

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

  private View tvOkView;

  @UiThread
  public AgencyProtocolActivity_ViewBinding(AgencyProtocolActivity target) {
    // The window's decor view is the search root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyProtocolActivity_ViewBinding(final AgencyProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.wv_protocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_protocol = null;

    // The listener is removed so the view no longer holds a reference that calls into the
    // activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
