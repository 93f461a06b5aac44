/*
 * Binds the update screen's info text to UpdateActivity and sends clicks on the update and close
 * buttons to its single onClick method. The constructor fails if any of the three views is
 * missing. unbind nulls the text field and removes both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View view7f0900a1;

  private View view7f090092;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    // Only the text view is stored on the activity; the two buttons are looked up just to attach
    // click listeners.
    target.mTextUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTextUpdateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, so UpdateActivity must branch on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view7f090092 = view;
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
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextUpdateInfo = null;

    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
