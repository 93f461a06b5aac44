/*
 * Shows the study home screen: an ad banner, a grid of lesson categories and a list of lessons
 * that grows page by page. initView starts three independent requests (banner, category menu,
 * lesson page 0), and each fills its own view from its response callback. The outer
 * LoadMoreScrollView does all the scrolling and calls onBottom, which fetches the next page
 * through getData. The mpage and loading fields are shared between onBottom and getData's
 * callbacks and decide which page is asked for next and whether a new request may start. The
 * footer under the lesson list shows paging progress and the end of the data.
 */
package com.dorleno.activity.homepage.exam.study;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.course.VideoCourseDetailsActivity;
import com.dorleno.adapter.driver.DividerGridItemDecoration;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.widget.LoadMoreScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewLearnActivity extends BaseBackActivity implements LoadMoreScrollView.onScrollBottomListener {
    /**
     * Banner entries from the last ad response, kept so a click can look up the entry at the
     * clicked position.
     */
    private List<HttpStruct.ExamLessonBanner> banners = new ArrayList<>();
    /**
     * Full image URLs built from banners, in the same order, so a banner position indexes both
     * lists.
     */
    private List<String> images = new ArrayList<>();
    @BindView(R.id.sv_main)
    LoadMoreScrollView sv_main;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_sort_list)
    RecyclerView rv_sort_list;
    private LessonAdapter adapter;
    /**
     * Holds the most recently parsed page. After a response it is the page just received, not
     * every lesson shown.
     */
    private List<HttpStruct.Lesson> news = new ArrayList<>();
    private View footview;
    private TextView tv_load;
    private ProgressBar pg_load;
    private List<HttpStruct.ExamLessonSort> examLessonSortList = new ArrayList<>();
    private ExamLearnSortAdapter examLearnSortAdapter;


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewLearnActivity.class);
        context.startActivity(intent);
    }
    /**
     * Index of the next page onBottom will request. It rises by one after each successful response
     * that has lessons and stays put after an empty page or an error, so the same page is asked
     * for again.
     */
    private int mpage = 0;
    /** True while a page request is waiting for its response. */
    private boolean loading = false;

    @Override
    public int getContentView() {
        return R.layout.activity_new_learn;
    }

    @Override
    public void initView() {
        setTopTitle("学习");
        sv_main.setOnScrollBottomListener(this);

        initBanner();
        examLearnSortAdapter = new ExamLearnSortAdapter(examLessonSortList);
        // Four-column grid. The dividers add 5dp on two sides of each cell, and scrolling is
        // switched off so the outer scroll view moves the whole page.
        MyGridLayoutManger layoutManger = new MyGridLayoutManger(this, 4);
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sort_list.addItemDecoration(new DividerGridItemDecoration(this,
                DisplayUtils.dp2px(this, 0),
                DisplayUtils.dp2px(this, 5),
                DisplayUtils.dp2px(this, 0),
                DisplayUtils.dp2px(this, 5), true));
        rv_sort_list.setLayoutManager(layoutManger);
        rv_sort_list.setHasFixedSize(true);
        // 禁止滑动
        layoutManger.setScrollEnabled(false);
        rv_sort_list.setAdapter(examLearnSortAdapter);


        // The lesson list never scrolls by itself and has nested scrolling off, so sv_main scrolls
        // the content and its bottom reaches onBottom.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        manager.setSmoothScrollbarEnabled(true);
        initAdapter();
        getMenu();
        // 获取第1页课程
        getData(0);
    }

    private void initAdapter() {
        adapter = new LessonAdapter(news);
        // The loading layout stands in as the empty view until the first page arrives. getData
        // swaps it for the empty layout if page 0 has no lessons.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
        // The footer's text and progress bar show paging state: progress while more may come, text
        // alone once the end is reached or a request fails.
        footview = View.inflate(this, R.layout.load_more, null);
        tv_load = footview.findViewById(R.id.tv_loadmore);
        pg_load = footview.findViewById(R.id.progressBar);
        adapter.addFooterView(footview);
    }

    /**
     * Binds each category's name and centre-cropped picture. A tap opens the category's lesson
     * list with its id.
     */
    public class ExamLearnSortAdapter extends BaseQuickAdapter<HttpStruct.ExamLessonSort, BaseViewHolder> {
        public ExamLearnSortAdapter(List<HttpStruct.ExamLessonSort> list) {
            super(R.layout.item_exam_learn_sort, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HttpStruct.ExamLessonSort item) {
            holder.setText(R.id.tv_sort_name, item.excate_name);
            ImageView iv_banner = (ImageView) holder.getView(R.id.iv_banner);
            Glide.with(mContext).load(App.IMG_HOST + item.pic).centerCrop().into(iv_banner);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamLearnSortListActivity.actionStart(mContext,item.id);
                }
            });
        }
    }

    /**
     * Replaces the category grid when the response code is 0. A failed request leaves the grid as
     * it was.
     */
    private void getMenu() {
        HttpRequest.GetLearnMenu getLearnMenu = new HttpRequest.GetLearnMenu();
        HttpNetwork.getInstance().request(getLearnMenu, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code==0){
                    Gson gson = new Gson();
                    String data = responsePacket.data;
                    Type type = new TypeToken<List<HttpStruct.ExamLessonSort>>() {
                    }.getType();
                    examLessonSortList = gson.fromJson(data, type);
                    examLearnSortAdapter.setNewData(examLessonSortList);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String msg) {

            }
        });
    }

    /**
     * Requests one lesson page and sets loading until a response or an error arrives. A page with
     * fewer than 10 lessons counts as the last. Example: page 0 returns 10 lessons, so setNewData
     * runs and mpage goes from 0 to 1. Page 1 then returns 4, so addData runs, the footer shows
     * the all-loaded text and mpage becomes 2.
     */
    public void getData(final int page) {
        HttpRequest.GetExamLesson getLesson = new HttpRequest.GetExamLesson(page);
        loading = true;
        HttpNetwork.getInstance().request(getLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                loading = false;
                if (responsePacket.code == 0) {
                    Gson gson = new Gson();
                    String data = responsePacket.data;
                    Type type = new TypeToken<List<HttpStruct.Lesson>>() {
                    }.getType();
                    news = gson.fromJson(data, type);
                    // No lessons: show the empty layout, end load-more and return before mpage++,
                    // so the page index does not advance.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("已全部加载");
                        pg_load.setVisibility(View.GONE);
                        tv_load.setEnabled(false);
                        return;
                    } else if (news != null && news.size() < 10) {
                        // A short first page replaces the list. mpage is set to 0 so the increment
                        // below leaves it at 1.
                        if (page == 0) {
                            adapter.setNewData(news);
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("已全部加载");
                        pg_load.setVisibility(View.GONE);
                        tv_load.setEnabled(false);
                    } else {
                        // A full page keeps the progress footer visible, since more pages may
                        // follow.
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else if (news != null && news.size() != 0) {
                            adapter.addData(news);
                            adapter.loadMoreComplete();
                        }
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("正在加载中");
                        pg_load.setVisibility(View.VISIBLE);
                    }
                    mpage++;
                } else {
                    tv_load.setVisibility(View.VISIBLE);
                    tv_load.setText("已全部加载");
                    pg_load.setVisibility(View.GONE);
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String msg) {
                // Clears loading and leaves mpage unchanged, so the next bottom scroll retries the
                // same page.
                loading = false;
                adapter.loadMoreFail();
                tv_load.setVisibility(View.VISIBLE);
                tv_load.setText("暂无数据");
                pg_load.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the ads. When the list is empty the banner is hidden. When it has entries their
     * image URLs are loaded into an auto-playing banner that changes slide every 3000 ms. A
     * non-success code or a network error leaves the banner visible but gives it no images.
     */
    private void initBanner() {
        // Cleared first so a repeated call does not append a second copy of the URLs.
        images.clear();
        HttpRequest.GetLearnAds getExamAds = new HttpRequest.GetLearnAds();
        HttpNetwork.getInstance().request(getExamAds, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    final Type type = new TypeToken<ArrayList<HttpStruct.ExamLessonBanner>>() {
                    }.getType();
                    banners = responsePacket.getData(type);
                    if (banners == null || banners.size() == 0) {
                        banner.setVisibility(View.GONE);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    for (HttpStruct.ExamLessonBanner ads : banners) {
                        images.add(App.IMG_HOST + ads.slesson_banner);
                    }
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    banner.setImages(images);
                    //设置是否自动轮播
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(3000);
                    //设置指示器位置
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    //设置点击事件
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Only entries whose is_status is "0" open the course details. Taps on
                            // other entries do nothing.
                            if ("0".equals(banners.get(position).is_status)){
                                VideoCourseDetailsActivity.actionStart(NewLearnActivity.this, banners.get(position).id, banners.get(position).examination_sid);
                            }
                        }
                    });
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }else {
                    banner.setVisibility(View.VISIBLE);
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String msg) {
                banner.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onBottom() {
        // Called by the scroll view at the bottom. It requests the page held in mpage, unless a
        // request is still waiting for its response.
        if (loading) {
            return;
        }
        getData(mpage);
    }

    /**
     * Binds a lesson row: title, description, and price followed by the "课点" suffix. The picture
     * shows a placeholder until it loads, and a tap opens the course details with the lesson id
     * and examination_sid.
     */
    public class LessonAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {
        public LessonAdapter(List<HttpStruct.Lesson> data) {
            super(R.layout.item_exam_study_expandable_lv1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Lesson item) {
            helper.setText(R.id.tv_title, item.slesson_title)
                    .setText(R.id.tv_introduce, item.slesson_des)
                    .setText(R.id.tv_money, item.slesson_price + "课点")
            ;

            ImageView imageView = helper.getView(R.id.iv_video_image);
            Glide.with(mContext).load(App.IMG_HOST + item.slesson_banner).placeholder(R.mipmap.course).into(imageView);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoCourseDetailsActivity.actionStart(mContext, item.id, item.examination_sid);
                }
            });
        }
    }
}
