/*
 * Binds the views of the video course detail screen to a VideoCourseDetailsActivity and releases
 * them. Construction looks up the parent layouts, indicator, pager, price rows, VIP row, player
 * and the two purchase controls by id, and stores each one on the activity. The buy text and the
 * pay layout get debounced listeners, and both forward to onViewClicked. unbind, called once,
 * nulls every stored field and strips those two listeners.
 */
package com.dorleno.activity.homepage.exam.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.media.SampleVideo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoCourseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private VideoCourseDetailsActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's own fields are cleared.
     */
    private View viewCourseBuy;
    private View viewPay;

    @UiThread
    public VideoCourseDetailsActivity_ViewBinding(VideoCourseDetailsActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window content;
        // the activity's content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCourseDetailsActivity_ViewBinding(final VideoCourseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, makes the required lookup throw with the quoted
        // field name in its message.
        target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.mVpCoursedetail = Utils.findRequiredViewAsType(source, R.id.vp_coursedetail, "field 'mVpCoursedetail'", ViewPager.class);
        target.price_layout1 = Utils.findRequiredViewAsType(source, R.id.price_layout1, "field 'price_layout1'", LinearLayout.class);
        target.price_layout2 = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'price_layout2'", LinearLayout.class);
        target.need_ke_price_layout = Utils.findRequiredViewAsType(source, R.id.need_ke_price_layout, "field 'need_ke_price_layout'", LinearLayout.class);
        target.tv_price_text1 = Utils.findRequiredViewAsType(source, R.id.tv_price_text1, "field 'tv_price_text1'", TextView.class);
        target.tv_price_text2 = Utils.findRequiredViewAsType(source, R.id.tv_price_text2, "field 'tv_price_text2'", TextView.class);
        target.tv_vip_layout = Utils.findRequiredViewAsType(source, R.id.tv_vip_layout, "field 'tv_vip_layout'", LinearLayout.class);
        target.tv_vip_price_text = Utils.findRequiredViewAsType(source, R.id.tv_vip_price_text, "field 'tv_vip_price_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_course_buy, "field 'mTvCourseBuy' and method 'onViewClicked'");
        target.mTvCourseBuy = Utils.castView(view, R.id.tv_course_buy, "field 'mTvCourseBuy'", TextView.class);
        viewCourseBuy = view;
        // Both click targets share onViewClicked, so the activity has to branch on the view id;
        // the debouncing base ignores taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_pay, "field 'mLyPay' and method 'onViewClicked'");
        target.mLyPay = Utils.castView(view, R.id.ly_pay, "field 'mLyPay'", LinearLayout.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRv_parent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'mRv_parent'", RelativeLayout.class);
        target.mDetail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetail_player'", SampleVideo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCourseDetailsActivity target = this.target;
        // Calling unbind twice throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly_parent = null;
        target.magic_indicator = null;
        target.mVpCoursedetail = null;
        target.price_layout1 = null;
        target.price_layout2 = null;
        target.need_ke_price_layout = null;
        target.tv_price_text1 = null;
        target.tv_price_text2 = null;
        target.tv_vip_layout = null;
        target.tv_vip_price_text = null;
        target.mTvCourseBuy = null;
        target.mLyPay = null;
        target.mRv_parent = null;
        target.mDetail_player = null;

        // Removing the listeners drops the references their anonymous classes hold to the
        // activity.
        viewCourseBuy.setOnClickListener(null);
        viewCourseBuy = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
    }
}
