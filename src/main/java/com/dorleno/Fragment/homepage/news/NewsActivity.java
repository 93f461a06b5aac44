/*
 * Shows a list of news that can be refreshed and paged, under a collapsing app bar that holds a
 * banner. initView makes pull-to-refresh work only while the app bar is fully expanded. It then
 * builds the adapter and sends both the banner request and the request for the first page. getData
 * either replaces or extends the adapter's list, depending on the page asked for, and opens or
 * ends load-more based on the page's size. mpage carries the number of the next page to request
 * from one call to the next. onRefresh resets the list and mpage and asks for page 0 again, while
 * onLoadMoreRequested asks for page mpage.
 */
package com.dorleno.Fragment.homepage.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DensityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.ll_yikao_info)
    LinearLayout ll_yikao_info;
    @Bind(R.id.lin_artschool)
    LinearLayout mLin_artschool;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ap_bar)
    AppBarLayout mAp_bar;
    @Bind(R.id.ll_select_bar)
    LinearLayout ll_select_bar;
    private NewsAdapter adapter;
    /**
     * The page the next load-more will request. It goes up after each successful reply and is set
     * back to 0 on refresh and on a short first page.
     */
    private int mpage = 0;
    private List<String> urlImages = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    /**
     * getData sets this field to each parsed page, so it holds the latest page, which may be null,
     * and not always the adapter's whole list.
     */
    private List<HttpStruct.News> news = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {

        setTopTitle("资讯");
        mAp_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses.
                // A pull-down while collapsed therefore scrolls the bar back out rather than
                // starting a refresh.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the requests go out, because their callbacks use it. The
        // first call asks for page 0, since mpage starts at 0.
        initAdapter();
        getBanner();
        getData(0, mpage);
    }

    private void initAdapter() {
        adapter = new NewsAdapter(news);
        // The loading layout stands in as the empty view until a reply swaps in the empty or error
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(1);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // A 5 dp strip in the index_line colour is added as a header above the first item.
        View view = new View(this);
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 5.0F)));
        adapter.addHeaderView(view);
    }


    /**
     * A page of 0 replaces the adapter's list and any other page is appended. type is only passed
     * on to the request.
     */
    public void getData(int type, int page) {
        HttpRequest.GetNewsList cmd = new HttpRequest.GetNewsList(type,page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    news = gson.fromJson(data, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());


                    // For a null or empty page the empty layout is shown and load-more is ended,
                    // but the code below still runs.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    ll_select_bar.setVisibility(View.VISIBLE);

                    // A page with fewer than 10 items counts as the last one. For example, page 0
                    // with 7 items replaces the list, resets mpage to 0 and ends load-more; page 2
                    // with 4 items is appended and load-more is ended. A null page goes to the
                    // else branch instead.
                    if (news != null && news.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(news);
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page of 10 or more keeps load-more open. For example, page 0 with
                        // 10 items leaves mpage at 1, so the next scroll asks for page 1. A null
                        // later page adds nothing and leaves the load-more state as it is.
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else if (news != null && news.size() != 0) {
                            adapter.addData(news);
                            adapter.loadMoreComplete();
                        }
                    }
                    // mpage goes up after every successful reply, including a last or empty page.
                    mpage++;
                } else {
                    // A non-zero reply code shows the empty layout and hides the select bar, and
                    // leaves mpage unchanged.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    ll_select_bar.setVisibility(View.GONE);
                }
                mSwipeRefreshLayout.setRefreshing(false);


            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                // mpage is not changed on failure, so a retried load-more asks for the same page
                // again.
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
                ll_select_bar.setVisibility(View.GONE);
            }
        });
    }



    public void getBanner() {
        // onRefresh calls this again, so the old URLs are cleared first.
        urlImages.clear();
        HttpRequest.GetNewsBanner cmdbanner = new HttpRequest.GetNewsBanner();
        HttpNetwork.getInstance().request(cmdbanner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // 通过Gson的fromJson方法将json字符串转换为实体类
                    String data = response.data;
                    banners = gson.fromJson(data, new TypeToken<List<HttpStruct.Banner>>() {
                    }.getType());
                    if (banners == null || banners.size() == 0) {
                        mBanner.setVisibility(View.GONE);
                        // Both requests stop the refresh spinner, because a refresh starts both
                        // and either one may finish last.
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    mBanner.setVisibility(View.VISIBLE);
                    // The URLs are built in the same order as banners, so a slide's position leads
                    // back to its item.
                    for (HttpStruct.Banner obj : banners) {
                        urlImages.add("http://api.artlessons.example" + obj.adsbanner);
                    }
                    mBanner.setImageLoader(new GlideImageLoader());
                    mBanner.setImages(urlImages);
                    mBanner.setIndicatorGravity(6);
                    mBanner.isAutoPlay(true);
                    mBanner.setDelayTime(3000);
                    mBanner.setIndicatorGravity(6);
                    mBanner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Position 1 maps to banners.get(0). jump_type must parse as an
                            // integer, or Integer.valueOf throws.
                            DataUtil.bannerJump(NewsActivity.this, Integer.valueOf(banners.get(position - 1).jump_type),
                                    banners.get(position - 1).adsurlid, banners.get(position - 1).adstitle);
                        }
                    });
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }
                mSwipeRefreshLayout.setRefreshing(false);


            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                mBanner.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        // The field may be null after a reply parsed as null, so it is checked before clearing.
        if (news != null) {
            news.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        // The list shows the loading layout again, and load-more is switched off while page 0 is
        // fetched afresh.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getBanner();
        getData(0, 0);
        // The spinner is stopped at once here, and the callbacks stop it again when they arrive.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads. Only the app bar offset listener turns
        // it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(0, mpage);
    }

    @Override
    @OnClick({R.id.ll_yikao_info, R.id.lin_artschool, R.id.ll_yishi})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
