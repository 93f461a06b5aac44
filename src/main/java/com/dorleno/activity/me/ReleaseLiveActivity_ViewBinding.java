/*
 * Connects ReleaseLiveActivity to its layout for ButterKnife. The constructor finds nine required
 * views by id and assigns them to the activity's fields. For the four clickable views it also
 * keeps the view and sets a debouncing listener that forwards to the activity's onClick. unbind
 * reverses all of this and may run only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ReleaseLiveActivity_ViewBinding implements Unbinder {
  private ReleaseLiveActivity target;

  private View view2131297114;

  private View view2131298251;

  private View view2131296969;

  private View view2131298278;

  @UiThread
  public ReleaseLiveActivity_ViewBinding(ReleaseLiveActivity target) {
    // With no root view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseLiveActivity_ViewBinding(final ReleaseLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, with the message naming the field
    // and method; castView then checks the view's type.
    target.ll_class_time = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_class_time, "field 'll_class_time' and method 'onClick'"), R.id.ll_class_time, "field 'll_class_time'", LinearLayout.class);
    // Kept so unbind can remove the listener from this view.
    view2131297114 = view;
    // The debouncing listener ignores a repeated click in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked without a listener.
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_select_sort = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_select_sort, "field 'tv_select_sort' and method 'onClick'"), R.id.tv_select_sort, "field 'tv_select_sort'", TextView.class);
    view2131298251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_upload_banner = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_upload_banner, "field 'iv_upload_banner' and method 'onClick'"), R.id.iv_upload_banner, "field 'iv_upload_banner'", ImageView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_submit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'"), R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_course_introduce = Utils.findRequiredViewAsType(source, R.id.et_course_introduce, "field 'et_course_introduce'", EditText.class);
    target.et_duration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'et_duration'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseLiveActivity target = this.target;
    // target is cleared at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_class_time = null;
    target.tv_class_time = null;
    target.tv_select_sort = null;
    target.iv_upload_banner = null;
    target.tv_submit = null;
    target.et_title = null;
    target.et_course_introduce = null;
    target.et_duration = null;
    target.et_price = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131298251.setOnClickListener(null);
    view2131298251 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;

    this.target = null;
  }
}
