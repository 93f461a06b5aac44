package com.dorleno;

import android.content.Context;

import com.dorleno.application.AppContext;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DemoIntentService;
import com.dorleno.user.UserInfo;
import com.igexin.sdk.PushManager;
import com.mob.moblink.MobLink;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * The app's Application (the manifest names it). Reads the hosts from the settings resources once
 * and sets up the network entry point, the user stores, the IM kit, the link service and the push
 * client.
 */
public class App extends AppContext {

    /** Image URL prefix: App.IMG_HOST + path. */
    public static String IMG_HOST;
    /** API host: every request goes to HTTP_API_HOST + action. */
    public static String HTTP_API_HOST;
    /** Host of the pay signing server. */
    public static String PAY_HOST;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HTTP_API_HOST = getString(R.string.api_host);
        IMG_HOST = getString(R.string.img_host);
        PAY_HOST = getString(R.string.pay_host);
        new HttpNetwork(HTTP_API_HOST);
        UserInfo.init(this);
        AccountHelper.init(this);
        NimUIKit.init(this);
        MobLink.initSDK(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
