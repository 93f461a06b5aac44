/*
 * Connects the inflated layout's views to the activity's fields and sends clicks from four of them
 * to the activity's onClick. bind looks up each id in source, casts the view to the field's
 * declared type, stores it on the target, and adds a debounced click listener where needed. unbind
 * later sets every one of those fields back to null. bind has to run after the layout exists,
 * because every lookup is required and fails if its id is missing.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * The type parameter lets the same binder fill any subclass of the detail activity. It writes the
 * target's fields directly, so those fields cannot be private.
 */
public class OnlineLessonDetailActivity$$ViewBinder<T extends com.dorleno.Fragment.homepage.course.onlinelesson.detail.OnlineLessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source. The quoted description names the field
    // in that error, so a renamed or removed layout id fails fast at bind time rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    // castView checks the view against the field's type and throws with the same description if,
    // for example, the layout swaps this TextView for another widget class.
    target.mTv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = (TextView) finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = (TextView) finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.iv_teacher_headimg, "field 'iv_teacher_headimg'");
    target.iv_teacher_headimg = (ImageView) finder.castView(view, R.id.iv_teacher_headimg, "field 'iv_teacher_headimg'");
    // The description mentions both the field and onClick because this view is stored and also
    // given a click listener below.
    view = finder.findRequiredView(source, R.id.ll_teacher_introduce, "field 'll_teacher_introduce' and method 'onClick'");
    target.ll_teacher_introduce = (LinearLayout) finder.castView(view, R.id.ll_teacher_introduce, "field 'll_teacher_introduce'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, which tells the views apart by id. A
        // new click view needs both a listener here and a case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kechengshijian, "field 'tv_kechengshijian'");
    target.tv_kechengshijian = (TextView) finder.castView(view, R.id.tv_kechengshijian, "field 'tv_kechengshijian'");
    view = finder.findRequiredView(source, R.id.tv_renshu, "field 'tv_renshu'");
    target.tv_renshu = (TextView) finder.castView(view, R.id.tv_renshu, "field 'tv_renshu'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = (TextView) finder.castView(view, R.id.tv_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btn_follow'");
    target.btn_follow = (TextView) finder.castView(view, R.id.btn_follow, "field 'btn_follow'");
    view = finder.findRequiredView(source, R.id.iv_cal, "field 'iv_cal' and method 'onClick'");
    target.iv_cal = (ImageView) finder.castView(view, R.id.iv_cal, "field 'iv_cal'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = (ImageView) finder.castView(view, R.id.iv_share, "field 'iv_share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_finish_date, "field 'tv_finish_date'");
    target.tv_finish_date = (TextView) finder.castView(view, R.id.tv_finish_date, "field 'tv_finish_date'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.ll_finish_date, "field 'll_finish_date'");
    target.ll_finish_date = (LinearLayout) finder.castView(view, R.id.ll_finish_date, "field 'll_finish_date'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = (ImageView) finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    // The payment button is bound like the other three click views. The activity toggles its
    // clickability later, but the listener set here stays attached.
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTv_payment' and method 'onClick'");
    target.mTv_payment = (TextView) finder.castView(view, R.id.tv_payment, "field 'mTv_payment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = (RelativeLayout) finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
    view = finder.findRequiredView(source, R.id.lin_load, "field 'mLin_load'");
    target.mLin_load = (LinearLayout) finder.castView(view, R.id.lin_load, "field 'mLin_load'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'mlin_nodata'");
    target.mlin_nodata = (LinearLayout) finder.castView(view, R.id.lin_nodata, "field 'mlin_nodata'");
    view = finder.findRequiredView(source, R.id.llybuttom, "field 'mllybuttom'");
    target.mllybuttom = (LinearLayout) finder.castView(view, R.id.llybuttom, "field 'mllybuttom'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = (LinearLayout) finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.lin_label, "field 'mlin_teacher_label'");
    target.mlin_teacher_label = (LinearLayout) finder.castView(view, R.id.lin_label, "field 'mlin_teacher_label'");
  }

  /**
   * Each field assigned in bind is nulled here, so the target stops holding references into the
   * view tree. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mTv_title = null;
    target.tv_introduce = null;
    target.tv_remark = null;
    target.tv_more = null;
    target.iv_teacher_headimg = null;
    target.ll_teacher_introduce = null;
    target.tv_kechengshijian = null;
    target.tv_renshu = null;
    target.tv_label = null;
    target.btn_follow = null;
    target.iv_cal = null;
    target.iv_share = null;
    target.tv_teacher_name = null;
    target.tv_finish_date = null;
    target.tv_price = null;
    target.ll_finish_date = null;
    target.iv_portrait = null;
    target.rv_list = null;
    target.mTv_payment = null;
    target.ly_parent = null;
    target.mLin_load = null;
    target.mlin_nodata = null;
    target.mllybuttom = null;
    target.ll_pay = null;
    target.mlin_teacher_label = null;
  }
}
