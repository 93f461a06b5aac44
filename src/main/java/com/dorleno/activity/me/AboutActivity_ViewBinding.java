/*
 * Binds AboutActivity. It fills the version text field and attaches a debounced click listener to
 * the introduce, score and feedback rows, each forwarding to the activity's onClick. The views are
 * kept so unbind can clear the field and detach the listeners. unbind may run only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View introduceView;
  private View scoreView;
  private View feedbackView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Only this view is stored in the activity. The three rows are bound for clicks alone.
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    feedbackView = view;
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
    AboutActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionName = null;

    // Detaching the listeners releases the activity that each listener captured.
    introduceView.setOnClickListener(null);
    introduceView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
