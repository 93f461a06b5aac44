/*
 * Connects MainExamActivity to its layout. The constructor finds each required view by id, assigns
 * the annotated fields, and gives seven views a click listener that forwards to target.onClick.
 * Each view-prefixed field keeps one clicked view so unbind can later detach its listener. unbind
 * may run only once: it drops the target reference first, then nulls the activity's fields, then
 * clears every listener and stored view.
 */
package com.dorleno.activity.homepage.exam;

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

public class MainExamActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private MainExamActivity target;

  private View view2131297130;

  private View view2131298069;

  private View view2131298138;

  private View view2131298274;

  private View view2131298168;

  private View view2131297135;

  private View view2131297132;

  @UiThread
  public MainExamActivity_ViewBinding(MainExamActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainExamActivity_ViewBinding(final MainExamActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup throw an exception naming the
    // field, so the field is never silently left null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // These four views are both fields and click targets, so each is found once, cast into its
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_enroll, "field 'tv_enroll' and method 'onClick'");
    target.tv_enroll = Utils.castView(view, R.id.tv_enroll, "field 'tv_enroll'", LinearLayout.class);
    view2131298069 = view;
    // DebouncingOnClickListener passes a click to doClick only when no other click is being
    // handled, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'onClick'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", LinearLayout.class);
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student_center, "field 'tv_student_center' and method 'onClick'");
    target.tv_student_center = Utils.castView(view, R.id.tv_student_center, "field 'tv_student_center'", LinearLayout.class);
    view2131298274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_more, "field 'tv_news_more' and method 'onClick'");
    target.tv_news_more = Utils.castView(view, R.id.tv_news_more, "field 'tv_news_more'", TextView.class);
    view2131298168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three click targets have no field in the activity; the stored reference is the only
    // way unbind can reach them to remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_exam_about, "method 'onClick'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_exam, "method 'onClick'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_renzheng, "method 'onClick'");
    view2131297135 = view;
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
    MainExamActivity target = this.target;
    // Stops a second call, which would otherwise dereference the view references that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mRecyclerView = null;
    target.tv_enroll = null;
    target.tv_learn = null;
    target.tv_student_center = null;
    target.tv_news_more = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, each of
    // which references the activity.
    view2131298069.setOnClickListener(null);
    view2131298069 = null;
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;
    view2131298168.setOnClickListener(null);
    view2131298168 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
  }
}
