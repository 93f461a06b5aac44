/*
 * Binds the course detail activity's layout views to its fields and sends taps on the buy text and
 * the pay panel to its onViewClicked, using ButterKnife. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. unbind clears the same eight fields
 * afterwards, so the activity stops holding its views.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.media.SampleVideo;

/**
 * The type parameter lets one binder serve the activity and any subclass of it.
 */
public class VideoCourseDetailsActivity$$ViewBinder<T extends VideoCourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored on the target before
        // the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
        target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
        view = finder.findRequiredView(source, R.id.tb_coursedetail, "field 'mTbCoursedetail'");
        target.mTbCoursedetail = finder.castView(view, R.id.tb_coursedetail, "field 'mTbCoursedetail'");
        view = finder.findRequiredView(source, R.id.vp_coursedetail, "field 'mVpCoursedetail'");
        target.mVpCoursedetail = finder.castView(view, R.id.vp_coursedetail, "field 'mVpCoursedetail'");
        view = finder.findRequiredView(source, R.id.tv_course_money, "field 'mTvCourseMoney'");
        target.mTvCourseMoney = finder.castView(view, R.id.tv_course_money, "field 'mTvCourseMoney'");
        // The description names both the field and the method because this view is stored and also
        // gets a click listener. The text only appears in the error raised when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.tv_course_buy, "field 'mTvCourseBuy' and method 'onViewClicked'");
        target.mTvCourseBuy = finder.castView(view, R.id.tv_course_buy, "field 'mTvCourseBuy'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
        // The pay panel gets its own debounced listener and goes to the same onViewClicked, which
        // tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.ly_pay, "field 'mLyPay' and method 'onViewClicked'");
        target.mLyPay = finder.castView(view, R.id.ly_pay, "field 'mLyPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_parent, "field 'mRv_parent'");
        target.mRv_parent = finder.castView(view, R.id.rv_parent, "field 'mRv_parent'");
        view = finder.findRequiredView(source, R.id.detail_player, "field 'mDetail_player'");
        target.mDetail_player = finder.castView(view, R.id.detail_player, "field 'mDetail_player'");
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.ly_parent = null;
        target.mTbCoursedetail = null;
        target.mVpCoursedetail = null;
        target.mTvCourseMoney = null;
        target.mTvCourseBuy = null;
        target.mLyPay = null;
        target.mRv_parent = null;
        target.mDetail_player = null;
    }
}
