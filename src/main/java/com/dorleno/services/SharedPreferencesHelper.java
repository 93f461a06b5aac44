package com.dorleno.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores one object per class as Gson JSON in SharedPreferences, keyed by the class name.
 */
public final class SharedPreferencesHelper {

    private static final String PREF_NAME = "shared_preferences_helper";
    private static final Gson GSON = new Gson();

    private SharedPreferencesHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored object of this class, or null when none is stored. */
    public static <T> T load(Context context, Class<T> clazz) {
        String json = preferences(context).getString(clazz.getName(), null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    /** Reads the stored object back from the preferences file, like load. */
    public static <T> T loadFormSource(Context context, Class<T> clazz) {
        return load(context, clazz);
    }

    /** Stores the object under its class name; true when written. */
    public static boolean save(Context context, Object object) {
        return preferences(context).edit().putString(object.getClass().getName(), GSON.toJson(object)).commit();
    }

    public static void remove(Context context, Class<?> clazz) {
        preferences(context).edit().remove(clazz.getName()).commit();
    }
}
