/*
 * Connects the verification screen's layout to its fields and click handling, in the form
 * ButterKnife expects of a generated view binder. bind looks up each view by resource id in source
 * and stores it in the matching field of target. For the seven clickable views it also installs a
 * listener that forwards to target.onViewClicked, and that handler tells the views apart by id.
 * unbind clears the twelve fields that bind set, once the screen no longer needs them.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is not
   * found in source, so a layout without one of these views stops binding instead of leaving a
   * null field. Each lookup result is kept in view and used both for the field and for the
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = finder.castView(view, R.id.lin_back, "field 'mLinBack'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_organization_name, "field 'mTvOrganizationName'");
    target.mTvOrganizationName = finder.castView(view, R.id.tv_organization_name, "field 'mTvOrganizationName'");
    // The clickable rows and images below all share the same handler; only the view passed in as
    // p0 tells them apart.
    view = finder.findRequiredView(source, R.id.lin_organization, "field 'mLinOrganization' and method 'onViewClicked'");
    target.mLinOrganization = finder.castView(view, R.id.lin_organization, "field 'mLinOrganization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lin_title, "field 'mLinTitle' and method 'onViewClicked'");
    target.mLinTitle = finder.castView(view, R.id.lin_title, "field 'mLinTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.lin_id, "field 'mLinId' and method 'onViewClicked'");
    target.mLinId = finder.castView(view, R.id.lin_id, "field 'mLinId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_id_positive, "field 'mImgIdPositive' and method 'onViewClicked'");
    target.mImgIdPositive = finder.castView(view, R.id.img_id_positive, "field 'mImgIdPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_id_reverse, "field 'mImgIdReverse' and method 'onViewClicked'");
    target.mImgIdReverse = finder.castView(view, R.id.img_id_reverse, "field 'mImgIdReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_introduce, "field 'mEt_introduce'");
    target.mEt_introduce = finder.castView(view, R.id.et_introduce, "field 'mEt_introduce'");
    view = finder.findRequiredView(source, R.id.lin_progress, "field 'mLin_progress'");
    target.mLin_progress = finder.castView(view, R.id.lin_progress, "field 'mLin_progress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    // tv_next gets no field; only its click is bound, and it reaches the tv_next case of
    // onViewClicked, which starts the submit chain.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so that the views are no longer held through target; the
   * listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLinBack = null;
    target.mTvOrganizationName = null;
    target.mLinOrganization = null;
    target.mTvTitle = null;
    target.mLinTitle = null;
    target.mTvId = null;
    target.mLinId = null;
    target.mImgIdPositive = null;
    target.mImgIdReverse = null;
    target.mEt_introduce = null;
    target.mLin_progress = null;
    target.mProgressBar = null;
  }
}
