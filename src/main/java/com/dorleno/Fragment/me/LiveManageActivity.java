/*
 * Shows a teacher's live lessons in a paged list with pull-to-refresh, and opens the publish
 * screen from a button. getData asks for one page for the current user. Its callback either
 * replaces the adapter's data (page 0) or appends to it, ends load-more when a page has fewer than
 * PAGE_SIZE rows, and stores the next page number in mpage. Swipe refresh resets mpage and reloads
 * page 0. Load-more asks for page mpage and turns swipe refresh off until a response or an error
 * turns it back on. The adapter picks each row's icon, label and time texts from its review state
 * and live state.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.course.onlinelesson.detail.OnlineLessonDetailActivity;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.live.liveStreaming.PublishParam;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveManageActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * A page with fewer rows than this counts as the last one, so load-more is ended.
     */
    private static final int PAGE_SIZE = 10;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LiveManageAdapter adapter;
    private HttpStruct.LiveManage mLiveManage;
    /**
     * Page number the next load-more request asks for; set to page + 1 after each successful
     * response.
     */
    private int mpage = 0;
    /**
     * Holds the push URL from the latest successful response, or null when that response has no
     * video.
     */
    private PublishParam publishParam;
    /**
     * List first handed to the adapter; getData later points it at each response's lesson list.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();

    /**
     * Starts this screen from any context; no extras are passed.
     */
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
        // Created before the first getData so the callback can write the push URL into it.
        publishParam = new PublishParam() ;
        // Pull-to-refresh calls onRefresh below.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //设置刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        //设置RecyclerView布局管理器
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        initAdapter();
        // mpage is still 0 here, so the first request fetches page 0.
        getData(mpage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests page 0, so the result replaces the list rather than being appended.
        getData(0);
    }

    /**
     * Builds the adapter over mDatas and shows the loading layout as its empty view until the
     * first response replaces it with the empty or error layout. Load-more is tied to this
     * RecyclerView and calls onLoadMoreRequested.
     */
    private void initAdapter() {
        adapter = new LiveManageAdapter(mDatas);
        adapter.openLoadAnimation(1);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Fetches one page of the current user's lessons, then updates the adapter, the page counter
     * and the refresh state from the callback. Page 0 replaces the list and any other page appends
     * to it. Example: page 0 returns 10 rows, so setNewData is used, load-more stays open and
     * mpage becomes 1. The next load-more asks for page 1, which returns 4 rows, so they are
     * appended, load-more is ended and mpage becomes 2.
     */
    public void getData(final int page) {

        // User id and page number are sent as strings.
        HttpRequest.GetTeacherOnlineLessonList cmd = new HttpRequest.GetTeacherOnlineLessonList("" + AccountHelper.getUserId(), "" + page);

        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 means success; any other code only switches to the empty layout.
                if (response.code == 0) {
                    mLiveManage = (HttpStruct.LiveManage) response.getData(HttpStruct.LiveManage.class);


                    if(mLiveManage.video!=null)
                        publishParam.pushUrl = mLiveManage.video.push_url ;
                    else
                        publishParam.pushUrl = null ;

                    mDatas = mLiveManage.lessonlist;

                    // A null or empty lesson list shows the empty layout and ends load-more. An
                    // empty list also passes the size check below, so that block still runs for
                    // it.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // A short page is the last page, so it is stored and load-more is ended.
                    if (mDatas != null && mDatas.size() < LiveManageActivity.PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 here; the assignment below makes the next request page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else {
                            // Only a null list fails this check, and the block above has already
                            // ended load-more for that case.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    mpage = page + 1;

                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }

                // Turns swipe refresh back on after onLoadMoreRequested turned it off, and stops
                // its spinner, whatever the response code.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // On a network failure the error layout is shown and load-more is marked as
                // failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Binds one item_liveclass_course row per lesson. Rows are recycled, so every state branch in
     * convert sets the visibility of the elapsed-time, start/end-time and join-room views again
     * rather than relying on their defaults.
     */
    public class LiveManageAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {
        public LiveManageAdapter(List<HttpStruct.ActiveLesson> mData) {
            super(R.layout.item_liveclass_course, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
            helper.setText(R.id.tv_course_name, item.alesson_title);
            //判断checkal_state的状态：0-审核中 1-审核已通过 2-审核已被拒
            TextView tv_proceed_time = helper.getView(R.id.tv_proceed_time);
            // alstarttime is a Unix timestamp in seconds, so this gives the seconds elapsed since
            // the start. Long.valueOf throws if it is not a numeric string. The value is computed
            // for every row but only shown in the live branch.
            Long livingtime = System.currentTimeMillis() / 1000 - Long.valueOf(item.alstarttime);
            tv_proceed_time.setText(DateUtils.getTime("" + livingtime));
            ImageView iv_begincourse_icon = helper.getView(R.id.iv_begincourse_icon);
            TextView tv_begincourse_label = helper.getView(R.id.tv_begincourse_label);
            // End time in seconds is start plus almaybetime; for example, a start of 1000 and an
            // almaybetime of 3600 give 4600. Both ended states use it.
            Long endtime = Long.valueOf(item.almaybetime)+Long.valueOf(item.alstarttime);
            // Review pending: only the scheduled start is shown and the join-room view is hidden.
            if ("0".equals(item.checkal_state)) {
                helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                iv_begincourse_icon.setBackgroundResource(R.mipmap.icon_live_wait_checked);
                tv_begincourse_label.setText("审核中");
                tv_begincourse_label.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
                helper.setText(R.id.tv_begintime, DateUtils.getStandardDate1(item.alstarttime) + " 开始课程")
                        .setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));

                helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);


            } else if ("2".equals(item.checkal_state)) {
                // Review rejected: the start label is cleared and only the scheduled start time
                // stays visible.
                helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);

                helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                iv_begincourse_icon.setBackgroundResource(R.mipmap.icon_release_live_error);
                tv_begincourse_label.setText("审核失败");
                tv_begincourse_label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                helper.setText(R.id.tv_begintime, "")
                        .setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));

                helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);


            } else if ("1".equals(item.checkal_state)) {//判断直播状态allivestate：0-为直播 1-正在直播 2-手动结束直播 3-自动结束
                // Approved but not started yet: the same time views as the pending state, with a
                // waiting icon and gray label.
                if ("0".equals(item.allivestate)) {
                    //0直播开始时间
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_begintime, DateUtils.getStandardDate1(item.alstarttime) + " 开始课程")
                            .setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));

                    iv_begincourse_icon.setBackgroundResource(R.mipmap.dengdaikaike_icon);
                    tv_begincourse_label.setText("等待开课");
                    tv_begincourse_label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);

                } else if ("1".equals(item.allivestate)) {
                    //1 正在直播
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.VISIBLE);
                    // Live: the elapsed time computed above is shown in place of the scheduled
                    // time.
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.GONE);

                    // The live branch derives this label from the start time.
                    helper.setText(R.id.tv_begintime, DateUtils.getRemarkBeforeDate("" + item.alstarttime) + " 开始课程");
                    iv_begincourse_icon.setBackgroundResource(R.mipmap.jinxingzhong_icon);
                    tv_begincourse_label.setText("进行中...");
                    tv_begincourse_label.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
                    // The join-room view is made visible only for a lesson that is live.
                    helper.getView(R.id.tv_join_room).setVisibility(View.VISIBLE);

                } else if ("2".equals(item.allivestate)) {
                    //手动结束直播
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);

                    // Manually ended: both texts show the computed end time instead of the start
                    // time.
                    helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate("" + endtime) + " 结束课程")
                            .setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform((endtime)));


                    iv_begincourse_icon.setBackgroundResource(R.mipmap.jieshukecheng_icon);
                    tv_begincourse_label.setText("全部结束");
                    tv_begincourse_label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);

                } else if ("3".equals(item.allivestate)) {
                    //自动结束直播
                    helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                    // Auto-ended rows look the same as manually ended ones.
                    helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate("" + endtime) + " 结束课程")
                            .setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform(endtime));

                    iv_begincourse_icon.setBackgroundResource(R.mipmap.jieshukecheng_icon);
                    tv_begincourse_label.setText("全部结束");
                    tv_begincourse_label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);

                }

            }
            // The duration text comes from almaybetime and is set for every state.
            helper.setText(R.id.tv_duration, DateUtils.getTime(item.almaybetime) + "");

            final ImageView head_icon = helper.getView(R.id.iv_video_image);
            // Loads the banner as a center-cropped bitmap with a placeholder; the custom target
            // below shows it as a circular drawable instead of the plain bitmap.
            Glide.with(mContext).load("http://api.lessonhost.example" + item.alesson_banner).asBitmap().centerCrop()
                    .placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(head_icon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    head_icon.setImageDrawable(circularBitmapDrawable);
                }
            });

            // A new listener is set on each bind, so a click follows the state of the item now
            // shown in this row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Pending and rejected lessons only show a toast; only approved ones open the
                    // detail screen with the lesson id.
                    if ("0".equals(item.checkal_state)) {
                        ToastUtil.showToast("审核中");
                    } else if ("2".equals(item.checkal_state)) {
                        ToastUtil.showToast("审核被拒,如有疑问,请联系客服");
                    } else if ("1".equals(item.checkal_state)) {
                        OnlineLessonDetailActivity.actionStart(LiveManageActivity.this, item.id);
                    }

                }
            });

        }
    }

    /**
     * Clears the current rows, shows the loading layout, resets mpage to 0 and turns load-more off
     * before asking for page 0. The spinner is stopped right away rather than when the response
     * arrives.
     */
    @Override
    public void onRefresh() {
        if (mDatas != null)
            mDatas.clear();
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(mpage);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Swipe refresh is turned off while a later page loads, so a refresh cannot start a page-0
     * request at the same time; both getData callbacks turn it back on.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

    /**
     * Connected through the view binder, which wraps it in a debouncing listener; only the release
     * button is handled.
     */
    @OnClick({R.id.tv_release_live})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_release_live:
                ReleaseLiveActivity.actionStart(this);
                break;
            default:
                break;
        }
    }
}
