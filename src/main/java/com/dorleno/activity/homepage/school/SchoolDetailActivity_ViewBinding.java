/*
 * Fills SchoolDetailActivity's view fields by looking each id up under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required: a missing id or a view of the wrong class throws, and the message
 * names the field.
 */
package com.dorleno.activity.homepage.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.view.MyScrollView;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  private SchoolDetailActivity target;

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target, View source) {
    this.target = target;

    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", MyScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_information_babel = Utils.findRequiredViewAsType(source, R.id.tv_information_babel, "field 'tv_information_babel'", TextView.class);
    // The two divider lines are stored as plain View, so no class check is made on them.
    target.v_index_line = Utils.findRequiredView(source, R.id.v_index_line, "field 'v_index_line'");
    target.v_index_line2 = Utils.findRequiredView(source, R.id.v_index_line2, "field 'v_index_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the link to the activity first, so the binding no longer refers to it after unbind.
    this.target = null;

    target.iv_banner = null;
    target.tv_context = null;
    target.sv_main = null;
    target.mRecyclerView = null;
    target.tv_information_babel = null;
    target.v_index_line = null;
    target.v_index_line2 = null;
  }
}
