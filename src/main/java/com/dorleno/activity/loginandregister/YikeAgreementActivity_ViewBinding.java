/*
 * Assigns the layout's WebView to YikeAgreementActivity.web_view and clears it again on unbind.
 * The lookup fails if the view is missing or is not a WebView, and a second unbind throws.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class YikeAgreementActivity_ViewBinding implements Unbinder {
  private YikeAgreementActivity target;

  @UiThread
  public YikeAgreementActivity_ViewBinding(YikeAgreementActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YikeAgreementActivity_ViewBinding(YikeAgreementActivity target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YikeAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
