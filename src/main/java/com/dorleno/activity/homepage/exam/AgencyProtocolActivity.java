/*
 * Shows a notice as HTML in a WebView and lets the user accept it. initView sets the title and
 * requests the notices, and the response callback loads the first notice's content. Pressing the
 * OK button opens OrganizationEnrollActivity with "1" and closes this page.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class AgencyProtocolActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.wv_protocol)
    WebView wv_protocol;

    /**
     * Filled only by the response; holds every notice parsed, but only the first is shown.
     */
    private List<HttpStruct.ExamNotice> examNoticeList;


    /**
     * Starts the page with no extras, so it needs no input from the caller.
     */
    public static void actionStart(Context c) {
        Intent intent = new Intent(c, AgencyProtocolActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agency_protocol;
    }

    @Override
    public void initView() {
        setTopTitle("机构代理");
        getData();
    }

    private void getData() {
        // The "1" argument goes straight into the request; nothing here reads it back.
        HttpRequest.GetExamNotice request = new HttpRequest.GetExamNotice("1");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket responce) {
                if (responce.code == 0) {
                    Gson gson = new Gson();
                    // Gson parses the raw data string into the notice list.
                    examNoticeList = gson.fromJson(responce.data, new TypeToken<List<HttpStruct.ExamNotice>>() {
                    }.getType());
                    // The layout algorithm is set before loading so the content is laid out in a
                    // single column.
                    wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Only the first notice is used; null response data (Gson returns null), an empty
                    // array or a notice without content leaves the page blank.
                    if (examNoticeList == null || examNoticeList.isEmpty() || examNoticeList.get(0).content == null) return;
                    String body = examNoticeList.get(0).content;
                    if ("".equals(body)) {

                    }
                    // Every img tag gets a full-width attribute, so "<img src=a.png>" becomes
                    // "<img width="100%" src=a.png>" and images scale to the WebView width.
                    String html = body.replace("<img", "<img width=\"100%\"");
                    // No base URL is given, so relative links in the notice have nothing to
                    // resolve against.
                    wv_protocol.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                }
            }
        });
    }

    /**
     * Reached through the click listener that the binding installs on tv_ok.
     */
    @Override
    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            OrganizationEnrollActivity.actionStart(this, "1");
            // Finishing means back from the enroll page does not return to this notice.
            finish();
        }
    }

}
