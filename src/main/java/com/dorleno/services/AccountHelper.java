/*
 * Keeps the signed-in user's UserBaseInfo in one process-wide instance, backed by storage through
 * SharedPreferencesHelper. init must run first with the Application; after that getUserBaseInfo
 * loads the stored user on first use and never returns null. getUserId reads the id from that
 * object, and isLogin and checkLogin treat a positive id as signed in. login saves the user with
 * retries, and logout clears the cache and storage, then polls storage until no user remains
 * before running its callback.
 */
package com.dorleno.services;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.dorleno.activity.loginandregister.Login;
import com.dorleno.bean.UserBaseInfo;

public final class AccountHelper {

    private static final String TAG = AccountHelper.class.getSimpleName();

    /**
     * The instance keeps an Application reference, which lives as long as the process, so holding
     * it statically is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    private static AccountHelper instances;

    private Application application;

    private UserBaseInfo userBaseInfo;

    private AccountHelper(final Application application) {
        this.application = application;
    }

    /**
     * The first call creates the instance. Later calls reload the cached user from storage but
     * keep the Application passed the first time.
     */
    public static void init(final Application application) {
        if (instances == null) {
            instances = new AccountHelper(application);
        } else {
            instances.userBaseInfo = SharedPreferencesHelper.loadFormSource(instances.application, UserBaseInfo.class);
        }
    }

    public static boolean isLogin() {
        // Any id of zero or below, including the -1 returned on failure, counts as logged out.
        return getUserId() > 0;
    }

    public static boolean checkLogin(final Context context) {
        if (getUserId() > 0) {
            return true;
        }

        // Opens the login screen and returns false so the caller can stop what it was doing.
        Login.actionStart(context);
        return false;
    }

    public static long getUserId() {
        // Any exception along this chain, such as a missing baseinfo, maps to -1.
        try {
            return getUserBaseInfo().getBaseinfo().getId();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Synchronized on the class, so two threads cannot both run the lazy load and replace each
     * other's cached object.
     */
    public static synchronized UserBaseInfo getUserBaseInfo() {
        if (instances == null) {
            Log.e(TAG, "AccountHelper instances is null, you need call init() method.");
            // This fresh object is not cached, so each call made before init gets a new one.
            return new UserBaseInfo();
        }

        if (instances.userBaseInfo == null) {
            instances.userBaseInfo = SharedPreferencesHelper.loadFormSource(instances.application, UserBaseInfo.class);
        }

        if (instances.userBaseInfo == null) {
            // Caching an empty object when storage has nothing means later calls skip the storage
            // read until the cache is cleared or replaced.
            instances.userBaseInfo = new UserBaseInfo();
        }

        return instances.userBaseInfo;
    }

    public static boolean updateUserCache(final UserBaseInfo user) {
        if (user == null) {
            return false;
        }

        // The memory cache is set before saving, so the new user is visible even when save returns
        // false.
        instances.userBaseInfo = user;

        return SharedPreferencesHelper.save(instances.application, user);
    }

    public static void clearUserCache() {
        // Nulling the cache makes the next getUserBaseInfo read storage again.
        instances.userBaseInfo = null;
        SharedPreferencesHelper.remove(instances.application, UserBaseInfo.class);
    }

    public static boolean login(final UserBaseInfo user) {
        // Post-decrement check: a failed save with i at 10, 9, and so on down to 1 sleeps and
        // retries, and a failure with i at 0 stops. That gives at most 11 attempts and 10 sleeps
        // of 100 ms, about one second of blocking on the calling thread.
        int i = 10;
        boolean result;
        do {
            result = updateUserCache(user);
            if (result || i -- <= 0) {
                break;
            }

            SystemClock.sleep(100);
        } while (true);

        return result;
    }

    public static void logout(final View view, final Runnable runnable) {
        clearUserCache();

        // The check runs on the view's message queue every 200 ms, not on the calling thread.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops any queued copy of this runnable before it may repost itself, so only one
                // poll is pending at a time.
                view.removeCallbacks(this);

                // Reads storage through load rather than the memory cache. The callback runs only
                // once storage holds no user with a positive id; otherwise the check repeats with
                // no limit.
                UserBaseInfo userBaseInfo = SharedPreferencesHelper.load(instances.application, UserBaseInfo.class);
                if (userBaseInfo == null || userBaseInfo.getBaseinfo() == null
                        || userBaseInfo.getBaseinfo().getId() <= 0) {
                    AccountHelper.clearAndPostBroadcast(instances.application);
                    runnable.run();

                } else {
                    view.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    private static void clearAndPostBroadcast(final Application application) {
    }
}
