/*
 * Runs the splash screen: it asks the server for a splash image and loads it into the welcome view
 * with Glide, while a countdown runs. When the countdown finishes or the user taps it, the
 * "firstLauncher" setting decides between WelcomeActivity and MainActivity, and the splash
 * finishes itself. A new app version sets that flag to true before the countdown starts. onDestroy
 * marks the activity destroyed so a late server reply does not load the image, and resets
 * "shareLauncher" in Config.
 */
package com.dorleno.activity.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.Config;
import com.dorleno.utils.Setting;
import com.dorleno.widget.Action;
import com.dorleno.widget.CountdownView;

import java.util.Timer;

public class LaunchActivity extends BaseActivity {


    private static final String TAG = "LaunchActivity";
    public static boolean isShareSplash = false;
    private static Activity sFirstInstance;//第一次进入的ac实例
    private Timer mTimer;
    /**
     * Set in onDestroy and checked in the getSplash callback; the reply may arrive after the
     * activity is gone.
     */
    private boolean mDestroyed;

    @BindView(R.id.img_welcome)
    ImageView mImg_welcome;
    @BindView(R.id.countdown)
    CountdownView mCountdown;//倒计时控件

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        getSplash();
        // Runs before the countdown is started, so the flag is already set when either handler
        // reads it.
        if (Setting.checkIsNewVersion(this)) {
            Config.getInstance().setBoolean("firstLauncher", true);
        }
        // Passes 2000 to the countdown view before starting it; the finish action below fires when
        // it runs out.
        mCountdown.setTime(2000);
        mCountdown.star();
        mCountdown.setOnFinishAction(new Action() {
            @Override
            public void onAction() {
                // The default of true means that when no value is stored yet, the user goes to
                // WelcomeActivity.
                if(Config.getInstance().getBoolean("firstLauncher",true)){
                    startActivity(new Intent(LaunchActivity.this, WelcomeActivity.class));
                    // finish removes the splash from the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                }else {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        // Tapping the countdown skips the wait and takes the same branch as the finish action.
        mCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Config.getInstance().getBoolean("firstLauncher",true)){
                    startActivity(new Intent(LaunchActivity.this, WelcomeActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
    }
    public void  getSplash(){
        HttpRequest. Get_Starting cmd = new HttpRequest. Get_Starting();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only a response with code 0 is used, and its data is appended to App.IMG_HOST to
                // form the image URL.
                if (response.code ==0 && !mDestroyed){
                    // The activity ties the Glide request to this activity's lifecycle, so it is
                    // cancelled when the splash is destroyed.
                    Glide.with(LaunchActivity.this)
                            .load(App.IMG_HOST+response.data)
                            .placeholder(R.mipmap.splash_net)
                            .into(mImg_welcome);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the flag is already true while the activity is torn down.
        mDestroyed = true;
        super.onDestroy();
        Config.getInstance().setBoolean("shareLauncher", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one instead of the
        // launch intent.
        setIntent(intent);
    }

}
