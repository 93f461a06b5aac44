/*
 * Shows a teacher's live lessons as a paged list with pull-to-refresh and load-more, fetched one
 * page at a time. initView sets up the swipe layout and the adapter, then getData fetches page 0.
 * onLoadMoreRequested asks for page mpage, and onRefresh resets mpage to 0 and fetches again. The
 * network callback either replaces the adapter data (page 0) or appends to it, advances mpage, and
 * restores the swipe layout. The inner adapter turns each lesson's review state and live state
 * into a status icon, labels and times, and opens the lesson detail only for approved lessons.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonDetailActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.live.liveStreaming.PublishParam;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播管理
 */

public class LiveManageActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LiveManageAdapter adapter;
    /**
     * A page holding fewer than this many lessons is treated as the last one, so load-more is
     * ended.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the next page to request; the success callback sets it to the requested page plus
     * one.
     */
    private int mpage = 0;
    /**
     * Starts as the list handed to the adapter; each successful response repoints it to that
     * response's lesson list.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    private HttpStruct.LiveManage mLiveManage;
    /**
     * Only pushUrl is written here: the push URL of the latest successful response, or null when
     * that response has no video.
     */
    private PublishParam publishParam;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LiveManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_manage;
    }

    @Override
    protected void initView() {
        setTopTitle("直播管理");
        // Created before getData, because the response callback writes pushUrl into it.
        publishParam = new PublishParam();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        //设置列表视图
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData, since both callbacks call into it.
        initAdapter();
        getData(mpage);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化适配器
    private void initAdapter() {
        adapter = new LiveManageAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //选择渐显效果
        // Loading placeholder shown until the first response swaps it for the empty or
        // network-error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    //请求数据
    public void getData(final int page) {
        // User id and page number are sent as strings.
        HttpRequest.GetTeacherOnlineLessonList param = new HttpRequest.GetTeacherOnlineLessonList("" + AccountHelper.getUserId(), "" + page);
        HttpNetwork.getInstance().request(param, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            // Kept as the whole last response; its lesson list becomes mDatas
                            // below.
                            mLiveManage = response.getData(HttpStruct.LiveManage.class);
                            if(mLiveManage.video != null) {
                                publishParam.pushUrl = mLiveManage.video.push_url;
                            } else {
                                publishParam.pushUrl = null;
                            }
                            mDatas = mLiveManage.lessonlist;
                            // Null or empty result: show the empty view and stop further
                            // load-more, then fall through to the size check below.
                            if (mDatas == null || mDatas.size() == 0) {
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                            // A full page (for example 10 of 10) may have more after it, so
                            // load-more stays open. A null list also takes this branch; at page 0
                            // it is passed to setNewData, and at later pages nothing is added.
                            if (mDatas == null || mDatas.size() >= PAGE_SIZE) {
                                if (page == 0) {
                                    adapter.setNewData(mDatas);
                                    adapter.loadMoreComplete();
                                } else if (mDatas != null && mDatas.size() != 0) {
                                    //实现更新刷新多条数据，刷新不重复加载同一页数据
                                    adapter.addData(mDatas);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // A short page (for example 4 items) is the last one: page 0
                                // replaces the data, later pages append, and load-more is ended.
                                if (page == 0) {
                                    adapter.setNewData(mDatas);
                                    mpage = 0; //这行代码用于刷新数据有上拉到一半，上拉加载
                                } else {
                                    adapter.addData(mDatas);
                                }
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                            // Runs after both branches, so it decides the next page. Example: page
                            // 0 returns 10 items, so mpage becomes 1; page 1 then returns 4, so
                            // loading ends and mpage becomes 2.
                            mpage = page + 1;
                        } else {
                            // A non-zero response code shows the empty view and marks the
                            // load-more attempt as failed.
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreFail();
                        }
                        // Re-enables pull-to-refresh, which onLoadMoreRequested turns off while a
                        // page is loading.
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String error) {
                        // Same cleanup as a failed response, but with the network-error view.
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Binds one ActiveLesson to item_liveclass_course. The review state (checkal_state) picks the
     * outer branch, and the live state (allivestate) the inner one.
     */
    public class LiveManageAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {
        public LiveManageAdapter(List<HttpStruct.ActiveLesson> data) {
            super(R.layout.item_liveclass_course, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
            helper.setText(R.id.tv_course_name, item.alesson_title);
            TextView tv_proceed_time = helper.getView(R.id.tv_proceed_time);
            // Elapsed seconds since the lesson start: current epoch seconds minus alstarttime.
            // Example: now 5000, start 3200, gives 1800 passed to DateUtils.getTime.
            tv_proceed_time.setText(DateUtils.getTime(System.currentTimeMillis() / 1000 - Long.valueOf(item.alstarttime) + ""));

            ImageView iv_status = helper.getView(R.id.iv_begincourse_icon);
            TextView tv_status = helper.getView(R.id.tv_begincourse_label);

            // End time in seconds is start plus planned length. Example: start 1000, almaybetime
            // 3600, gives 4600. Long.valueOf throws NumberFormatException on non-numeric fields,
            // and this runs for every item before any branch.
            Long end_time = Long.valueOf(item.almaybetime) + Long.valueOf(item.alstarttime);
            // Each branch sets the visibility of all three time views and of the join button, so a
            // recycled row does not keep the previous lesson's layout.
            if ("0".equals(item.checkal_state)) {  //审核中
                helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                iv_status.setBackgroundResource(R.mipmap.icon_live_wait_checked);
                tv_status.setText("审核中");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
                helper.setText(R.id.tv_begintime, DateUtils.getStandardDate1(item.alstarttime) + " 开始课程").setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));
                helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
            } else if ("2".equals(item.checkal_state)) {  //审核失败
                helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                iv_status.setBackgroundResource(R.mipmap.icon_release_live_error);
                tv_status.setText("审核失败");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                helper.setText(R.id.tv_begintime, "").setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));
                helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
            } else if ("1".equals(item.checkal_state)) {//审核通过
                if ("0".equals(item.allivestate)) {    //审核通过,等待开课
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_begintime, DateUtils.getStandardDate1(item.alstarttime) + " 开始课程").setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));
                    iv_status.setBackgroundResource(R.mipmap.dengdaikaike_icon);
                    tv_status.setText("等待开课");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
                } else if ("1".equals(item.allivestate)) {  //直播中,进行中
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.GONE);
                    helper.setText(R.id.tv_begintime, DateUtils.getRemarkBeforeDate(item.alstarttime) + " 开始课程");
                    iv_status.setBackgroundResource(R.mipmap.jinxingzhong_icon);
                    tv_status.setText("进行中...");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
                    // Only a lesson that is currently live shows the join-room button and the
                    // elapsed-time label.
                    helper.getView(R.id.tv_join_room).setVisibility(View.VISIBLE);
                } else if ("2".equals(item.allivestate)) {  //直播结束
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate(end_time + "") + " 结束课程").setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform(end_time));
                    iv_status.setBackgroundResource(R.mipmap.jieshukecheng_icon);
                    tv_status.setText("全部结束");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
                } else if ("3".equals(item.allivestate)) {
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate(end_time + "") + " 结束课程").setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform(end_time));
                    iv_status.setBackgroundResource(R.mipmap.jieshukecheng_icon);
                    tv_status.setText("全部结束");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
                }
            }
            helper.setText(R.id.tv_duration, "" + DateUtils.getTime(item.almaybetime));
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.iv_video_image), App.IMG_HOST + item.alesson_banner);

            // Set on every bind so the listener captures this row's current item rather than one
            // from an earlier bind.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(item.checkal_state)) {
                        ToastUtil.showToast("审核中");
                    } else if ("2".equals(item.checkal_state)) {
                        ToastUtil.showToast("审核被拒,如有疑问,请联系客服");
                    } else if ("1".equals(item.checkal_state)) {
                        // Only approved lessons open the detail screen, keyed by lesson id; other
                        // review states show a toast or do nothing.
                        LiveLessonDetailActivity.actionStart(LiveManageActivity.this, item.id);
                    }
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        // Empties the list mDatas currently points to before page 0 is fetched again.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        mpage = 0;
        // Disables load-more so a pull-up cannot start while the refresh request is running.
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // mpage is 0 here, so the callback will replace the adapter data and then set mpage to 1.
        getData(mpage);
    }


    @Override
    public void onLoadMoreRequested() {
        // Turns off pull-to-refresh while a page loads; both callbacks in getData turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

    @OnClick(R.id.tv_release_live)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_release_live) {
            ReleaseLiveActivity.actionStart(this);
        }
    }
}
