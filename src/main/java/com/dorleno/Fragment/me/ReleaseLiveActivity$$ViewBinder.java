/*
 * Connects ReleaseLiveActivity's layout views to its fields through ButterKnife. bind looks up
 * each required view by ID in the source and casts it into the matching target field. For the time
 * row, the category label, the banner image and the submit button, it also attaches a listener
 * that forwards taps to target.onClick. unbind clears all nine fields, so the activity can use
 * them only between bind and unbind.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class ReleaseLiveActivity$$ViewBinder<T extends ReleaseLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the layout lacks that ID, so
   * every one of these nine views must exist in the source layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_class_time, "field 'll_class_time' and method 'onClick'");
    target.ll_class_time = finder.castView(view, R.id.ll_class_time, "field 'll_class_time'");
    // The debouncing listener filters rapid repeat taps before calling the activity's shared
    // onClick, which chooses its action by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The class-time text gets no listener; taps reach the handler only through the enclosing
    // ll_class_time row.
    view = finder.findRequiredView(source, R.id.tv_class_time, "field 'tv_class_time'");
    target.tv_class_time = finder.castView(view, R.id.tv_class_time, "field 'tv_class_time'");
    view = finder.findRequiredView(source, R.id.tv_select_sort, "field 'tv_select_sort' and method 'onClick'");
    target.tv_select_sort = finder.castView(view, R.id.tv_select_sort, "field 'tv_select_sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload_banner, "field 'iv_upload_banner' and method 'onClick'");
    target.iv_upload_banner = finder.castView(view, R.id.iv_upload_banner, "field 'iv_upload_banner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four input fields are bound without listeners; the activity reads their text only when
    // submitting.
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_course_introduce, "field 'et_course_introduce'");
    target.et_course_introduce = finder.castView(view, R.id.et_course_introduce, "field 'et_course_introduce'");
    view = finder.findRequiredView(source, R.id.et_duration, "field 'et_duration'");
    target.et_duration = finder.castView(view, R.id.et_duration, "field 'et_duration'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
  }

  /**
   * Nulls exactly the fields that bind set, so any later access from the activity sees null.
   */
  @Override public void unbind(T target) {
    target.ll_class_time = null;
    target.tv_class_time = null;
    target.tv_select_sort = null;
    target.iv_upload_banner = null;
    target.tv_submit = null;
    target.et_title = null;
    target.et_course_introduce = null;
    target.et_duration = null;
    target.et_price = null;
  }
}
