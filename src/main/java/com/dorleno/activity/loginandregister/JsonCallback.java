package com.dorleno.activity.loginandregister;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * OkGo callback that parses the response body with Gson into the given class.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return new Gson().fromJson(response.body().string(), clazz);
    }
}
