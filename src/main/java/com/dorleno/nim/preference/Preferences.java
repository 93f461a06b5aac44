/*
 * Keeps the IM login across app starts in the private "nim" SharedPreferences file, opened through
 * App's application context. Each setter writes one key with apply, so the value is readable at
 * once and the disk write happens in the background. The getters return null for a key that was
 * never saved.
 */
package com.dorleno.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorleno.App;

/**
 * The IM login kept between starts: account, token, video token and login state.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_VOD_TOKEN = "vodtoken";
    private static final String KEY_LOGIN_STATE = "login_state";

    /**
     * Looked up on each call rather than cached; the platform hands back the same instance for the
     * same file name, so reads see earlier apply writes.
     */
    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("nim", Context.MODE_PRIVATE);
    }

    public static void saveUserAccount(String account) {
        preferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return preferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        preferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return preferences().getString(KEY_USER_TOKEN, null);
    }

    public static void saveVodToken(String token) {
        preferences().edit().putString(KEY_VOD_TOKEN, token).apply();
    }

    public static void saveLoginState(boolean loggedIn) {
        preferences().edit().putBoolean(KEY_LOGIN_STATE, loggedIn).apply();
    }
}
