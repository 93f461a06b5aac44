/*
 * Shows the user's own published works as a paged list, and each row opens a detail screen.
 * initView sets up the adapter with a loading placeholder and a divider decoration, then requests
 * page 0. Later pages are fetched through the adapter's load-more callback with mpage, which
 * getData advances after each response with code 0. getData replaces the rows for page 0 and
 * appends them otherwise, and ends paging once a page holds fewer than PAGE_SIZE rows. Server
 * failures show the empty layout and network failures the network error layout, and both leave
 * load-more in a failed state.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.comment.Match.MatchDetailActivity;
import com.dorleno.adapter.driver.LabelDividerGriditem;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyXiZuoActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_nums)
    TextView mTvNums;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    private XizuoAdapter adapter;
    /**
     * Next page index. Java's default of 0 makes initView request the first page, and a short
     * first page resets it to 0 before the increment, leaving it at 1.
     */
    private int mpage;
    /**
     * Handed to the adapter at first; getData then reassigns it to each response's page.
     */
    private List<HttpStruct.Commpaper> mDatas = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * A page shorter than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;

    public static void actionStart(Context context){
        Intent intent = new Intent(context,MyXiZuoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_myxizuo;
    }

    @Override
    protected void initView() {
        setTopTitle("我的作品");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData(mpage);
    }


    /**
     * Only the back image is wired here, and it closes the screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void initAdapter() {
        adapter = new XizuoAdapter(mDatas);

        mRecyclerView.addItemDecoration(new LabelDividerGriditem(this));

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shown while the data is empty, until a response swaps in the empty or network error
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 查询用户发表的作品
     */
    private void getData(final int page) {
        // The page index comes from the caller: 0 at start, mpage on load-more.
        HttpRequest.GetUserPushpaper getUserPushpaper = new HttpRequest.GetUserPushpaper(AccountHelper.getUserId() + "",page);
        HttpNetwork.getInstance().request(getUserPushpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {
                    }.getType(); //数组类型
                    mDatas = response.getData(type);

                    // An empty or null page ends paging with the empty layout; an empty list then
                    // also goes through the short-page branch below.
                    if (mDatas==null || mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    }
                    // Example: a second page of 6 rows is appended and ends paging, while a first
                    // page of 10 replaces the data and keeps paging open.
                    if ((mDatas!=null) && mDatas.size() < PAGE_SIZE){
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage=0;
                        }else{
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }else{
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        }else {
                            // A null later page adds nothing here, since the check above already
                            // ended paging.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }

                    }
                    //如果下拉有数据说明至少是第二页
                    mpage++;
                }
                else{
                    // A non-zero code changes the empty layout and marks load-more as failed so
                    // it can be retried.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exception) {
                // Unlike a server-side failure, a network error shows the network_error layout. It
                // also marks load-more as failed so it can be retried.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });

    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the page index left by the last response with code 0.
        getData(mpage);

    }

    private class XizuoAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {
        public XizuoAdapter(List<HttpStruct.Commpaper> mDatas) {
            super(R.layout.item_xizuo_images, mDatas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HttpStruct.Commpaper item) {
            // The timestamp is formatted as year-month-day after the date label.
            holder.setText(R.id.tv_title, item.wp_title)
                    .setText(R.id.tv_date, "发表日期：" + DateUtils.StampTodatestr(item.addtime,"yyyy-MM-dd"));
            ImageView imageView = holder.getView(R.id.img_xizuo);
            // Loads the banner from the image host as a rounded image.
            GlideUtils.loadRoundCircleImage(mContext, App.IMG_HOST + item.wp_banner, imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works whose wp_state is "5" open the match detail screen; all others open
                    // the general detail screen. Both are keyed by the work id.
                    if ("5".equals(item.wp_state)) {
                        MatchDetailActivity.actionStart(mContext,item.id,false);
                    } else {
                        FindCommentDetailActivity.actionStart(mContext,item.id,false,false);
                    }
                }
            });
        }
    }
    /**
     * Converts dp to pixels with the screen density, adding 0.5 before the int cast so positive
     * values round to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

}
