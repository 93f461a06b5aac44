/*
 * Connects HomepageSearchActivity's annotated fields to views found under a source view, and sends
 * clicks on the clear-text icon and the clear-history text to the activity's onClick. The
 * constructor does every lookup at once, and unbind reverses it by nulling each bound field and
 * detaching both click listeners. unbind may run only once per binding.
 */
package com.dorleno.activity.homepage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class HomepageSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private HomepageSearchActivity target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View iv_search_cancel_view;
    private View tv_clear_view;

    @UiThread
    public HomepageSearchActivity_ViewBinding(HomepageSearchActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomepageSearchActivity_ViewBinding(final HomepageSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has another type; the
        // text names the field for that message.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mLinSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'mLinSearch'", LinearLayout.class);
        target.mEt_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEt_search'", EditText.class);
        // Views with a click handler are found as plain View first and then cast, so the same
        // object can also receive a listener.
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "field 'iv_search_cancel' and method 'onClick'");
        target.iv_search_cancel = Utils.castView(view, R.id.iv_search_cancel, "field 'iv_search_cancel'", ImageView.class);
        iv_search_cancel_view = view;
        // DebouncingOnClickListener drops a click that arrives right after another and forwards
        // the rest to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.rv_staticlesson = Utils.findRequiredViewAsType(source, R.id.rv_staticlesson, "field 'rv_staticlesson'", RecyclerView.class);
        target.rv_activelesson = Utils.findRequiredViewAsType(source, R.id.rv_activelesson, "field 'rv_activelesson'", RecyclerView.class);
        target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
        target.ll_public_lesson_title = Utils.findRequiredViewAsType(source, R.id.ll_public_lesson_title, "field 'll_public_lesson_title'", LinearLayout.class);
        target.ll_active_lesson_title = Utils.findRequiredViewAsType(source, R.id.ll_active_lesson_title, "field 'll_active_lesson_title'", LinearLayout.class);
        target.ll_teachers_title = Utils.findRequiredViewAsType(source, R.id.ll_teachers_title, "field 'll_teachers_title'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
        target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        tv_clear_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        // no_result is used only as a View, so it needs no cast.
        target.no_result = Utils.findRequiredView(source, R.id.no_result, "field 'no_result'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageSearchActivity target = this.target;
        // A second call throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Detaching the listeners stops them from keeping a reference to the activity.
        iv_search_cancel_view.setOnClickListener(null);
        iv_search_cancel_view = null;
        tv_clear_view.setOnClickListener(null);
        tv_clear_view = null;
    }
}
