/*
 * Loads images into views through Glide for one stored Context. Two RequestOptions are built on
 * first use and reused: the rectangular one, with its error drawable and full disk caching, serves
 * ImageView and File loads, and the circular one serves CircleImageView. The overload is picked by
 * the argument's static type.
 */
package com.dorleno.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorleno.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class GlideUtil {
    private Context context;
    /**
     * Built by whichever of displayImageUrl(String, ImageView) or displayImageFile runs first,
     * then shared by both.
     */
    private RequestOptions rect_image;

    private RequestOptions circle_image;

    public GlideUtil(Context context) {
        this.context = context;
    }

    public void displayImageUrl(String url, ImageView imageView) {
        if (rect_image == null) {
            rect_image = new RequestOptions()
                    .error(R.mipmap.zhanweitu_rect)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        Glide.with(context).load(url).apply(rect_image).into(imageView);
    }
    public void displayImageUrl(String url, CircleImageView imageView) {
        if (circle_image==null){
            circle_image =  new RequestOptions()
                    .error(R.mipmap.head_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        Glide.with(context).load(url).apply(circle_image).into(imageView);
    }

    public void displayImageFile(File file, ImageView imageView) {
        if (rect_image ==null){
            rect_image = new RequestOptions()
                    .error(R.mipmap.zhanweitu_rect)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        Glide.with(context).load(file).apply(rect_image).into(imageView);
    }

    public void preload(String url) {
        // Fetches into Glide's caches without a target view; no RequestOptions are applied here.
        Glide.with(context).load(url).preload();
    }
}
