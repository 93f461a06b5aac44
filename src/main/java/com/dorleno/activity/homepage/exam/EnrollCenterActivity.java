/*
 * Drives the exam-signup hub: it shows a banner of ads fetched at startup and sends each entry
 * tile to its next page. initBanner requests the ads and, on success, builds image URLs and starts
 * the carousel, or hides the banner when there are none. Two tiles need a login and then look up
 * the user's organization review state. getOrganizationState and getOrganizationState2 share the
 * same lookup and the same first-record rule but route states differently. Branches that leave for
 * another page after a known state call finish. The paths for missing data do not call finish, so
 * this page stays on the back stack in those cases.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.organization.OrganizationInfoActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EnrollCenterActivity extends BaseBackActivity {

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Replaced by the parsed response list, which may be null.
     */
    private List<HttpStruct.Banner> banners = new ArrayList<>();


    /**
     * Holds full image URLs built from banners, in the same order.
     */
    private List<String> images = new ArrayList<>();

    public static void actionStart(Context c) {
        Intent intent = new Intent(c, EnrollCenterActivity.class);
        c.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_enroll_center;
    }

    @Override
    public void initView() {
        // The banner request starts as soon as the view is set up.
        setTopTitle("考级报名");
        initBanner();

    }

    private void initBanner() {
        HttpRequest.GetExamApplyAds request = new HttpRequest.GetExamApplyAds();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket responce) {
                        // Only SUCCESS_RESPONCE_CODE builds the carousel.
                        if (responce.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                            Type bannerType = new TypeToken<ArrayList<HttpStruct.Banner>>() {
                            }.getType();
                            banners = responce.getData(bannerType);
                            // No ads hides the banner and returns before any carousel setup.
                            if (banners == null || banners.size() == 0) {
                                banner.setVisibility(View.GONE);
                                return;
                            }
                            banner.setVisibility(View.VISIBLE);
                            for (HttpStruct.Banner ad : banners) {
                                // Each URL is App.IMG_HOST followed by the ad's adsbanner path; a
                                // path "a.jpg" becomes App.IMG_HOST + "a.jpg".
                                images.add(App.IMG_HOST + ad.adsbanner);
                            }
                            // The loader, images, autoplay, 3000 ms delay and centred indicator
                            // are all set before start(), which begins showing the images with
                            // those settings.
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(images);
                            banner.isAutoPlay(true);
                            banner.setDelayTime(3000);//设置轮播时间
                            banner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置（当banner模式中有指示器时）
                            //设置点击事件
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                }
                            });
                            banner.start();

                        } else {
                            banner.setVisibility(View.VISIBLE);
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String msg) {

                    }
                }
        );
    }

    /**
     * ll_person opens the exam info editor with no login check. The other two tiles send a
     * logged-out user to Login and otherwise query the review state.
     */
    @OnClick({R.id.ll_person, R.id.ll_people, R.id.ll_organization_agency})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_person:
                ExamInfoEditActivity.actionStart(this);
                break;
            case R.id.ll_people:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else {
                    getOrganizationState2(AccountHelper.getUserId() + "");
                }
                break;
            case R.id.ll_organization_agency:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else {
                    getOrganizationState(AccountHelper.getUserId() + "");
                }
                break;
        }
    }

    /**
     * The review-state lookup for the agency tile. Data that is missing or an empty list opens the
     * protocol page. Otherwise the first record's ostate picks the outcome: "0" shows a toast and
     * stays here, "1" opens the organization info page, and "2" or any other value opens the
     * protocol page.
     */
    private void getOrganizationState(String userId) {
        HttpRequest.GetShenHe request = new HttpRequest.GetShenHe(userId);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket responce) {
                if (responce.code == 0) {
                    Gson gson = new Gson();
                    List<HttpStruct.OrganizationInfo> organizationInfos;
                    String data = responce.data;
                    // Null data opens the protocol page without finishing this one.
                    if (data == null) {
                        AgencyProtocolActivity.actionStart(EnrollCenterActivity.this);
                        return;
                    }
                    organizationInfos = gson.fromJson(responce.data, new TypeToken<List<HttpStruct.OrganizationInfo>>() {
                    }.getType());

                    // An empty array in the response opens the protocol page, like null data.
                    if (organizationInfos == null || organizationInfos.isEmpty()) {
                        AgencyProtocolActivity.actionStart(EnrollCenterActivity.this);
                        return;
                    }
                    // Only the first record is read when several come back.
                    HttpStruct.OrganizationInfo info = organizationInfos.get(0);
                    // The state is compared as "0".equals(...), so a null ostate does not throw
                    // and falls to the final else.
                    if ("0".equals(info.ostate)) {
                        ToastUtil.showToast("审核中,请耐心等待");
                    } else if ("1".equals(info.ostate)) {
                        OrganizationInfoActivity.actionStart(EnrollCenterActivity.this);
                        // Finishing keeps back navigation from returning to this hub.
                        finish();
                    } else if ("2".equals(info.ostate)) {
                        ToastUtil.showToast("认证未通过");
                        AgencyProtocolActivity.actionStart(EnrollCenterActivity.this);
                        finish();
                    } else {
                        AgencyProtocolActivity.actionStart(EnrollCenterActivity.this);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The same lookup for the people tile. It differs for state "2" and unknown states, which open
     * OrganizationEnrollActivity with "2" directly, while the agency route reaches that page with
     * "1" through the protocol page.
     */
    private void getOrganizationState2(String userId) {
        HttpRequest.GetShenHe request = new HttpRequest.GetShenHe(userId);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket responce) {

                // A non-zero code does nothing, so the tap has no visible effect.
                if (responce.code == 0) {
                    Gson gson = new Gson();
                    List<HttpStruct.OrganizationInfo> organizationInfos;
                    String data = responce.data;
                    if (data == null) {
                        AgencyProtocolActivity.actionStart(EnrollCenterActivity.this);
                        return;
                    }
                    organizationInfos = gson.fromJson(responce.data, new TypeToken<List<HttpStruct.OrganizationInfo>>() {
                    }.getType());
                    if (organizationInfos == null || organizationInfos.isEmpty()) {
                        AgencyProtocolActivity.actionStart(EnrollCenterActivity.this);
                        return;
                    }
                    HttpStruct.OrganizationInfo info = organizationInfos.get(0);
                    if ("0".equals(info.ostate)) {
                        ToastUtil.showToast("资料审核中,请耐心等待");
                    } else if ("1".equals(info.ostate)) {
                        OrganizationInfoActivity.actionStart(EnrollCenterActivity.this);
                        finish();
                    } else if ("2".equals(info.ostate)) {
                        ToastUtil.showToast("认证未通过");
                        OrganizationEnrollActivity.actionStart(EnrollCenterActivity.this, "2");
                        finish();
                    } else {
                        OrganizationEnrollActivity.actionStart(EnrollCenterActivity.this, "2");
                        finish();
                    }
                }
            }
        });
    }
}
