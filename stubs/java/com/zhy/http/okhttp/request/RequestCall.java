// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall: sends a built request on one shared
// OkHttp 3 client. The answer is parsed on OkHttp's thread; onResponse/onError run on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The app gives no request ids, so every call reports id 0. */
    private static final int ID = 0;

    private final Request.Builder builder;

    public RequestCall(Request.Builder builder) {
        this.builder = builder;
    }

    /**
     * Only onResponse or onError reach the callback; okhttputils also calls onBefore and onAfter
     * around them.
     */
    public <T> void execute(final Callback<T> callback) {
        final Call call;
        try {
            call = CLIENT.newCall(builder.build());
        } catch (RuntimeException e) {
            // a missing or malformed url
            postError(callback, null, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(callback, c, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    postError(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(final Callback<?> callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
