/*
 * Looks up the fourteen views that ExamSearchDetailActivity fills from the person response,
 * assigns them to its fields by id, and nulls them again on unbind. The one-argument constructor
 * searches the activity's window decor view, so the content view must already be set; the
 * two-argument form accepts any root view. unbind works only once, since it clears the target
 * before clearing the fields.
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
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamSearchDetailActivity_ViewBinding implements Unbinder {
  private ExamSearchDetailActivity target;

  @UiThread
  public ExamSearchDetailActivity_ViewBinding(ExamSearchDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSearchDetailActivity_ViewBinding(ExamSearchDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is absent or the view has
    // a different type, so a renamed layout id fails at bind time rather than later.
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
    // rv_list and ll_certificate are bound even when the certificate section is later hidden.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_certificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'll_certificate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSearchDetailActivity target = this.target;
    // Calling unbind a second time throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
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
  }
}
