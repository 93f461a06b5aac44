/*
 * Connects a LiveLessonDetailActivity2's view fields to the views with matching ids. Clicks on
 * four of them go to the activity's onClick: the teacher introduction row, the calendar icon, the
 * share icon and the payment text. The single-argument constructor searches the window's decor
 * view, so the content view must already be set. unbind nulls every bound field, detaches the four
 * click listeners and drops the held views, after which the binding cannot be used again.
 */
package com.dorleno.activity.homepage.course.livelesson.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class LiveLessonDetailActivity2_ViewBinding implements Unbinder {
  private LiveLessonDetailActivity2 target;

  /**
   * These four clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View llTeacherIntroduceView;
  private View ivCalView;
  private View ivShareView;
  private View tvPaymentView;

  @UiThread
  public LiveLessonDetailActivity2_ViewBinding(LiveLessonDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLessonDetailActivity2_ViewBinding(final LiveLessonDetailActivity2 target,
                                               View source) {
    this.target = target;

    // view is reused for each clickable id. findRequiredView fetches the view once, castView
    // checks its type for the field, and that same instance receives the listener.
    View view;
    // If an id is missing from source or its view has another type, the lookup throws with the
    // field name in the message. A layout change that breaks this fails when the binding is built,
    // not later.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.iv_teacher_headimg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_headimg, "field 'iv_teacher_headimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_teacher_introduce, "field 'll_teacher_introduce' and method 'onClick'");
    target.ll_teacher_introduce = Utils.castView(view, R.id.ll_teacher_introduce, "field 'll_teacher_introduce'", LinearLayout.class);
    llTeacherIntroduceView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession. Each of the four
    // handlers passes the clicked view along, so onClick must tell the sources apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_kechengshijian = Utils.findRequiredViewAsType(source, R.id.tv_kechengshijian, "field 'tv_kechengshijian'", TextView.class);
    target.tv_renshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tv_renshu'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cal, "field 'iv_cal' and method 'onClick'");
    target.iv_cal = Utils.castView(view, R.id.iv_cal, "field 'iv_cal'", ImageView.class);
    ivCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_finish_date = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'tv_finish_date'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_finish_date = Utils.findRequiredViewAsType(source, R.id.ll_finish_date, "field 'll_finish_date'", LinearLayout.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The id is tv_payment but the field is mTv_payment. The error text names both the field and
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'mTv_payment' and method 'onClick'");
    target.mTv_payment = Utils.castView(view, R.id.tv_payment, "field 'mTv_payment'", TextView.class);
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
    target.mLin_load = Utils.findRequiredViewAsType(source, R.id.lin_load, "field 'mLin_load'", LinearLayout.class);
    target.mlin_nodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'mlin_nodata'", LinearLayout.class);
    target.mllybuttom = Utils.findRequiredViewAsType(source, R.id.llybuttom, "field 'mllybuttom'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    // This field is bound to the lin_label id, so a layout search for the field's name will not
    // find it.
    target.mlin_teacher_label = Utils.findRequiredViewAsType(source, R.id.lin_label, "field 'mlin_teacher_label'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonDetailActivity2 target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
    target.tv_introduce = null;
    target.tv_remark = null;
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

    // Removing the listeners releases the anonymous handlers that hold a reference to the
    // activity. The stored views are then dropped.
    llTeacherIntroduceView.setOnClickListener(null);
    llTeacherIntroduceView = null;
    ivCalView.setOnClickListener(null);
    ivCalView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
  }
}
