/*
 * Shows the user's type-1 lessons as a paged list with pull-to-refresh and load-more. initView
 * wires the refresh layout and adapter and asks for page 0. getData's callbacks replace the list
 * on page 0 or append later pages, end load-more on a page shorter than PAGE_SIZE, and advance
 * mpage. onRefresh restarts from page 0 with load-more off, while onLoadMoreRequested turns
 * pull-to-refresh off until a callback turns it back on.
 */
package com.dorleno.activity.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublicLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;
	private PublicLessonAdapter adapter;
	private static final int PAGE_SIZE = 10;
	private int mCurrentCounter;
	private int mpage = 0;
	/**
	 * Reassigned to each response's list, so it holds the last page received.
	 */
	private List<HttpStruct.Lesson> mDatas = new ArrayList<>();

	@Override
	protected void initView(Bundle savedInstanceState) {
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		initAdapter();
		// Runs after initAdapter because the callbacks use adapter.
		getData(mpage);
	}


	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		adapter = new PublicLessonAdapter(mDatas);
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
		mRecyclerView.setAdapter(adapter);
		mCurrentCounter = adapter.getData().size();
	}

	public void getData(int page) {
		HttpRequest.GetMylesson getMylesson = new HttpRequest.GetMylesson(1, AccountHelper.getUserId(), page);
		HttpNetwork.getInstance().request(getMylesson,
				new HttpNetwork.NetResponseCallback() {
					@Override
					public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
						if (response.code == 0) {
							final Type type = new TypeToken<ArrayList<HttpStruct.Lesson>>() {
							}.getType();
							mDatas = response.getData(type);
							// An empty page also falls into the next branch, since 0 < PAGE_SIZE;
							// an empty page 2, for example, appends nothing and ends load-more.
							if (mDatas == null || mDatas.size() == 0) {
								adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
								adapter.loadMoreComplete();
								adapter.loadMoreEnd();
							}
							// A short page is the last: page 0 with 6 items replaces the list,
							// page 2 with 6 items appends after the 20 already shown, and either
							// one ends load-more.
							if (mDatas != null && mDatas.size() < PAGE_SIZE) {
								if (page == 0) {
									adapter.setNewData(mDatas);
									mpage = 0;
								} else {
									adapter.addData(mDatas);
									mCurrentCounter = adapter.getData().size();
								}
								adapter.loadMoreComplete();
								adapter.loadMoreEnd();
							} else {
								// A full page leaves load-more open, and the next call asks for
								// page + 1.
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
							// Moves past the page just received after every code-0 response, even
							// an empty one.
							mpage = page + 1;
						} else {
							// A failed code marks load-more as failed, so the same page can be
							// asked for again.
							adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
							adapter.loadMoreFail();
						}
						mSwipeRefreshLayout.setEnabled(true);
						mSwipeRefreshLayout.setRefreshing(false);
					}
				},
				new HttpNetwork.NetErrorCallback() {
					@Override
					public void onError(HttpRequestPacket request, String err) {
						// A transport error shows the network-error layout; mpage is untouched, so
						// a retried load-more asks for the same page.
						adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
						adapter.loadMoreFail();
						mSwipeRefreshLayout.setEnabled(true);
						mSwipeRefreshLayout.setRefreshing(false);
					}
				}
		);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		if (mDatas != null)
			mDatas.clear();
		// Clearing and redrawing before the request puts the loading layout in place of the old
		// rows.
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
		// Stops a refresh from resetting mpage while this page loads.
		mSwipeRefreshLayout.setEnabled(false);
		getData(mpage);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_open_class_course;
	}


}
