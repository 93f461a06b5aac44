/*
 * Shows one classroom message article. The caller passes a message id as an intent extra. initView
 * sets up the WebView and requests the article. The response callback wraps the title and the
 * unescaped body in a styled HTML page and loads it into the WebView. When a share scene returns
 * data carrying ziXunID, onReturnSceneData replaces the id and requests again, so the same screen
 * reloads with another article.
 */
package com.dorleno.Fragment.me.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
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

/**
 * 易课堂消息详情
 */
public class YikeDetailActivity extends ShareableActivity {

    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.web_news)
    WebView mWebNews;

    /**
     * 文章详情的数据
     */
    private HttpStruct.NewsDetail newsDetail;
    /**
     * Id sent with the detail request; set from the intent in initView or from returned share
     * data.
     */
    private String messageid;

    /**
     * The id travels under the "messageid" key that initView reads back.
     */
    public static void actionStart(Context context, String messageid) {
        Intent intent = new Intent(context, YikeDetailActivity.class);
        intent.putExtra("messageid", messageid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yike_detail;
    }

    @Override
    protected void initView() {
        //获取文章id
        messageid = getIntent().getStringExtra("messageid");

        // JavaScript and automatic window opening are enabled so script inside the article body
        // can run.
        WebSettings set = mWebNews.getSettings();
        set.setJavaScriptEnabled(true);
        set.setDefaultTextEncodingName("utf-8");//设置字符集编码

        set.setBlockNetworkImage(false);
        set.setSupportZoom(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        // Requests the article with the id read above, so messageid must be set before this call.
        getData();
        //设置webview页面自适应
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        // The native title stays hidden because the title is rendered as an h2 inside the HTML
        // page.
        mTv_title.setVisibility(View.GONE);
    }


    /**
     * Fetches the article for messageid. On code 0 it parses the JSON data into NewsDetail and
     * renders it; any other code shows the server message as a toast. The error callback does
     * nothing.
     */
    public void getData() {
        HttpRequest.GetArticleMessageDetail cmd = new HttpRequest.GetArticleMessageDetail(messageid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The body arrives HTML-escaped. Only &lt; and &gt; are turned back into angle
                    // brackets, so "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>", while other
                    // entities stay as they are.
                    newsDetail = gson.fromJson(data, HttpStruct.NewsDetail.class);
                    //处理文章内容
                    String content1 = newsDetail.content.replaceAll("&lt;", "<")
                            .replaceAll("&gt;", ">");
                    // The viewport meta and the img max-width:100% rule make the text and images
                    // scale to the screen width.
                    String content2 = "<!DOCTYPE html><html><head><title></title><meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\"><style>body{padding:0 16px;font-size:16px;margin:0;background-color:#fff;color:#333;font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;font-weight:300;word-break: break-all;text-align:left;}p{text-align:left;line-height:30px;}img{max-width:100%;height:auto;}a{color:#4d8ae7;}h2{font-size:24px;}</style></head><body><h2>"
                            + newsDetail.title + "</h2>"
                            + content1
                            + "</body></html>";
                    //解决图片页面不能自适应的问题
                    mWebNews.loadDataWithBaseURL(null, content2, "text/html", "utf-8", null);
                    mTv_title.setText(newsDetail.title);//标题


                } else {
                    // The screen keeps its current content and only the message is shown.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
            }
        });
    }


    /**
     * The only handled id is the back image, which closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        // Keys arrive in a nested "params" map; without that map nothing is logged or reloaded.
        super.onReturnSceneData(res);
        // 处理分享携带过来的数据
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        // 遍历 Key Value 值
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }
        // 取到当前页面的id
        if (params != null) {
            String value = null;
            // A missing or empty ziXunID leaves the current article in place. A present one
            // becomes the new messageid, and the page is fetched again.
            if (params.containsKey("ziXunID")) {
                value = String.valueOf(params.get("ziXunID"));
            }
            if (!TextUtils.isEmpty(value)) {
                messageid = String.valueOf(value);
                Log.i(TAG, "onReturnSceneData: " + messageid);
                getData();
            }
        }
    }
}
