/*
 * Attaches the views of TeacherHomePageFragment's layout to the fragment's fields by resource id,
 * and later clears them. bind looks up each view under source through the Finder, casts it to the
 * field's declared type and assigns it. unbind sets the same eleven fields back to null so the
 * fragment stops holding views after they are released. The fields written in bind and cleared in
 * unbind must match the @Bind fields of the fragment one for one.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

public class TeacherHomePageFragment$$ViewBinder<T extends TeacherHomePageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // inflated layout, so each of these ids must exist in fragment_teacher_homepage.
        view = finder.findRequiredView(source, R.id.rel_introduce, "field 'mRel_introduce'");
        // castView converts the found view to the type of the target field, here a RelativeLayout,
        // and reports the same description if the types do not fit.
        target.mRel_introduce = finder.castView(view, R.id.rel_introduce, "field 'mRel_introduce'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
        target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
        target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
        view = finder.findRequiredView(source, R.id.btn_follow, "field 'btn_follow'");
        target.btn_follow = finder.castView(view, R.id.btn_follow, "field 'btn_follow'");
        view = finder.findRequiredView(source, R.id.rv_teacher_said, "field 'rv_teacher_said'");
        target.rv_teacher_said = finder.castView(view, R.id.rv_teacher_said, "field 'rv_teacher_said'");
        view = finder.findRequiredView(source, R.id.tv_teacher_said_label, "field 'tv_teacher_said_label'");
        target.tv_teacher_said_label = finder.castView(view, R.id.tv_teacher_said_label, "field 'tv_teacher_said_label'");
        view = finder.findRequiredView(source, R.id.v_teacher_said_line, "field 'v_teacher_said_line'");
        // v_teacher_said_line is declared as a plain View, so the found view is assigned directly
        // without a cast.
        target.v_teacher_said_line = view;
        view = finder.findRequiredView(source, R.id.tv_main_artcle_label, "field 'tv_main_artcle_label'");
        target.tv_main_artcle_label = finder.castView(view, R.id.tv_main_artcle_label, "field 'tv_main_artcle_label'");
        view = finder.findRequiredView(source, R.id.rv_main_artcle, "field 'rv_main_artcle'");
        target.rv_main_artcle = finder.castView(view, R.id.rv_main_artcle, "field 'rv_main_artcle'");
    }

    @Override
    public void unbind(T target) {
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
