/*
 * Finds the WebView and the back image for FunctionIntroduce under a root view, and clears both
 * references in unbind. Each required lookup fails, naming the field in its message, when the
 * layout lacks the id or holds a different widget type there.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class FunctionIntroduce_ViewBinding implements Unbinder {
  private FunctionIntroduce target;

  @UiThread
  public FunctionIntroduce_ViewBinding(FunctionIntroduce target) {
    // The decor view spans the whole window, so any id from the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionIntroduce_ViewBinding(FunctionIntroduce target, View source) {
    this.target = target;

    target.mWeb_introduce = Utils.findRequiredViewAsType(source, R.id.web_introduce, "field 'mWeb_introduce'", WebView.class);
    target.mImg_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImg_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionIntroduce target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb_introduce = null;
    target.mImg_back = null;
  }
}
