/*
 * Binds CompleteInfoActivity's profile form into sixteen fields. Six of its views (lin_back,
 * lin_head, lin_nickname, lin_shenfen, lin_type and tv_next) also get debounced listeners that all
 * call onViewClicked. The activity tells these taps apart by the view it receives. unbind nulls
 * every field, then removes the six listeners through views kept separately, and it throws on a
 * second call.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  /**
   * Saved copies of the six clickable views; unbind needs them because it nulls the activity's
   * fields before removing listeners.
   */
  private View linBackView;

  private View linHeadView;

  private View linNicknameView;

  private View linShenfenView;

  private View linTypeView;

  private View tvNextView;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // Searching the decor view means the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once with findRequiredView, then castView checks its type. A
    // missing id or a wrong type throws, with the description shown in the message.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = Utils.castView(view, R.id.lin_back, "field 'mLinBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cimg_head must be a CircleImageView; lin_head, not the image, takes the tap.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.cimg_head, "field 'mImgHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'mLinHead' and method 'onViewClicked'");
    target.mLinHead = Utils.castView(view, R.id.lin_head, "field 'mLinHead'", LinearLayout.class);
    linHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_nickname, "field 'mLinNickname' and method 'onViewClicked'");
    target.mLinNickname = Utils.castView(view, R.id.lin_nickname, "field 'mLinNickname'", LinearLayout.class);
    linNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_shenfen, "field 'mLinShenfen' and method 'onViewClicked'");
    target.mLinShenfen = Utils.castView(view, R.id.lin_shenfen, "field 'mLinShenfen'", LinearLayout.class);
    linShenfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_typetext and tv_type are plain fields with no listener; only lin_type is tappable.
    target.mTvTypetext = Utils.findRequiredViewAsType(source, R.id.tv_typetext, "field 'mTvTypetext'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'mLinType' and method 'onViewClicked'");
    target.mLinType = Utils.castView(view, R.id.lin_type, "field 'mLinType'", LinearLayout.class);
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next is the only TextView here that reacts to taps, and it goes to the same onViewClicked
    // as the rows.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five views have no listeners: a progress bar and lin_progress, the RecyclerView,
    // lin_uploadXizuo and the nickname label.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLin_progress = Utils.findRequiredViewAsType(source, R.id.lin_progress, "field 'mLin_progress'", LinearLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleview'", RecyclerView.class);
    target.mLin_uploadXizuo = Utils.findRequiredViewAsType(source, R.id.lin_uploadXizuo, "field 'mLin_uploadXizuo'", LinearLayout.class);
    target.tv_nickname_label = Utils.findRequiredViewAsType(source, R.id.tv_nickname_label, "field 'tv_nickname_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw at the check above.
    this.target = null;

    target.mLinBack = null;
    target.mImgHead = null;
    target.mLinHead = null;
    target.mTvNickname = null;
    target.mLinNickname = null;
    target.mTvIdentity = null;
    target.mLinShenfen = null;
    target.mTvTypetext = null;
    target.mTvType = null;
    target.mLinType = null;
    target.mTvNext = null;
    target.mProgressBar = null;
    target.mLin_progress = null;
    target.mRecycleview = null;
    target.mLin_uploadXizuo = null;
    target.tv_nickname_label = null;

    // Listeners are removed through the saved views, in the same order they were set.
    linBackView.setOnClickListener(null);
    linBackView = null;
    linHeadView.setOnClickListener(null);
    linHeadView = null;
    linNicknameView.setOnClickListener(null);
    linNicknameView = null;
    linShenfenView.setOnClickListener(null);
    linShenfenView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
