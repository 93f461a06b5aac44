/*
 * Builds a screen with an ad banner and a non-scrolling list of HttpStruct.OpenClass items, each
 * filled by its own request, plus a set of fixed category entries. initView sets up
 * pull-to-refresh and the layout manager, then calls initBanner, initAdapter and getData in that
 * order. onRefresh empties the list and sends both requests again. The list callbacks swap the
 * adapter's empty view between the loading, empty and network-error layouts, and every callback
 * stops the refresh spinner. Category taps reach onClick, which opens PublicLessonSortListActivity
 * with a fixed category string for each view id.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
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
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 公开课
 */
public class PublicLessonActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_shufazhuanke)
    LinearLayout ll_shufazhuanke;
    private PublicLessonSortListAdapter adapter;
    /**
     * Null until the first list response, then replaced by each response's data, which can itself
     * be null.
     */
    private List<HttpStruct.OpenClass> mDatas;
    /**
     * Replaced by each successful ad response; the click listener indexes this field when a tap
     * happens, and its positions match images because both come from the same response.
     */
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    /**
     * Full image URLs, App.IMG_HOST followed by each banner's adsbanner; cleared at the start of
     * every initBanner so a refresh does not add to the previous set.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Starts this screen with no extras; nothing in this class reads the launching intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublicLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("公开课");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Sets the colour of the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        // Scrolling is off on the layout manager and nested scrolling is off below, so the list
        // never scrolls by itself and does not take focus.
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Order matters: getData's callbacks call adapter methods, so initAdapter has to run
        // before the list request is sent.
        initBanner();
        initAdapter();
        getData();
    }

    private void initBanner() {
        // Clears old URLs before the request so a refresh starts from an empty list.
        images.clear();
        HttpRequest.GetAds getAds = new HttpRequest.GetAds();
        HttpNetwork.getInstance().request(getAds, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Any other code keeps the previous images but still makes the banner view
                // visible.
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Banner>>() {
                    }.getType();
                    banners = response.getData(listType);
                    // No ads: hide the banner and stop the spinner here, because the return skips
                    // the shared steps at the end of the callback.
                    if (banners == null || banners.size() == 0) {
                        banner.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    // The loop variable hides the banner view field only inside the loop, and the
                    // calls after it act on the Banner view again; for example, two ads with
                    // adsbanner a.jpg and b.jpg give images IMG_HOST+a.jpg and IMG_HOST+b.jpg.
                    for (HttpStruct.Banner banner : banners) {
                        images.add(App.IMG_HOST + banner.adsbanner);
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.isAutoPlay(true);
                    // Waits 3000 ms between pages while auto-play runs.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    //设置点击事件
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // A tap on position p reads banners.get(p), the same entry that
                            // produced images.get(p); jump_type has to be a decimal string,
                            // because Integer.valueOf throws NumberFormatException on anything
                            // else.
                            DataUtil.bannerJump(PublicLessonActivity.this, Integer.valueOf(banners.get(position).jump_type), banners.get(position).adsurlid, banners.get(position).adstitle);
                        }
                    });
                    // Called only after the loader, images and listener are set, so the first page
                    // has everything it needs.
                    banner.start();
                } else {
                    banner.setVisibility(View.VISIBLE);
                }
                // Shared end of both response branches: refresh is enabled again and the spinner
                // stops.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                banner.setVisibility(View.VISIBLE);
                // On a network error the spinner stops, but the refresh layout's enabled state is
                // left as it was.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initAdapter() {
        // mDatas is still null here; rows arrive later through setNewData, and until then the
        // loading_view layout is the empty view.
        adapter = new PublicLessonSortListAdapter(mDatas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    public void getData() {
        HttpRequest.GetPublicLessonList getPublicLessonList = new HttpRequest.GetPublicLessonList();
        HttpNetwork.getInstance().request(getPublicLessonList, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Success is checked against the literal 0 here.
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.OpenClass>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // A non-empty list replaces the adapter's rows; a null or empty list shows
                    // empty_view and ends load-more.
                    if (mDatas != null && mDatas.size() != 0) {
                        adapter.setNewData(mDatas);
                    } else {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A failed request shows the network_error layout in place of the rows and marks
                // load-more as failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Guarded because mDatas is null before any response, and also when a response has no
        // data.
        if (mDatas != null)
            mDatas.clear();
        // Clears the shown rows, puts the loading view back and turns load-more off before both
        // requests are sent again.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setEnableLoadMore(false);
        initBanner();
        getData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_public_lesson;
    }

    /**
     * Every id listed here must exist in the layout, because the binding looks each one up as
     * required; an id with no matching case below does nothing.
     */
    @OnClick({R.id.ll_shufazhuanke,R.id.ll_yingbishufa,R.id.ll_guohua,R.id.ll_youhua,R.id.ll_suxie,R.id.ll_sumiao,R.id.ll_secai,R.id.ll_ertonghua,R.id.ll_photography,R.id.ll_free_video})
    @Override
    public void onClick(View v) {
        // Each view id passes one fixed category string, unchanged, to
        // PublicLessonSortListActivity.actionStart.
        switch (v.getId()) {
            case R.id.ll_shufazhuanke:
                PublicLessonSortListActivity.actionStart(this,"7");
                break;
            case R.id.ll_yingbishufa:
                PublicLessonSortListActivity.actionStart(this,"6");
                break;
            case R.id.ll_guohua:
                PublicLessonSortListActivity.actionStart(this,"8");
                break;
            case R.id.ll_youhua:
                PublicLessonSortListActivity.actionStart(this,"1");
                break;
            case R.id.ll_suxie:
                PublicLessonSortListActivity.actionStart(this,"5");
                break;
            case R.id.ll_sumiao:
                PublicLessonSortListActivity.actionStart(this,"9");
                break;
            case R.id.ll_secai:
                PublicLessonSortListActivity.actionStart(this,"10");
                break;
            case R.id.ll_ertonghua:
                PublicLessonSortListActivity.actionStart(this,"11");
                break;
            case R.id.ll_photography:
                PublicLessonSortListActivity.actionStart(this,"33");
                break;
            case R.id.ll_free_video:
                PublicLessonSortListActivity.actionStart(this,"32");
                break;
        }
    }
}
