/*
 * Full-screen paged list of lessons for one type taken from the launching intent, using the same
 * request, adapter and page logic as YueKeFragment. initView sets the title by type, shows a
 * placeholder image for type 3, builds the list and loads page 0. Pull-to-refresh reloads page 0
 * and scrolling to the end loads page mpage. The response callback replaces rows on page 0,
 * appends later pages, stops load-more on a short page and advances mpage, while mCurrentCounter
 * follows how many rows the adapter holds.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.OnlineLessonAdapter;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YuekeDetailActivity extends BaseBackActivity implements
		BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{
	private static final  String TAG = "YuekeDetailActivity";
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.img_zhanwei) ImageView mImg_zhanwei;
	private OnlineLessonAdapter adapter;
	private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
	private static final int PAGE_SIZE = 10;
	private int type;
	private int mCurrentCounter;
	private int mpage=0;

	/**
	 * The type extra is the only input; initView reads it back under the same key.
	 */
	public static void actionStart(Context context,int type) {
		Intent intent = new Intent(context,YuekeDetailActivity.class);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_yueke_detail;
	}

	@Override
	protected void initView() {
		//获取传递过来的类型
		type = getIntent().getIntExtra("type",1);
		if (type==1){
			setTopTitle("直播课");
		}else if (type==2){
			setTopTitle("一对一");
		}else {
			setTopTitle("同城课");
			mImg_zhanwei.setVisibility(View.VISIBLE);
		}

		mSwipeRefreshLayout.setOnRefreshListener(this);
		// 设置刷新时转圈的颜色
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
		// This resource scheme replaces the color set on the line before, so the spinner uses
		// main_color.
		mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
		mSwipeRefreshLayout.setEnabled(true);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		initAdapter();
		getData(mpage);
	}

	private void initAdapter() {
		adapter = new OnlineLessonAdapter(mDatas);
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());//方法中替换布局

		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(adapter);
		// The list is empty at this point, so this starts at 0.
		mCurrentCounter = adapter.getData().size();


	}

	public void getData(final int page) {
		HttpRequest.GetActivelessonList request = new HttpRequest.GetActivelessonList(type, page);
		HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
			@Override
			public void onResponse(HttpRequestPacket req_packet, HttpResponsePacket rsp_packet) {
				if (rsp_packet.code == 0) {
					// This local Type shadows the int field type inside the block; the request
					// already used the field.
					Type type = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>(){}.getType();
					mDatas = rsp_packet.getData(type);
					// An empty page also enters the short-page branch below; a null one goes to
					// the else branch instead.
					if (mDatas ==null || mDatas.size()==0){
						adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
						adapter.loadMoreComplete();
						adapter.loadMoreEnd();
					}
					if (mDatas != null && mDatas.size() < PAGE_SIZE) {
						if (page == 0) {
							adapter.setNewData(mDatas);
							// After a short first page the counter is set to 0, and page + 1
							// below makes it 1.
							mpage = 0;// 重置page
						} else {
							adapter.addData(mDatas);
							mCurrentCounter = adapter.getData().size();
						}
						//本页加载完成
						adapter.loadMoreComplete();
						//没有更多数据，结束上拉加载
						adapter.loadMoreEnd();
					} else {

						if (page == 0) {
							adapter.setNewData(mDatas);
							// After a full first page this is set to PAGE_SIZE rather than read
							// from the adapter; a short first page leaves it as it was.
							mCurrentCounter = PAGE_SIZE;
							adapter.loadMoreComplete();
						} else {
							// A later page reaches this test only when full or null, and null
							// appends nothing.
							if (mDatas != null && mDatas.size() != 0) {
								adapter.addData(mDatas);
								mCurrentCounter = adapter.getData().size();
								adapter.loadMoreComplete();
							}
						}
					}
					// Example: pages of 10, 10 and 3 rows leave mpage at 1, 2 and 3, with the last
					// one ending load-more.
					mpage = page + 1;
				}else {
					adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
					adapter.loadMoreFail();
				}
				mSwipeRefreshLayout.setRefreshing(false);
				mSwipeRefreshLayout.setEnabled(true);

			}
		}, new HttpNetwork.NetErrorCallback() {
			@Override
			public void onError(HttpRequestPacket req_packet, String err_msg) {
				// On transport failure mpage stays put, so the next load-more retries the same
				// page.
				adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
				adapter.loadMoreFail();
				mSwipeRefreshLayout.setRefreshing(false);
				mSwipeRefreshLayout.setEnabled(true);

			}
		});
	}

	@Override
	public void onRefresh() {
		if (mDatas != null) {
			mDatas.clear();
		}
		mRecyclerView.removeAllViews();
		adapter.notifyDataSetChanged();
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
		mpage = 0;
		// Load-more stays off while page 0 is reloading.
		adapter.setEnableLoadMore(false);
		getData(0);
	}

	@Override
	public void onLoadMoreRequested() {
		// Pull-to-refresh is off until one of the getData callbacks turns it back on.
		mSwipeRefreshLayout.setEnabled(false);
		getData(mpage);
	}
}
