/*
 * Shows a paged list of the current user's lessons of type mType, with pull-to-refresh and
 * load-more. initView reads the type and builds the list, then requests page 0. getData requests
 * one page and, on success, replaces the rows for page 0 or appends them for later pages. It ends
 * load-more when a page brings fewer than PAGE_SIZE items and then advances mpage. onRefresh
 * restarts from page 0. onLoadMoreRequested asks for mpage and disables swipe-refresh until a
 * callback re-enables it, so the two loads never overlap.
 */
package com.dorleno.activity.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalLessonFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;
    private int mCurrentCounter;
    private CityClassCourseAdapter adapter;
    /**
     * Holds the next page to request. It starts at 0 and is set to page + 1 after each successful
     * response.
     */
    private int mpage = 0;
    private int mType;
    /**
     * Replaced by each parsed response page in getData.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();

    /**
     * mType is also kept in the arguments, which a page recreated by the system reads back.
     */
    public LocalLessonFragment(int mType) {
        this.mType = mType;
        Bundle args = new Bundle();
        args.putInt("type", mType);
        setArguments(args);
    }

    /**
     * With this constructor, mType comes only from the arguments in initView, and stays 0 if no
     * arguments are set.
     */
    public LocalLessonFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bespeak_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The stored argument overrides the field, so a fragment rebuilt through the no-arg
        // constructor still knows its type.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors((Color.rgb(248, 155, 72)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        // mpage is still 0 here, so the first request fetches the first page.
        getData(mpage);
    }

    /**
     * Example trace: page 0 returns 10 items, so the rows are replaced and mpage becomes 1. Page 1
     * then returns 4 items, which are appended; load-more is ended and mpage becomes 2. If page 0
     * returns nothing, the empty layout is shown and load-more ends.
     */
    public void getData(final int page) {
        HttpRequest.GetMylesson packet = new HttpRequest.GetMylesson(mType, AccountHelper.getUserId(), page);
        HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket reqPacket, HttpResponsePacket resPacket) {
                // Only code 0 counts as success. Any other code shows the empty layout and marks
                // load-more failed. mpage is left unchanged, so a retry asks for the same page.
                if (resPacket.code == 0) {

                    Type type = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    mDatas = resPacket.getData(type);
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.
                                getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A short page, including an empty one, is the last page. A null result skips
                    // this branch.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 and then to 1 from the page below.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    } else {
                        // A full page means more may follow, so load-more is completed but stays
                        // open.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else {
                            // A later page that came back null or empty adds nothing and leaves
                            // load-more in its current state.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Advances even after a short page. By then load-more has ended, so no further
                    // page is requested until a refresh resets mpage.
                    mpage = page + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.
                            getParent());
                    adapter.loadMoreFail();
                }
                // Undoes the disable done in onLoadMoreRequested and stops the refresh spinner.
                // The error callback does the same, so every outcome restores swipe-refresh.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket reqPacket, String errDesc) {
                // Network failures get their own layout, separate from the empty-result layout
                // used for server errors.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.
                        getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    private void initAdapter() {
        adapter = new CityClassCourseAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout stays until the first response swaps in the list, the empty view or
        // the error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of this
        // RecyclerView.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    public class CityClassCourseAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

        public CityClassCourseAdapter(List<HttpStruct.ActiveLesson> data) {
            super(R.layout.item_cityclass_course, data);
        }


        @Override
        protected void convert(final BaseViewHolder helper, HttpStruct.ActiveLesson item) {

            helper.setText(R.id.tv_course_name, item.alesson_title);

            ImageView icon = (ImageView) helper.getView(R.id.iv_begincourse_icon);
            TextView label = (TextView) helper.getView(R.id.tv_begincourse_label);
            Long endtime = Long.valueOf(item.almaybetime) + Long.valueOf(item.alstarttime);
            // A strict comparison, so a row is treated as finished at exactly its end second.
            if (System.currentTimeMillis() / 1000 - endtime < 0) {
                // At exactly the start second the lesson still counts as waiting.
                if (System.currentTimeMillis() / 1000 - Long.valueOf(item.alstarttime) > 0) {
                    helper.getView(R.id.tv_doing_time_label)
                            .setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.GONE);
                    // The in-progress row formats the end time, not the start time, with
                    // getBeforeDate.
                    helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate(endtime + "") + " 开始课程");
                    icon.setBackgroundResource(R.mipmap.jinxingzhong_icon);
                    label.setText("进行中...");
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));

                } else {
                    // Each branch sets the visibility of all three time views, because recycled
                    // rows keep whatever state their previous item left.
                    helper.getView(R.id.tv_doing_time_label)
                            .setVisibility(View.GONE);
                    helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_begintime, DateUtils.getStandardDate1(item.alstarttime) +
                            " 开始课程")
                            .setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.
                                    valueOf(item.alstarttime)));
                    icon.setBackgroundResource(R.mipmap.dengdaikaike_icon);
                    label.setText("等待开课");
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
                }
            } else {
                helper.getView(R.id.tv_doing_time_label)
                        .setVisibility(View.GONE);
                helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
                helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate(endtime + "") + " 结束课程")
                        .setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform(endtime));
                icon.setBackgroundResource(R.mipmap.jieshukecheng_icon);
                label.setText("全部结束");
                label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
            }

            helper.setText(R.id.tv_duration, DateUtils.getHours(item.almaybetime) + "小时");
            // The banner field is a path appended to App.IMG_HOST to build the full image URL.
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.iv_video_image), App.IMG_HOST +
                    item.alesson_banner);
            helper.getView(R.id.tv_view_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("查看地图");
                }
            });

            // Listeners are reattached on every bind, since rows are recycled. The position is
            // read when clicked, so it reflects the row's current place.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "点击" + helper.getAdapterPosition(),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Clears the rows and shows the loading layout before fetching again. Load-more is
        // disabled so it cannot fire during the refresh.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.
                getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks pull-to-refresh while this page loads. getData's callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

}
