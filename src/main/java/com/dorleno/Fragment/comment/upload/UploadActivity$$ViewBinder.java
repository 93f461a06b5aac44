/*
 * Wires the upload screen's views to the fields of an UploadActivity. bind looks up nine views by
 * id in source, casts each to its field's type and assigns it to target. It also gives the teacher
 * row, the label, the add-label text and the payment text a click listener that calls
 * target.onClick. unbind sets the same nine fields back to null, so bind must run before any of
 * them is read.
 */
package com.dorleno.Fragment.comment.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class UploadActivity$$ViewBinder<T extends com.dorleno.Fragment.comment.upload.UploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView with castView. The description string names the field,
    // and any method, for the error raised when the id is absent. castView converts the found view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_select_teacher, "field 'll_select_teacher' and method 'onClick'");
    target.ll_select_teacher = finder.castView(view, R.id.ll_select_teacher, "field 'll_select_teacher'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to target.onClick,
    // which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recyclerView, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.et_wp_title, "field 'et_wp_title'");
    target.et_wp_title = finder.castView(view, R.id.et_wp_title, "field 'et_wp_title'");
    view = finder.findRequiredView(source, R.id.et_wpdes, "field 'et_wpdes'");
    target.et_wpdes = finder.castView(view, R.id.et_wpdes, "field 'et_wpdes'");
    view = finder.findRequiredView(source, R.id.stv_label, "field 'mStv_label' and method 'onClick'");
    target.mStv_label = finder.castView(view, R.id.stv_label, "field 'mStv_label'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addlabel, "field 'mTv_addlabel' and method 'onClick'");
    target.mTv_addlabel = finder.castView(view, R.id.tv_addlabel, "field 'mTv_addlabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTv_payment' and method 'onClick'");
    target.mTv_payment = finder.castView(view, R.id.tv_payment, "field 'mTv_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
  }

  /**
   * Clears every field that bind set, so the target keeps no view references after this. The click
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rv_list = null;
    target.ll_select_teacher = null;
    target.mRecycleview = null;
    target.et_wp_title = null;
    target.et_wpdes = null;
    target.mStv_label = null;
    target.mTv_addlabel = null;
    target.mTv_payment = null;
    target.ly_parent = null;
  }
}
