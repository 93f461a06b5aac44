/*
 * Shows a paged list of combo courses under an auto-rotating image banner. initView builds the
 * list and its adapter, then sends two independent requests: one for banner entries and one for
 * course page mpage. Each successful course response fills or extends the adapter and advances
 * mpage. The adapter's load-more listener then asks for the next page until a short page ends
 * paging. Tapping a banner opens the detail screen for that entry's id.
 */
package com.dorleno.activity.homepage.combocourse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.main.ComboAdapter;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 系列课列表
 */

public class ComboCourseListActivity extends BaseBackActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    Banner banner;
    private ComboAdapter adapter;
    /**
     * Next page index to request. It starts at 0 and only a code-0 course response advances it, so
     * after a failed request the retry asks for the same page again.
     */
    private int mpage = 0;
    /**
     * Full image URLs built from banners in the same order, so a banner's click position indexes
     * both lists.
     */
    private List<String> urlImages = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    /**
     * Handed to the adapter when it is created; each course response then replaces this field with
     * the newly parsed page.
     */
    private List<HttpStruct.ComboCourse> comboCourses = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ComboCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_combo_course_list;
    }

    @Override
    public void initView() {
        setTopTitle("系列课");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData runs, because both response callbacks call methods
        // on it.
        initAdapter();
        getBanner();
        getData(mpage);
    }

    private void initAdapter() {
        adapter = new ComboAdapter(comboCourses);
        // The loading layout stays as the empty view until a response swaps it for empty_view or
        // network_error.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Fires when the list scrolls near its end while load-more is still enabled, and requests
        // whatever page mpage holds at that moment.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(mpage);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    public void getData(final int page) {
        // The page number is sent as a decimal string.
        HttpRequest.GetPackageList getPackageList = new HttpRequest.GetPackageList(page + "");
        HttpNetwork.getInstance().request(getPackageList,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        // Code 0 means success; any other code only shows the empty layout and
                        // leaves load-more state and mpage untouched.
                        switch (response.code) {
                            case 0:
                                Gson gson = new Gson();
                                comboCourses = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ComboCourse>>() {
                                }.getType());
                                // An empty or null page shows empty_view and stops further
                                // load-more requests.
                                if (comboCourses == null || comboCourses.size() == 0) {
                                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                    adapter.loadMoreComplete();
                                    adapter.loadMoreEnd();
                                }
                                // A page of fewer than 10 items is treated as the last one.
                                // Example: page 0 returns 10 items, so they replace the list and
                                // mpage becomes 1; page 1 returns 4, so they are appended,
                                // loadMoreEnd is called and mpage becomes 2.
                                if (comboCourses != null && comboCourses.size() < 10) {
                                    if (page == 0) {
                                        adapter.setNewData(comboCourses);
                                        // Set to 0 here so the increment below leaves it at 1
                                        // after a short first page.
                                        mpage = 0;
                                    } else {
                                        adapter.addData(comboCourses);
                                    }
                                    adapter.loadMoreComplete();
                                    adapter.loadMoreEnd();
                                } else {
                                    if (page == 0) {
                                        adapter.setNewData(comboCourses);
                                        adapter.loadMoreComplete();
                                    } else {
                                        // On a later page, a null result reaches this branch and
                                        // adds nothing.
                                        if (comboCourses != null && comboCourses.size() != 0) {
                                            adapter.addData(comboCourses);
                                            adapter.loadMoreComplete();
                                        }
                                    }
                                }
                                // Runs for every code-0 response, including empty and short pages.
                                mpage++;
                                break;
                            default:
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        }


                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        // Shows the network error layout and marks the pending load-more as
                        // failed; mpage is not advanced.
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                });


    }

    public void getBanner() {
        // Cleared at each call so a repeated request does not append new URLs after the old ones.
        urlImages.clear();
        HttpRequest.GetPackageBanner getBanner = new HttpRequest.GetPackageBanner();
        HttpNetwork.getInstance().request(getBanner,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        switch (response.code) {
                            case 0:
                                Gson gson = new Gson();
                                banners = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Banner>>() {
                                }.getType());
                                // With no entries the banner is hidden, and break leaves the
                                // switch before any banner setup.
                                if (banners == null || banners.size() == 0) {
                                    banner.setVisibility(View.GONE);
                                    break;
                                }
                                banner.setVisibility(View.VISIBLE);
                                // Inside this loop the name banner refers to the current entry,
                                // shadowing the Banner view field; after the loop it names the
                                // view again.
                                for (HttpStruct.Banner banner : banners) {

                                    urlImages.add(App.IMG_HOST + banner.package_banner);
                                }

                                //设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                banner.setImages(urlImages);
                                //设置指示器位置
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                //设置自动轮播，默认为true
                                banner.isAutoPlay(true);
                                //设置轮播时间
                                banner.setDelayTime(3000);
                                //设置指示器位置（当banner模式中有指示器时）
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // position indexes banners, which is the same order
                                        // urlImages was built in.
                                        ComboCourseDetailActivity.actionStart(ComboCourseListActivity.this, banners.get(position).id);
                                    }
                                });

                                //banner设置方法全部调用完毕时最后调用
                                banner.start();
                                break;
                            default:
                                // A non-zero code hides the banner; the course list is not
                                // affected.
                                banner.setVisibility(View.GONE);
                                break;
                        }


                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        // A network error also just hides the banner.
                        banner.setVisibility(View.GONE);
                    }
                });

    }
}
