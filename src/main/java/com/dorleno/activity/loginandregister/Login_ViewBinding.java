/*
 * Binds Login's view fields by id and routes clicks on six of them to target.onViewClicked,
 * undoing both in unbind. Each clickable view is also kept in its own field so unbind can remove
 * its listener; the five remaining fields are only looked up and cleared.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  /**
   * These six fields hold the clickable views solely so unbind can detach their listeners; the
   * constructor fills them in the order declared.
   */
  private View view7f09072c;

  private View view7f09021e;

  private View view7f09021f;

  private View view7f0907bb;

  private View view7f09008a;

  private View view7f090218;

  @UiThread
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup both fill the field and receive a
    // listener; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    view7f09072c = view;
    // DebouncingOnClickListener forwards a click to doClick but drops clicks arriving before the
    // previous one has been let through, guarding against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share one handler, which is given the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete_acount, "field 'mImgDeleteAcount' and method 'onViewClicked'");
    target.mImgDeleteAcount = Utils.castView(view, R.id.img_delete_acount, "field 'mImgDeleteAcount'", ImageView.class);
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_pass, "field 'mImgDeletePass' and method 'onViewClicked'");
    target.mImgDeletePass = Utils.castView(view, R.id.img_delete_pass, "field 'mImgDeletePass'", ImageView.class);
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view7f0907bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    // bt_login is cast to TextView, so the layout element only has to be a TextView or a subclass
    // of it.
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", TextView.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bywechat, "field 'mImgBywechat' and method 'onViewClicked'");
    target.mImgBywechat = Utils.castView(view, R.id.img_bywechat, "field 'mImgBywechat'", ImageView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherLogin = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'otherLogin'", LinearLayout.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvForget = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mImgDeleteAcount = null;
    target.mImgDeletePass = null;
    target.mTvRegister = null;
    target.mBtLogin = null;
    target.mImgBywechat = null;
    target.otherLogin = null;
    target.ll_account = null;
    target.ll_password = null;

    // Removing the listeners drops the references the views hold to the anonymous classes that
    // capture target.
    view7f09072c.setOnClickListener(null);
    view7f09072c = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f0907bb.setOnClickListener(null);
    view7f0907bb = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
  }
}
