/*
 * Looks up ExamAboutDetailActivity's date text view and WebView by id and stores them in its
 * fields. unbind sets both fields back to null.
 */
package com.dorleno.activity.homepage.exam;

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
    // The one-argument form looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAboutDetailActivity_ViewBinding(ExamAboutDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    target.tv_addtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'tv_addtime'", TextView.class);
    target.wv_protocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAboutDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addtime = null;
    target.wv_protocol = null;
  }
}
