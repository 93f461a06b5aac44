/*
 * Shows the current user's published works as a four-column image grid, with pull-to-refresh and
 * paged load-more. initView sets up the grid and adapter, then requests page 0. Each successful
 * response either replaces the adapter data (page 0) or appends to it, then advances mpage so the
 * next load-more asks for the following page. Pull-to-refresh clears the list and starts again
 * from page 0.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.comment.FindCommentDetailActivity;
import com.dorleno.Fragment.comment.Match.MatchDetailActivity;
import com.dorleno.R;
import com.dorleno.adapter.driver.LabelDividerGriditem;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 网格列表显示用户发布的作品
 */
public class MyXiZuoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_nums)
    TextView mTvNums;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;
    @Bind(R.id.layout_title)
    LinearLayout layoutTitle;

    private XizuoAdapter adapter;
    /**
     * A page shorter than this is taken as the last one, and the adapter is told no more pages
     * exist.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Replaced by each response's list, so after a load it holds the latest page rather than the
     * whole grid.
     */
    List<HttpStruct.Commpaper> mDatas = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 0 and goes up after every code-0 response
     * that does not throw.
     */
    private int mpage;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyXiZuoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_myxizuo;
    }

    @Override
    protected void initView() {
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRvList.setHasFixedSize(true);
        MyGridLayoutManger mgm =  new MyGridLayoutManger(this,4);
        mRvList.setLayoutManager(mgm);
        initAdapter();
        getXIZuoData(mpage);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
            default:
                break;
        }
    }

    private void initAdapter() {
        adapter = new XizuoAdapter(mDatas);
        mRvList.addItemDecoration(new LabelDividerGriditem(this));
        adapter.openLoadAnimation(1);
        // The loading layout stays while the adapter has no items, until a response swaps it for
        // the empty or error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvList.getParent());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the list.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setAdapter(adapter);
    }


    /**
     * Requests one page of the user's works and updates the adapter in the callbacks. Trace: page
     * 0 returns 10 items, so the data is set, load-more stays open and mpage becomes 1. Page 1
     * then returns 4 items, so they are appended, load-more ends and mpage becomes 2.
     */
    private void getXIZuoData(final int page){
        HttpRequest.GetUserPushpaper cmd = new HttpRequest.GetUserPushpaper(AccountHelper.getUserId()+"",page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if(response.code==0){
                    Type listType = new TypeToken<ArrayList<HttpStruct.Commpaper>>() { } .getType();
                    mDatas  =    (List<HttpStruct.Commpaper>) response.getData(listType);
                    // An empty or missing list shows the empty layout and ends further load-more
                    // calls.
                    if(mDatas==null||mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    try {
                        if(mDatas!=null&&mDatas.size()>0){
                            // The count shown is the size of the list just received.
                            mTvNums.setText( mDatas.size()+"部");
                        }

                        // Fewer than PAGE_SIZE items marks the final page. On page 0, mpage is
                        // reset to 0 before the increment below, so it ends at 1.
                        if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                            if (page == 0) {
                                adapter.setNewData(mDatas);
                                mpage = 0;
                            } else {
                                adapter.addData(mDatas);
                            }
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        } else if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            adapter.loadMoreComplete();
                        }
                        // Also runs for an empty response, since the empty check above does not
                        // return.
                        mpage++;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    // A non-zero code shows the empty layout but leaves the load-more state
                    // unchanged.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvList.getParent());
                adapter.loadMoreFail();
            }
        });

    }


    @Override
    public void onRefresh() {
        if(mDatas!=null){
            mDatas.clear();
        }
        mRvList.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvList.getParent());
        mpage =0;
        adapter.setEnableLoadMore(false);
        getXIZuoData(mpage);
        mSwiperefreshlayout.setRefreshing(false);
    }


    @Override
    public void onLoadMoreRequested() {
        getXIZuoData(mpage);
    }


    /**
     * Each cell loads the work's banner, appended to a fixed server prefix, with a placeholder
     * image, and opens a detail screen with the work's id when tapped.
     */
    private class XizuoAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {

        public XizuoAdapter( List<HttpStruct.Commpaper> mData) {
            super(R.layout.item_xizuo_images, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            ImageView image = helper.getView(R.id.img_xizuo);
            Glide.with(mContext).load("http://api.example"+item.wp_banner).placeholder(R.mipmap.course).into(image);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any other state, null included, opens the comment detail screen instead.
                    if("5".equals(item.wp_state)){ //在赛事中
                        MatchDetailActivity.actionStart(mContext,item.id,false);
                    }else{
                        FindCommentDetailActivity.actionStart(mContext,item.id,false,false);
                    }
                }
            });
        }
    }
}
