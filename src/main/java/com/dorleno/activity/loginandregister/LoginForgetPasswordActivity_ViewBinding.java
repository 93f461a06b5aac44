/*
 * Fills the six annotated view fields of LoginForgetPasswordActivity from its layout by id and
 * sets them back to null on unbind; the activity looks up its other views itself.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class LoginForgetPasswordActivity_ViewBinding implements Unbinder {
  private LoginForgetPasswordActivity target;

  @UiThread
  public LoginForgetPasswordActivity_ViewBinding(LoginForgetPasswordActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetPasswordActivity_ViewBinding(LoginForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout without these ids fails here.
    target.mLayout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayout_title'", LinearLayout.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mImg_pass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'mImg_pass'", ImageView.class);
    target.mEt_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEt_password'", EditText.class);
    target.mV_pass = Utils.findRequiredView(source, R.id.v_pass, "field 'mV_pass'");
    target.mCheck_showpass = Utils.findRequiredViewAsType(source, R.id.check_showpass, "field 'mCheck_showpass'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout_title = null;
    target.mTv_title = null;
    target.mImg_pass = null;
    target.mEt_password = null;
    target.mV_pass = null;
    target.mCheck_showpass = null;
  }
}
