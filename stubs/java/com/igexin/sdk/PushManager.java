// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (the push service can't be had): a stable client
// id per install, kept in SharedPreferences, and the receiving service started with it.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_standin";
    private static final String KEY_CID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    /** Starts the app's GTIntentService, which then receives the client id. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        context.startService(new Intent(context, service));
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = sp.getString(KEY_CID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CID, cid).apply();
        }
        return cid;
    }

    /** The receipt goes nowhere; always accepted. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}
