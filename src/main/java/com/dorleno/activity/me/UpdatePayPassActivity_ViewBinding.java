/*
 * Connects UpdatePayPassActivity's four view fields to the layout by id. Each lookup is required
 * and cast to the field's type through ButterKnife's Utils. unbind clears the fields and the
 * target, and a second call throws.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class UpdatePayPassActivity_ViewBinding implements Unbinder {

    private UpdatePayPassActivity target;

    @UiThread
    public UpdatePayPassActivity_ViewBinding(UpdatePayPassActivity target) {
        // With no root given, the activity window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePayPassActivity_ViewBinding(UpdatePayPassActivity target, View source) {
        this.target = target;

        target.mEt_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEt_mobile'", EditText.class);
        target.mStv_send = Utils.findRequiredViewAsType(source, R.id.stv_send, "field 'mStv_send'", SuperTextView.class);
        target.mTv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTv_ensure'", TextView.class);
        target.mEt_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEt_code'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePayPassActivity target = this.target;
        // The target is cleared on the first unbind, so a repeat call fails at once instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt_mobile = null;
        target.mStv_send = null;
        target.mTv_ensure = null;
        target.mEt_code = null;
    }
}
