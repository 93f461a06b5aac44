package com.dorleno.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorleno.R;

/**
 * Static Glide loads: images with rounded corners (avatars in a CircleImageView still show as
 * circles) and images cropped to a circle.
 */
public class GlideUtils {

    /** Corner radius of loadRoundImage, in dp. */
    private static final int CORNER_DP = 4;

    public static void loadRoundImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(context, CORNER_DP)))
                .error(R.mipmap.zhanweitu_rect)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .error(R.mipmap.head_icon)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
