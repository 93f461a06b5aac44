package com.dorleno.activity.loginandregister;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorleno.Phone;
import com.dorleno.Pictures;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The phone's photo gallery for the image picker: a few PNG files listed by MediaStore. */
public class DeviceImages extends ContentProvider {
    private static final List<String> paths = new ArrayList<>();

    /** Puts count photos on the phone and lets the app read them. */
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Photo i as a gallery app hands it back. */
    public static Uri uri(int i) {
        return Uri.fromFile(new File(paths.get(i)));
    }

    /** Ticks photo i in the picker's grid (the top screen). */
    public static void tick(Phone phone, int i) {
        GridView grid = find(phone.top().getWindow().getDecorView());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        phone.settle();
    }

    private static GridView find(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = find(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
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
