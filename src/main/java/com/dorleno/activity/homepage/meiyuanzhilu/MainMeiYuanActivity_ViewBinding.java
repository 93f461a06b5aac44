/*
 * Wires MainMeiYuanActivity's layout to its view fields and its click handler. The constructor
 * looks up each view by id, assigns the five annotated fields, and gives all seven clickable views
 * a debouncing listener that forwards to target.onClick. It keeps its own reference to every
 * clickable view so that unbind can detach the listeners later. unbind may run only once, and
 * after it the activity's view fields are null.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class MainMeiYuanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MainMeiYuanActivity target;

  /**
   * Held only so that unbind can remove the listeners. Four of these views have no matching field
   * on the activity.
   */
  private View tvEnrollView;
  private View tvLearnView;
  private View tvNewsMoreView;
  private View llExamAboutView;
  private View llExamExamView;
  private View llExamRenzhengView;
  private View ivPersonalInfoView;

  @UiThread
  public MainMeiYuanActivity_ViewBinding(MainMeiYuanActivity target) {
    // Binds against the activity's decor view, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMeiYuanActivity_ViewBinding(final MainMeiYuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has the
    // wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.tv_enroll, "field 'tv_enroll' and method 'onClick'");
    target.tv_enroll = Utils.castView(view, R.id.tv_enroll, "field 'tv_enroll'", LinearLayout.class);
    tvEnrollView = view;
    // DebouncingOnClickListener ignores a repeat click in the same frame, so a quick double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'onClick'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", LinearLayout.class);
    tvLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_more, "field 'tv_news_more' and method 'onClick'");
    target.tv_news_more = Utils.castView(view, R.id.tv_news_more, "field 'tv_news_more'", TextView.class);
    tvNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only deliver clicks, so they are looked up without a cast or a field assignment.
    view = Utils.findRequiredView(source, R.id.ll_exam_about, "method 'onClick'");
    llExamAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_exam, "method 'onClick'");
    llExamExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_renzheng, "method 'onClick'");
    llExamRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_info, "method 'onClick'");
    ivPersonalInfoView = view;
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
    MainMeiYuanActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they do not outlive the layout.
    target.banner = null;
    target.mRecyclerView = null;
    target.tv_enroll = null;
    target.tv_learn = null;
    target.tv_news_more = null;

    // Removing each listener drops its reference to the activity before the held view is released.
    tvEnrollView.setOnClickListener(null);
    tvEnrollView = null;
    tvLearnView.setOnClickListener(null);
    tvLearnView = null;
    tvNewsMoreView.setOnClickListener(null);
    tvNewsMoreView = null;
    llExamAboutView.setOnClickListener(null);
    llExamAboutView = null;
    llExamExamView.setOnClickListener(null);
    llExamExamView = null;
    llExamRenzhengView.setOnClickListener(null);
    llExamRenzhengView = null;
    ivPersonalInfoView.setOnClickListener(null);
    ivPersonalInfoView = null;
  }
}
