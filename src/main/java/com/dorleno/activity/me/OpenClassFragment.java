/*
 * Lists the signed-in user's collected lessons one page at a time, with load-more and
 * pull-to-refresh. Each successful reply replaces mDatas and adds one to mpage, and mpage is the
 * page that the next load-more asks for. A row's delete control sends an un-collect request and
 * drops the row once the reply confirms it. Tapping the row opens the course details.
 */
package com.dorleno.activity.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dorleno.activity.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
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

public class OpenClassFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * A reply with fewer than 10 items is treated as the last page, and load-more is ended.
     */
    private static final int PAGE_SIZE = 10;
    private OpenClassAdapter adapter;
    /**
     * The next page to request. It starts at 0, goes up only on a reply with code 0, and goes back
     * to 0 on refresh.
     */
    private int mpage = 0;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * Reassigned to the page just received on each successful reply, so it does not build up all
     * rows.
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
        // The first request always asks for page 0.
        getData(0);
    }

    private void initAdapter() {
        adapter = new OpenClassAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shows the loading layout while the list is empty until the first reply replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // A 10dp white header sits above the rows, so each adapter position is the list index plus
        // one.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.white);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(),10)));
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
    }

    public void getData(final int page) {
        HttpRequest.GetUserCollect request = new HttpRequest.GetUserCollect(""+ AccountHelper.getUserId(),"2",page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket rqst, HttpResponsePacket resp) {
                // Only code 0 counts as success here. Any other code keeps mpage, so the next
                // load-more asks for the same page again.
                if (resp.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.CollectLesson>>() {
                    }.getType();
                    mDatas = resp.getData(type);

                    // An empty or null page shows the empty layout and stops further load-more.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 0 with 4 items sets the new data, ends load-more, and ends
                    // with mpage 1 after the increment below. Page 0 with 10 items instead leaves
                    // load-more open, and the next request is page 1.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas); // 第一页刷新用新数据刷新
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas); // 加载更多添加的数据
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd(); // 提示没有更多数据
                    } else {
                        if (page == 0) {
                            adapter.setNewData(mDatas); // 第一页刷新用新数据刷新
                            adapter.loadMoreComplete();
                        } else {
                            // An empty later page adds nothing here; the block above has already
                            // ended load-more.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas); // 加载更多添加的数据
                                adapter.loadMoreComplete();
                            }

                        }
                    }
                    // Runs after either branch, so after a short first page mpage is 1, not 0.
                    mpage++;

                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }

            }


        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket rqst, String msg) {
                // A network failure is handled like a bad code: empty layout, a failed load-more,
                // and mpage unchanged.
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }




    /**
     * Clears the held page, shows the loading layout, and asks again for page 0. Load-more is
     * switched off first so it cannot start during the reload.
     */
    @Override
    public void onRefresh() {
        if (mDatas != null) {
            mDatas.clear();
        }

        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(mpage);

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for whatever page mpage points to, which is one past the last successful reply.
        getData(mpage);
    }

    @Override
    public void onClick(View v) {
    }

    private class OpenClassAdapter extends BaseQuickAdapter<HttpStruct.CollectLesson,BaseViewHolder>{

        public OpenClassAdapter(List<HttpStruct.CollectLesson> data) {
            super(R.layout.item_fav_open_class,data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.CollectLesson item) {
            // The category text reads item.lesson, so every item needs a non-null lesson.
            helper.setText(R.id.tv_title,item.collect_title).setText(R.id.tv_sort,item.lesson.scate_name);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_banner);
            Glide.with(mContext)
                    .load(App.IMG_HOST+item.collect_banner)
                    .placeholder(R.mipmap.course)
                    .into(imageView);
            // The delete request sends the user id, the two fixed flags and this item's
            // collect_id.
            helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpRequest.CollectObject request = new HttpRequest.CollectObject(AccountHelper.getUserId(),"0","2",item.collect_id);
                    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket rqst, HttpResponsePacket resp) {
                            // Only code 1 removes the row; other codes show no message.
                            if (resp.code == 1){

                                // Set before removal, so deleting the last row shows the empty
                                // layout.
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                ToastUtil.showToast("删除成功");
                                // the row is found by its item; adapter positions add the header view
                                int index = mData.indexOf(item);
                                // Example: an item at list index 2 is adapter position 3. The
                                // index is -1 if the item is no longer in the list, for example
                                // after a refresh, and then nothing is removed.
                                if (index >= 0) {
                                    mData.remove(index);
                                    // Positions come from the item's place in the list when the
                                    // reply arrives.
                                    notifyItemRemoved(index + 1);
                                    // Rebinds the rows from the removed position onward so their
                                    // positions match the list again.
                                    notifyItemRangeChanged(index + 1, getItemCount());
                                }

                            }

                        }

                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket rqst, String msg) {
                            // Shown only when the request itself fails.
                            ToastUtil.showToast("删除失败!");
                        }
                    });
                }
            });
            helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the lesson's details by its collect_id, with an empty second argument.
                    VideoCourseDetailsActivity.actionStart(mContext, item.collect_id, "");
                }
            });

        }
    }

}
