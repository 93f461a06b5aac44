/*
 * Shows a public-lesson screen with an ad banner carousel, a list of lesson entries, a
 * pull-to-refresh gesture and ten category tiles. initView configures the views and then starts
 * two independent requests: initBanner for the ads and getData for the list. Each response or
 * error callback fills or hides its own part of the screen and stops the refresh spinner.
 * onRefresh empties the list, shows the loading view again and repeats both requests. Tapping a
 * tile opens PublicLessonSortListActivity with a fixed category string.
 */
package com.dorleno.Fragment.homepage.course.publiclesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DataUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublicLessonActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_shufazhuanke)
    LinearLayout ll_shufazhuanke;
    /**
     * Null until getData receives a successful response, then replaced by each response's list;
     * onRefresh clears it in place.
     */
    private List<HttpStruct.OpenClass> mDatas;

    private PublicLessonSortListAdapter adapter;

    /**
     * banners is replaced wholesale by each ad response, while images accumulates one URL per
     * banner and is emptied at the start of every initBanner call.
     */
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublicLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_public_lesson;
    }

    @Override
    public void initView() {
        setTopTitle("公开课");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));

        // The list gets a layout manager with scrolling switched off, nested scrolling disabled
        // and focus refused, so it does not take scroll or focus from the rest of the screen.
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mlm);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        // initAdapter creates adapter before either callback can run, because both getData
        // callbacks dereference it; mDatas is still null at this point, so the adapter starts with
        // no rows.
        initBanner();
        initAdapter();
        getData();
    }

    private void initBanner() {
        // Clearing first keeps a refresh from appending the new URLs after the previous set and
        // showing duplicates.
        images.clear();
        HttpRequest.GetAds bannercmd = new HttpRequest.GetAds();
        HttpNetwork.getInstance().request(bannercmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Banner>>() {
                    }.getType();
                    banners = (List<HttpStruct.Banner>) response.getData(listType);

                    // A null or empty ad list hides the banner. A non-success code or a network
                    // error instead leaves it visible.
                    if (banners == null || banners.size() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        for (HttpStruct.Banner banner1 : banners) {
                            // Each image URL is the fixed host prefix followed by the banner's
                            // adsbanner path, so a path such as "/a.jpg" is simply appended to
                            // that prefix.
                            images.add("http://api.courses.example" + banner1.adsbanner);
                        }

                        banner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        banner.setImages(images);

                        //设置轮播时间
                        banner.isAutoPlay(true);
                        banner.setDelayTime(3000);
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(BannerConfig.CENTER);
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click position is treated as 1-based, so position 1 reads
                                // banners.get(0). jump_type is parsed with Integer.valueOf, so a
                                // non-numeric value throws NumberFormatException before
                                // DataUtil.bannerJump runs.
                                DataUtil.bannerJump(PublicLessonActivity.this, Integer.valueOf(banners.get(position - 1).jump_type), banners.get(position - 1).adsurlid, banners.get(position - 1).adstitle);
                            }
                        });
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();
                    }
                } else {
                    banner.setVisibility(View.VISIBLE);
                }
                // Whatever the response code, the refresh gesture is re-enabled and the spinner is
                // stopped once the ads request answers.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                banner.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initAdapter() {
        adapter = new PublicLessonSortListAdapter(mDatas);
        // The loading layout acts as the empty view, so it is what appears while the adapter has
        // no rows.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    public void getData() {
        HttpRequest.GetPublicLessonList cmd = new HttpRequest.GetPublicLessonList();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 counts as success here. Any other code shows the empty layout
                // without touching the current data.
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.OpenClass>>() {
                    }.getType();
                    mDatas = (List<HttpStruct.OpenClass>) response.getData(listType);
                    // An empty result swaps in the empty layout and marks load-more as complete
                    // and ended, so no further page is requested. A non-empty result replaces the
                    // adapter's rows with setNewData.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setNewData(mDatas);
                    }
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A network failure shows the error layout and reports the load-more attempt as
                // failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // mDatas is null before the first successful response, hence the check. Calling
        // setRefreshing(false) at the end hides the spinner right away, before either request
        // answers; the callbacks set it false again later.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setEnableLoadMore(false);
        initBanner();
        getData();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    @OnClick({R.id.ll_shufazhuanke, R.id.ll_yingbishufa, R.id.ll_guohua, R.id.ll_youhua, R.id.ll_suxie, R.id.ll_sumiao, R.id.ll_secai, R.id.ll_ertonghua, R.id.ll_photography, R.id.ll_free_video})
    public void onClick(View v) {
        // Each tile maps to a fixed category string passed to PublicLessonSortListActivity; for
        // example ll_youhua sends "1" and ll_free_video sends "32". Ids not listed here do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_shufazhuanke:
                PublicLessonSortListActivity.actionStart(this, "7");
                break;
            case R.id.ll_yingbishufa:
                PublicLessonSortListActivity.actionStart(this, "6");
                break;
            case R.id.ll_guohua:
                PublicLessonSortListActivity.actionStart(this, "8");
                break;
            case R.id.ll_youhua:
                PublicLessonSortListActivity.actionStart(this, "1");
                break;
            case R.id.ll_suxie:
                PublicLessonSortListActivity.actionStart(this, "5");
                break;
            case R.id.ll_sumiao:
                PublicLessonSortListActivity.actionStart(this, "9");
                break;
            case R.id.ll_secai:
                PublicLessonSortListActivity.actionStart(this, "10");
                break;
            case R.id.ll_ertonghua:
                PublicLessonSortListActivity.actionStart(this, "11");
                break;
            case R.id.ll_photography:
                PublicLessonSortListActivity.actionStart(this, "33");
                break;
            case R.id.ll_free_video:
                PublicLessonSortListActivity.actionStart(this, "32");
                break;
        }
    }
}
