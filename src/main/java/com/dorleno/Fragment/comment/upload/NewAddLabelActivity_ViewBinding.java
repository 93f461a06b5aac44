/*
 * Wires NewAddLabelActivity's two RecyclerViews into its fields and clears them again. The
 * activity holds this object as an Unbinder, and unbind may run only once.
 */
package com.dorleno.Fragment.comment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

/** Looks up the screen's views by id. */
public class NewAddLabelActivity_ViewBinding implements Unbinder {
  private NewAddLabelActivity target;

  @UiThread
  public NewAddLabelActivity_ViewBinding(NewAddLabelActivity target) {
    // The one-argument form searches the activity's whole window, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddLabelActivity_ViewBinding(NewAddLabelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_sort is absent or is not a RecyclerView, so a layout
    // change fails at bind time instead of leaving a null field.
    target.mRv_sort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRv_sort'", RecyclerView.class);
    target.mRv_sort_two = Utils.findRequiredViewAsType(source, R.id.rv_sort_two, "field 'mRv_sort_two'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddLabelActivity target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_sort = null;
    target.mRv_sort_two = null;
  }
}
