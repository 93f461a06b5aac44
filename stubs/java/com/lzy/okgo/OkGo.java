// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven: the one entry point the app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
