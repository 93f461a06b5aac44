package com.dorleno.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Display helpers: dp to px, the status bar height, and content drawn under a translucent status
 * bar with a top padding of the bar's height.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Makes the status bar translucent and pads the top of view by its height. */
    public static void setPaddingTopHeight(Activity activity, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** The same for the activity's content root. */
    public static void setPaddingTopHeight(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        setPaddingTopHeight(activity, content.getChildCount() > 0 ? content.getChildAt(0) : content);
    }
}
