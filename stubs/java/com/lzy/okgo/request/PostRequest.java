// Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest: a multipart POST sent with OkHttp 3.
// The body is converted on OkHttp's thread; progress, success/error and finish reach the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Least time between two progress reports. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The body is always multipart/form-data (every caller asks for it). */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        return this;
    }

    /** A value replaces the key's earlier one. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag)
                    .post(new ProgressBody(buildBody(), callback)).build();
        } catch (final RuntimeException e) {
            // a malformed url
            deliverError(callback, e, null);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    final T body = callback.convertResponse(raw);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body, raw));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable t) {
                    deliverError(callback, t, raw);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Throwable t, final okhttp3.Response raw) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(t, raw));
                callback.onFinish();
            }
        });
    }

    private RequestBody buildBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return body.build();
    }

    /** Counts the bytes written and reports the fraction on the main thread. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<T> callback;

        ProgressBody(RequestBody delegate, Callback<T> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (total > 0 && (written == total || now - lastReport >= PROGRESS_INTERVAL_MS)) {
                        lastReport = now;
                        final Progress progress = new Progress();
                        progress.fraction = written * 1f / total;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
