/*
 * Lists the signed-in user's exam applications and opens the detail screen for a tapped entry.
 * initView sets up the RecyclerView and adapter with a loading view as the empty view, then
 * getUserInfo sends a MyOrderList request for the user id. The response callback swaps in an
 * empty-state layout or the parsed list, and the error callback swaps in a network-error layout.
 * Each row's click passes its ExamUserInfo to ExamInfoDetailActivity.
 */
package com.dorleno.activity.homepage.meiyuanzhilu.studentcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamInfoListActivity extends BaseBackActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private ExamInfoAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; the response callback replaces this reference
     * with the parsed list.
     */
    private List<HttpStruct.ExamUserInfo> examUserInfoList = new ArrayList<>();
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamInfoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("个人信息");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initAdapter must run before the request because both callbacks use adapter.
        initAdapter();
        // Concatenating with "" sends the id in its string form, e.g. 42 becomes "42".
        getUserInfo(AccountHelper.getUserId() + "");
    }

    private void initAdapter() {
        adapter = new ExamInfoAdapter(examUserInfoList);
        // The loading layout stays visible as long as the adapter's data is empty, i.e. until a
        // callback replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }
    public void getUserInfo(String id){
        HttpRequest.MyOrderList request = new HttpRequest.MyOrderList(id);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                Type listType = new TypeToken<List<HttpStruct.ExamUserInfo>>() {
                }.getType();
                // The payload is parsed with the TypeToken's generic List type; a null or empty
                // result takes the empty-view branch.
                examUserInfoList = response.getData(listType);
                if (examUserInfoList == null || examUserInfoList.size() == 0) {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }else {
                    // setNewData replaces the adapter's list with the parsed one rather than
                    // appending to it.
                    adapter.setNewData(examUserInfoList);
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_info_list;
    }

    public class ExamInfoAdapter extends BaseQuickAdapter<HttpStruct.ExamUserInfo, BaseViewHolder> {

        public ExamInfoAdapter(List<HttpStruct.ExamUserInfo> data) {
            super(R.layout.item_meiyuan_exam_info2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ExamUserInfo item) {
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_specialty, "专业组别: " + item.specialty);
            // Status "1" shows paid; any other value shows unpaid.
            if ("1".equals(item.status)){
                helper.setText(R.id.tv_status, "订单状态: 已支付");
            }else {
                helper.setText(R.id.tv_status, "订单状态: 未支付");
            }
            // The listener is set again on every bind, so a recycled row opens the item it
            // currently shows; item is final so the anonymous class can capture it.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExamInfoDetailActivity.actionStart(mContext, item);
                }
            });
        }
    }
}
