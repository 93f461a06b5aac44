/*
 * Shows an agency agreement page built from server HTML. On setup it requests exam notices of type
 * "1", parses the JSON array with Gson and renders the first notice's content in a WebView,
 * stretching images to full width. The tv_ok button, wired through onClick, opens the organization
 * enrollment screen and finishes this activity.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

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
     * Holds the most recent parsed response; only element 0 is ever read.
     */
    private List<HttpStruct.ExamNotice> examNoticeList;

    /**
     * Launch helper; the intent carries no extras, since the page always asks for notice type "1".
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AgencyProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("机构代理");

        getData();
    }

    /**
     * Results are handled only when response.code is 0. Any other code leaves the WebView as it
     * was, and no error callback is passed to the request.
     */
    private void getData(){
        HttpRequest.GetExamNotice req = new HttpRequest.GetExamNotice("1");
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    examNoticeList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamNotice>>()
                            {}.getType());

                    // SINGLE_COLUMN is applied before the empty check below, so it is set even
                    // when nothing gets loaded.
                    wv_protocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    // Only the first notice is displayed; an empty response leaves the page blank.
                    if (examNoticeList == null || examNoticeList.isEmpty()) {
                        return;
                    }
                    String exbody= examNoticeList.get(0).content;
                    // A null content is turned into "" so the replace and loadDataWithBaseURL
                    // calls never receive null.
                    if (exbody == null) {
                        exbody = "";
                    }
                    if("".equals(exbody)){

                    }else{
                        // Adds width="100%" to every img tag, so images scale to the WebView
                        // width; for example, <img src="a.png"> becomes <img width="100%"
                        // src="a.png">.
                        exbody=exbody.replace("<img","<img width=\"100%\"");
                    }
                    // A null base URL gives relative links and image paths in the content no host
                    // to resolve against.
                    wv_protocol.loadDataWithBaseURL(null,exbody, "text/html", "UTF-8", null);

                }

            }
        });

    }

    @Override
    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Enrollment starts before finish(), so pressing back from enrollment skips this
                // page.
                OrganizationEnrollActivity.actionStart(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agency_protocol;
    }
}
