/*
 * Loads a banner image from path with Glide, cropping it to fill the view, showing the course
 * placeholder until the image arrives, and setting it without Glide's fade-in animation.
 */
package com.dorleno.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleno.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for image URLs (GlideImageLoader2 takes local resource ids).
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.course)
                .dontAnimate()
                .into(imageView);
    }
}
