/*
 * Shows an agreement or notice as HTML in a WebView, and the "type" extra picks which request to
 * send. "1", and any value not otherwise matched including a missing extra, use GetExamNotice with
 * "3". "2" uses GetOrganzationExamNotice and "3" uses GetOrganzationAgreement. Every branch parses
 * the response as a list of ExamNotice, takes the first item's content, widens images and loads
 * the result. A nonzero response code leaves the WebView as it was.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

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

import java.util.List;

public class ExamProtocolActivity extends BaseBackActivity {

    @BindView(R.id.wv_protocol) WebView wv_protocol;

    /**
     * The "0" default is overwritten in initView. A missing extra gives null, which no equals
     * check matches, so null falls to the last branch.
     */
    private String type = "0";
    private List<HttpStruct.ExamNotice> examNoticeList;

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_protocol;
    }

    /**
     * The type goes under the key "type", which initView reads.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, ExamProtocolActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("报名协议");
        type = getIntent().getStringExtra("type");
        getData();
    }

    private void getData() {
        if("1".equals(type))
        {
            // The "3" argument is passed through to the request exactly as it stands.
            HttpRequest.GetExamNotice httpRequest = new HttpRequest.GetExamNotice("3");
            HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(final HttpRequestPacket request, final HttpResponsePacket response) {
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        String data = response.data;
                        examNoticeList = gson.fromJson(data, new TypeToken<List<HttpStruct.ExamNotice>>() {}.getType());
                        // The single-column layout asks the WebView to fit the content to the
                        // view's width; it is set before the emptiness checks, so it applies even
                        // when nothing loads.
                        wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // A null or empty list, or empty content, returns early, so the page stays
                        // blank rather than throwing on get(0).
                        if (examNoticeList == null || examNoticeList.isEmpty()) return;
                        String cont = examNoticeList.get(0).content;
                        if (cont == null || "".equals(cont)) return;
                        // Every "<img" is rewritten, so "<img src=a>" becomes "<img width="100%"
                        // src=a>" and each image scales to the WebView's width.
                        String html = cont.replace("<img", "<img width=\"100%\"");
                        // Passing a null base URL makes the WebView use about:blank, so relative
                        // links in the content have no server to resolve against.
                        wv_protocol.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                }
            });
        }
        else if("2".equals(type))
        {
            // This branch differs from the first only in the request it sends; the parsing and
            // display steps are the same.
            HttpRequest.GetOrganzationExamNotice httpRequest = new HttpRequest.GetOrganzationExamNotice();
            HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(final HttpRequestPacket request, final HttpResponsePacket response) {
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        String data = response.data;
                        examNoticeList = gson.fromJson(data, new TypeToken<List<HttpStruct.ExamNotice>>() {}.getType());
                        wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        if (examNoticeList == null || examNoticeList.isEmpty()) return;
                        String cont = examNoticeList.get(0).content;
                        if (cont == null || "".equals(cont)) return;
                        String html = cont.replace("<img", "<img width=\"100%\"");
                        wv_protocol.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                }
            });
        }
        else if("3".equals(type))
        {
            // This branch sends the agreement request, but its response is parsed as the same
            // ExamNotice list.
            HttpRequest.GetOrganzationAgreement httpRequest = new HttpRequest.GetOrganzationAgreement();
            HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(final HttpRequestPacket request, final HttpResponsePacket response) {
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        String data = response.data;
                        examNoticeList = gson.fromJson(data, new TypeToken<List<HttpStruct.ExamNotice>>() {}.getType());
                        wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        if (examNoticeList == null || examNoticeList.isEmpty()) return;
                        String cont = examNoticeList.get(0).content;
                        if (cont == null || "".equals(cont)) return;
                        String html = cont.replace("<img", "<img width=\"100%\"");
                        wv_protocol.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                }
            });
        }
        else
        {
            // This fallback sends the same request as type "1", so unknown types show the same
            // notice.
            HttpRequest.GetExamNotice httpRequest = new HttpRequest.GetExamNotice("3");
            HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(final HttpRequestPacket request, final HttpResponsePacket response) {
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        String data = response.data;
                        examNoticeList = gson.fromJson(data, new TypeToken<List<HttpStruct.ExamNotice>>() {}.getType());
                        wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        if (examNoticeList == null || examNoticeList.isEmpty()) return;
                        String cont = examNoticeList.get(0).content;
                        if (cont == null || "".equals(cont)) return;
                        String html = cont.replace("<img", "<img width=\"100%\"");
                        wv_protocol.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                }
            });
        }
    }
}
