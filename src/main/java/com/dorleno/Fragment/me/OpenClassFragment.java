/*
 * Shows the current user's collected open-class lessons as a paged list, with a spacer header,
 * load-more and refresh. initView sets up the RecyclerView and adapter, then fetches page 0.
 * onLoadMoreRequested and onRefresh both call getData, and every successful response advances
 * mpage. getData either replaces or appends the adapter's rows, and it ends load-more once a page
 * returns fewer than PAGE_SIZE items. Tapping a row opens the lesson's detail screen, and the
 * favourite icon asks for confirmation before it sends an uncollect request and removes the row.
 */
package com.dorleno.Fragment.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DensityUtils;
import com.dorleno.view.dialog.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OpenClassFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Index of the next page to request. It is incremented after every successful response and
     * reset to 0 on refresh or when page 0 turns out to be the last page.
     */
    private int mpage = 0;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    private final static int PAGE_SIZE = 10;

    private OpenClassAdapter adapter;
    private int mCurrentCounter;
    /**
     * Holds only the most recent response's list, not all loaded rows, because getData reassigns
     * it on every success.
     */
    List<HttpStruct.CollectLesson> mDatas = new ArrayList<>();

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
        adapter = new OpenClassAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout shows until the first response replaces it with data or with the
        // empty layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // A 10 dp strip in the index_line colour sits above the rows as a header, which shifts
        // every item's layout position up by one.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 10.0F)));
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    public void getData(final int page) {
        // Asks for the current user's collected items for the given page, with the fixed type
        // argument "2" that the uncollect request also uses.
        final HttpRequest.GetUserCollect cmd = new HttpRequest.GetUserCollect("" + AccountHelper.getUserId(), "2", page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request,
                                           HttpResponsePacket response) {
                        // Only code 0 is handled as a page of data; any other code just shows the
                        // empty layout.
                        if (response.code == 0) {
                            // The TypeToken keeps the generic element type, so the payload parses
                            // as a list of CollectLesson.
                            Type listType = new TypeToken<ArrayList<HttpStruct.CollectLesson>>() {
                            }.getType();
                            mDatas = (List<HttpStruct.CollectLesson>) response.getData(listType);
                            // An empty or missing page shows the empty layout and closes
                            // load-more. A missing list still goes on to the else branch below.
                            if (mDatas == null || mDatas.size() == 0) {
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }

                            // A short page is the last one. For example, 4 items on page 0 replace
                            // the rows and set mpage to 0, which the increment below turns into 1.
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
                                // A full page means more may follow, so load-more stays open. For
                                // example, 10 items on page 0 replace the rows and mpage becomes
                                // 1, so the next load-more asks for page 1.
                                if (page == 0) {
                                    adapter.setNewData(mDatas);
                                    mCurrentCounter = PAGE_SIZE;
                                    adapter.loadMoreComplete();
                                } else if (mDatas != null && mDatas.size() != 0) {
                                    adapter.addData(mDatas);
                                    mCurrentCounter = adapter.getData().size();
                                    adapter.loadMoreComplete();
                                }

                            }
                            // Runs for every code-0 response, including empty pages.
                            mpage++;
                        } else {
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        // Puts the load-more footer into its failed state, so the pending request
                        // does not stay open.
                        adapter.loadMoreFail();
                    }
                });
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onRefresh() {
        // Clears the last response list and the rows, shows the loading layout again and turns off
        // load-more, so no page request competes with the page-0 reload.
        if(mDatas != null){
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(0);
    }
    @Override
    public void onLoadMoreRequested() {
        // mpage already points past the last fetched page.
        getData(mpage);
    }

    private class OpenClassAdapter extends BaseQuickAdapter<HttpStruct.CollectLesson, BaseViewHolder> {
        /**
         * Shared by all rows; it holds whichever confirmation dialog was opened last.
         */
        private CustomDialog customDialog;

        public OpenClassAdapter(List<HttpStruct.CollectLesson> mData) {
            super(R.layout.item_fav_open_class, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.CollectLesson item) {
            helper.setText(R.id.tv_title, item.collect_title)
                    .setText(R.id.tv_sort,item.lesson.scate_name)
                    .setText(R.id.tv_teacher,"老师: " + item.lesson.steacher_name);
            ImageView iv_banner = helper.getView(R.id.iv_banner);
            // Banner paths are relative and get a fixed host prepended; the course mipmap shows
            // while the image loads.
            Glide.with(mContext).load("http://api.course-host.example" + item.collect_banner).placeholder(R.mipmap.course).into(iv_banner);

            helper.getView(R.id.iv_favourite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("是否取消该收藏?");
                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Uses the flag "0" and the same type "2" as the list request, keyed
                            // by this item's collect_id.
                            HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(), "0",
                                    "2", item.collect_id);
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request,
                                                               HttpResponsePacket response) {
                                            // Unlike the list request, only code 1 counts as
                                            // success here. Any other code leaves the row and the
                                            // dialog as they are.
                                            if (response.code == 1) {
                                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                                Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                                // the header view occupies the first layout position
                                                mData.remove(helper.getLayoutPosition() - 1);
                                                // This notifies the adapter position rather than the
                                                // data index. Rebinding the rows that follow keeps
                                                // their stored positions current after the shift.
                                                notifyItemRemoved(helper.getLayoutPosition());
                                                notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount());
                                                customDialog.dismiss();
                                            }

                                        }
                                    },
                                    new HttpNetwork.NetErrorCallback() {
                                        @Override
                                        public void onError(HttpRequestPacket request, String errorMsg) {
                                            // The dialog stays open after a network error, so the
                                            // user can try again.
                                            Toast.makeText(mContext, "操作失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                    customDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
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
                    // Opens the details screen with the collect_id and an empty second argument.
                    VideoCourseDetailsActivity.actionStart(mContext,item.collect_id,"");
                }
            });
        }
    }

}
