/*
 * Butter Knife binding for RegisterVerificationActivity. The constructor looks up five MyEditText
 * fields, the two id-photo images and the progress row and bar. It also routes clicks on four
 * views (both photos, lin_back and tv_next) to the activity's single onViewClicked, which has to
 * tell them apart by view id. The four clicked views are kept so that unbind can remove their
 * listeners. unbind works once per binding.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.MyEditText;

public class RegisterVerificationActivity_ViewBinding implements Unbinder {
  private RegisterVerificationActivity target;

  /**
   * Held only so that unbind can clear the listener; the activity's own field keeps the cast
   * ImageView.
   */
  private View imgIdPositiveView;

  private View imgIdReverseView;

  private View linBackView;

  private View tvNextView;

  @UiThread
  public RegisterVerificationActivity_ViewBinding(RegisterVerificationActivity target) {
    // Uses the whole window's decor view as the search root, so the ids can be anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterVerificationActivity_ViewBinding(final RegisterVerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted string names the field in that message.
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", MyEditText.class);
    target.mEt_organization = Utils.findRequiredViewAsType(source, R.id.et_organization, "field 'mEt_organization'", MyEditText.class);
    target.mEt_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEt_introduce'", MyEditText.class);
    target.mEt_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEt_idcard'", MyEditText.class);
    target.mEt_shenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_shenfenzheng, "field 'mEt_shenfenzheng'", MyEditText.class);
    // A plain lookup followed by castView, because the same view is needed both as the field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.img_id_positive, "field 'mImgIdPositive' and method 'onViewClicked'");
    target.mImgIdPositive = Utils.castView(view, R.id.img_id_positive, "field 'mImgIdPositive'", ImageView.class);
    imgIdPositiveView = view;
    // Butter Knife's debouncing turns off all such listeners after a click until the main looper
    // re-enables them, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_reverse, "field 'mImgIdReverse' and method 'onViewClicked'");
    target.mImgIdReverse = Utils.castView(view, R.id.img_id_reverse, "field 'mImgIdReverse'", ImageView.class);
    imgIdReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLin_progress = Utils.findRequiredViewAsType(source, R.id.lin_progress, "field 'mLin_progress'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // lin_back and tv_next have no field in the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterVerificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_name = null;
    target.mEt_organization = null;
    target.mEt_introduce = null;
    target.mEt_idcard = null;
    target.mEt_shenfenzheng = null;
    target.mImgIdPositive = null;
    target.mImgIdReverse = null;
    target.mLin_progress = null;
    target.mProgressBar = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    imgIdPositiveView.setOnClickListener(null);
    imgIdPositiveView = null;
    imgIdReverseView.setOnClickListener(null);
    imgIdReverseView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
