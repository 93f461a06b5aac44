/*
 * Shows the URLs passed to show in a ViewPager, one full-screen Glide-loaded ImageView per page,
 * with an "n/total" label kept in step with the selected page. A tap on iv_save checks storage
 * permission through EasyPermissions. Once the permission is granted, either at once or after the
 * request result is routed back to the same method by its request code, the current page's image
 * is fetched from Glide as a file on a background thread. That file is copied to a new file, and
 * the outcome is shown in a toast on the UI thread.
 */
package com.dorleno.widget.imagewatcher;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Full-screen pager over a set of image URLs, opened at the tapped one; a tap on an image
 * closes it, iv_save saves the shown image to the pictures folder (after asking for storage).
 */
public class ImageGalleryActivity extends BaseActivity {

    private static final int RC_SAVE_IMAGE = 0x02;

    private String[] mImageUrls;
    private ViewPager mViewPager;
    private TextView mIndexText;

    /**
     * The extra keys "images" and "position" must match the ones initView reads.
     */
    public static void show(Context context, String[] images, int position) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void initView() {
        mImageUrls = getIntent().getStringArrayExtra("images");
        // A missing extra becomes an empty array, so getCount and saveToFile see length 0 instead
        // of null.
        if (mImageUrls == null) mImageUrls = new String[0];
        mViewPager = (ViewPager) findViewById(R.id.vp_image);
        mIndexText = (TextView) findViewById(R.id.tv_index);
        mViewPager.setAdapter(new GalleryAdapter());
        // This listener fires only on page changes, so the label for the opening page is set by
        // hand below.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndexText.setText((position + 1) + "/" + mImageUrls.length);
            }
        });
        // Defaults to 0; e.g. position 2 of 5 URLs shows "3/5". Passing false to setCurrentItem
        // jumps there without the scroll animation.
        int position = getIntent().getIntExtra("position", 0);
        mIndexText.setText((position + 1) + "/" + mImageUrls.length);
        mViewPager.setCurrentItem(position, false);
    }

    @OnClick(R.id.iv_save)
    @AfterPermissionGranted(RC_SAVE_IMAGE)
    public void saveToFileByPermission() {
        // When the permission is missing, EasyPermissions asks for it; after a grant,
        // @AfterPermissionGranted calls this method again, and this check then passes.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveToFile();
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要存储权限", RC_SAVE_IMAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what lets it run the annotated method after
        // a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** Fetches the shown image through Glide's cache and copies it to Pictures/dorleno. */
    private void saveToFile() {
        // Guards the index below: with no URLs there is nothing to save.
        if (mImageUrls.length == 0) return;
        // The URL is read on the UI thread before the worker starts, so swiping to another page
        // afterwards does not change which image is saved.
        final String url = mImageUrls[mViewPager.getCurrentItem()];
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // submit().get() blocks until Glide has the file, from its cache or by
                    // downloading it, which is why this runs off the UI thread.
                    File source = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dorleno");
                    // The result of mkdirs is not checked; if the folder cannot be made, opening
                    // the output stream throws and the catch reports failure.
                    if (!dir.exists()) dir.mkdirs();
                    // The millisecond timestamp in the name keeps successive saves from
                    // overwriting each other; the .jpg suffix is the same whatever the source
                    // format.
                    File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                    InputStream in = new FileInputStream(source);
                    // The nested try/finally blocks close out before in, and each close still runs
                    // when the copy throws.
                    try {
                        OutputStream out = new FileOutputStream(target);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // Asks the media scanner to index the new file so that gallery apps list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    message = "图片已保存至 " + target.getAbsolutePath();
                } catch (Exception e) {
                    message = "保存失败";
                }
                // Copied to a final local so the UI-thread Runnable can capture it.
                final String text = message;
                // The toast is posted to the UI thread because this code runs on the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(text);
                    }
                });
            }
        }).start();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is made every time the pager builds a page; views are not reused.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the picture closes the gallery.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Tying the load to the activity lets Glide stop the request when the activity is
            // destroyed.
            Glide.with(ImageGalleryActivity.this).load(mImageUrls[position]).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view the pager no longer keeps, matching the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
}
