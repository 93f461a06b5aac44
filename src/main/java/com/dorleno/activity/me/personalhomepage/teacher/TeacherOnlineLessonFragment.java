/*
 * Shows one teacher's online lessons in a list with pull-to-refresh and page-by-page load-more.
 * newInstance stores the teacher in the fragment arguments, and initView reads it back, sets up
 * the list and adapter, and requests page 0. getData fetches one page for the teacher's id. Its
 * callback replaces the list on page 0 or appends later pages, ends load-more after a page shorter
 * than PAGE_SIZE, and advances mpage. onRefresh starts again from page 0, and onLoadMoreRequested
 * fetches page mpage.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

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
import com.dorleno.activity.me.fragment.adapter.YuyueKeAdapter;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeacherOnlineLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	private YuyueKeAdapter adapter;
	/**
	 * Holds only the page from the latest reply, not the whole list; the adapter keeps the rows it
	 * shows.
	 */
	private List<HttpStruct.ActiveLesson> mDatas;
	/**
	 * A reply with fewer items than this is taken as the last page.
	 */
	private static final int PAGE_SIZE = 10;
	private int mCurrentCounter;
	/**
	 * Index of the next page to request on load-more.
	 */
	private int mpage = 0;

	private HttpStruct.Teacher mTeacher;

	/**
	 * The teacher goes into the arguments under the key "teacher", which initView reads back.
	 */
	public static TeacherOnlineLessonFragment newInstance(HttpStruct.Teacher teacher) {
		TeacherOnlineLessonFragment fragment = new TeacherOnlineLessonFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("teacher", teacher);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personalyuyue;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The fragment needs arguments under this key, so it has to be made through newInstance;
		// mTeacher supplies the id for every request.
		mTeacher = (HttpStruct.Teacher) getArguments().getSerializable("teacher");
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		adapter = new YuyueKeAdapter(mDatas);
		// The loading layout stands in as the empty view until the first reply replaces it.
		adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(adapter);
		mCurrentCounter = adapter.getData().size();
		getData(0);
	}

	public void getData(final int page) {
		// The page index is sent as a decimal string, for example 2 becomes "2".
		HttpRequest.GetTeacherOnlineLesson req = new HttpRequest.GetTeacherOnlineLesson(page + "", mTeacher.id);

		HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
			@Override
			public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
				if (response.code == 0) {
					Type type = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
					}.getType();
					mDatas = response.getData(type);

					// An empty page swaps in the empty layout and ends load-more; an empty list
					// also passes the next check, since 0 < 10, and is then set or appended like
					// any short page.
					if (mDatas == null || mDatas.size() == 0) {
						adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
						adapter.loadMoreComplete();
						adapter.loadMoreEnd();
					}
					// Short page, for example 4 items: on page 0 it replaces the list, on later
					// pages it is appended, and load-more is ended either way.
					if (mDatas!=null&&mDatas.size() < PAGE_SIZE) {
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
						// Full page of 10: page 0 replaces the list, later pages are appended, and
						// load-more stays available for the next page.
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

					// Moves past the page just received after every successful reply, so the next
					// load-more asks for page mpage; after a short first page it is 1.
					mpage = page + 1;
				} else {
					// A reply with a non-zero code shows the empty layout and marks the pending
					// load-more as failed.
					adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
					adapter.loadMoreFail();
				}
				// Both outcomes re-enable refresh, which onLoadMoreRequested turned off, and stop
				// the refresh spinner.
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}, new HttpNetwork.NetErrorCallback() {
			@Override
			public void onError(HttpRequestPacket req, String msg) {        // 有错误，提示网络不可用
				// A failed request shows the network error layout instead of the empty layout.
				adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
				adapter.loadMoreFail();
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		if (mDatas != null) {
			mDatas.clear();
		}
		// The old rows are cleared and the loading layout is shown before page 0 is fetched again.
		mRecyclerView.removeAllViews();
		adapter.notifyDataSetChanged();
		adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
		mpage = 0;
		// Load-more is turned off while page 0 reloads, so a load-more request cannot run
		// alongside the refresh.
		adapter.setEnableLoadMore(false);
		getData(0);
	}

	@Override
	public void onLoadMoreRequested() {
		// Refresh is blocked while a page loads, so the two requests cannot overlap; the response
		// and error callbacks re-enable it.
		mSwipeRefreshLayout.setEnabled(false);
		getData(mpage);
	}
}
