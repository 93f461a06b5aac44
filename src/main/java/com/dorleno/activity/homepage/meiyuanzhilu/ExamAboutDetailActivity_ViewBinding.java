/*
 * Binds ExamAboutDetailActivity's tv_addtime and wv_protocol fields from a root view, failing if
 * either id is absent. unbind nulls both fields and may run only once.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamAboutDetailActivity_ViewBinding implements Unbinder {
  private ExamAboutDetailActivity target;

  @UiThread
  public ExamAboutDetailActivity_ViewBinding(ExamAboutDetailActivity target) {
    // The root is the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAboutDetailActivity_ViewBinding(ExamAboutDetailActivity target, View source) {
    this.target = target;

    target.tv_addtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'tv_addtime'", TextView.class);
    target.wv_protocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAboutDetailActivity target = this.target;
    // target is cleared by the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields releases the activity's references to the bound views.
    target.tv_addtime = null;
    target.wv_protocol = null;
  }
}
