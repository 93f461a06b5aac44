package com.dorleno.activity.me;

import android.app.Dialog;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: the app started on its tab host, logged in as mobile, on the me tab. */
public final class MeTab {

    private MeTab() {
    }

    /** The main screen with the user logged in through the app. */
    public static Phone loggedIn(String mobile) {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.login(mobile, "123456");
        return phone;
    }

    public static Phone open(String mobile) {
        Phone phone = loggedIn(mobile);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.dismiss();
        phone.tap("nav_item_me");
        return phone;
    }

    /** The latest dialog's texts are first in Phone.texts(); true when one is showing. */
    public static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }
}
