/*
 * Builds a teacher screen with one scrollable tab per top-level category, each backed by its own
 * TeachersListFragment, and an auto-playing image banner above the tabs. initView starts two
 * separate requests. The category reply creates the tabs, fragments and pager adapter, and the
 * banner reply fills the image list and starts the carousel. Titles, fragments and categories are
 * built in the same order, so index i refers to one category in all three.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.search.SearchTeacherActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 名师列表activity
 */
public class TeachersActivity extends BaseBackActivity {

    private static final String TAG = "TeachersActivity";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab_teacher)
    TabLayout mTab_teacher;
    @BindView(R.id.vp_teacher)
    ViewPager mVp_teacher;
    @BindView(R.id.iv_search)
    ImageView mIv_search;
    /**
     * Categories from the last successful GetTopCate reply; index i matches tabTitles[i] and
     * fragments[i].
     */
    ArrayList<HttpStruct.Cate> mDatas;
    /**
     * Full image URLs shown by the banner, kept in the same order as banners so a clicked position
     * indexes both lists.
     */
    private List<String> images = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private TeachersListFragmentAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_mingshilist;
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, TeachersActivity.class));
    }

    @Override
    protected void initView() {
        setTopTitle("名师列表");
        initCate();
        initBanner();
        mIv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchTeacherActivity.actionStart(TeachersActivity.this);
            }
        });
    }

    /**
     * 上面的tablayout
     */
    private void initCate() {
        // Only a response callback is passed for this request.
        HttpRequest.GetTopCate getTopCate = new HttpRequest.GetTopCate();
        HttpNetwork.getInstance().request(getTopCate, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket httpRequestPacket, HttpResponsePacket responsePacket) {
                // A non-success code shows the server's message as a toast and builds no tabs.
                if (responsePacket.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Cate>>() {
                    }.getType();
                    mDatas = responsePacket.getData(type);
                    List<String> tabarr = new ArrayList<>();
                    for (HttpStruct.Cate item : mDatas) {
                        tabarr.add(item.tcate_name);
                    }
                    tabTitles = tabarr.toArray(new String[tabarr.size()]);
                    for (int i = 0; i < tabTitles.length; i++) {
                        mTab_teacher.addTab(mTab_teacher.newTab().setText(tabTitles[i]));
                        // The category id arrives as a string and is parsed to an int for the
                        // fragment. The code relies on getArguments returning a bundle at this
                        // point.
                        TeachersListFragment listfragment = new TeachersListFragment(Integer.valueOf(mDatas.get(i).id));
                        Bundle bundle = listfragment.getArguments();
                        // The fragment receives its tab title under the key "extra", beside the
                        // category id that it keeps there.
                        bundle.putString("extra", tabTitles[i]);
                        listfragment.setArguments(bundle);
                        fragments.add(listfragment);
                    }
                    // The adapter receives titles and fragments in matching order, with the
                    // application context from App instead of the activity.
                    adapter = new TeachersListFragmentAdapter(getSupportFragmentManager(), App.getContext(), tabTitles, fragments);
                    // Once linked, TabLayout takes its tabs from the pager adapter, which is set
                    // after the link and picked up through the pager's adapter-change notice.
                    mTab_teacher.setupWithViewPager(mVp_teacher);
                    mTab_teacher.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // ViewPager treats a limit below 1 as 1, so the pages next to the current one
                    // are still created.
                    mVp_teacher.setOffscreenPageLimit(0);
                    mVp_teacher.setAdapter(adapter);
                } else {
                    ToastUtil.showToast(responsePacket.message);
                }
            }
        });
    }

    /**
     * banner
     */
    private void initBanner() {
        // Clearing first stops a repeated call from adding a second copy of the URLs.
        if (images != null) {
            images.clear();
        }
        HttpRequest.GetTeacherBanner getTeacherBanner = new HttpRequest.GetTeacherBanner();
        HttpNetwork.getInstance().request(getTeacherBanner, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket httpRequestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Banner>>() {
                    }.getType();
                    // banners is replaced by this reply, so click positions index the same list
                    // that built the images.
                    banners = responsePacket.getData(type);
                    for (HttpStruct.Banner item : banners) {
                        // Each URL is App.IMG_HOST followed by the banner's stored path.
                        images.add(App.IMG_HOST + item.adsbanner);
                    }
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    banner.setImages(images);
                    //设置是否自动轮播（不设置则默认自动）
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(3000);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    //设置点击监听
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Passes the clicked banner's jump type, parsed from a string to an
                            // int, together with its target id and title to DataUtil.bannerJump.
                            DataUtil.bannerJump(TeachersActivity.this, Integer.valueOf(banners.get(position).jump_type)
                                    , banners.get(position).adsurlid, banners.get(position).adstitle);
                        }
                    });
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }
            }
        });
    }
}
