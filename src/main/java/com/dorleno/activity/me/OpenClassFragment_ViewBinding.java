/*
 * Finds OpenClassFragment's list view under the fragment's root view and stores it in the
 * fragment, then clears it on unbind. No listeners are bound, so unbind only nulls the field.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OpenClassFragment_ViewBinding implements Unbinder {
  private OpenClassFragment target;

  @UiThread
  public OpenClassFragment_ViewBinding(OpenClassFragment target, View source) {
    this.target = target;

    // Throws, naming mRecyclerView, if the root has no such id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassFragment target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
