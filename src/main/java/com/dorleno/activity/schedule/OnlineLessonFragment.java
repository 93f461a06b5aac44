/*
 * Shows one user's lessons of a given type as a paged list with pull-to-refresh and load-more.
 * initView reads the type, wires the refresh layout and adapter, then asks for page 0. onRefresh
 * restarts at page 0 and onLoadMoreRequested asks for mpage. Every page goes through getData,
 * whose callbacks either replace the adapter's list (page 0) or append to it, end load-more when a
 * page holds fewer than PAGE_SIZE items, and advance mpage. The inner adapter draws each lesson
 * according to its live state and opens the lesson detail when a row is tapped.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonDetailActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the refresh and the load-more listener; both paths share mpage and the adapter, so
 * each switches the other off while its request is in flight.
 */
public class OnlineLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;

	private LiveClassCourseAdapter adapter;
	private static final int PAGE_SIZE = 10;
	private int mCurrentCounter;
	private int mpage = 0;
	private int mType;
	/**
	 * Starts as the adapter's backing list but is reassigned to each response's list, so it holds
	 * the last page received, not necessarily everything shown.
	 */
	private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();

	/**
	 * Used when the system recreates the fragment; mType then comes only from the arguments read
	 * in initView.
	 */
	public OnlineLessonFragment() {
	}

	/**
	 * mType is sent as the first argument of GetMylesson; a page recreated by the system reads it
	 * back from the arguments.
	 */
	public OnlineLessonFragment(int type) {
		this.mType = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		if (getArguments() != null) {
			mType = getArguments().getInt("type");
		}
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		initAdapter();
		// Runs after initAdapter because the callbacks use adapter, and after mType is read
		// because the request carries it.
		getData(mpage);
	}

	public void getData(int page) {
		HttpRequest.GetMylesson getMylesson = new HttpRequest.GetMylesson(mType, AccountHelper.getUserId(), page);
		HttpNetwork.getInstance().request(getMylesson,
				new HttpNetwork.NetResponseCallback() {
					@Override
					public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
						if (response.code == 0) {
							final Type type = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
							}.getType();
							mDatas = response.getData(type);
							// An empty page shows the empty layout and ends load-more, and it also
							// falls into the short-page branch below, since 0 < PAGE_SIZE.
							if (mDatas == null || mDatas.size() == 0) {
								adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
								adapter.loadMoreComplete();
								adapter.loadMoreEnd();
							}
							// A page shorter than PAGE_SIZE is taken as the last: page 1 returning
							// 4 items is appended after the first 10 and load-more ends.
							if (mDatas != null && mDatas.size() < PAGE_SIZE) {
								if (page == 0) {
									adapter.setNewData(mDatas);
									// With page + 1 set below, mpage ends at 1 after a short
									// first page.
									mpage = 0;
								} else {
									adapter.addData(mDatas);
									mCurrentCounter = adapter.getData().size();
								}
								adapter.loadMoreComplete();
								adapter.loadMoreEnd();
							} else {
								// A full page keeps load-more open; on page 0 it replaces the
								// list, so 10 items are shown and mpage becomes 1.
								if (page == 0) {
									adapter.setNewData(mDatas);
									mCurrentCounter = PAGE_SIZE;
									adapter.loadMoreComplete();
								} else {
									if (mDatas != null && mDatas.size() != 0) {
										adapter.addData(mDatas);
										mCurrentCounter = adapter.getData().size();
										adapter.loadMoreComplete();
									}
								}

							}
							mpage = page + 1;
						} else {
							// A nonzero code only completes load-more and leaves mpage as it was,
							// so the next load-more asks for the same page again.
							adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
							adapter.loadMoreComplete();
						}
						mSwipeRefreshLayout.setEnabled(true);
						mSwipeRefreshLayout.setRefreshing(false);
					}
				},
				new HttpNetwork.NetErrorCallback() {
					@Override
					public void onError(HttpRequestPacket request, String err) {
						// A transport error shows the network-error layout and marks load-more
						// failed, with mpage unchanged.
						adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
						adapter.loadMoreFail();
						mSwipeRefreshLayout.setEnabled(true);
						mSwipeRefreshLayout.setRefreshing(false);
					}
				}
		);
	}


	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		adapter = new LiveClassCourseAdapter(mDatas);
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(adapter);
		mCurrentCounter = adapter.getData().size();
	}


	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Drops the shown rows and shows the loading layout before fetching page 0; load-more is
		// switched off so it cannot start while page 0 is loading.
		if (mDatas != null)
			mDatas.clear();
		mRecyclerView.removeAllViews();
		adapter.notifyDataSetChanged();
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
		mpage = 0;
		adapter.setEnableLoadMore(false);
		getData(0);
	}


	/**
	 * 加载
	 */
	@Override
	public void onLoadMoreRequested() {
		// Stops a refresh from resetting mpage while this page loads; the response and error
		// callbacks turn pull-to-refresh back on.
		mSwipeRefreshLayout.setEnabled(false);
		getData(mpage);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_bespeak_course;
	}

	/**
	 * 适配器
	 */
	public class LiveClassCourseAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

		public LiveClassCourseAdapter(List<HttpStruct.ActiveLesson> data) {
			super(R.layout.item_liveclass_course, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
			helper.setText(R.id.tv_course_name, item.alesson_title);
			ImageView icon = helper.getView(R.id.iv_begincourse_icon);
			TextView label = helper.getView(R.id.tv_begincourse_label);
			// endTime is start plus expected length and stays 0 if either is missing; for example
			// alstarttime 1000 and almaybetime 3600 give 4600.
			Long endTime = 0L;
			if (item.almaybetime != null && item.alstarttime != null) {
				endTime = Long.valueOf(item.almaybetime) + Long.valueOf(item.alstarttime);
			}
			// Each state sets the same group of views, so a reused row from another state is fully
			// reset; a state outside 0 to 3 leaves the row as it was last bound.
			if ("0".equals(item.allivestate)) {//等待开课
				helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
				helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
				helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_begintime, DateUtils.getStandardDate1(item.alstarttime) + " 开始课程")
						.setText(R.id.tv_do_time, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));
				icon.setBackgroundResource(R.mipmap.dengdaikaike_icon);
				label.setText("等待开课");
				label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
				helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
			} else if ("1".equals(item.allivestate)) {//进行中
				helper.getView(R.id.tv_doing_time_label).setVisibility(View.VISIBLE);
				helper.getView(R.id.tv_proceed_time).setVisibility(View.VISIBLE);
				helper.getView(R.id.tv_do_time).setVisibility(View.GONE);
				helper.setText(R.id.tv_begintime, DateUtils.getRemarkBeforeDate(endTime + "") + " 开始课程");
				icon.setBackgroundResource(R.mipmap.jinxingzhong_icon);
				label.setText("进行中...");
				label.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
				helper.getView(R.id.tv_join_room).setVisibility(View.VISIBLE);
			} else if ("2".equals(item.allivestate)) {//已结束
				helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
				helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
				helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate(endTime + "") + " 课程结束")
						.setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform(endTime));
				icon.setBackgroundResource(R.mipmap.jieshukecheng_icon);
				label.setText("已经结束");
				label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
				helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
			} else if ("3".equals(item.allivestate)) {//已结束
				helper.getView(R.id.tv_doing_time_label).setVisibility(View.GONE);
				helper.getView(R.id.tv_proceed_time).setVisibility(View.GONE);
				helper.getView(R.id.tv_do_time).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_begintime, DateUtils.getBeforeDate(endTime + "") + " 课程结束")
						.setText(R.id.tv_do_time, "结课时间: " + DateUtils.unixTimestampTransform(endTime));
				icon.setBackgroundResource(R.mipmap.jieshukecheng_icon);
				label.setText("已经结束");
				label.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
				helper.getView(R.id.tv_join_room).setVisibility(View.INVISIBLE);
			}
			helper.setText(R.id.tv_duration, DateUtils.getTime(item.almaybetime));
			GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.iv_video_image), App.IMG_HOST + item.alesson_banner);
			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a connection only a toast is shown and the detail screen is not
					// opened.
					if (!NetUtils.isConnected(mContext)) {
						ToastUtil.showToast("当前没有可用网络！");
						return;
					}
					LiveLessonDetailActivity.actionStart(mContext, item.id);
				}
			});
		}
	}
}
