/*
 * Butter Knife binding for ImageGalleryActivity: finds the save view under a root view and routes
 * its clicks to saveToFileByPermission, and unbind detaches the listener and drops both
 * references.
 */
package com.dorleno.widget.imagewatcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
    private ImageGalleryActivity target;

    private View ivSave;

    @UiThread
    public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
        // Uses the activity's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the method in that
        // message.
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'saveToFileByPermission'");
        ivSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveToFileByPermission();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivSave.setOnClickListener(null);
        ivSave = null;
    }
}
