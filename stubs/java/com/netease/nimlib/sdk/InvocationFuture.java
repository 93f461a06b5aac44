// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.InvocationFuture: an IM call awaiting its callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
