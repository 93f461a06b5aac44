/*
 * Shows a learning-materials screen with an image banner, three category entries, a search icon,
 * and a paged list of items loaded from the server. initView wires up the app bar, refresh layout
 * and adapter, then requests the banner and the first page. Paging depends on mpage: getData sends
 * it, the reply handler drops replies whose page no longer matches it, and each accepted reply
 * increments it. onRefresh resets mpage to 0 and requests page 0 again. Pull-to-refresh works only
 * while the app bar is fully expanded, and it is switched off when a load-more starts.
 */
package com.dorleno.Fragment.homepage.course.other;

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
import com.dorleno.Fragment.homepage.course.search.SearchStudyDataActivity;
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

/**
 * 学习资料
 */

public class LearningMaterialsActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Opens this screen from any context, with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LearningMaterialsActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.lin_mingzuo)
    LinearLayout mLin_mingzuo;
    @Bind(R.id.lin_shujiwengao)
    LinearLayout mLin_shujiwengao;
    @Bind(R.id.ll_shijuan)
    LinearLayout mLin_shijuan;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page number of the next list request. It starts at 0, grows by one per accepted reply, and a
     * refresh sets it back to 0. Replies for any other page are ignored.
     */
    private int mpage = 0;
    private List<String> urlImages = new ArrayList<>();//存放图片路径
    private List<HttpStruct.Banner> banners = new ArrayList<>();//装载图片地址
    private LearningMaterialAdapter adapter;
    /**
     * Each list reply reassigns this field to the page it just parsed, so it holds the latest page
     * rather than every loaded item.
     */
    private List<HttpStruct.News> news = new ArrayList<>();//资料列表
    @Bind(R.id.ap_bar)
    AppBarLayout mAp_bar;
    @Bind(R.id.ll_select_bar)
    LinearLayout ll_select_bar;

    @Override
    protected int getContentView() {
        return R.layout.activity_learning_materials;
    }


    @Override
    protected void initView() {
        mAp_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses. A pull can start a refresh only when the header is fully shown.
                if (verticalOffset >= 0) {
                    //AppBar完全展开,允许下拉刷新
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    //AppBar已收起,禁止下拉刷新
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        setTopTitle("学习资料");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();//rec适配器
        getBanner();//图片接口回调
        // The first request uses type 0 and mpage, which is still 0 here.
        getData(0, mpage);

    }

    private void initAdapter() {
        adapter = new LearningMaterialAdapter(news);
        // The loading layout stays as the empty view until a reply swaps it for the empty or
        // network-error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        View view = new View(this);
        view.setBackgroundResource(R.color.index_line);
        // Adds a 5 dp strip in the index_line color as the list header. dp2px turns that height
        // into pixels for the device density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 5.0f));
        view.setLayoutParams(params);
        adapter.addHeaderView(view);
    }

    /**
     * Requests one page of materials of the given type. The callbacks update the adapter, the
     * selection bar and the refresh indicator. page is captured so the reply can be checked
     * against mpage when it arrives.
     */
    public void getData(int type, final int page) {
        HttpRequest.GetLearningmaterialsList cmd = new HttpRequest.GetLearningmaterialsList(type, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Example: a refresh sets mpage to 0 while a request for page 2 is still running.
                // That reply has page 2, which is not 0, so it is dropped and its items are not
                // appended to the fresh list.
                if (page != mpage) {
                    return;//页数已变化,丢弃旧的返回
                }
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;//得到返回数据
                    news = gson.fromJson(data, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());
                    // A null or empty page shows the empty layout and ends load-more. Execution
                    // then continues, so mpage is still incremented below.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();//空布局也需要加载没有下滑高度
                        adapter.loadMoreEnd();//加载没更多
                    }
                    ll_select_bar.setVisibility(View.VISIBLE);//有返回数据时显示选择条
                    // A page with fewer than 10 items counts as the last one. Page 0 replaces the
                    // data, later pages are appended, and load-more is ended. Example: 7 items on
                    // page 0 shows those 7 and stops further loading, while a full page of 10
                    // leaves load-more open.
                    if (news != null && news.size() < 10) {//下拉加载到最后一个条目时
                        if (page == 0) {
                            adapter.setNewData(news);//加载最后一个条目
                            // Together with the increment below, mpage ends at 1 after a short
                            // first page.
                            mpage = 0;//刷新把页数还原为0
                        } else {
                            adapter.addData(news);//添加数据
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if (page == 0) {//刷新到正常状态
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else if (news != null && news.size() != 0) {
                            adapter.addData(news);
                            adapter.loadMoreComplete();
                        }
                    }
                    mpage++;//页数增加
                } else {
                    // A non-zero response code shows the empty layout, hides the selection bar and
                    // marks load-more as failed. mpage stays unchanged, so the next load-more asks
                    // for the same page again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    ll_select_bar.setVisibility(View.GONE);//没有网络和数据时选择条隐藏
                    adapter.loadMoreFail();//加载更多失败
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A network failure shows the error layout instead, with the same load-more
                // failure and bar hiding. mpage is not advanced.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());//网络错误提示图片
                adapter.loadMoreFail();//加载更多失败
                mSwipeRefreshLayout.setRefreshing(false);
                ll_select_bar.setVisibility(View.GONE);//没有网络和数据时选择条隐藏
            }
        });
    }

    //banner
    public void getBanner() {
        // The URL list is cleared before each request because the reply handler appends one entry
        // per banner. Without this, a refresh would repeat the images.
        urlImages.clear();
        HttpRequest.GetLearningmaterialsBanner cmdbanner = new HttpRequest.GetLearningmaterialsBanner();
        HttpNetwork.getInstance().request(cmdbanner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;//得到返回数据
                    banners = gson.fromJson(data, new TypeToken<List<HttpStruct.Banner>>() {
                    }.getType());
                    if (banners == null || banners.size() == 0) {
                        mBanner.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    mBanner.setVisibility(View.VISIBLE);
                    for (HttpStruct.Banner banner : banners) {
                        // Each banner's adsbanner path is added to a fixed server prefix to build
                        // the image URL.
                        urlImages.add("http://api.lessons.example" + banner.adsbanner);
                    }
                    mBanner.setImageLoader(new GlideImageLoader());
                    mBanner.setImages(urlImages);
                    mBanner.setIndicatorGravity(6);
                    mBanner.isAutoPlay(true);
                    mBanner.setDelayTime(3000);
                    mBanner.setIndicatorGravity(6);
                    //设置点击事件
                    mBanner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The reported position is reduced by one before it is used as an
                            // index into banners. jump_type is parsed from a string and passed,
                            // with the target id and title, to DataUtil.bannerJump.
                            DataUtil.bannerJump(LearningMaterialsActivity.this, Integer.valueOf(banners.get(position - 1).jump_type), banners.get(position - 1).adsurlid, banners.get(position - 1).adstitle);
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

    /**
     * Called by the adapter when the list nears its end. It turns off pull-to-refresh so a refresh
     * cannot reset mpage during this load, then requests page mpage.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        getData(0, mpage);

    }

    @OnClick({R.id.lin_mingzuo, R.id.lin_shujiwengao, R.id.ll_shijuan, R.id.iv_search})
    @Override
    public void onClick(View v) {
        // Each category entry opens LearningCategoryActivity with its own type number, and the
        // search icon opens the search screen.
        switch (v.getId()) {
            case R.id.iv_search://搜索
                SearchStudyDataActivity.actionStart(LearningMaterialsActivity.this);
                break;
            case R.id.lin_mingzuo://赏析名作
                LearningCategoryActivity.actionStart(LearningMaterialsActivity.this, 2);
                break;
            case R.id.lin_shujiwengao:
                LearningCategoryActivity.actionStart(LearningMaterialsActivity.this, 1);
                break;
            case R.id.ll_shijuan:
                LearningCategoryActivity.actionStart(LearningMaterialsActivity.this, 3);
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Clears the current page, shows the loading layout, sets mpage to 0 and turns off
        // load-more, then reloads the banner and page 0.
        if (news != null) {
            news.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getBanner();
        // Page 0 is passed directly. It matches the reset mpage, so the reply is accepted.
        getData(0, 0);
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
