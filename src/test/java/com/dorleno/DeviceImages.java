package com.dorleno;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.lzy.imagepicker.ImagePicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The phone's photo gallery (MediaStore): a few PNG files listed for the image picker, and the scan of a camera's file. */
public class DeviceImages extends ContentProvider {
    private static final List<String> paths = new ArrayList<>();

    /** Puts count photos on the phone (0: none) and lets the app read them. */
    public static void put(int count) throws IOException {
        paths.clear();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "photo" + i + ".png");
            Pictures.png(f);
            paths.add(f.getPath());
        }
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
    }

    /** Photo i as a gallery app hands it back. */
    public static Uri uri(int i) {
        return Uri.fromFile(new File(paths.get(i)));
    }

    /** Ticks photo i in the picker's grid (the top screen), after its camera cell when it shows one. */
    public static void tick(Phone phone, int i) {
        GridView grid = Phone.first(phone.top().getWindow().getDecorView(), GridView.class);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int position = i + (ImagePicker.getInstance().isShowCamera() ? 1 : 0);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        phone.settle();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String p : paths) c.addRow(new Object[]{p});
        return c;
    }

    /** The scan the system asks for when a camera is handed a file to write: the file's Uri stays as given. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
