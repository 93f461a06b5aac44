package com.dorleno.activity.loginandregister;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.widget.MyEditText;

public class RegisterVerificationActivity$$ViewBinder<T extends com.dorleno.activity.loginandregister.RegisterVerificationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEt_name'");
    target.mEt_name = finder.castView(view, R.id.et_name, "field 'mEt_name'");
    view = finder.findRequiredView(source, R.id.et_organization, "field 'mEt_organization'");
    target.mEt_organization = finder.castView(view, R.id.et_organization, "field 'mEt_organization'");
    view = finder.findRequiredView(source, R.id.et_introduce, "field 'mEt_introduce'");
    target.mEt_introduce = finder.castView(view, R.id.et_introduce, "field 'mEt_introduce'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'mEt_idcard'");
    target.mEt_idcard = finder.castView(view, R.id.et_idcard, "field 'mEt_idcard'");
    view = finder.findRequiredView(source, R.id.et_shenfenzheng, "field 'mEt_shenfenzheng'");
    target.mEt_shenfenzheng = finder.castView(view, R.id.et_shenfenzheng, "field 'mEt_shenfenzheng'");
    view = finder.findRequiredView(source, R.id.img_id_positive, "field 'mImgIdPositive' and method 'onViewClicked'");
    target.mImgIdPositive = finder.castView(view, R.id.img_id_positive, "field 'mImgIdPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_id_reverse, "field 'mImgIdReverse' and method 'onViewClicked'");
    target.mImgIdReverse = finder.castView(view, R.id.img_id_reverse, "field 'mImgIdReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_progress, "field 'mLin_progress'");
    target.mLin_progress = finder.castView(view, R.id.lin_progress, "field 'mLin_progress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEt_name = null;
    target.mEt_organization = null;
    target.mEt_introduce = null;
    target.mEt_idcard = null;
    target.mEt_shenfenzheng = null;
    target.mImgIdPositive = null;
    target.mImgIdReverse = null;
    target.mLin_progress = null;
    target.mProgressBar = null;
  }
}
