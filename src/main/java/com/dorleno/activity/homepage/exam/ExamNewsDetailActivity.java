/*
 * Shows one information article in a WebView along with its publish time. The caller passes the
 * article id and a type: type "1" gives the news-detail title, and any other value gives the
 * about-grading title. initView then fetches the detail. The response callback parses it, widens
 * each image to full width, loads the HTML and fills in the time line.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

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
import com.dorleno.utils.DateUtils;

public class ExamNewsDetailActivity extends BaseBackActivity {
    @BindView(R.id.tv_addtime)
    TextView tv_addtime;
    @BindView(R.id.wv_protocol)
    WebView wv_protocol;

    private HttpStruct.NewsDetail newsDetails;
    private String mInfoId;
    private String mType; //判断是 关于考级还是资讯详情

    public static void actionStart(Context context, String info_id, String type) {
        Intent intent = new Intent(context, ExamNewsDetailActivity.class);
        // The key is spelled inforamtion_id both here and in initView, and the two must match.
        intent.putExtra("inforamtion_id", info_id);
        intent.putExtra("type", type); //"1" 代表资讯详情，否则为关于考级
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mInfoId = getIntent().getStringExtra("inforamtion_id");
        mType = getIntent().getStringExtra("type");
        // Comparing from the literal side means a missing type extra (null) falls through to the
        // about-grading title without an exception.
        if("1".equals(mType)){
            setTopTitle("资讯详情");
        }else {
            setTopTitle("关于考级");
        }
        getInfo(mInfoId);
    }

    //获取单个资讯的详情
    public void getInfo(String id){
        HttpRequest.GetInfoDetail data = new HttpRequest.GetInfoDetail(id);
        HttpNetwork.getInstance().request(data, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                Gson gson = new Gson();
                // Parses data whatever the response code. A null object or null content returns
                // before any view is touched.
                newsDetails = gson.fromJson(response.data, new TypeToken<HttpStruct.NewsDetail>(){}.getType());
                if (newsDetails == null || newsDetails.content == null) {
                    return;
                }
                wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                String data = newsDetails.content;
                if (!"".equals(data)){
                    // Adds a width attribute to each img tag so pictures fit the column, e.g. <img
                    // src="a.png"> becomes <img width="100%" src="a.png">.
                    data = data.replace("<img", "<img width=\"100%\"");
                }
                // Passes no base URL and no history URL, and loads the HTML as UTF-8.
                wv_protocol.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                tv_addtime.setText("发布于" + DateUtils.getRemarkBeforeDate(newsDetails.addtime));

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errmsg) {

            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.activity_exam_news_detail;
    }
}
