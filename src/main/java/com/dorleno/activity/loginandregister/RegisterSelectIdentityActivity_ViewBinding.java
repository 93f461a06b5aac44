/*
 * Sends clicks on the two role options in the layout to RegisterSelectIdentityActivity.onClick,
 * which picks the role by view id. Both views must exist in the source view or the constructor
 * fails. unbind detaches both listeners and throws if called again.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class RegisterSelectIdentityActivity_ViewBinding implements Unbinder {
  private RegisterSelectIdentityActivity target;

  private View view7f0907cc;

  private View view7f0907cd;

  @UiThread
  public RegisterSelectIdentityActivity_ViewBinding(RegisterSelectIdentityActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSelectIdentityActivity_ViewBinding(final RegisterSelectIdentityActivity target,
      View source) {
    this.target = target;

    View view;
    // No activity field is assigned here; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_select_student, "method 'onClick'");
    view7f0907cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_teacher, "method 'onClick'");
    view7f0907cd = view;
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
    RegisterSelectIdentityActivity target = this.target;
    // target is set to null just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f0907cc.setOnClickListener(null);
    view7f0907cc = null;
    view7f0907cd.setOnClickListener(null);
    view7f0907cd = null;
  }
}
