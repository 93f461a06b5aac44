// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.api.model.SimpleCallback: a result with success flag and code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
