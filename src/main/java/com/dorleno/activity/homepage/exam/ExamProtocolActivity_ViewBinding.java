/*
 * Binds ExamProtocolActivity's WebView field from the window's decor view or from a given root,
 * and unbind sets that field back to null. Because the first unbind clears target, a second call
 * throws IllegalStateException.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamProtocolActivity_ViewBinding implements Unbinder {
  private ExamProtocolActivity target;

  @UiThread
  public ExamProtocolActivity_ViewBinding(ExamProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamProtocolActivity_ViewBinding(ExamProtocolActivity target, View source) {
    this.target = target;

    // The lookup fails if wv_protocol is missing or is not a WebView, and the quoted text names
    // the field in that error.
    target.wv_protocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_protocol = null;
  }
}
