/*
 * Shows a list of learning-material news items under an image carousel, with shortcut tiles that
 * open category screens or search. initView links the collapsing app bar to the pull-to-refresh
 * control and builds the list adapter. It then requests the banners and the first page. Paging is
 * tracked in mpage: each successful list response either replaces or appends the adapter data and
 * then advances mpage. Load-more and refresh both call getData with mpage. A reply for any page
 * other than mpage is dropped, so a late reply after a refresh does not mix into the new list.
 */
package com.dorleno.activity.homepage.course.other;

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
import com.dorleno.activity.homepage.search.SearchStudyDataActivity;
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

/**
 * Description: 学习资料
 */
public class LearningMaterialsActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lin_mingzuo)
    LinearLayout mLin_mingzuo;
    @BindView(R.id.lin_shujiwengao)
    LinearLayout mLin_shujiwengao;
    @BindView(R.id.ll_shijuan)
    LinearLayout mLin_shijuan;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ap_bar)
    AppBarLayout mAp_bar;
    @BindView(R.id.ll_select_bar)
    LinearLayout ll_select_bar;
    /**
     * Next page index to request. It starts at 0, is reset to 0 on refresh, and goes up by one
     * after each successful list response.
     */
    private int mpage = 0;
    private LearningMaterialAdapter adapter;
    /**
     * Full image URLs for the carousel, each built from IMG_HOST plus a banner path. The list is
     * cleared at the start of every banner request so that a refresh does not add duplicates.
     */
    private List<String> urlImages = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    /**
     * First handed to the adapter as its list. Each successful response reassigns it to the newly
     * parsed page, so onRefresh clears whichever page arrived last.
     */
    private List<HttpStruct.News> news = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_learning_materials;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LearningMaterialsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // AppBarLayout reports 0 when fully expanded and a negative offset while collapsing.
        // Dragging down from a collapsed state therefore opens the bar again instead of starting a
        // reload.
        mAp_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // pull-to-refresh only while the app bar is fully expanded
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        setTopTitle("学习资料");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the two requests below, because their callbacks call into
        // it.
        initAdapter();
        getBanner();
        getData(0, mpage);
    }

    private void initAdapter() {
        adapter = new LearningMaterialAdapter(news);
        // The loading placeholder stays in the list's parent until a response replaces it with the
        // empty or network-error layout.
        adapter.setEmptyView(R.layout.loading_view, ((ViewGroup) mRecyclerView.getParent()));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // A 5dp strip in the index_line colour is added as the first header row of the list.
        View view = new View(this);
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 5)));
        adapter.addHeaderView(view);
    }

    /**
     * Requests one page of the list. Every call in this class passes type 0. The page value is
     * captured so the callback can compare it with mpage when the reply arrives.
     */
    public void getData(int type, final int page) {
        HttpRequest.GetLearningmaterialsList request = new HttpRequest.GetLearningmaterialsList(type, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Drops the reply when mpage has moved on, for example when page 2 arrives after a
                // refresh has reset mpage to 0. The refresh indicator is left untouched on this
                // path.
                if (page != mpage) {
                    return;
                }
                if (response.code == 0) {
                    Gson gson = new Gson();
                    news = gson.fromJson(response.data, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());
                    // An empty or missing page shows the empty layout and ends load-more. There is
                    // no return here, so the branches below still run.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    ll_select_bar.setVisibility(View.VISIBLE);
                    // Fewer than 10 items is treated as the last page. For example, 7 items on
                    // page 0 replace the data, mpage goes from 0 to 1 below, and load-more ends so
                    // no more pages are requested.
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
                        // A full page of 10 or more items replaces the list on page 0 and is
                        // appended on later pages. In both cases load-more stays enabled for the
                        // next page.
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else if (news != null && news.size() != 0) {
                            adapter.addData(news);
                            adapter.loadMoreComplete();
                        }
                    }
                    // Advances only after a successful response, so a failed load-more asks for
                    // the same page again.
                    mpage++;
                } else {
                    // A non-zero response code hides the selection bar and marks load-more as
                    // failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    ll_select_bar.setVisibility(View.GONE);
                    adapter.loadMoreFail();
                }
                // Stops the refresh indicator on every reply except the dropped stale-page one.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorString) {
                // A network failure shows the network-error layout instead of the empty one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
                ll_select_bar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the carousel independently of the list. This method and getData both clear the refresh
     * indicator, whichever one replies first.
     */
    public void getBanner() {
        urlImages.clear();
        HttpRequest.GetLearningmaterialsBanner request = new HttpRequest.GetLearningmaterialsBanner();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    banners = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Banner>>() {
                    }.getType());
                    // Hides the carousel and returns early when the server sends no banners.
                    if (banners == null || banners.size() == 0) {
                        banner.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    for (HttpStruct.Banner item : banners) {
                        urlImages.add(App.IMG_HOST + item.adsbanner);
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(urlImages);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(3000);
                    //设置指示器位置
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The tap position indexes the banners parsed in this response.
                            // jump_type is converted from String to Integer and passed along with
                            // the item's adsurlid and adstitle.
                            DataUtil.bannerJump(LearningMaterialsActivity.this, Integer.valueOf(banners.get(position).jump_type), banners.get(position).adsurlid, banners.get(position).adstitle);
                        }
                    });
                    // start() comes after all the settings above so that they apply to this run.
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorString) {
                banner.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads. In this class, only the app bar offset
        // listener turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(0, mpage);
    }

    /**
     * The three category tiles open LearningCategoryActivity with codes 2, 1 and 3. The search
     * icon opens the study-data search.
     */
    @OnClick({R.id.lin_mingzuo, R.id.lin_shujiwengao, R.id.ll_shijuan, R.id.iv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_mingzuo:
                LearningCategoryActivity.actionStart(this, 2);
                break;
            case R.id.lin_shujiwengao:
                LearningCategoryActivity.actionStart(this, 1);
                break;
            case R.id.ll_shijuan:
                LearningCategoryActivity.actionStart(this, 3);
                break;
            case R.id.iv_search:
                SearchStudyDataActivity.actionStart(this);
                break;
        }
    }

    /**
     * Refresh clears the list, resets paging to 0 and turns off load-more, then requests the
     * banner and page 0 again. The indicator stays until a response clears it.
     */
    @Override
    public void onRefresh() {
        if (news != null) {
            news.clear();
        }
        // Removes the row views and notifies the adapter so the old rows disappear before the
        // reload.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, ((ViewGroup) mRecyclerView.getParent()));
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getBanner();
        getData(0, mpage);
    }
}
