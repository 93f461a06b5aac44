/*
 * Shows a splash screen with a server-supplied image and a countdown, then opens MainActivity.
 * initView sizes the status-bar spacer and calls getSplash, which fetches the image path and loads
 * it into the welcome image. If Setting reports a new version, initView also logs the account out,
 * then configures and starts the countdown. The countdown running out and a tap on it both do the
 * same thing: start MainActivity and finish this screen. onDestroy sets mDestroyed, which the
 * network callback checks before touching the views, and resets the "shareLauncher" config flag.
 */
package com.dorleno.activity.loginandregister;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.base.BaseActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.Config;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.Setting;
import com.dorleno.widget.Action;
import com.dorleno.widget.CountdownView;

import java.util.Timer;

public class AdvertisementActivity extends BaseActivity {

    private static final String TAG = AdvertisementActivity.class.getSimpleName();
    @BindView(R.id.img_welcome)
    ImageView mImg_welcome;
    @BindView(R.id.countdown)
    CountdownView mCountdown;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    private Timer mTimer;
    private boolean mDestroyed;

    public static boolean isShareSplash = false;
    private static Activity sFirstInstance;

    @Override
    protected void initView() {
        // Changes the spacer's existing layout params in place, so the views laid out below it
        // start beneath the system status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) status_bar_view.getLayoutParams();
        params.height = DisplayUtils.getStatusBarHeight(this);
        getSplash();
        if (Setting.checkIsNewVersion(this)){
            AccountHelper.logout(new View(this),new Runnable() {
                @Override
                @SuppressLint("SetTextI18n")
                public void run() {

                }
            });
        }

        // The countdown length is set and star() begins it; the action registered next runs when
        // it runs out.
        mCountdown.setTime(2000);
        mCountdown.star();
        mCountdown.setOnFinishAction(new Action() {
            @Override
            public void onAction() {
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                finish();
            }
        });
        // Tapping the countdown skips the rest of the wait and takes the same path as the finish
        // action.
        mCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                finish();
            }
        });

    }



    public void getSplash() {
        HttpRequest.Get_Starting request = new HttpRequest.Get_Starting();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket respPacket) {
                // A code of 0 is the success case, and the image path comes back in data. The
                // mDestroyed check stops the request from handing an already destroyed activity to
                // Glide, which rejects one.
                if (respPacket.code == 0 && !mDestroyed) {

                    // Glide is bound to this activity, so the load is cancelled when the splash is
                    // destroyed.
                    Glide.with(AdvertisementActivity.this).load(App.IMG_HOST+respPacket.data).placeholder(R.mipmap.splash_net).into(mImg_welcome);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy() so that a response arriving from now on skips the Glide
        // load.
        mDestroyed = true;
        super.onDestroy();
        // Cleared every time the splash is destroyed, whichever path closed it.
        Config.getInstance().setBoolean("shareLauncher", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent() calls would still return the intent that first
        // launched this activity, not the newest one.
        setIntent(intent);
    }
}
