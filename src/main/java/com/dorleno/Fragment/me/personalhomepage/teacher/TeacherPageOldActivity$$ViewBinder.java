/*
 * Connects the teacher page's layout views and click handlers to a TeacherPageOldActivity
 * instance. bind looks up each view by resource id in source, casts it into the matching field of
 * target, and attaches debounced click listeners that forward to the target's onViewClicked and
 * onClick methods; unbind later clears the same fields. bind has to run after the layout is in
 * place, because every lookup is a required one.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * The bound type may be TeacherPageOldActivity or a subclass of it. Fields are written directly
 * from this class, so in the target they must not be private.
 */
public class TeacherPageOldActivity$$ViewBinder<T extends com.dorleno.Fragment.me.personalhomepage.teacher.TeacherPageOldActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * field or methods in that error. castView casts the found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener below attaches to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mImgBg'");
    target.mImgBg = finder.castView(view, R.id.img_bg, "field 'mImgBg'");
    // img_back is wired to two handlers: a single tap runs onViewClicked first and then onClick,
    // and both set the result and finish the activity.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack', method 'onViewClicked', and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // DebouncingOnClickListener drops clicks that arrive before its posted reset has run, so a
    // quick double tap reaches the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onClick(p0);
      }
    });
    // img_share, cimg_teacher and iv_pull all forward to the same onViewClicked, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.img_share, "field 'mImgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cimg_teacher, "field 'mCimgTeacher' and method 'onViewClicked'");
    target.mCimgTeacher = finder.castView(view, R.id.cimg_teacher, "field 'mCimgTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cimg_coordinator, "field 'mCimgCoordinator'");
    target.mCimgCoordinator = finder.castView(view, R.id.cimg_coordinator, "field 'mCimgCoordinator'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.stv_focus, "field 'mStvFocus'");
    target.mStvFocus = finder.castView(view, R.id.stv_focus, "field 'mStvFocus'");
    view = finder.findRequiredView(source, R.id.stv_coordinator_focus, "field 'mStvCoordinatorFocus'");
    target.mStvCoordinatorFocus = finder.castView(view, R.id.stv_coordinator_focus, "field 'mStvCoordinatorFocus'");
    view = finder.findRequiredView(source, R.id.tv_coordinator_sort, "field 'mTvCoordinatorSort'");
    target.mTvCoordinatorSort = finder.castView(view, R.id.tv_coordinator_sort, "field 'mTvCoordinatorSort'");
    view = finder.findRequiredView(source, R.id.tv_coordinator_name, "field 'mTvCoordinatorName'");
    target.mTvCoordinatorName = finder.castView(view, R.id.tv_coordinator_name, "field 'mTvCoordinatorName'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'mTvTeacher'");
    target.mTvTeacher = finder.castView(view, R.id.tv_teacher, "field 'mTvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_fansnum, "field 'mTvFansnum'");
    target.mTvFansnum = finder.castView(view, R.id.tv_fansnum, "field 'mTvFansnum'");
    view = finder.findRequiredView(source, R.id.tv_focu_nums, "field 'mTv_focu_nums'");
    target.mTv_focu_nums = finder.castView(view, R.id.tv_focu_nums, "field 'mTv_focu_nums'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.tb_teacher, "field 'mTbTeacher'");
    target.mTbTeacher = finder.castView(view, R.id.tb_teacher, "field 'mTbTeacher'");
    view = finder.findRequiredView(source, R.id.vp_teacher, "field 'mVpTeacher'");
    target.mVpTeacher = finder.castView(view, R.id.vp_teacher, "field 'mVpTeacher'");
    view = finder.findRequiredView(source, R.id.lin_head, "field 'mLin_head'");
    target.mLin_head = finder.castView(view, R.id.lin_head, "field 'mLin_head'");
    view = finder.findRequiredView(source, R.id.ap_bar, "field 'mAppbar_layout'");
    target.mAppbar_layout = finder.castView(view, R.id.ap_bar, "field 'mAppbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.stv_edit, "field 'mStvEdit'");
    target.mStvEdit = finder.castView(view, R.id.stv_edit, "field 'mStvEdit'");
    view = finder.findRequiredView(source, R.id.iv_pull, "field 'iv_pull' and method 'onViewClicked'");
    target.iv_pull = finder.castView(view, R.id.iv_pull, "field 'iv_pull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmet_homepage_init, "field 'fragmet_homepage_init'");
    target.fragmet_homepage_init = finder.castView(view, R.id.fragmet_homepage_init, "field 'fragmet_homepage_init'");
    // img_share1 and img_back1 get listeners only. No field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.img_share1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references set in bind, 22 of them, in the same order. The listeners
   * attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mImgBg = null;
    target.mImgBack = null;
    target.mImgShare = null;
    target.mCimgTeacher = null;
    target.mCimgCoordinator = null;
    target.mTvLevel = null;
    target.mStvFocus = null;
    target.mStvCoordinatorFocus = null;
    target.mTvCoordinatorSort = null;
    target.mTvCoordinatorName = null;
    target.mTvTeacher = null;
    target.mTvFansnum = null;
    target.mTv_focu_nums = null;
    target.mTvSort = null;
    target.mTbTeacher = null;
    target.mVpTeacher = null;
    target.mLin_head = null;
    target.mAppbar_layout = null;
    target.mToolbar = null;
    target.mStvEdit = null;
    target.iv_pull = null;
    target.fragmet_homepage_init = null;
  }
}
