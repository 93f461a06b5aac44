/*
 * Connects the registration screen's layout views to RegisterActivity's fields and sends clicks on
 * four of them to its onViewClicked method. The constructor looks up each view by id in the given
 * source view and fails if a required view is missing or has the wrong type. It keeps the four
 * clickable views in its own fields so unbind can later detach their listeners. unbind clears
 * every assigned activity field and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener from the lin_back view; the other three View
   * fields do the same for their views.
   */
  private View view7f0902f9;

  private View view7f09022f;

  private View view7f090098;

  private View view7f09009a;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the library's error when the id is not found, naming both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = Utils.castView(view, R.id.lin_back, "field 'mLinBack'", LinearLayout.class);
    view7f0902f9 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // the passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvDisplayMobile = Utils.findRequiredViewAsType(source, R.id.tv_display_mobile, "field 'mTvDisplayMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_mobile_cancle, "field 'mImgMobileCancle' and method 'onViewClicked'");
    target.mImgMobileCancle = Utils.castView(view, R.id.img_mobile_cancle, "field 'mImgMobileCancle'", ImageView.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    // findRequiredView without a class skips the type check, so the divider-style fields accept
    // any View.
    target.mVMobile = Utils.findRequiredView(source, R.id.v_mobile, "field 'mVMobile'");
    target.mEtYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'mEtYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    // castView checks the view against TextView, so the layout element can be any TextView
    // subclass, including a Button.
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVYanzhengma = Utils.findRequiredView(source, R.id.v_yanzhengma, "field 'mVYanzhengma'");
    target.mCheck_showpass = Utils.findRequiredViewAsType(source, R.id.check_showpass, "field 'mCheck_showpass'", CheckBox.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mVPass = Utils.findRequiredView(source, R.id.v_pass, "field 'mVPass'");
    target.mVinvite_code = Utils.findRequiredView(source, R.id.v_invite_code, "field 'mVinvite_code'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mImg_yanzhenma = Utils.findRequiredViewAsType(source, R.id.img_yanzhengma, "field 'mImg_yanzhenma'", ImageView.class);
    target.mImg_pass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'mImg_pass'", ImageView.class);
    target.mImg_invite_code = Utils.findRequiredViewAsType(source, R.id.img_invite_code, "field 'mImg_invite_code'", ImageView.class);
    target.mRegister_protocol_text = Utils.findRequiredViewAsType(source, R.id.register_protocol_text, "field 'mRegister_protocol_text'", TextView.class);
    target.mLin_password = Utils.findRequiredViewAsType(source, R.id.lin_password, "field 'mLin_password'", LinearLayout.class);
    target.mLin_incode = Utils.findRequiredViewAsType(source, R.id.lin_incode, "field 'mLin_incode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any use of these activity fields after unbind sees null.
    target.mLinBack = null;
    target.mTvDisplayMobile = null;
    target.mImgMobileCancle = null;
    target.mEtMobile = null;
    target.mVMobile = null;
    target.mEtYanzhengma = null;
    target.mBtnGetCode = null;
    target.mVYanzhengma = null;
    target.mCheck_showpass = null;
    target.mEtPassword = null;
    target.mEtInviteCode = null;
    target.mVPass = null;
    target.mVinvite_code = null;
    target.mBtnNext = null;
    target.mTv_title = null;
    target.mImg_yanzhenma = null;
    target.mImg_pass = null;
    target.mImg_invite_code = null;
    target.mRegister_protocol_text = null;
    target.mLin_password = null;
    target.mLin_incode = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
