/*
 * Binds the single WebView of WebViewImageActivity from web_view into its webView field. unbind
 * clears that field and throws if run twice.
 */
package com.dorleno.activity.homepage.news.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class WebViewImageActivity_ViewBinding implements Unbinder {
  private WebViewImageActivity target;

  @UiThread
  public WebViewImageActivity_ViewBinding(WebViewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewImageActivity_ViewBinding(WebViewImageActivity target, View source) {
    this.target = target;

    // Fails at bind time if web_view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; the WebView itself is not destroyed here.
    target.webView = null;
  }
}
