/*
 * Lists comment papers for the signed-in user and one paper type, page by page, with
 * pull-to-refresh and load-more, and lets a pending paper be accepted or refused after a
 * confirmation dialog. initView sets up the adapter and requests page 0. onRefresh clears the view
 * and requests page 0 again. onLoadMoreRequested disables pull-to-refresh and requests page mpage.
 * The shared response handler either replaces or appends rows, moves mpage to the page after the
 * one handled, and re-enables refresh. Accepting opens the reply screen; refusing calls the server
 * and marks the row ignored.
 */
package com.dorleno.activity.me.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.me.SpeciallyCommentReplyActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.SuperTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpeciallyInviteCommentFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A page shorter than this is treated as the last one, which ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Index of the next page to fetch on load-more, set to the handled page plus one after each
     * successful response.
     */
    private int mpage = 0;

    private BaseQuickAdapter<String, BaseViewHolder> tagAdapter;
    private SpeciallyInviteCommentAdapter adapter;

    /**
     * The most recent page returned by the server; it is null until the first response arrives.
     */
    private List<HttpStruct.Commpaper> mDatas;
    /**
     * Sent with every request to pick the kind of paper listed; set by the constructor and
     * restored from the arguments.
     */
    private String mType;

    private int mCurrentCounter;

    /**
     * The system recreates fragments through this constructor, so the type then has to come from
     * the arguments read in initView.
     */
    public SpeciallyInviteCommentFragment() {
    }

    /**
     * The type is stored both in the field and in the arguments, so it survives recreation.
     */
    public SpeciallyInviteCommentFragment(String type) {
        mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system keeps its type in the arguments.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Tints the refresh spinner orange.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On first setup mDatas is still null, so the list starts with no rows and shows the
        // loading view set next.
        adapter = new SpeciallyInviteCommentAdapter(mDatas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load-more is triggered from this recycler and ends up in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mCurrentCounter = adapter.getData().size();

        // Pages are numbered from 0, and page 0 always replaces the list instead of appending.
        getData(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 教师开始点评页面
     */
    public void getData(final int page) {
        // Page and user id are sent as strings, together with the type.
        HttpRequest.GetTeacherCommpaper getTeacherCommpaper = new HttpRequest.GetTeacherCommpaper("" + page,
                "" + AccountHelper.getUserId(), mType);

        HttpNetwork.getInstance().request(getTeacherCommpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket responsePacket) {
                // Code 0 means success; any other code shows the empty view and marks load-more as
                // failed.
                if (responsePacket.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {
                    }.getType();
                    mDatas = responsePacket.getData(listType);

                    // An empty or missing page shows the empty view and ends load-more. Execution
                    // then still falls into the branches below.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example: page 0 returns 4 items, which is fewer than 10, so the list is
                    // replaced, load-more ends, and mpage finishes at 1. Page 3 returning 4 items
                    // appends them and also ends load-more.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Resetting to 0 means setting page + 1 below makes the next request
                            // page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page means more may follow, so load-more is only completed and
                        // not ended. For example, page 2 returning 10 items appends them, and
                        // mpage becomes 3.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else {
                            // A null page on a later request leaves the list unchanged.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every successful response, including the last page, so the next
                    // load-more asks for the page after this one.
                    mpage = page + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }

                // Undoes the disable from onLoadMoreRequested and stops the spinner from a pull.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Transport failure shows the network-error view instead of the empty view.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the old rows and shows the loading view before page 0 is fetched again.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());

        mpage = 0;
        // Load-more is turned off while the refresh request is in flight.
        adapter.setEnableLoadMore(false);

        getData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Disables pull-to-refresh so a refresh cannot start while a page is loading; both
        // response callbacks enable it again.
        mSwipeRefreshLayout.setEnabled(false);

        getData(mpage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_specially_invite_comment;
    }

    /**
     * Binds one comment paper per row, with accept and refuse buttons and a tap target for the
     * detail screen.
     */
    private class SpeciallyInviteCommentAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {

        /**
         * One dialog slot shared by both buttons of every row. Each click creates a new dialog and
         * stores it here, and the listeners dismiss whichever dialog the slot holds when they run.
         */
        private CustomDialog customDialog;

        public SpeciallyInviteCommentAdapter(List<HttpStruct.Commpaper> datas) {
            super(R.layout.item_specially_invite_comment, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {

            LinearLayout linState = ((LinearLayout) helper.getView(R.id.lin_state));
            SuperTextView stv_dianping_state = ((SuperTextView) helper.getView(R.id.stv_dianping_state));

            helper.setText(R.id.wp_title, item.wp_title)
                    .setText(R.id.publisher_name, item.publisher_name)
                    .setText(R.id.addtime, DateUtils.getBeforeDate(item.addtime))
                    .setText(R.id.tv_wp_price, item.wp_price)
                    .setText(R.id.tv_tag, item.scate_name);
            // State "1" is pending and shows the accept and refuse buttons. State "2" shows the
            // reviewed label and "3" the ignored label. Any other state shows the label with
            // whatever text it last had.
            if (item.wp_state.equals("1")) {
                linState.setVisibility(View.VISIBLE);
                stv_dianping_state.setVisibility(View.GONE);
            } else {
                linState.setVisibility(View.GONE);
                if (item.wp_state.equals("2")) {
                    stv_dianping_state.setText("已点评");
                } else if (item.wp_state.equals("3")) {
                    stv_dianping_state.setText("已忽略");
                }
                stv_dianping_state.setVisibility(View.VISIBLE);
            }

            // The image URL is App.IMG_HOST followed by the row's banner path.
            Glide.with(mContext).load(App.IMG_HOST + item.wp_banner).into(((ImageView) helper.getView(R.id.iv_image)));

            helper.getView(R.id.stv_ensure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting opens the reply screen after confirmation, without calling the
                    // server here.
                    customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("是否接受并点评?");

                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {

                            // The paper id and title are passed to the reply screen.
                            SpeciallyCommentReplyActivity.actionStart(mContext,item.id,item.wp_title);
                            customDialog.dismiss();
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

            helper.getView(R.id.stv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing asks for confirmation first and then calls refuseComment.
                    customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("是否拒绝点评?");

                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            refuseComment(item.id);
                            customDialog.dismiss();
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

                // On success the row switches to the ignored look: the item keeps wp_state "3" for
                // later binds, and the list is bound again in case this holder now shows another row.
                public void refuseComment(String paper_id) {
                    // Refuses the paper on the server for the signed-in user.
                    HttpRequest.RefuseComment refuseComment = new HttpRequest.RefuseComment("" + AccountHelper.getUserId(),
                            paper_id);

                    HttpNetwork.getInstance().request(refuseComment, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket responsePacket) throws Exception {
                            // On success the row is updated in place, and the item's state is
                            // changed as well.
                            if (responsePacket.code == 0) {
                                ToastUtil.showToast("已拒绝该点评");
                                final TextView stvDianpingState = ((TextView) helper.getView(R.id.stv_dianping_state));
                                stvDianpingState.setVisibility(View.VISIBLE);
                                stvDianpingState.setText("已忽略");
                                helper.getView(R.id.stv_dianping_state);

                                LinearLayout linState = ((LinearLayout) helper.getView(R.id.lin_state));
                                linState.setVisibility(View.GONE);
                                item.wp_state = "3";
                                notifyDataSetChanged();

                            } else {
                                // On a non-zero code the server's message is shown and the row is
                                // left unchanged.
                                ToastUtil.showToast(responsePacket.message);
                            }
                        }
                    });
                }
            });
            // Tapping anywhere else on the row opens the paper's detail screen.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindCommentDetailActivity.actionStart(mContext,item.id,false,false);
                }
            });
        }
    }
}
