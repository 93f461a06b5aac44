// Stand-in for okhttputils' com.zhy.http.okhttp.builder.PostStringBuilder: a POST whose body is one string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null mediaType means no Content-Type here, while okhttputils defaults to plain text.
        return new RequestCall(new Request.Builder().url(url).post(RequestBody.create(mediaType, content)));
    }
}
