/*
 * Binds MyXiZuoActivity's count text, title layout and list from a view tree, and routes taps on
 * the back image to onViewClicked. The one-argument constructor searches the window's decor view.
 * unbind clears the fields and the back listener, and a second call throws IllegalStateException
 * because the target is nulled by the first.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class MyXiZuoActivity_ViewBinding implements Unbinder {
  private MyXiZuoActivity target;

  /**
   * Kept so unbind can remove the click listener it was given.
   */
  private View imgBackView;

  @UiThread
  public MyXiZuoActivity_ViewBinding(MyXiZuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyXiZuoActivity_ViewBinding(final MyXiZuoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'mTvNums'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener drops further taps until a reset posted after the first tap runs, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyXiZuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNums = null;
    target.layoutTitle = null;
    target.mRecyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
