/*
 * Wires the views of a NewCourseIntroduceFragment layout into the fragment's fields and releases
 * them again. The constructor looks up each view under the given root by id and stores it on the
 * target. It attaches debounced click listeners to the head image and the follow button, and both
 * forward to the fragment's single onClick. unbind must run once, after construction, to null
 * those fields and detach the listeners.
 */
package com.dorleno.activity.homepage.exam.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewCourseIntroduceFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private NewCourseIntroduceFragment target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners, because the
     * fragment's own fields are nulled first.
     */
    private View viewImageHead;
    private View viewBtnFollow;

    @UiThread
    public NewCourseIntroduceFragment_ViewBinding(final NewCourseIntroduceFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error message.
        target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
        target.mTvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'mTvCourseDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_head, "field 'mImageHead' and method 'onClick'");
        target.mImageHead = Utils.castView(view, R.id.image_head, "field 'mImageHead'", ImageView.class);
        viewImageHead = view;
        // Both listeners call the same onClick, so the fragment must tell the head image from the
        // follow button by the clicked view's id; the debouncing base filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onClick'");
        target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", TextView.class);
        viewBtnFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvXiangguan = Utils.findRequiredViewAsType(source, R.id.rv_xiangguan, "field 'mRvXiangguan'", RecyclerView.class);
        target.mTv_course_update = Utils.findRequiredViewAsType(source, R.id.tv_course_update, "field 'mTv_course_update'", TextView.class);
        target.tv_user_title = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tv_user_title'", TextView.class);
        target.rv_chapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rv_chapter'", RecyclerView.class);
        target.tv_chapter_count = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tv_chapter_count'", TextView.class);
        target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCourseIntroduceFragment target = this.target;
        // A second call fails here rather than touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCourseTitle = null;
        target.mTvCourseDetail = null;
        target.mImageHead = null;
        target.mTvName = null;
        target.mBtnFollow = null;
        target.mRvXiangguan = null;
        target.mTv_course_update = null;
        target.tv_user_title = null;
        target.rv_chapter = null;
        target.tv_chapter_count = null;
        target.ll_recommend = null;

        // Clearing the listeners releases the anonymous classes that captured the fragment.
        viewImageHead.setOnClickListener(null);
        viewImageHead = null;
        viewBtnFollow.setOnClickListener(null);
        viewBtnFollow = null;
    }
}
