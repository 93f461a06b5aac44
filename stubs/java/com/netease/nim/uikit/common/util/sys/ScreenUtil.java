// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.common.util.sys.ScreenUtil.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    /** The screen width in pixels. */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
