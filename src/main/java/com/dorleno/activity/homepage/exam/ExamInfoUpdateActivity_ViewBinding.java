/*
 * Binds the views of the exam-info update form into an ExamInfoUpdateActivity and undoes that
 * binding. Its views match the edit form's, minus the notice WebView and the protocol link. Each
 * view is found by id under a root view and type-checked, and six views (portrait, nation,
 * birthday, both id-card images and submit) get debouncing listeners that all route to the
 * activity's single onClick. The listener views are kept in this object so unbind can detach them,
 * and unbind is valid only once.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamInfoUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes a second unbind call throw.
   */
  private ExamInfoUpdateActivity target;

  /**
   * Each of these six View fields pairs with one listener set in the constructor and is used only
   * to remove that listener.
   */
  private View ivPortraitView;

  private View tvNationView;

  private View tvBirthdayView;

  private View ivUpdateIdCardPositiveView;

  private View ivUpdateIdCardReverseView;

  private View tvSubmitView;

  @UiThread
  public ExamInfoUpdateActivity_ViewBinding(ExamInfoUpdateActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfoUpdateActivity_ViewBinding(final ExamInfoUpdateActivity target, View source) {
    this.target = target;

    // The same variable is reused for each view that gets both a field and a listener.
    View view;
    // Throws with this message if the layout has no iv_portrait; the cast below throws if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait' and method 'onClick'");
    target.iv_portrait = Utils.castView(view, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    ivPortraitView = view;
    // The debouncing listener ignores repeat taps until the first one is handled, then calls
    // target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text inputs are assigned without any listener.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tv_nation' and method 'onClick'");
    target.tv_nation = Utils.castView(view, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    tvNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_telphone = Utils.findRequiredViewAsType(source, R.id.et_telphone, "field 'et_telphone'", EditText.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
    target.et_organization = Utils.findRequiredViewAsType(source, R.id.et_organization, "field 'et_organization'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // The view with id recyclerView goes into the field mRecycleview.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleview'", RecyclerView.class);
    target.male_rb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'male_rb'", RadioButton.class);
    target.famale_rb = Utils.findRequiredViewAsType(source, R.id.famale_rb, "field 'famale_rb'", RadioButton.class);
    target.rb_is_agress = Utils.findRequiredViewAsType(source, R.id.rb_is_agress, "field 'rb_is_agress'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_update_id_card_positive, "field 'iv_update_id_card_positive' and method 'onClick'");
    target.iv_update_id_card_positive = Utils.castView(view, R.id.iv_update_id_card_positive, "field 'iv_update_id_card_positive'", ImageView.class);
    ivUpdateIdCardPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_id_card_reverse, "field 'iv_update_id_card_reverse' and method 'onClick'");
    target.iv_update_id_card_reverse = Utils.castView(view, R.id.iv_update_id_card_reverse, "field 'iv_update_id_card_reverse'", ImageView.class);
    ivUpdateIdCardReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit has no field in the activity; tvSubmitView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    ExamInfoUpdateActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned.
    target.iv_portrait = null;
    target.et_name = null;
    target.et_idcard = null;
    target.tv_nation = null;
    target.tv_birthday = null;
    target.et_telphone = null;
    target.et_school = null;
    target.et_organization = null;
    target.et_address = null;
    target.mRecycleview = null;
    target.male_rb = null;
    target.famale_rb = null;
    target.rb_is_agress = null;
    target.iv_update_id_card_positive = null;
    target.iv_update_id_card_reverse = null;

    // Removing the listeners stops the views from referencing the activity through the captured
    // target.
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
    tvNationView.setOnClickListener(null);
    tvNationView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    ivUpdateIdCardPositiveView.setOnClickListener(null);
    ivUpdateIdCardPositiveView = null;
    ivUpdateIdCardReverseView.setOnClickListener(null);
    ivUpdateIdCardReverseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
