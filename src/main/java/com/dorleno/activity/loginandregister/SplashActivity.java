/*
 * Shows nothing itself: on creation it starts AdvertisementActivity and finishes, so pressing back
 * from there does not return to this screen.
 */
package com.dorleno.activity.loginandregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开启splash界面
        Intent intent = new Intent(SplashActivity.this, AdvertisementActivity.class);
        startActivity(intent);
        finish();
    }
}
