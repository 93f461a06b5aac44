/*
 * Lists a teacher's Commpaper entries in a vertical list with pull-to-refresh and load-more
 * paging. initView sets up the swipe layout and the adapter, then requests page 0.
 * onLoadMoreRequested asks for page mpage, and onRefresh clears the list and asks for page 0
 * again. The reply from getData replaces the list on page 0 and appends on later pages, ends
 * load-more when fewer than PAGE_SIZE items arrive, and then re-enables the swipe layout and stops
 * its spinner. Each row opens FindCommentDetailActivity for its item.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is the adapter's load-more listener and the swipe layout's refresh listener.
 */
public class PersonalDianPingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private PersonalDianPingAdapter adapter;
    private HttpStruct.Teacher mTeacher;

    private int mpage = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * Null until the first successful reply, which is why onRefresh checks it before clearing.
     * After that it holds the last parsed page.
     */
    private List<HttpStruct.Commpaper> mDatas;
    /**
     * Set to PAGE_SIZE after a full first page, or to the adapter's total size after an append.
     */
    private int mCurrentCounter;

    /**
     * The teacher is stored as a Serializable under "teacher", the key initView reads back.
     */
    public static PersonalDianPingFragment newInstance(HttpStruct.Teacher teacher){
        PersonalDianPingFragment fragment = new PersonalDianPingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacher", teacher);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTeacher = (HttpStruct.Teacher) getArguments().getSerializable("teacher");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PersonalDianPingAdapter(mDatas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the list nears its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
        getData(0);

    }

    /**
     * Called for the first load, for each refresh (page 0) and for each load-more (page mpage).
     * All three reach the same callbacks.
     */
    public void getData(final int page){
        // The page number is sent as a decimal string, together with the teacher id and the fixed
        // value "5".
        HttpRequest.GetTeacherCommpaper commpaper=new HttpRequest.GetTeacherCommpaper("" + page,mTeacher.id,"5");
        HttpNetwork.getInstance().request(commpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if(response.code==0){
                    Type type = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {
                    }.getType();
                    mDatas = response.getData(type);
                    // A null or empty reply shows the empty layout and ends load-more. The checks
                    // below still run.
                    if (mDatas == null||mDatas.size()==0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A short page is the last one. For example, page 2 with 4 items appends them,
                    // updates the counter and ends load-more.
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
                        // A full page 0 replaces the data and leaves load-more open for page 1.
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
                    // The field moves past the page just received after every successful reply, so
                    // after page 0 the next load-more asks for page 1.
                    mpage = page + 1;
                }else {
                    // A non-zero code shows the empty layout and marks the load as failed. mpage
                    // is not advanced, so the next load-more asks for the same page again.
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Each reply re-enables the swipe layout that onLoadMoreRequested disabled, and
                // stops any refresh spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error,(ViewGroup)mRecyclerView.getParent());
                adapter.loadMoreFail();
                // The error path restores the swipe layout in the same way, so refresh is not left
                // disabled after a failure.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (mDatas!=null){
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Resetting mpage keeps a load-more that starts before the reply from asking for a stale
        // page.
        mpage = 0;
        adapter.setEnableLoadMore(false);//禁用加载
        getData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled so a pull cannot start while a page is loading. A reply or an error
        // enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        // Asks for the page after the last one that succeeded.
        getData(mpage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycler_view;
    }



    /**
     * Each row shows the title, publisher, time text from DateUtils.getBeforeDate, price,
     * description and banner image of one Commpaper.
     */
    private class PersonalDianPingAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {
        public PersonalDianPingAdapter(List<HttpStruct.Commpaper> datas) {
            super(R.layout.item_zhuye_dianping, datas);

        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            helper .setText(R.id.wp_title,item.wp_title)
                .setText(R.id.publisher_name,item.publisher_name)
                    .setText(R.id.addtime,DateUtils.getBeforeDate(item.addtime))
                    .setText(R.id.tv_lesson_price,item.wp_price)
                    .setText(R.id.tv_lesson_des,item.wpdes);//内容

            final ImageView iv_image=helper.getView(R.id.iv_image);
            // The image URL is App.IMG_HOST joined with wp_banner; the placeholder shows while it
            // loads.
            Glide.with(mContext).load(App.IMG_HOST+item.wp_banner).placeholder(R.mipmap.zhanweitu_rect).into(iv_image);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点评详情
                    FindCommentDetailActivity.actionStart(mContext, item.id,false,false);
                }
            });

        }


    }

}
