/*
 * Shows the exam introduction page. On setup it requests one NewsDetail object, parses it with
 * Gson and loads its HTML content into a WebView, widening images to 100%. Request errors appear
 * as a short toast carrying the error text.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

public class ExamAboutDetailActivity extends BaseBackActivity {
    @BindView(R.id.tv_addtime)
    TextView tv_addtime;
    @BindView(R.id.wv_protocol)
    WebView wv_protocol;
    /**
     * Replaced by each response; only its content field is read.
     */
    private HttpStruct.NewsDetail newsDetails;

    /**
     * Launch helper with no extras; the request itself carries no parameters.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamAboutDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("赛事介绍");
        getInfo();
    }

    public void getInfo() {
        HttpRequest.AboutMeiYuanExamInfo nreq = new HttpRequest.AboutMeiYuanExamInfo();
        HttpNetwork.getInstance().request(nreq, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Parsing runs whatever response.code holds. A null object or null content leaves
                // the page blank through the return below.
                Gson gson = new Gson();
                newsDetails = gson.fromJson(response.data, new com.google.gson.reflect.TypeToken<HttpStruct.NewsDetail>() {
                }.getType());
                // SINGLE_COLUMN is set before the null check, so it applies even when nothing
                // loads.
                wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                if (newsDetails == null || newsDetails.content == null) {
                    return;
                }
                String exbody= newsDetails.content;
                if("".equals(exbody)){

                }else{
                    // Example: <img src="x.png"> becomes <img width="100%" src="x.png">, fitting
                    // each image to the WebView width.
                    exbody=exbody.replace("<img","<img width=\"100%\"");
                }
                // App.IMG_HOST is the base URL, so relative src paths in the HTML resolve against
                // that host.
                wv_protocol.loadDataWithBaseURL(App.IMG_HOST,exbody, "text/html", "UTF-8", null);

            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // The error string from the network layer is shown unchanged.
                Toast.makeText(ExamAboutDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_news_detail;
    }
}
