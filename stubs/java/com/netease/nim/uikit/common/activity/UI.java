// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.common.activity.UI: the base of UIKit screens, here a
// plain AppCompatActivity (its subclass uses only Activity API).
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class UI extends AppCompatActivity {
}
