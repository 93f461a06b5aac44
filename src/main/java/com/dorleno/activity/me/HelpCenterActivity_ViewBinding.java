/*
 * Connects each entry row of the help center layout to the activity's single onClick handler. The
 * constructor looks up each row by id, keeps the view in a private field and attaches a debouncing
 * listener that forwards the tapped view to target.onClick. The activity must tell rows apart by
 * view id. unbind reverses this once: it drops the target, then detaches every listener and
 * releases each view reference.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Each of these fields holds one clickable row so that unbind can detach that row's listener
   * later. No field on the activity itself is written by this binding.
   */
  private View view7f090803;

  private View view7f090804;

  private View view7f090805;

  private View view7f090806;

  private View view7f090807;

  private View view7f090808;

  private View view7f090809;

  private View view7f09080a;

  private View view7f09080b;

  private View view7f09080c;

  /**
   * Uses the window's decor view as the search root, so every id below must appear somewhere in
   * the activity's view tree. Only call this after the content view has been set.
   */
  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the binding
    // that failed in that error. The same local view variable is reused for each row below.
    view = Utils.findRequiredView(source, R.id.ll_steam_parent, "method 'onClick'");
    view7f090803 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap opens a screen at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consciousness, "method 'onClick'");
    view7f090804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_likejob, "method 'onClick'");
    view7f090805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_design, "method 'onClick'");
    view7f090806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hobby, "method 'onClick'");
    view7f090807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_art, "method 'onClick'");
    view7f090808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_internet, "method 'onClick'");
    view7f090809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_benefit, "method 'onClick'");
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce_function, "method 'onClick'");
    view7f09080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'onClick'");
    view7f09080c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call finds target already null and throws IllegalStateException instead of silently
   * doing nothing. target is cleared first, so the check holds even if detaching a listener later
   * fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing each listener breaks the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view7f090803.setOnClickListener(null);
    view7f090803 = null;
    view7f090804.setOnClickListener(null);
    view7f090804 = null;
    view7f090805.setOnClickListener(null);
    view7f090805 = null;
    view7f090806.setOnClickListener(null);
    view7f090806 = null;
    view7f090807.setOnClickListener(null);
    view7f090807 = null;
    view7f090808.setOnClickListener(null);
    view7f090808 = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
    view7f09080b.setOnClickListener(null);
    view7f09080b = null;
    view7f09080c.setOnClickListener(null);
    view7f09080c = null;
  }
}
