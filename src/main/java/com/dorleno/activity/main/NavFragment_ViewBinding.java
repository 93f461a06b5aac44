/*
 * Connects NavFragment to its four navigation buttons. The constructor looks up each required view
 * under the given root, stores it in the fragment's field as a NavigationButton, and sends every
 * click through a debouncing listener to the fragment's single onClick. Each view is also kept
 * here so that unbind can detach its listener later. unbind must run only once, after the views
 * are no longer needed; a second call throws.
 */
package com.dorleno.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.NavigationButton;

public class NavFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private NavFragment target;

  /**
   * Kept only so unbind can remove the listeners, which capture the fragment.
   */
  private View homepageView;
  private View commentView;
  private View scheduleView;
  private View meView;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. This text names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.nav_item_homepage, "field 'nav_item_homepage' and method 'onClick'");
    // castView checks the type of the found view. A layout that uses another widget for this id
    // fails here rather than at first use.
    target.nav_item_homepage = Utils.castView(view, R.id.nav_item_homepage, "field 'nav_item_homepage'", NavigationButton.class);
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_comment, "field 'nav_item_comment' and method 'onClick'");
    target.nav_item_comment = Utils.castView(view, R.id.nav_item_comment, "field 'nav_item_comment'", NavigationButton.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_schedule, "field 'nav_item_schedule' and method 'onClick'");
    target.nav_item_schedule = Utils.castView(view, R.id.nav_item_schedule, "field 'nav_item_schedule'", NavigationButton.class);
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'nav_item_me' and method 'onClick'");
    target.nav_item_me = Utils.castView(view, R.id.nav_item_me, "field 'nav_item_me'", NavigationButton.class);
    meView = view;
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
    NavFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_item_homepage = null;
    target.nav_item_comment = null;
    target.nav_item_schedule = null;
    target.nav_item_me = null;

    // Removing each listener drops its reference to the fragment, which the anonymous listeners
    // hold through the captured target.
    homepageView.setOnClickListener(null);
    homepageView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
