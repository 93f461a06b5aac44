/*
 * Fetches one article by id and shows it in a WebView as a styled HTML page. The id comes either
 * from the launching Intent in initView or from the "ziXunID" entry of the scene data handed to
 * onReturnSceneData, which fetches again with it. getData parses the response into newsDetail and
 * builds the page from its title and content. The back image finishes the activity.
 */
package com.dorleno.activity.me.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorleno.R;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class YikeDetailActivity extends ShareableActivity {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.web_news)
    WebView mWebNews;

    /**
     * Article id for getData; it can be replaced later by onReturnSceneData.
     */
    private String messageid;
    /**
     * Set from the latest successful response.
     */
    private HttpStruct.NewsDetail newsDetail;

    public static void actionStart(Context context, String messageid) {
        Intent it = new Intent(context, YikeDetailActivity.class);
        it.putExtra("messageid", messageid);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        messageid = getIntent().getStringExtra("messageid");
        WebSettings ws = mWebNews.getSettings();
        // The article markup is rendered as given, with scripts enabled.
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setBlockNetworkImage(false);
        ws.setSupportZoom(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        getData();
        // Together with overview mode, this lays the page out at the viewport width set in the
        // HTML head.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // The title is shown inside the HTML as an h2, so this view stays hidden even though its
        // text is set.
        mTv_title.setVisibility(View.GONE);
    }

    public void getData() {
        HttpRequest.GetArticleMessageDetail getArticleMessageDetail = new HttpRequest.GetArticleMessageDetail(messageid);
        HttpNetwork.getInstance().request(getArticleMessageDetail, new HttpNetwork.NetResponseCallback() {

            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String json = response.data;
                    newsDetail = gson.fromJson(json, HttpStruct.NewsDetail.class);
                    // Turns escaped angle brackets back into real tags, so the content renders as
                    // markup. Example: "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>".
                    String newText = newsDetail.content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                    String html = "<!DOCTYPE html>" +
                            "<html>" +
                            "<head>" +
                            "<title></title>" +
                            "<meta charset=\"utf-8\">" +
                            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                            "<style>" +
                            "body{padding:0 16px;font-size:16px;margin:0;background-color:#fff;color:#333;font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;font-weight:300;word-break: break-all;text-align:left;}" +
                            "p{text-align:left;line-height:30px;}" +
                            "img{max-width:100%;height:auto;}" +
                            "a{color:#4d8ae7;}" +
                            "h2{font-size:24px;}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            "<h2>" + (newsDetail.title == null ? "" : TextUtils.htmlEncode(newsDetail.title)) + "</h2>" +
                            newText +
                            "</body>" +
                            "</html>";
                    // A null base URL means relative links in the content have no base to resolve
                    // against; the page is given as UTF-8 text/html.
                    mWebNews.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    mTv_title.setText(newsDetail.title);
                } else {
                    // A non-zero code shows the server's message and leaves the current page as it
                    // was.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {

            // A network failure shows nothing and leaves the current page as it was.
            public void onError(HttpRequestPacket packet, String error) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yike_detail;
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onReturnSceneData(HashMap<String, Object> hashMap) {
        super.onReturnSceneData(hashMap);

        // The cast assumes the "params" entry is a HashMap; a missing entry gives null, and then
        // nothing is fetched.
        final HashMap<String, Object> paramsMap = (HashMap<String, Object>) hashMap.get("params");
        if (paramsMap != null) {
            for (Map.Entry<String, Object> data : paramsMap.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + data.getKey() + ", Value = " + data.getValue());
            }
        }

        String id = null;
        if (paramsMap != null) {
            // Only the "ziXunID" key can trigger a reload; its value is turned into a string.
            if (paramsMap.containsKey("ziXunID")) {
                id = String.valueOf(paramsMap.get("ziXunID"));
            }

            // A reload happens only when an id was found and it is not empty; it replaces
            // messageid, and getData then fetches that article.
            if (!TextUtils.isEmpty(id)) {
                messageid = String.valueOf(id);
                Log.i(TAG, "onReturnSceneData: " + messageid);
                getData();
            }
        }
    }
}
