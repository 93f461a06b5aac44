/*
 * Binds the views of VerificationActivity's layout to the activity's fields and sends every tap on
 * the clickable ones to the single onViewClicked method. The constructor looks each view up by id
 * and fails at once if one is missing or has the wrong type. It also keeps a reference to each
 * clickable view. unbind() needs those references to detach the listeners after it nulls the
 * activity's fields. unbind() may run only once per binding.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null means the bindings have already been cleared.
   */
  private VerificationActivity target;

  /**
   * One field per clickable view, kept only so unbind() can remove its click listener.
   */
  private View view2131297017;

  private View view2131297037;

  private View view2131297055;

  private View view2131297023;

  private View view2131296804;

  private View view2131296805;

  private View view2131298169;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = Utils.castView(view, R.id.lin_back, "field 'mLinBack'", LinearLayout.class);
    view2131297017 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onViewClicked, so that method must tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step, failing with the field description if the view is missing or
    // not a TextView.
    target.mTvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'mTvOrganizationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_organization, "field 'mLinOrganization' and method 'onViewClicked'");
    target.mLinOrganization = Utils.castView(view, R.id.lin_organization, "field 'mLinOrganization'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_usertitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_title, "field 'mLinTitle' and method 'onViewClicked'");
    target.mLinTitle = Utils.castView(view, R.id.lin_title, "field 'mLinTitle'", LinearLayout.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_id, "field 'mLinId' and method 'onViewClicked'");
    target.mLinId = Utils.castView(view, R.id.lin_id, "field 'mLinId'", LinearLayout.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two ID images are clickable as well as stored, so taps on them also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_id_positive, "field 'mImgIdPositive' and method 'onViewClicked'");
    target.mImgIdPositive = Utils.castView(view, R.id.img_id_positive, "field 'mImgIdPositive'", ImageView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_reverse, "field 'mImgIdReverse' and method 'onViewClicked'");
    target.mImgIdReverse = Utils.castView(view, R.id.img_id_reverse, "field 'mImgIdReverse'", ImageView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text box and progress views are only stored, with no listener, so unbind() just nulls
    // them.
    target.mEt_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEt_introduce'", EditText.class);
    target.mLin_progress = Utils.findRequiredViewAsType(source, R.id.lin_progress, "field 'mLin_progress'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // tv_next has a click handler but no field on the activity, so this binding's reference is the
    // only one kept.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131298169 = view;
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
    VerificationActivity target = this.target;
    // A second call throws here instead of touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeat call.
    this.target = null;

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

    // Removing each listener drops the anonymous listener objects, which capture the activity,
    // from the views.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131298169.setOnClickListener(null);
    view2131298169 = null;
  }
}
