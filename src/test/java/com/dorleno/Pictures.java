package com.dorleno;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The phone's pictures in tests: a small PNG where a camera or gallery keeps it, and the image picker's answer. */
public final class Pictures {

    private Pictures() {
    }

    /** Writes a small PNG to file. */
    public static void png(File file) throws IOException {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff4c8ae8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Plays the image picker (the top screen): count new PNGs handed back as picked. */
    public static void pickImages(Phone phone, int count) throws IOException {
        Activity picker = phone.top();
        assertEquals(ImageGridActivity.class, picker.getClass());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            png(f);
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        picker.setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        picker.finish();
        phone.settle();
    }
}
