/*
 * Shows a paged list of the user's integral order records along with the current integral total.
 * It loads page 0 on start and asks for each later page when the list's load-more listener fires.
 * On a zero response code, getData either replaces or appends the adapter's data, and it uses
 * PAGE_SIZE to decide whether more pages remain. mpage is the only paging state: it advances after
 * each zero-code response and is read by onLoadMoreRequested.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TotalCenterDetailActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_now_integral)
    TextView tv_now_integral;

    /**
     * Index of the next page to request; it starts at 0 and changes only inside the zero-code path
     * of getData.
     */
    private int mpage = 0;
    private static final int PAGE_SIZE =10;
    /**
     * Backing list handed to the adapter at creation; getData later replaces this reference with
     * each page's list.
     */
    private List<HttpStruct.TotalCenterDetailList> mDatas = new ArrayList<>();

    private TotalCenterDetailAdapter adapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TotalCenterDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("积分明细");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The first request is page 0 while mpage already holds 0, so on success mpage moves to 1.
        getData(0);
    }

    public void getData(final int page){
        // The user id and the page are both sent as decimal strings.
        HttpRequest.GetIntegralOrderList request =new HttpRequest.GetIntegralOrderList(AccountHelper.getUserId()+"",page+"");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket response) {
                if(response.code == 0) {
                    Type type = new TypeToken<HttpStruct.TotalCenterDetail>(){}.getType();
                    mDatas = ((HttpStruct.TotalCenterDetail) response.getData(type)).list;
                    // now_integral is refreshed on every successful page, not just the first.
                    tv_now_integral.setText(((HttpStruct.TotalCenterDetail) response.getData(type)).now_integral);
                    // An empty or missing list shows the empty layout and closes load-more. For an
                    // empty list the next branch also runs, because 0 is below PAGE_SIZE.
                    if(mDatas == null || mDatas.size() == 0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A short page ends paging. Example: page 0 returns 7 items, so they replace
                    // the adapter data, mpage is set to 0, load-more is ended, and the increment
                    // below leaves mpage at 1.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else
                            adapter.addData(mDatas);
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page keeps load-more open. Example: page 0 returns 10 items, the
                        // adapter data is replaced, and mpage goes to 1, so the next scroll to the
                        // end asks for page 1.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        }else if (mDatas != null && mDatas.size() != 0){
                            adapter.addData(mDatas);
                            adapter.loadMoreComplete();
                        }
                    }
                    // Reached on every zero-code response, whichever branch ran above.
                    mpage ++;
                }else {
                    // A non-zero code swaps in the empty layout and marks load-more as failed, so
                    // the same page can be requested again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String message) {
                //请求失败
                adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                // On a transport error the network error layout is shown and load-more is marked
                // failed. mpage is left unchanged, so a retry asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }


    private void initAdapter() {
        adapter = new TotalCenterDetailAdapter(mDatas);
        // The loading layout stands as the empty view until the first response replaces it.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page number the last zero-code response left in mpage.
        getData(mpage);
    }

    private class TotalCenterDetailAdapter extends BaseQuickAdapter<HttpStruct.TotalCenterDetailList,BaseViewHolder>{
        public TotalCenterDetailAdapter(List<HttpStruct.TotalCenterDetailList> list) {
            super(R.layout.item_total_center_detail, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.TotalCenterDetailList item) {
            // Each row shows the integral with a leading plus sign, the order title, and addtime
            // converted by DateUtils.
            helper.setText(R.id.tv_integral,"+"+item.integral)
                    .setText(R.id.order_title,item.order_title)
                    .setText(R.id.addtime,DateUtils.StampTodatestr(item.addtime));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_total_center_detail;
    }
}
