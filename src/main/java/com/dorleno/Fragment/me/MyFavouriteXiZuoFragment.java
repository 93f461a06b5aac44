/*
 * Shows the current user's favourites of one collection type in a paged list, and lets the user
 * cancel a favourite or open its detail screen. initView sets up the RecyclerView and adapter and
 * requests page 0. The adapter's load-more callback then requests page mpage, which each
 * successful response advances. Page 0 replaces the list, later pages are appended, and a page
 * shorter than PAGE_SIZE ends load-more. Confirming a cancel sends a request and removes the row
 * locally once the server reports success.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.comment.FindCommentDetailActivity;
import com.dorleno.Fragment.comment.Match.MatchDetailActivity;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DensityUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyFavouriteXiZuoFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private MyFavouriteXiZuoAdapter adapter;
    private final static int PAGE_SIZE = 10;
    private int mCurrentCounter;
    /**
     * Index of the next page to fetch: onLoadMoreRequested passes it to getData, and every
     * response with code 0 increments it.
     */
    private int mpage = 0;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Starts as the adapter's initial list, but getData reassigns it to each response's page, so
     * afterwards it holds only the latest page.
     */
    List<HttpStruct.Collect> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.base_norefresh_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getData(0);
    }

    private void initAdapter() {
        adapter = new MyFavouriteXiZuoAdapter(mDatas);
        adapter.openLoadAnimation(1);
        // The loading layout fills the empty view until a response swaps in the empty layout or
        // real rows.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // A 10dp divider is added as a header, so every data index sits one adapter position
        // lower, at index plus one.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 10)));
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    public void getData(final int page) {
        // The same "4" type string is sent when a favourite is cancelled, so both requests address
        // the same kind of favourite.
        HttpRequest.GetUserCollect cmd = new HttpRequest.GetUserCollect("" + AccountHelper.getUserId(), "4", page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, so the
                    // response decodes into an ArrayList of Collect.
                    Type listType = new TypeToken<ArrayList<HttpStruct.Collect>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // An empty page shows the empty layout and stops load-more. A zero-size list
                    // also falls into the next branch, which on page 0 installs the empty list.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 1 returns 4 items, so 4 < 10. They are appended, bringing 10
                    // rows to 14, and loadMoreEnd stops further requests.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Resetting to 0 here lets the increment below leave mpage at 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else if (page == 0) {
                        adapter.setNewData(mDatas);
                        mCurrentCounter = PAGE_SIZE;
                        adapter.loadMoreComplete();
                    } else if (mDatas != null && mDatas.size() != 0) {
                        adapter.addData(mDatas);
                        mCurrentCounter = adapter.getData().size();
                        adapter.loadMoreComplete();
                    }
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Renders each favourite row; mData inside refers to the list BaseQuickAdapter currently
     * holds, which setNewData and addData keep current.
     */
    private class MyFavouriteXiZuoAdapter extends BaseQuickAdapter<HttpStruct.Collect, BaseViewHolder> {
        /**
         * Shared by all rows and reassigned on each click, so it holds the dialog opened most
         * recently for the callbacks to dismiss.
         */
        private CustomDialog customDialog;

        public MyFavouriteXiZuoAdapter(List<HttpStruct.Collect> mData) {
            super(R.layout.item_fav_xizuo, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Collect item) {
            // The publisher name gets a fixed label prefix, and the category name goes into
            // tv_sort.
            helper.setText(R.id.tv_collect_title, item.collect_title)
                    .setText(R.id.tv_wpteacher_name, "发布人：" + item.workpaper.publisher_name)
                    .setText(R.id.tv_sort, item.workpaper.scate_name);
            ImageView iv_banner = helper.getView(R.id.iv_collect_banner);
            // The banner URL is the fixed host plus the item's collect_banner path, with a
            // placeholder image shown until it loads.
            Glide.with(mContext).load("http://api.media-host.example" + item.collect_banner)
                    .placeholder(R.mipmap.course).into(iv_banner);
            helper.getView(R.id.iv_favourite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("是否取消该收藏?");
                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The "0" argument, paired with the user id, type "4" and the item's
                            // collect_id, forms the cancel request for this row.
                            HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(), "0", "4", item.collect_id);
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // The cancel call treats code 1 as success, unlike the list
                                    // fetch, which checks for 0.
                                    if (response.code == 1) {
                                        ToastUtil.showToast("取消收藏成功");
                                        // Setting the empty layout before the removal means it is
                                        // in place if this was the last row.
                                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                        // Plus 1 skips the header view at position 0.
                                        int position = mData.indexOf(item);
                                        // The index is looked up at response time rather than
                                        // taken from the holder, because earlier removals may have
                                        // shifted rows.
                                        if (position >= 0) {
                                            mData.remove(position);
                                            notifyItemRemoved(position + 1);  //刷新被删除的item
                                            notifyItemRangeChanged(position + 1, getItemCount());  //刷新position开始的后面的所有item
                                        }
                                        // The dialog is dismissed only on success; other codes
                                        // leave it open without a message.
                                        customDialog.dismiss();
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String errorMsg) {
                                    // On a network error the user sees a toast, while the dialog
                                    // and the row both stay.
                                    ToastUtil.showToast("操作失败!");
                                }
                            });
                        }
                    });
                    customDialog.setNoOnclickListener("否",
                            new CustomDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    customDialog.dismiss();
                                }
                            });
                    customDialog.show();
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items whose category name equals this fixed string open the match detail
                    // screen; every other item opens the comment detail screen.
                    if ("临帖大赛".equals(item.workpaper.scate_name)) {
                        MatchDetailActivity.actionStart(mContext, item.collect_id, false);
                    } else {
                        FindCommentDetailActivity.actionStart(mContext, item.collect_id, false, false);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page index the last successful response left in mpage.
        getData(mpage);
    }

    @Override
    public void onClick(View view) {

    }

}
