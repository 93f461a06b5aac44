/*
 * Binds and releases the views of ExamInfoDetailActivity. The constructor looks up each of the
 * thirteen TextViews by id in the given root view and writes it into the activity's
 * package-visible field of the same name. unbind sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as the root, so the layout must already be set
 * when it runs, since every lookup is required.
 */
package com.dorleno.activity.homepage.meiyuanzhilu.studentcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamInfoDetailActivity_ViewBinding implements Unbinder {
    private ExamInfoDetailActivity target;

    @UiThread
    public ExamInfoDetailActivity_ViewBinding(ExamInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamInfoDetailActivity_ViewBinding(ExamInfoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception whose message names the field if the id is
        // absent or the view is not a TextView, so a layout change that drops or retypes a view
        // fails at bind time rather than at first use.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
        target.tv_telphone = Utils.findRequiredViewAsType(source, R.id.tv_telphone, "field 'tv_telphone'", TextView.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_teacher_phone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'tv_teacher_phone'", TextView.class);
        target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
        target.tv_specialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tv_specialty'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamInfoDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work on an
        // already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_sex = null;
        target.tv_id_card = null;
        target.tv_telphone = null;
        target.tv_school = null;
        target.tv_grade = null;
        target.tv_teacher_name = null;
        target.tv_teacher_phone = null;
        target.tv_organization = null;
        target.tv_specialty = null;
        target.tv_order_num = null;
        target.tv_price = null;
        target.tv_status = null;
    }
}
