/*
 * Binds tv_addtime and wv_protocol of ExamNewsDetailActivity to their layout views through Butter
 * Knife, searching from the window's decor view when no root is given.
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

public class ExamNewsDetailActivity_ViewBinding implements Unbinder {
  private ExamNewsDetailActivity target;

  @UiThread
  public ExamNewsDetailActivity_ViewBinding(ExamNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamNewsDetailActivity_ViewBinding(ExamNewsDetailActivity target, View source) {
    this.target = target;

    target.tv_addtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'tv_addtime'", TextView.class);
    target.wv_protocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamNewsDetailActivity target = this.target;
    // unbind works only once: the first call nulls target, and a second call throws. Both view
    // fields are then cleared so the activity no longer holds them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addtime = null;
    target.wv_protocol = null;
  }
}
