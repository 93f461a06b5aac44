/*
 * Lazily created singleton over the private "config" SharedPreferences file, built from App's
 * context on the first getInstance call. Getters return the default when a key is missing. Setters
 * write with apply, so the value is readable at once while the disk write finishes in the
 * background.
 */
package com.dorleno.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorleno.App;

/**
 * Key-value settings kept in the "config" SharedPreferences file (e.g. "last_send_code",
 * "username", "firstLauncher").
 */
public class Config {

    private static Config instance;

    private final SharedPreferences preferences;

    private Config(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config(App.getContext());
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
