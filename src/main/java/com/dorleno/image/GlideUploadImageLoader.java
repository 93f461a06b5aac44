/*
 * Displays a picked local image by handing Glide a File built from path, with the zhanweitu_rect
 * placeholder; the width and height the picker passes are not used.
 */
package com.dorleno.image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleno.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Loads local image files into the image picker's views through Glide.
 */
public class GlideUploadImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(R.mipmap.zhanweitu_rect)
                .into(imageView);
    }
}
