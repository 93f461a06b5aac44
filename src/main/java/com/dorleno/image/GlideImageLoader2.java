/*
 * Banner image loader that stretches each image over its view and loads it with Glide behind a
 * placeholder; the banner builds its views through createImageView.
 */
package com.dorleno.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleno.R;
import com.dorleno.utils.DisplayUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader2 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // path must be an Integer resource id; any other type fails the cast.
        Glide.with(context)
                .load((int) path)
                .placeholder(R.mipmap.course)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setPadding(DisplayUtils.dp2px(context, 14f), 0, DisplayUtils.dp2px(context, 14f), 0);
        return imageView;
    }
}
