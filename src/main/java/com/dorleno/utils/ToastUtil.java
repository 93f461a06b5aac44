/*
 * Thin wrappers over Toast.makeText that show the toast at once; the forms without a Context use
 * App's application context, and only showLongToast uses the long duration.
 */
package com.dorleno.utils;

import android.content.Context;
import android.widget.Toast;

import com.dorleno.App;

/**
 * Short and long toasts; the forms without a Context use the application context.
 */
public class ToastUtil {

    public static void showToast(String message) {
        showToast(App.getContext(), message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * stringRes is a string resource id, which Toast resolves itself.
     */
    public static void showToast(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
