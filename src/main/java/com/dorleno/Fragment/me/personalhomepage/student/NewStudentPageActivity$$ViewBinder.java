/*
 * Connects the student page activity to its layout. bind looks up each required view id in the
 * source through the finder and casts it into the matching field on the target. It also attaches
 * debouncing click listeners to the back buttons, the share icon and the student avatar, which
 * forward to the target's handlers. unbind clears every field that bind filled, so the activity no
 * longer holds its views.
 */
package com.dorleno.Fragment.me.personalhomepage.student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * T is bounded by NewStudentPageActivity so the code can write that activity's package-visible
 * fields and call its handlers directly.
 */
public class NewStudentPageActivity$$ViewBinder<T extends NewStudentPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an activity or a view. findRequiredView fails at once if an
   * id is missing from the layout, and the quoted description names the field and handlers that
   * depend on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mImgBg'");
    target.mImgBg = finder.castView(view, R.id.img_bg, "field 'mImgBg'");
    // The description lists the field and both handler methods, so a missing img_back id reports
    // everything that would go unbound.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack', method 'onViewClicked', and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // A debouncing listener ignores further clicks until the current one has been dispatched, so a
    // quick double tap does not run the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onViewClicked runs first, then onClick; onClick finishes the activity, so any
        // back-button work in onViewClicked must come before it.
        target.onViewClicked(p0);
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.img_share, "field 'mImgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the student avatar reaches only onViewClicked, which has no action for it.
    view = finder.findRequiredView(source, R.id.cimg_student, "field 'mCimg_student' and method 'onViewClicked'");
    target.mCimg_student = finder.castView(view, R.id.cimg_student, "field 'mCimg_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get a field and no listener, except the last one.
    view = finder.findRequiredView(source, R.id.stv_coordinator_focus, "field 'mStvCoordinatorFocus'");
    target.mStvCoordinatorFocus = finder.castView(view, R.id.stv_coordinator_focus, "field 'mStvCoordinatorFocus'");
    view = finder.findRequiredView(source, R.id.cimg_coordinator, "field 'mCimgCoordinator'");
    target.mCimgCoordinator = finder.castView(view, R.id.cimg_coordinator, "field 'mCimgCoordinator'");
    view = finder.findRequiredView(source, R.id.tv_coordinator_sort, "field 'mTvCoordinatorSort'");
    target.mTvCoordinatorSort = finder.castView(view, R.id.tv_coordinator_sort, "field 'mTvCoordinatorSort'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTv_nickname'");
    target.mTv_nickname = finder.castView(view, R.id.tv_nickname, "field 'mTv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_focu_nums, "field 'mTv_focu_nums'");
    target.mTv_focu_nums = finder.castView(view, R.id.tv_focu_nums, "field 'mTv_focu_nums'");
    view = finder.findRequiredView(source, R.id.tv_fansnum, "field 'mTvFansnum'");
    target.mTvFansnum = finder.castView(view, R.id.tv_fansnum, "field 'mTvFansnum'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.tb_student, "field 'mTb_student'");
    target.mTb_student = finder.castView(view, R.id.tb_student, "field 'mTb_student'");
    view = finder.findRequiredView(source, R.id.vp_student, "field 'mVp_student'");
    target.mVp_student = finder.castView(view, R.id.vp_student, "field 'mVp_student'");
    view = finder.findRequiredView(source, R.id.lin_head, "field 'mLin_head'");
    target.mLin_head = finder.castView(view, R.id.lin_head, "field 'mLin_head'");
    view = finder.findRequiredView(source, R.id.ap_bar, "field 'mAppbar_layout'");
    target.mAppbar_layout = finder.castView(view, R.id.ap_bar, "field 'mAppbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_coordinator_name, "field 'mTvCoordinatorName'");
    target.mTvCoordinatorName = finder.castView(view, R.id.tv_coordinator_name, "field 'mTvCoordinatorName'");
    view = finder.findRequiredView(source, R.id.stv_edit, "field 'mStvEdit'");
    target.mStvEdit = finder.castView(view, R.id.stv_edit, "field 'mStvEdit'");
    // img_back1 is looked up only to attach its listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back1, "method 'onViewClicked' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all 19 fields filled by bind to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mImgBg = null;
    target.mImgBack = null;
    target.mImgShare = null;
    target.mCimg_student = null;
    target.mStvCoordinatorFocus = null;
    target.mCimgCoordinator = null;
    target.mTvCoordinatorSort = null;
    target.mTvLevel = null;
    target.mTv_nickname = null;
    target.mTv_focu_nums = null;
    target.mTvFansnum = null;
    target.mTvSort = null;
    target.mTb_student = null;
    target.mVp_student = null;
    target.mLin_head = null;
    target.mAppbar_layout = null;
    target.mToolbar = null;
    target.mTvCoordinatorName = null;
    target.mStvEdit = null;
  }
}
