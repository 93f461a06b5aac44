/*
 * Butter Knife binding that looks up four views by id in source, or in the activity's decor view
 * for the one-argument constructor, and stores them in SelectTeacherActivity's fields;
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind nulls those
 * fields and forgets the target, so a second call throws IllegalStateException.
 */
package com.dorleno.activity.comment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SelectTeacherActivity_ViewBinding implements Unbinder {
    private SelectTeacherActivity target;

    @UiThread
    public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target, View source) {
        this.target = target;

        target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", LinearLayout.class);
        target.rv_my_follow = Utils.findRequiredViewAsType(source, R.id.rv_my_follow, "field 'rv_my_follow'", RecyclerView.class);
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.mLin_parent = Utils.findRequiredViewAsType(source, R.id.lin_parent, "field 'mLin_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTeacherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly_parent = null;
        target.rv_my_follow = null;
        target.rv_recommend = null;
        target.mLin_parent = null;
    }
}
