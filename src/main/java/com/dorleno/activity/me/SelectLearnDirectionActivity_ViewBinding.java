/*
 * A ButterKnife binding for SelectLearnDirectionActivity: it finds `rv_list` and `ok_btn` in the
 * given view tree, fills the list field, and routes `ok_btn` clicks to the activity's onClick. A
 * DebouncingOnClickListener drops rapid repeat clicks. unbind clears the field and the listener
 * and must not be called twice.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SelectLearnDirectionActivity_ViewBinding implements Unbinder {
  private SelectLearnDirectionActivity target;

  private View view2131297462;

  @UiThread
  public SelectLearnDirectionActivity_ViewBinding(SelectLearnDirectionActivity target) {
    // Looks views up from the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLearnDirectionActivity_ViewBinding(final SelectLearnDirectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if ok_btn is absent; the text names the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
    view2131297462 = view;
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
    SelectLearnDirectionActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131297462.setOnClickListener(null);
    view2131297462 = null;
  }
}
