/*
 * Binds UpdatePassByOldPassActivity's six views by id and routes clicks on tv_ensure to
 * onViewClicked. unbind clears the fields and removes that one listener. Every lookup is required,
 * so the layout must define all six ids with matching view types.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class UpdatePassByOldPassActivity_ViewBinding implements Unbinder {
  private UpdatePassByOldPassActivity target;

  /**
   * Keeps the tv_ensure view only so that unbind can detach its click listener.
   */
  private View view7f080167;

  @UiThread
  public UpdatePassByOldPassActivity_ViewBinding(UpdatePassByOldPassActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassByOldPassActivity_ViewBinding(final UpdatePassByOldPassActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The single tv_ensure lookup is both stored as mTvEnsure and given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
    target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    view7f080167 = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself, which
    // keeps a double tap from sending two password change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_oldpass = Utils.findRequiredViewAsType(source, R.id.et_oldpass, "field 'et_oldpass'", EditText.class);
    target.et_newpass = Utils.findRequiredViewAsType(source, R.id.et_newpass, "field 'et_newpass'", EditText.class);
    target.check_showpass = Utils.findRequiredViewAsType(source, R.id.check_showpass, "field 'check_showpass'", CheckBox.class);
    target.check_new_showpass = Utils.findRequiredViewAsType(source, R.id.check_new_showpass, "field 'check_new_showpass'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassByOldPassActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvEnsure = null;
    target.et_oldpass = null;
    target.et_newpass = null;
    target.check_showpass = null;
    target.check_new_showpass = null;

    view7f080167.setOnClickListener(null);
    view7f080167 = null;
  }
}
