/*
 * Connects the teacher home page fragment's view fields to the views inside a given root view, and
 * releases them again. The constructor looks up each view by id, checks it against its expected
 * type and stores it in the matching field of the target. unbind drops the target reference first
 * and then sets every one of those fields to null. It must follow the constructor and may run only
 * once per binding. Both steps are marked for the UI thread.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class TeacherHomePageFragment_ViewBinding implements Unbinder {
  private TeacherHomePageFragment target;

  @UiThread
  public TeacherHomePageFragment_ViewBinding(TeacherHomePageFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the root or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mRel_introduce = Utils.findRequiredViewAsType(source, R.id.rel_introduce, "field 'mRel_introduce'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", TextView.class);
    target.rv_teacher_said = Utils.findRequiredViewAsType(source, R.id.rv_teacher_said, "field 'rv_teacher_said'", RecyclerView.class);
    target.tv_teacher_said_label = Utils.findRequiredViewAsType(source, R.id.tv_teacher_said_label, "field 'tv_teacher_said_label'", TextView.class);
    // The divider line is bound as a plain View, so no type check is made for it.
    target.v_teacher_said_line = Utils.findRequiredView(source, R.id.v_teacher_said_line, "field 'v_teacher_said_line'");
    target.tv_main_artcle_label = Utils.findRequiredViewAsType(source, R.id.tv_main_artcle_label, "field 'tv_main_artcle_label'", TextView.class);
    target.rv_main_artcle = Utils.findRequiredViewAsType(source, R.id.rv_main_artcle, "field 'rv_main_artcle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomePageFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so even a partial unbind cannot
    // run again.
    this.target = null;

    target.mRel_introduce = null;
    target.webView = null;
    target.iv_head = null;
    target.tv_teacher_name = null;
    target.tv_des = null;
    target.btn_follow = null;
    target.rv_teacher_said = null;
    target.tv_teacher_said_label = null;
    target.v_teacher_said_line = null;
    target.tv_main_artcle_label = null;
    target.rv_main_artcle = null;
  }
}
