package com.dorleno.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-version bookkeeping.
 */
public class Setting {

    private static final String KEY_VERSION_CODE = "version_code";

    /**
     * True on the first start of a version: the stored version code differs from the installed
     * one (or none is stored). Stores the installed one.
     */
    public static boolean checkIsNewVersion(Context context) {
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        int stored = Config.getInstance().getInt(KEY_VERSION_CODE, -1);
        Config.getInstance().setInt(KEY_VERSION_CODE, current);
        return stored != current;
    }
}
