package com.dorleno.activity.loginandregister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class CompleteInfoActivity$$ViewBinder<T extends com.dorleno.activity.loginandregister.CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onViewClicked'");
    target.mLinBack = finder.castView(view, R.id.lin_back, "field 'mLinBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cimg_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.cimg_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.lin_head, "field 'mLinHead' and method 'onViewClicked'");
    target.mLinHead = finder.castView(view, R.id.lin_head, "field 'mLinHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.lin_nickname, "field 'mLinNickname' and method 'onViewClicked'");
    target.mLinNickname = finder.castView(view, R.id.lin_nickname, "field 'mLinNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'mTvIdentity'");
    target.mTvIdentity = finder.castView(view, R.id.tv_identity, "field 'mTvIdentity'");
    view = finder.findRequiredView(source, R.id.lin_shenfen, "field 'mLinShenfen' and method 'onViewClicked'");
    target.mLinShenfen = finder.castView(view, R.id.lin_shenfen, "field 'mLinShenfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_typetext, "field 'mTvTypetext'");
    target.mTvTypetext = finder.castView(view, R.id.tv_typetext, "field 'mTvTypetext'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.lin_type, "field 'mLinType' and method 'onViewClicked'");
    target.mLinType = finder.castView(view, R.id.lin_type, "field 'mLinType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.lin_progress, "field 'mLin_progress'");
    target.mLin_progress = finder.castView(view, R.id.lin_progress, "field 'mLin_progress'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recyclerView, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.lin_uploadXizuo, "field 'mLin_uploadXizuo'");
    target.mLin_uploadXizuo = finder.castView(view, R.id.lin_uploadXizuo, "field 'mLin_uploadXizuo'");
    view = finder.findRequiredView(source, R.id.tv_nickname_label, "field 'tv_nickname_label'");
    target.tv_nickname_label = finder.castView(view, R.id.tv_nickname_label, "field 'tv_nickname_label'");
  }

  @Override
  public void unbind(T target) {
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
  }
}
