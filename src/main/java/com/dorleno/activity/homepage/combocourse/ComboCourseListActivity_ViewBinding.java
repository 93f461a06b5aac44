/*
 * Binds the activity's banner and list views by id from a root view, and clears both fields again
 * on unbind.
 */
package com.dorleno.activity.homepage.combocourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class ComboCourseListActivity_ViewBinding implements Unbinder {
  private ComboCourseListActivity target;

  @UiThread
  public ComboCourseListActivity_ViewBinding(ComboCourseListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboCourseListActivity_ViewBinding(ComboCourseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboCourseListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mRecyclerView = null;
  }
}
