/*
 * Wires the views of an exam-info detail screen into an ExamInfoDetailActivity and releases them
 * again. The constructor looks up each view by resource id under a root view, checks its type and
 * stores it in the activity's field. The alter view also gets a debouncing click listener that
 * forwards to the activity's onClick. unbind clears those fields and that listener, and it can run
 * only once because it nulls the stored target first.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null value afterwards marks the bindings as already cleared.
   */
  private ExamInfoDetailActivity target;

  /**
   * Kept in this object so unbind can detach the click listener without going through the
   * activity's field, which unbind has already nulled.
   */
  private View tvAlterView;

  @UiThread
  public ExamInfoDetailActivity_ViewBinding(ExamInfoDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfoDetailActivity_ViewBinding(final ExamInfoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or if the view is not of the
    // given class; the quoted text only names the field in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_id_card_positive = Utils.findRequiredViewAsType(source, R.id.iv_id_card_positive, "field 'iv_id_card_positive'", ImageView.class);
    target.iv_id_card_reverse = Utils.findRequiredViewAsType(source, R.id.iv_id_card_reverse, "field 'iv_id_card_reverse'", ImageView.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    target.tv_datetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tv_datetime'", TextView.class);
    target.tv_telphone = Utils.findRequiredViewAsType(source, R.id.tv_telphone, "field 'tv_telphone'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_agency_address = Utils.findRequiredViewAsType(source, R.id.tv_agency_address, "field 'tv_agency_address'", TextView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    // The field name differs from the id: the view with id rv_list is stored in mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_certificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'll_certificate'", LinearLayout.class);
    target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
    // The view is fetched as a plain View first, so the same instance can be cast into the field
    // and also kept for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_alter, "field 'tv_alter' and method 'onClick'");
    target.tv_alter = Utils.castView(view, R.id.tv_alter, "field 'tv_alter'", TextView.class);
    tvAlterView = view;
    // The debouncing listener ignores further taps until the first has been handled, so a quick
    // double tap reaches onClick only once.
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
    ExamInfoDetailActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches any repeat call.
    this.target = null;

    target.tv_name = null;
    target.tv_id_card = null;
    target.tv_sex = null;
    target.iv_id_card_positive = null;
    target.iv_id_card_reverse = null;
    target.tv_nation = null;
    target.tv_datetime = null;
    target.tv_telphone = null;
    target.tv_school = null;
    target.tv_address = null;
    target.tv_agency_address = null;
    target.iv_portrait = null;
    target.mRecyclerView = null;
    target.ll_certificate = null;
    target.tv_user_num = null;
    target.tv_alter = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, which
    // the view would otherwise keep reachable.
    tvAlterView.setOnClickListener(null);
    tvAlterView = null;
  }
}
