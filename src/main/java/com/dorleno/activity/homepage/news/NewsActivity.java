/*
 * Shows a news feed inside a collapsing app bar: a banner carousel above a paged list of news
 * items, with pull-to-refresh and load-more. initView wires the app bar, the refresh control and
 * the adapter, then starts the banner request and the first list page. getData and getBanner run
 * asynchronously, and each callback stops the refresh spinner, so it stops as soon as either one
 * returns. mpage carries the next page from getData responses to onLoadMoreRequested. onRefresh
 * resets it and reloads both requests from page 0.
 */
package com.dorleno.activity.homepage.news;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Next page to request. It starts at 0 and is set past the page received after every
     * successful list response.
     */
    private int mpage = 0;
    private List<String> urlImages = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    private NewsAdapter adapter;
    private List<HttpStruct.News> news = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_yikao_info)
    LinearLayout ll_yikao_info;
    @BindView(R.id.lin_artschool)
    LinearLayout mLin_artschool;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ap_bar)
    AppBarLayout mAp_bar;
    @BindView(R.id.ll_select_bar)
    LinearLayout ll_select_bar;

    /**
     * Starts this screen with no extras.
     */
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


        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0 or more);
        // any collapse gives a negative offset and disables it. This listener is the only place
        // here that enables refresh again after onLoadMoreRequested turns it off.
        mAp_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset>=0){
                    mSwipeRefreshLayout.setEnabled(true);
                }else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getBanner();
        // mpage is still 0 here, so the first request asks for page 0.
        getData(0, mpage);
    }

    /*
* 初始化adapter
* */
    private void initAdapter() {
        // The adapter starts on the news field's list. Later responses replace that field, and the
        // adapter receives new items through setNewData and addData.
        adapter = new NewsAdapter(news);
        // Until the first response arrives, the loading layout is the empty view, placed in the
        // RecyclerView's parent.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);


        // A plain 5 dp view in the divider colour is added as a header, leaving a gap above the
        // first item.
        View view = new View(this);
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 5f)));
        adapter.addHeaderView(view);

    }

    /*
    * 获取资讯列表
    * */
    public void getData(int pagesize, int pagenum) {
        HttpRequest.GetNewsList newsRequest = new HttpRequest.GetNewsList(pagesize, pagenum);
        HttpNetwork.getInstance().request(newsRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 counts as success. Any other code shows the empty layout, marks the
                // load-more as failed and hides the select bar.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String joinNumbers = response.data;
                    // The parsed page replaces the news field, so the field holds only the latest
                    // page, not the whole list.
                    news = gson.fromJson(joinNumbers, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());

                    // A null or empty page swaps in the empty layout. For an empty page, the
                    // branch below then also runs with size 0.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // The select bar is shown on every successful response, even an empty one.
                    ll_select_bar.setVisibility(View.VISIBLE);
                    // A page with fewer than 10 items, including an empty one, is taken as the
                    // last page. On a first page mpage is reset to 0 here, so pagenum + 1 below
                    // makes it 1.
                    if (news != null && news.size() < 10) {
                        if (pagenum == 0) {
                            adapter.setNewData(news);
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }

                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    } else {
                        // A page of ten or more items, or a null page, lands here. A first page
                        // replaces the list and leaves load-more open; a later page is appended
                        // only when it has items.
                        if (pagenum == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else {
                            if (news != null && news.size() != 0) {
                                adapter.addData(news);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs on every success, so mpage always ends one past the page just received,
                    // even after an empty page.
                    mpage = pagenum + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                    ll_select_bar.setVisibility(View.GONE);
                }
                // Placed after both branches, so the spinner stops whatever code came back.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A network failure shows the network error layout instead of the empty one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
                ll_select_bar.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Requests the banners and fills the carousel. It stops the refresh spinner on every outcome,
     * because onRefresh reloads the banners together with the list.
     */
    public void getBanner() {
        // Cleared before the request, so a refresh does not stack URLs from the previous load.
        urlImages.clear();
        HttpRequest.GetNewsBanner request = new HttpRequest.GetNewsBanner();

        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String joinNumbers = response.data;
                    // banners is replaced, so the click listener below resolves positions in the
                    // new list.
                    banners = gson.fromJson(joinNumbers, new TypeToken<List<HttpStruct.Banner>>() {
                    }.getType());
                    if (banners == null || banners.size() == 0) {
                        banner.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    // The loop variable hides the banner view field only inside the loop; the
                    // calls after it act on the view again.
                    for (HttpStruct.Banner banner : banners) {
                        urlImages.add(App.IMG_HOST + banner.adsbanner);
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(urlImages);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                            // jump_type must be a decimal integer string, because Integer.valueOf
                            // throws otherwise.
                            DataUtil.bannerJump(NewsActivity.this, Integer.valueOf(banners.get(position).jump_type), banners.get(position).adsurlid, banners.get(position).adstitle);
                        }
                    });
                    banner.start();
                } else {
                    // A non-zero code hides the carousel.
                    banner.setVisibility(View.GONE);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                banner.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        // The null check covers a response that parsed to null, which getData stores in news.
        if (news != null) {
            news.clear();
        }
        // The old rows and data are cleared at once, so the stale list is not shown while the
        // reload runs.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // mpage is reset and load-more is switched off, so no page beyond 0 is requested while the
        // first page is being fetched.
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getBanner();
        // Both requests start together, and the spinner stops as soon as the first of them
        // returns.
        getData(0, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled so a refresh cannot start while a page is loading; the app
        // bar listener turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(0, mpage);
    }

    /**
     * The binding class routes clicks on all three views to this method.
     */
    @OnClick({R.id.ll_yishi, R.id.lin_artschool, R.id.ll_yikao_info})
    @Override
    public void onClick(View view) {
        view.getId();
    }
}
