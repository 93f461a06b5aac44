/*
 * Finds each of the activity's six view fields by resource id and casts it to the field's type. It
 * also routes clicks on five row views to the activity's single onClick(View), and unbind clears
 * the view fields again. Every lookup is required: ButterKnife reports an error if an id is not in
 * the layout. The text passed with each lookup names the field or method that needed the view, for
 * use in that error.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateTeacherInfoActivity$$ViewBinder<T extends UpdateTeacherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is assigned in two steps: findRequiredView locates the view, and castView
    // converts it to the field's declared type, such as CircleImageView for the portrait.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    view = finder.findRequiredView(source, R.id.tv_skill, "field 'tv_skill'");
    target.tv_skill = finder.castView(view, R.id.tv_skill, "field 'tv_skill'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.ll_portrait, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled. A
    // rapid double tap on a row therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.iv_portrait = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_region = null;
    target.tv_skill = null;
    target.tv_signature = null;
  }
}
