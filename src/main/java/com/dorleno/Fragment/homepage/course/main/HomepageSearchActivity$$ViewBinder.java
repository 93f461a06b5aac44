/*
 * Connects the search screen's views to its fields and its click handling. bind looks up each view
 * by resource id in the source through the Finder, casts it to the field's type and assigns it;
 * unbind sets the same fourteen fields back to null. findRequiredView throws when an id is missing
 * from the layout, and the quoted text names the field in that error. Taps on the cancel icon and
 * on the clear-history text both go to the target's one onClick, which tells them apart by view
 * id. bind has to run before the target uses any field, and unbind after it stops using them.
 */
package com.dorleno.Fragment.homepage.course.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class HomepageSearchActivity$$ViewBinder<T extends com.dorleno.Fragment.homepage.course.main.HomepageSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup. It only holds the current view until that
        // view is cast or given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
        target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
        view = finder.findRequiredView(source, R.id.lin_search, "field 'mLinSearch'");
        target.mLinSearch = finder.castView(view, R.id.lin_search, "field 'mLinSearch'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEt_search'");
        target.mEt_search = finder.castView(view, R.id.et_search, "field 'mEt_search'");
        // This description names both a field and a method, because this view is needed for both
        // the field and the click handler.
        view = finder.findRequiredView(source, R.id.iv_search_cancel, "field 'iv_search_cancel' and method 'onClick'");
        target.iv_search_cancel = finder.castView(view, R.id.iv_search_cancel, "field 'iv_search_cancel'");
        // DebouncingOnClickListener ignores repeat taps that come before the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_staticlesson, "field 'rv_staticlesson'");
        target.rv_staticlesson = finder.castView(view, R.id.rv_staticlesson, "field 'rv_staticlesson'");
        view = finder.findRequiredView(source, R.id.rv_activelesson, "field 'rv_activelesson'");
        target.rv_activelesson = finder.castView(view, R.id.rv_activelesson, "field 'rv_activelesson'");
        view = finder.findRequiredView(source, R.id.rv_teacher, "field 'rv_teacher'");
        target.rv_teacher = finder.castView(view, R.id.rv_teacher, "field 'rv_teacher'");
        view = finder.findRequiredView(source, R.id.ll_public_lesson_title, "field 'll_public_lesson_title'");
        target.ll_public_lesson_title = finder.castView(view, R.id.ll_public_lesson_title, "field 'll_public_lesson_title'");
        view = finder.findRequiredView(source, R.id.ll_active_lesson_title, "field 'll_active_lesson_title'");
        target.ll_active_lesson_title = finder.castView(view, R.id.ll_active_lesson_title, "field 'll_active_lesson_title'");
        view = finder.findRequiredView(source, R.id.ll_teachers_title, "field 'll_teachers_title'");
        target.ll_teachers_title = finder.castView(view, R.id.ll_teachers_title, "field 'll_teachers_title'");
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
        target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history'");
        target.ll_history = finder.castView(view, R.id.ll_history, "field 'll_history'");
        view = finder.findRequiredView(source, R.id.rv_history, "field 'rv_history'");
        target.rv_history = finder.castView(view, R.id.rv_history, "field 'rv_history'");
        // no_result is declared as a plain View, so no cast is needed and the found view is
        // assigned as it is.
        view = finder.findRequiredView(source, R.id.no_result, "field 'no_result'");
        target.no_result = view;
    }

    @Override
    public void unbind(T target) {
        target.mImgBack = null;
        target.mLinSearch = null;
        target.mEt_search = null;
        target.iv_search_cancel = null;
        target.rv_staticlesson = null;
        target.rv_activelesson = null;
        target.rv_teacher = null;
        target.ll_public_lesson_title = null;
        target.ll_active_lesson_title = null;
        target.ll_teachers_title = null;
        target.tv_clear = null;
        target.ll_history = null;
        target.rv_history = null;
        target.no_result = null;
    }
}
