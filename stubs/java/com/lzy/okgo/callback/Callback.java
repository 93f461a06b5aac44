// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback: what a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Runs on the request's background thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** The rest run on the main thread; onFinish comes last. */
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);
}
