/*
 * Binds CommentFragment's title container, pager and tab indicator from the inflated layout and
 * routes publish-button taps to its onClick; unbind reverses every step.
 */
package com.dorleno.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Kept only so unbind can detach the click listener from the publish button.
   */
  private View viewTvPublish;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    viewTvPublish = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one burst of taps starts one publish flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // Unbinding is one-shot: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_parent = null;
    target.mViewPager = null;
    target.magic_indicator = null;

    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
  }
}
