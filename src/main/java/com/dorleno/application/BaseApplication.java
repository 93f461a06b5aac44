package com.dorleno.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the app's Application. Keeps the process-wide instance and a string key-value store
 * ("token") in the "creativelocker.pref" preferences file, which logout clears.
 */
public class BaseApplication extends Application {

    static final String PREF_NAME = "creativelocker.pref";

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    static Context context() {
        return instance;
    }

    static SharedPreferences getPreferences() {
        return instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void set(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
