/*
 * Static helpers that show or hide the soft keyboard for an EditText, read the app's version name
 * and report network connectivity; the last two take the application context from App, so callers
 * pass no Context.
 */
package com.dorleno.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorleno.App;

/**
 * Device helpers: soft keyboard, app version, network state.
 */
public class TDevice {

    public static void closeKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Focus is forced first because the input method opens only for the focused view;
        // SHOW_IMPLICIT marks the request as not asked for directly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String getVersionName() {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean hasInternet() {
        // Delegates to NetUtils using the application context.
        return NetUtils.isConnected(App.getContext());
    }
}
