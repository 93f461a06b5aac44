/*
 * Connects a MessageCenterActivity to its layout. The constructor finds the tab strip and the
 * mark-all-read text view in the source view and stores them on the activity's fields. Taps on the
 * text view go to the activity's onClick through a debouncing listener. unbind reverses this and
 * works only once per binding.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Kept so that unbind can later remove the click listener from the same view.
   */
  private View view7f0906b6;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tv_all_read' and method 'onClick'");
    target.tv_all_read = Utils.castView(view, R.id.tv_all_read, "field 'tv_all_read'", TextView.class);
    view7f0906b6 = view;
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
    MessageCenterActivity target = this.target;
    // A second unbind call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.tv_all_read = null;

    view7f0906b6.setOnClickListener(null);
    view7f0906b6 = null;
  }
}
