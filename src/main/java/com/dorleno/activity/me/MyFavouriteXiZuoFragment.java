/*
 * Shows the signed-in user's collected works as a paged list and lets the user remove an entry or
 * open its detail screen. initView builds the adapter with a loading placeholder and a 10dp spacer
 * header, then requests page 0. Each later page is requested by the adapter's load-more callback
 * using mpage, which getData advances after every response with code 0. getData uses the page
 * number and PAGE_SIZE to decide whether to replace or append rows and whether paging has ended.
 * Row taps are handled inside the adapter, which sends a delete request and removes the row only
 * after the server confirms it.
 */
package com.dorleno.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.comment.Match.MatchDetailActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyFavouriteXiZuoFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private MyFavouriteXiZuoAdapter adapter;
    /**
     * Next page to request. It starts at 0, is reset to 0 when the first page is short, and is
     * incremented after every response with code 0, so a short first page leaves it at 1.
     */
    private int mpage = 0;
    /**
     * Starts as the list handed to the adapter, but getData reassigns it to each response's page,
     * so after a load it holds only the latest page rather than every row shown.
     */
    List<HttpStruct.Collect> mDatas = new ArrayList<>();
    /**
     * A page with fewer rows than this is treated as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Row count recorded after loads; after a full first page it is set to PAGE_SIZE directly
     * rather than read from the adapter.
     */
    private int mCurrentCounter;
    @Override
    protected int getLayoutId() {
        return R.layout.base_norefresh_recycler_view;
    }

    @Override
    protected void initView(Bundle arguments) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initAdapter();
        // Page 0 is requested here; later pages come only through onLoadMoreRequested.
        getData(0);
    }

    private void initAdapter() {
        adapter = new MyFavouriteXiZuoAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout shows while the data is empty, until getData swaps in the empty
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        //头部添加一个10dp高的条目
        View mHeadView = new View(getContext());
        mHeadView.setBackgroundResource(R.color.white);
        mHeadView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(getContext(), 10)));
        // The header takes adapter position 0, so data index i sits at adapter position i + 1,
        // which the delete handler relies on.
        adapter.addHeaderView(mHeadView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * 查询用户收藏列表
     */
    public void getData(final int page) {
        // The user id is sent as a string, together with the page index from the caller.
        HttpRequest.GetUserCollect getUserCollect = new HttpRequest.GetUserCollect(AccountHelper.getUserId() + "", "4", page);
        HttpNetwork.getInstance().request(getUserCollect, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Collect>>() {
                    }.getType(); //数组类型
                    mDatas = response.getData(type);

                    // An empty or missing page swaps in the empty layout and stops paging. An
                    // empty list then also passes the next check, so it is still set or appended,
                    // while a null page skips that check.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    }
                    // Example: a first page of 4 rows replaces the data, resets mpage to 0 and
                    // ends paging, and the increment below then leaves mpage at 1.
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
                    //如果下拉有数据说明至少是第二页
                    mpage++;
                }else {
                    // A non-zero code changes the empty layout and marks load-more as failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exception) {
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page mpage points at; after a full first page mpage is 1, so the first
        // scroll to the end fetches page 1.
        getData(mpage);

    }

    /**
     * Binds each collection to a row and handles its delete and open taps, using the fragment's
     * adapter field and RecyclerView from inside its callbacks.
     */
    private class MyFavouriteXiZuoAdapter extends BaseQuickAdapter<HttpStruct.Collect, BaseViewHolder> {

        public MyFavouriteXiZuoAdapter(List<HttpStruct.Collect> mDatas) {
            //参数是布局文件和数据列表
            super(R.layout.item_fav_xizuo, mDatas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Collect item) {
            // Author and category are read from the nested workpaper object, so every item must
            // carry one.
            helper.setText(R.id.tv_collect_title, item.collect_title)
                    .setText(R.id.tv_wpteacher_name, "作者：" + item.workpaper.publisher_name)
                    .setText(R.id.tv_sort, item.workpaper.scate_name);

            ImageView imageView = helper.getView(R.id.iv_collect_banner);
            // The banner path is joined to the image host, and the course image shows until the
            // load finishes.
            Glide.with(mContext).load(App.IMG_HOST + item.collect_banner)
                    .placeholder(R.mipmap.course)
                    .into(imageView);
            helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the server to drop this collection by its id; the list stays unchanged
                    // until the response arrives.
                    HttpRequest.CollectObject object = new HttpRequest.CollectObject(AccountHelper.getUserId(), "0", "4", item.collect_id);
                    HttpNetwork.getInstance().request(object, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Only code 1 counts as success here, unlike the list request, which
                            // expects 0; any other code leaves the row in place and shows no
                            // message.
                            if (response.code == 1) {
                                ToastUtil.showToast("删除成功");
                                // Set before the removal so that the empty layout, not the loading
                                // one, appears if this was the last row.
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

                                // Adding one accounts for the spacer header. The position is
                                // looked up from the item when the response arrives.
                                int position = mData.indexOf(item);
                                // indexOf returns -1 when the item is no longer in the data, for
                                // example on a second tap's response or after a reload replaced
                                // the list, and then nothing is removed.
                                if (position >= 0) {
                                    mData.remove(position);
                                    notifyItemRemoved(position + 1);
                                    // Rebinding the rows from the removed position onward keeps
                                    // their views in step with the shifted data.
                                    notifyItemRangeChanged(position + 1, getItemCount());
                                }
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String exception) {
                            // Only a network error shows the failure message; a server reply with
                            // another code is silent.
                            ToastUtil.showToast("删除失败!");
                        }
                    });
                }
            });
            helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collections whose category name equals the match category open the match
                    // detail screen; every other category opens the general detail screen. Both
                    // are keyed by collect_id.
                    if ("临帖大赛".equals(item.workpaper.scate_name)){
                        MatchDetailActivity.actionStart(mContext,item.collect_id,false);
                    }else{
                        FindCommentDetailActivity.actionStart(mContext,item.collect_id,false,false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }
}
