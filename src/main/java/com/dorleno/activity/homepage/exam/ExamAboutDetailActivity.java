/*
 * Fetches one exam introduction item from the server and shows its HTML content in a WebView under
 * a fixed title. initView sets the title and then calls getInfo. The response is parsed as a
 * single NewsDetail, its img tags are widened to the full width, and the HTML is loaded into the
 * WebView. A request error shows the error text in a toast.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
     * Set in the response callback from the parsed data.
     */
    private HttpStruct.NewsDetail newsDetails;

    /**
     * Takes no extras, because the request takes no parameters.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamAboutDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("考级介绍");
        getInfo();
    }

    public void getInfo() {
        HttpRequest.AboutExamInfo mRequest = new HttpRequest.AboutExamInfo();
        HttpNetwork.getInstance().request(mRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                Gson gson = new Gson();
                // Parsed as a single object, not as a list as on the news list screen.
                newsDetails = gson.fromJson(response.data, new TypeToken<HttpStruct.NewsDetail>() {
                }.getType());
                // Single-column layout is set before any content is loaded.
                wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // A missing item or missing content leaves the WebView blank.
                if (newsDetails == null || newsDetails.content == null) {
                    return;
                }
                String content = newsDetails.content;
                if(!"".equals(content)){
                }
                // Each "<img" gains width="100%", so <img src="a.png"> becomes <img width="100%"
                // src="a.png"> and images fit the screen width.
                content = content.replace("<img","<img width=\"100%\"");
                // The HTML is loaded as UTF-8 text/html, with null as both the base URL and the
                // history URL.
                wv_protocol.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                Toast.makeText(ExamAboutDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getContentView() {
        // Uses the same layout as the news detail screen.
        return R.layout.activity_exam_news_detail;
    }
}
