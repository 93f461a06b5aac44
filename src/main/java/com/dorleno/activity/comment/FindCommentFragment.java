/*
 * Shows a paged, pull-to-refresh list of work papers from the server, and sends image-picker
 * results on to an upload screen. initView sets up the list, the adapter and a broadcast receiver.
 * getDatas is the only loader: the first load, pull-to-refresh and the upload broadcast call it
 * with page 0, and load-more calls it with mpage. Its response callback replaces or appends
 * adapter data and advances mpage to the next page. Pull-to-refresh and load-more each disable the
 * other until a callback re-enables it, and the EventBus and receiver registrations made in
 * initView are released in onDestroy.
 */
package com.dorleno.activity.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorleno.R;
import com.dorleno.activity.comment.adapter.FindCommentAdapter;
import com.dorleno.activity.comment.upload.UploadActivity;
import com.dorleno.activity.comment.upload.UploadTeacherSaidActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.eventbus.ScrollEvent;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil2;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点评页面
 */
public class FindCommentFragment extends BaseFragment
		implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	private FindCommentAdapter adapter;
	private UploadSucceedReceiver uploadSucceedReceiver;
	/**
	 * Holds the latest images returned by the picker in onActivityResult, which passes them
	 * straight on to an upload screen.
	 */
	private ArrayList<ImageItem> images = null;
	private int maxImgCount = 9; //允许选择图片最大数
	/**
	 * Next page number to request. Refresh resets it to 0 and each successful response advances it
	 * by one, e.g. after page 0 it becomes 1.
	 */
	private int mpage = 0;
	/**
	 * Starts as the empty list the adapter is built on; each successful response replaces this
	 * field with the newly parsed page.
	 */
	private List<HttpStruct.WorkPaper> workPapers = new ArrayList<>();
	/**
	 * Set only after registerReceiver returns, so onDestroy unregisters once and never before
	 * registration.
	 */
	private boolean mReceiverTag = false;   //广播接受者标识
	private ImageWatcher mImageWatcher;

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		getDatas(mpage);
		// The image viewer is found in the host activity's layout, not this fragment's, so the
		// lookup goes through getActivity().
		mImageWatcher = ((ImageWatcher) getActivity().findViewById(R.id.imageWatcher));
		mSwipeRefreshLayout.setOnRefreshListener(this);//刷新设置
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		initAdapter();
		//注册广播接收者:通知列表更新数据
		uploadSucceedReceiver = new UploadSucceedReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UploadSucceed");
		// Any broadcast with action UploadSucceed reaches UploadSucceedReceiver, which may reload
		// page 0.
		mContext.registerReceiver(uploadSucceedReceiver, intentFilter);
		mReceiverTag = true;
	}

	/**
	 * 适配器设置
	 */
	private void initAdapter() {
		// The adapter starts from the shared workPapers list and shows loading_view until a
		// response swaps in empty_view or network_error.
		adapter = new FindCommentAdapter(this, workPapers, mImageWatcher);
		//adapter空视图（没数据了以后切换）
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		// Scrolling near the end of the list calls onLoadMoreRequested on this fragment.
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(ScrollEvent event) {
		// Only events named "FindCommentFragment", this class's simple name, scroll the list back
		// to the top; events for other screens are ignored.
		if (event != null && event.getName().equals(this.getClass().getSimpleName())) mRecyclerView.scrollToPosition(0);
	}

	/**
	 * 获取网络数据
	 */
	public void getDatas(final int page) {
		// The third argument is fixed at "1" here, while TeacherSaidFragment sends "2" with the
		// same user id and page.
		HttpRequest.GetWorkPaperList list = new HttpRequest.GetWorkPaperList(
				AccountHelper.getUserId() + "", page + "", "1");
		HttpNetwork.getInstance().request(list, new HttpNetwork.NetResponseCallback() {
			@Override
			public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
				// Re-enables load-more, which onRefresh turned off, before the branches below
				// decide whether to end it.
				adapter.setEnableLoadMore(true);
				if (response.code == 0) {
					Gson gson = new Gson();
					// 解析json，返回对象
					workPapers = gson.fromJson(response.data, new TypeToken<List<HttpStruct.WorkPaper>>() {
					}.getType());
					// 判断是第一次加载，还是上刷或者下刷：上刷
					if (workPapers == null || workPapers.size() == 0) {
						//没有查到数据时显示
						adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
						adapter.loadMoreComplete();
						adapter.loadMoreEnd();
					}

					// A page with fewer than 10 items is treated as the last. For example, page 0
					// with 4 items replaces the list and page 2 with 4 items is appended, and both
					// end load-more. An empty page also reaches this block after the one above, so
					// an empty page 0 clears the list.
					if (workPapers != null && workPapers.size() < 10) {
						if (page == 0) {
							adapter.setNewData(workPapers);//适配器更新下拉数据
							mpage = 0;
						} else {
							adapter.addData(workPapers);//适配器更新下拉数据
						}
						adapter.loadMoreComplete();
						adapter.loadMoreEnd();
					} else if (page == 0) {//下刷除了第一次加载数据
						adapter.setNewData(workPapers);//适配器更新下拉数据
						mpage = 0;
						adapter.loadMoreComplete();//标记加载完成
					} else if ((workPapers != null && workPapers.size() != 0)) {
						adapter.addData(workPapers);//适配器更新下拉数据
						adapter.loadMoreComplete();
					}
					// Load-more always asks for mpage, so a reply to page n moves it to n + 1;
					// page-0 replies reset it first and leave it at 1.
					mpage++;
				} else {
					// A non-zero response code shows empty_view and stops load-more, and mpage is
					// not advanced.
					adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
					adapter.loadMoreComplete();
					adapter.loadMoreEnd();
				}
				// Refresh is turned back on here because onLoadMoreRequested disabled it.
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}, new HttpNetwork.NetErrorCallback() {
			@Override
			public void onError(HttpRequestPacket request, String err) {
				// 获取数据失败
				adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
				// mpage is left unchanged, so the next load-more asks for the same page again.
				adapter.setEnableLoadMore(true);
				adapter.loadMoreFail();
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		mpage = 0;
		adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
		getDatas(mpage);
	}

	//上拉加载
	@Override
	public void onLoadMoreRequested() {
		// Pull-to-refresh is blocked while a page loads; both callbacks in getDatas re-enable it.
		mSwipeRefreshLayout.setEnabled(false);
		getDatas(mpage);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode first, then each image case also checks requestCode: 1005 must
		// pair with request 101, and 1004 with 100.
		switch (resultCode) {
			case 109:
				if ("1".equals(data.getStringExtra("isbuy"))) {
					// Marks the first teacher comment of the item at getItemNum() as bought, only
					// when listNotNull accepts its teacher_comment list, then redraws the list.
					if (DataUtil2.listNotNull(adapter.getItem(adapter.getItemNum()).teacher_comment)) {
						adapter.getItem(adapter.getItemNum()).teacher_comment.get(0).is_buy = "1";
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case 1005: //单图片回调
				if (data != null && requestCode == 101) {
					images = (ArrayList<ImageItem>) data
							.getSerializableExtra("extra_image_items");
					if (images != null) {
						// User type "1" opens UploadTeacherSaidActivity and "2" opens
						// UploadActivity; any other type starts nothing.
						if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()))
							UploadTeacherSaidActivity.actionStart(mContext, images);
						else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()))
							UploadActivity.actionStart(mContext, images);
					}
				}
				break;
			case 1004: //多图片回调
				// Routes the same way as the single-image case, but the picker returns its items
				// under extra_result_items.
				if (data != null && requestCode == 100) {
					// 获取图片数据
					images = (ArrayList<ImageItem>) data
							.getSerializableExtra("extra_result_items");
					if (images != null) {
						if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()))
							UploadTeacherSaidActivity.actionStart(mContext, images);
						else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()))
							UploadActivity.actionStart(mContext, images);
					}
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mReceiverTag) //判断此标识，避免当未成功注册时取消注册而报错
		{
			mReceiverTag = false;   //Tag归false
			if (uploadSucceedReceiver != null) {
				mContext.unregisterReceiver(uploadSucceedReceiver);//注销广播
				uploadSucceedReceiver = null;
			}
		}
		// Pairs with the register call in initView, so no ScrollEvent reaches a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}


	public class UploadSucceedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an int extra UploadSucceed equal to 1 reloads page 0; a missing extra reads as
			// 0 and is ignored.
			int uploadSucceed = intent.getIntExtra("UploadSucceed", 0);
			if (uploadSucceed == 1) {
				getDatas(0);//获取数据
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_find_comment;
	}
}
