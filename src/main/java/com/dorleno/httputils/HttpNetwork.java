/*
 * Posts request packets as JSON to httpHost plus each packet's action and passes the decoded
 * HttpResponsePacket to caller callbacks. Both request and examupdaterequest attach the stored
 * token, refuse an identical packet seen within three seconds, and post through OkHttpUtils; an
 * anonymous Callback decodes the body, clears the in-flight entry and reports errors. When the
 * server answers -888 or -999, initToken fetches a new token through the shared instance, saves it
 * and replays the original packet through request. Shared across calls are the in-flight map,
 * keyed by each packet's Gson form, and the set of replayed packets.
 */
package com.dorleno.httputils;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dorleno.application.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class HttpNetwork {
    /**
     * Handle to the most recently constructed HttpNetwork; getInstance returns null until a
     * constructor has run, and initToken depends on it.
     */
    private static HttpNetwork instance;

    public String httpHost;

    public static HttpNetwork getInstance() {
        return instance;
    }

    public HttpNetwork(String httpHost) {
        // Each new construction replaces the shared instance, so initToken's token request goes
        // through the latest instance, not necessarily this one.
        instance = this;
        this.httpHost = httpHost;
    }

    //网络请求返回参数
    public interface NetResponseCallback {
        /**
         * Exceptions thrown here are caught and printed by the calling code in this class, never
         * passed back to the caller of request.
         */
        void onResponse(HttpRequestPacket request, HttpResponsePacket response) throws Exception;
    }

    public interface NetResponseStringCallback {
        void onResponse(HttpRequestPacket request, String response);
    }

    //网络请求错误信息
    public interface NetErrorCallback {
        void onError(HttpRequestPacket request, String error) throws Exception;
    }

    //网络请求内容
    public interface NetPacketParse {
        /**
         * Replaces the default Gson body; the de-dup key is still the Gson form of the packet,
         * whatever this returns.
         */
        String parsePacket(HttpRequestPacket request);
    }

    public static int SUCCESS_RESPONCE_CODE = 0;

    public <RESP> void request(HttpRequestPacket packet, final NetResponseCallback respCallback) {
        // With no error callback, network failures and blocked duplicates produce no callback at
        // all.
        request(packet, respCallback, null);
    }

    public void request(HttpRequestPacket packet, final NetResponseCallback respCallback, final NetErrorCallback errorCallback) {
        request(packet, respCallback, errorCallback, null);
    }

    /**
     * Shared for request bodies and de-dup keys; parseNetworkResponse makes its own instance.
     */
    private static final Gson gson = new Gson();

    public void request(final HttpRequestPacket cmd, final NetResponseCallback respCallback, final NetErrorCallback errorCallback, final NetPacketParse parse) {
        // Set before serializing so the current token is in both the posted body and the de-dup
        // key.
        cmd.accesstoken = BaseApplication.get("token", "");
        // Plain concatenation with no separator added: a host ending in "/" and an action "login"
        // give host/login.
        String url = httpHost + cmd.action;
        String jsonStr = null;
        if (parse == null) {
            jsonStr = gson.toJson(cmd);
        } else {
            jsonStr = parse.parsePacket(cmd);
        }
        // The body is built first, so parse runs even for a blocked duplicate; a blocked packet is
        // reported only through errorCallback and nothing is sent.
        if (filterRequest(cmd)) {
            if (errorCallback != null) {
                try {
                    errorCallback.onError(cmd, "正在加载，请稍后。");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        OkHttpUtils.postString()
                .url(url)
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback<HttpResponsePacket>() {
                    @Override
                    public HttpResponsePacket parseNetworkResponse(Response response, int id) throws Exception {
                        // The whole body is read as a string and decoded with Gson; the result is
                        // what onResponse receives.
                        String str = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(str, HttpResponsePacket.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing the in-flight entry first lets the caller retry at once instead
                        // of waiting out the three-second window.
                        removeRequest(cmd);
                        if (errorCallback != null) {
                            try {
                                errorCallback.onError(cmd, "网络连接不可用，请稍后再试");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(HttpResponsePacket response, int id) {
                        // Cleared before the code check, so the replay sent from initToken is not
                        // refused as a duplicate of this packet.
                        removeRequest(cmd);
                        if (respCallback != null) {
                            try {
                                // Codes -888 and -999 start a token fetch, after which the request
                                // is sent again; the token request's own answer goes to its callback.
                                // Comparing string forms matches them however code is typed.
                                // A packet already sent again after a fetch gets its answer.
                                if (!resentPackets.remove(cmd) && !(cmd instanceof HttpRequest.GetAccessToken) && ("-888".equals(response.code + "") || "-999".equals(response.code + ""))) {
                                    // The same callbacks and parse are handed on, so the replayed
                                    // packet reports to the original caller.
                                    initToken(cmd, respCallback, errorCallback, parse);
                                } else {
                                    respCallback.onResponse(cmd, response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });

    }

    /**
     * Requests a new access token, stores it for later requests and sends packet again.
     */
    private void initToken(final HttpRequestPacket packet, final NetResponseCallback respCallback, final NetErrorCallback errorCallback, final NetPacketParse parse) {
        // Whole seconds since the epoch; the same value is sent as the timestamp and mixed into
        // the signature.
        Long times = System.currentTimeMillis() / 1000;
        // Signature input is "YK", the seconds, then the secret string; for times 1000 it starts
        // "YK1000", and the whole string is passed to StringUtil.makeMd5.
        String sign = "YK" + times + new StringBuffer().append("YOUR_SIGN_SECRET").toString();
        final HttpRequest.GetAccessToken token = new HttpRequest.GetAccessToken("" + times, StringUtil.makeMd5(sign));

        // Goes through the shared instance, so the token request is also de-duplicated; its own
        // -888 or -999 answer comes to the callback below.
        getInstance().request(token, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) throws Exception {
                // Code 0 means the token came back: data is stored under "token", which request
                // reads when it sends the packet again.
                if (response.code == 0) {
                    BaseApplication.set("token", response.data);
                    // Marked before resending so a second -888 or -999 answer goes to respCallback
                    // instead of starting another fetch, which stops an endless loop.
                    resentPackets.add(packet);
                    request(packet, respCallback, errorCallback, parse);
                } else if (errorCallback != null) {
                    errorCallback.onError(packet, "网络连接不可用，请稍后再试");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) throws Exception {
                if (errorCallback != null) {
                    // Passes the token request's own error text, which is the busy message when an
                    // identical token request is still in flight.
                    errorCallback.onError(packet, error);
                }
            }
        });
    }

    // Packets sent again after a token fetch
    private Set<HttpRequestPacket> resentPackets = new HashSet<>();

    //过滤重复请求
    private Map<String, Long> requestingPackets = new HashMap<>();

    /**
     * Returns true to refuse a packet whose Gson form was recorded less than 3000 ms ago; for a
     * key stored at 10000 ms, the same packet at 12000 is refused since 13000 > 12000, while at
     * 16000 the entry is dropped and the packet goes out.
     */
    private boolean filterRequest(HttpRequestPacket packet) {
        String key = gson.toJson(packet);
        if (requestingPackets.containsKey(key)) {
            if (requestingPackets.get(key) + 3 * 1000 > System.currentTimeMillis()) {
                // Refreshing the time on each refusal keeps the window open until three seconds
                // pass with no new attempt.
                requestingPackets.put(key, System.currentTimeMillis());
                return true;
            } else {
                requestingPackets.remove(key);
            }
        } else {
            requestingPackets.put(key, System.currentTimeMillis());
        }
        return false;
    }

    /**
     * Rebuilds the key from the packet's current fields, so it only matches if they, accesstoken
     * included, are unchanged since filterRequest ran.
     */
    private void removeRequest(HttpRequestPacket packet) {
        String key = gson.toJson(packet);
        requestingPackets.remove(key);
    }

    public void examupdaterequest(HttpRequestPacket packet, final NetResponseCallback respCallback, final NetErrorCallback errorCallback) {
        examupdaterequest(packet, respCallback, errorCallback, null);
    }

    /**
     * Mirrors request except for the body: with no parse a fixed JSON literal is posted instead of
     * the packet's Gson form.
     */
    public void examupdaterequest(final HttpRequestPacket cmd, final NetResponseCallback respCallback, final NetErrorCallback errorCallback, final NetPacketParse parse) {
        cmd.accesstoken = BaseApplication.get("token", "");
        String url = httpHost + cmd.action;
        String jsonStr = null;
        if (parse == null) {
            jsonStr = "{\n" +
                    "\t\"id\": \"181\",\n" +
                    "\t\"detail\": {\n" +
                    "\t\t\"address\": \"还行咯\",\n" +
                    "\t\t\"card_minus\": \"/Upload/userident/20180917/5b9f4f1e3d368.jpg\",\n" +
                    "\t\t\"card_plus\": \"/Upload/userident/20180917/5b9f4f1e36358.jpg\",\n" +
                    "\t\t\"datetime\": \"2018-09-17\",\n" +
                    "\t\t\"headimg\": \"/Upload/headimg/20180917/5b9f4f1a0094a.jpg\",\n" +
                    "\t\t\"id_card\": \"123456789\",\n" +
                    "\t\t\"mobile\": \"10000\",\n" +
                    "\t\t\"name\": \"张三\",\n" +
                    "\t\t\"nation\": \"汉族\",\n" +
                    "\t\t\"school\": \"194616\",\n" +
                    "\t\t\"school_learn\": \"估计明年\",\n" +
                    "\t\t\"sex\": \"1\",\n" +
                    "\t\t\"uid\": \"11635\"\n" +
                    "\t},\n" +
                    "\t\"certificate\": []\n" +
                    "}";
        } else {
            jsonStr = parse.parsePacket(cmd);
        }
        if (filterRequest(cmd)) {
            if (errorCallback != null) {
                try {
                    errorCallback.onError(cmd, "正在加载，请稍后。");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        OkHttpUtils.postString()
                .url(url)
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback<HttpResponsePacket>() {
                    @Override
                    public HttpResponsePacket parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(str, HttpResponsePacket.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        removeRequest(cmd);
                        if (errorCallback != null) {
                            try {
                                errorCallback.onError(cmd, "网络连接不可用，请稍后再试");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(HttpResponsePacket response, int id) {
                        removeRequest(cmd);
                        if (respCallback != null) {
                            try {
                                // No replay or GetAccessToken check here; initToken replays
                                // through request, so the resent body is the packet's Gson form or
                                // parse output, not this literal.
                                if ("-888".equals(response.code + "") || "-999".equals(response.code + "")) {
                                    initToken(cmd, respCallback, errorCallback, parse);
                                } else {
                                    respCallback.onResponse(cmd, response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

    public interface BitmapLoaded {
        void onBitmapLoaded(Bitmap bmp);
    }
}
