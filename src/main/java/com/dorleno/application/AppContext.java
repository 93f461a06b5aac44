package com.dorleno.application;

import android.os.Build;

import java.io.File;

/**
 * Adds boolean settings and cache clearing to the base Application.
 */
public class AppContext extends BaseApplication {

    public static AppContext getInstance() {
        return (AppContext) context();
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void set(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Deletes the contents of the files, cache and external cache directories, the same places the
     * settings screen sums up as cache size.
     */
    public void clearAppCache() {
        clearDir(getFilesDir());
        clearDir(getCacheDir());
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            clearDir(getExternalCacheDir());
        }
    }

    private static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file);
            }
            file.delete();
        }
    }

    /** True when the running API level is at least sdkInt. */
    public static boolean isMethodsCompat(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
