// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.api.NimUIKit (the IM service can't be had): login is
// answered with onSuccess on the main thread and the account is kept until logout; teams come from the
// in-memory TeamService. init(Context) must be called once (by the Application) before getContext is used.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

    private static Context context;
    private static String account;
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    private static final TeamChangedObservable TEAM_CHANGED_OBSERVABLE = new TeamChangedObservable();

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        account = info.getAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(info);
            }
        });
    }

    public static void logout() {
        account = null;
    }

    /** null when logged out. */
    public static String getAccount() {
        return account;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return TEAM_CHANGED_OBSERVABLE;
    }
}
