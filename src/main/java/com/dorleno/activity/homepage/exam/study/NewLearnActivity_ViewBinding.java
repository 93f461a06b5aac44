/*
 * Butter Knife binding for NewLearnActivity. It looks up the scroll view, banner and both lists in
 * a view tree and stores them in the activity's fields, and unbind sets those fields back to null.
 */
package com.dorleno.activity.homepage.exam.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.LoadMoreScrollView;
import com.youth.banner.Banner;

public class NewLearnActivity_ViewBinding implements Unbinder {
  private NewLearnActivity target;

  @UiThread
  public NewLearnActivity_ViewBinding(NewLearnActivity target) {
    // With no view given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLearnActivity_ViewBinding(NewLearnActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
    // change shows up here.
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", LoadMoreScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_sort_list = Utils.findRequiredViewAsType(source, R.id.rv_sort_list, "field 'rv_sort_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLearnActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_main = null;
    target.banner = null;
    target.mRecyclerView = null;
    target.rv_sort_list = null;
  }
}
