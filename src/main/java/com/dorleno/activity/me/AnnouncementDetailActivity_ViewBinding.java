/*
 * Butter Knife view binding for AnnouncementDetailActivity. The constructor finds the title, body
 * and date text views and the plan button under the given root, which defaults to the decor view.
 * Clicks on the plan button reach the activity's onClick through a debouncing listener. unbind
 * nulls the fields, removes the listener, and throws if it is called twice.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
  private AnnouncementDetailActivity target;

  private View view2131298074;

  @UiThread
  public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementDetailActivity_ViewBinding(final AnnouncementDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The plan button is both a bound field and a click target. It is found once as a plain View,
    // then cast for the field while the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_examine_taocan, "field 'tv_examine_taocan' and method 'onClick'");
    target.tv_examine_taocan = Utils.castView(view, R.id.tv_examine_taocan, "field 'tv_examine_taocan'", TextView.class);
    view2131298074 = view;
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
    AnnouncementDetailActivity target = this.target;
    // A cleared target marks an earlier unbind, so repeat calls throw instead of failing on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail_title = null;
    target.tv_detail = null;
    target.tv_date = null;
    target.tv_examine_taocan = null;

    // The listener is removed through the saved view because the target's field has already been
    // nulled.
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
  }
}
