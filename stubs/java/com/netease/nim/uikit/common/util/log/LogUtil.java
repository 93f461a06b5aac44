// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.common.util.log.LogUtil: writes to android.util.Log.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
