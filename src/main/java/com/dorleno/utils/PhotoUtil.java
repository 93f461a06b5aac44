/*
 * Runs a photo pick as a chain of activity results. takePhoto or choosePhoto starts a camera or
 * gallery request, the result goes to the system crop screen writing into croppingFile, and the
 * crop result is decoded and passed to the listener. The hosting activity must forward
 * onActivityResult, onRequestPermissionsResult and the instance-state callbacks, because the
 * request codes and cameraFile live in this object. When no crop screen exists, the picture is
 * downscaled, turned upright by EXIF and saved to croppingFile directly.
 */
package com.dorleno.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Takes a photo or picks one from the gallery, crops it to a square and hands the result (a file
 * named after `name` in the cache directory) to the listener. The activity forwards its
 * onActivityResult and onRequestPermissionsResult calls here.
 */
public class PhotoUtil {

    public interface OnBackListener {
        void back(Uri path, File croppingFile, Bitmap bitmap);
    }

    /**
     * The host must pass these request codes through unchanged, and they must not clash with the
     * activity's own codes, since onActivityResult switches on them.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final int REQUEST_CROP = 1003;
    private static final int REQUEST_PERMISSION = 1004;
    /**
     * Edge length in pixels of the square crop output.
     */
    private static final int CROP_SIZE = 500;

    private final Activity activity;
    private final OnBackListener listener;
    /**
     * Fixed output file, so each crop overwrites the previous result saved under the same name.
     */
    private final File croppingFile;
    /**
     * Set by startCamera and read when the camera result arrives; null until a photo is taken or
     * restored.
     */
    private File cameraFile;

    public PhotoUtil(Context context, String name, OnBackListener listener) {
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.listener = listener;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        this.croppingFile = new File(dir, name + ".jpg");
    }

    /** Opens the camera, asking for the camera permission first when needed. */
    public void takePhoto() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera opens later from onRequestPermissionsResult, once the user grants the
            // permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        startCamera();
    }

    private void startCamera() {
        cameraFile = new File(ImageUtil.getTempPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to cameraFile through a FileProvider address, so the
        // result Intent's data is not used.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed request ends the flow without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                crop(Uri.fromFile(cameraFile));
                break;
            case REQUEST_GALLERY:
                if (data != null && data.getData() != null) {
                    crop(data.getData());
                }
                break;
            case REQUEST_CROP:
                deliver();
                break;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // The activity can be destroyed while the camera app is open; saving the path lets the
        // REQUEST_CAMERA result find the picture after recreation.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // An empty grantResults means the request was interrupted, and it counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ToastUtil.showToast(activity, "请允许使用相机");
        }
    }

    /** Starts the system crop screen; without one the picture is used as it is. */
    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // Keeps the bitmap out of the result Intent; deliver reads it from croppingFile instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(croppingFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // resolveActivity returns null when no app handles the crop action, and the fallback below
        // runs instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        String path = ImageUtil.getRealPathFromUri(activity, source);
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Halves width and height, so a 4000x3000 photo decodes as 2000x1500, a quarter of the
        // pixels.
        options.inSampleSize = 2;
        // Uses the source file's EXIF rotation, so a photo recorded at 90 degrees is turned
        // upright before it is saved.
        Bitmap bitmap = ImageUtil.rotateBitmap(BitmapFactory.decodeFile(path, options), ImageUtil.readPictureDegree(path));
        // The listener gets the in-memory bitmap only if the JPEG was actually written.
        if (bitmap != null && ImageUtil.saveBitmap(bitmap, croppingFile.getPath())) {
            listener.back(Uri.fromFile(croppingFile), croppingFile, bitmap);
        }
    }

    private void deliver() {
        // Decodes at full size; a missing or unreadable file yields null, and then no callback is
        // made.
        Bitmap bitmap = BitmapFactory.decodeFile(croppingFile.getPath());
        if (bitmap != null) {
            listener.back(Uri.fromFile(croppingFile), croppingFile, bitmap);
        }
    }
}
