/*
 * Lists the signed-in user's exam orders in a vertical list. initView builds the adapter with a
 * loading view and then requests all orders for the user id. On success, the JSON in response.data
 * is parsed with Gson and appended. An empty list, a non-zero code or a network error instead
 * replaces the loading view with an empty or error layout. The adapter must exist before the
 * request because every callback uses it.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class ExamMyOrderActivity extends BaseBackActivity {


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private List<HttpStruct.ExamOrder> examOrderList = new ArrayList<>();
    private ExamOrderAdapter adapter;


    /**
     * Starts the screen with no extras, since the user id comes from AccountHelper.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamMyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("我的订单");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData("" + AccountHelper.getUserId()); //获取到的userid
    }

    private void initAdapter() {
        adapter = new ExamOrderAdapter(examOrderList);
        // The loading layout stays up until a callback swaps it out or data is added.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    //获取订单数据
    public void getData(String user_id){
        HttpRequest.GetAllOrder data = new HttpRequest.GetAllOrder(user_id);
        HttpNetwork.getInstance().request(data, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0){
                    Gson gson = new Gson();
                    String data = response.data;
                    // Gson returns null for a null or blank string, and the next check treats that
                    // like an empty list.
                    examOrderList = gson.fromJson(data, new TypeToken<List<HttpStruct.ExamOrder>>(){}.getType());
                    if (examOrderList == null|| examOrderList.size() == 0){
                        //空布局
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        return;
                    }
                    // addData copies the parsed orders into the list the adapter was built with,
                    // while examOrderList itself now refers to the parsed list.
                    adapter.addData(examOrderList);
                } else{
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errmsg) {
                // On a network error the error layout replaces the loading view and load-more is
                // marked as failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.activity_exam_my_order;
    }
}
