/*
 * Shows one paged list of learning materials, chosen by an integer type passed in the starting
 * Intent, with pull-to-refresh and load-more on scroll. initView issues the first request and then
 * builds the adapter; the response callback uses that adapter. getData fetches a page, decodes the
 * JSON into News items, replaces the list when the page is 0 and appends otherwise, then advances
 * mpage after a successful response. onRefresh resets to page 0. onLoadMoreRequested disables
 * refresh until a response or error callback turns it back on, so a pull cannot restart the list
 * while a page is loading.
 */
package com.dorleno.activity.homepage.course.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 名作名篇、试卷题库、碑帖文献
 */
public class LearningCategoryActivity extends BaseBackActivity implements
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.tv_title)
  TextView mTv_title;
  @BindView(R.id.swiperefreshlayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_list)
  RecyclerView mRecyclerView;
  /**
   * Material type read from the Intent; it defaults to 1 when the extra is absent.
   */
  private int mType;
  private List<HttpStruct.News> news = new ArrayList<>();
  private LearningMaterialAdapter adapter;
  /**
   * Index of the next page to request; pages start at 0.
   */
  private int mpage = 0;

  public static void actionStart(Context context, int type) {
    Intent intent = new Intent(context, LearningCategoryActivity.class);
    intent.putExtra("type", type);//1-碑帖文献2-名家名作3-试卷题库
    context.startActivity(intent);
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_learningcategory;
  }

  @Override
  protected void initView() {
    mType = getIntent().getIntExtra("type", 1);
    // Any type outside 1 to 3 keeps the layout's default title, and type 0 also skips the first
    // request below.
    if (mType == 1) {
      setTopTitle("碑帖文献");
    } else if (mType == 2) {
      setTopTitle("名家名作");
    } else if (mType == 3) {
      setTopTitle("试卷题库");
    }
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (mType != 0) {
      getData(mType, mpage);
    }
    initAdapter();
  }

  public void getData(int type, int page) {
    HttpRequest.GetLearningmaterialsList request = new HttpRequest.GetLearningmaterialsList(type, page);
    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
      @Override
      public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
        if (responsePacket.code == 0) {
          Gson gson = new Gson();
          // news is reassigned to each freshly decoded page, so onRefresh later clears whichever
          // list was decoded last.
          news = gson.fromJson(responsePacket.data, new TypeToken<List<HttpStruct.News>>() {
          }.getType());
          if (news == null || news.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view,
                (ViewGroup) mRecyclerView.getParent());
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
          }
          // A page with fewer than 10 items is treated as the last one. For example, a page-0
          // response with 4 items replaces the list, and a page-2 response with 7 items is
          // appended. Both end load-more, while a page of 10 or more keeps it open.
          if (news != null && news.size() < 10) {
            if (page == 0) {
              adapter.setNewData(news);
              // Set back to 0, then page + 1 below makes the next page 1.
              mpage = 0;
            } else {
              adapter.addData(news);
            }
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
          } else if (page == 0) {
            adapter.setNewData(news);
            adapter.loadMoreComplete();
          } else if (news == null || news.size() == 0) {
            //没有更多的数据了
          } else {
            adapter.addData(news);
            adapter.loadMoreComplete();
          }
          // The page counter moves past the page just received after every successful response,
          // including a short last page.
          mpage = page + 1;
        } else {
          // A nonzero code shows the empty layout and marks the pending load-more as failed.
          adapter.setEmptyView(R.layout.empty_view,
              (ViewGroup) mRecyclerView.getParent());
          adapter.loadMoreFail();
        }
        // This runs on every outcome because onLoadMoreRequested disables refresh while a page
        // loads.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }, new HttpNetwork.NetErrorCallback() {
      @Override
      public void onError(HttpRequestPacket requestPacket, String message) {
        // A transport error shows the network-error layout instead of the empty layout, so the two
        // cases look different.
        adapter.setEmptyView(R.layout.network_error,
            (ViewGroup) mRecyclerView.getParent());
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  private void initAdapter() {
    // The adapter starts with the current news list, which is empty unless a response has already
    // arrived.
    adapter = new LearningMaterialAdapter(news);
    adapter.setEmptyView(R.layout.loading_view,
        (ViewGroup) mRecyclerView.getParent());
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    // Scrolling to the end of the list calls onLoadMoreRequested.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onRefresh() {
    if (news != null) {
      news.clear();
    }
    mRecyclerView.removeAllViews();
    adapter.notifyDataSetChanged();
    adapter.setEmptyView(R.layout.loading_view,
        (ViewGroup) mRecyclerView.getParent());
    mpage = 0;
    // Load-more is switched off during a refresh so a scroll cannot request a later page while
    // page 0 is reloading.
    adapter.setEnableLoadMore(false);
    getData(mType, 0);
  }

  @Override
  public void onLoadMoreRequested() {
    // Refresh is disabled so a pull cannot reset mpage while this page is pending; getData's
    // callbacks re-enable it.
    mSwipeRefreshLayout.setEnabled(false);
    getData(mType, mpage);
  }
}
