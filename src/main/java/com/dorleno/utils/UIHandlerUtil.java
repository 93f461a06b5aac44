package com.dorleno.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a message to a callback on the main (UI) thread.
 */
public class UIHandlerUtil {

    public static void sendEmptyMessage(int what, Handler.Callback callback) {
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
