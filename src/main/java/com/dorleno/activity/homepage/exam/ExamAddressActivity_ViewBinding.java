/*
 * Looks up ExamAddressActivity's label and list by id and stores them in its fields. It also sends
 * clicks on the label to the activity's onClick through a DebouncingOnClickListener, which filters
 * out rapid repeated clicks. unbind clears both fields and removes the click listener it set.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamAddressActivity_ViewBinding implements Unbinder {
  private ExamAddressActivity target;

  /**
   * The label is kept here so unbind can remove the click listener.
   */
  private View view2131298165;

  @UiThread
  public ExamAddressActivity_ViewBinding(ExamAddressActivity target) {
    // The one-argument form looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAddressActivity_ViewBinding(final ExamAddressActivity target, View source) {
    this.target = target;

    View view;
    // The label is found once and then serves two purposes: it is cast into the field and it gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_near_address, "field 'tv_near_address' and method 'onClick'");
    target.tv_near_address = Utils.castView(view, R.id.tv_near_address, "field 'tv_near_address'", TextView.class);
    view2131298165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks reach the activity's onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAddressActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_near_address = null;
    target.mRecyclerView = null;

    // Removing the listener stops the label from keeping a reference to the activity after unbind.
    view2131298165.setOnClickListener(null);
    view2131298165 = null;
  }
}
