/*
 * Shows the signed-in user's exam orders. initView configures the list, installs an
 * ExamOrderAdapter with a loading view as its empty view, and getData sends a GetAllOrder request
 * for the user id. The response is used only when its code is 0: the data is parsed with Gson into
 * ExamOrder objects and added to the adapter. A non-zero code, an empty list or a network error
 * each replace the loading view with an empty or error layout.
 */
package com.dorleno.activity.homepage.meiyuanzhilu.studentcenter;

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

    private ExamOrderAdapter adapter;
    private List<HttpStruct.ExamOrder> examOrderList = new ArrayList<>();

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
        // The id is sent in its string form by concatenating it with "".
        getData(AccountHelper.getUserId() + "");
    }

    private void initAdapter() {
        adapter = new ExamOrderAdapter(examOrderList);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    public void getData(String userId) {
        HttpRequest.GetAllOrder request = new HttpRequest.GetAllOrder(userId);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Any non-zero code skips parsing and shows the empty layout.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // A new Gson parses response.data into a List of ExamOrder using the
                    // TypeToken's generic type.
                    examOrderList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamOrder>>() {
                    }.getType());
                    if (examOrderList == null || examOrderList.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        // Returning here leaves the adapter's data untouched, so only the empty
                        // layout shows.
                        return;
                    }
                    // addData appends to whatever the adapter already holds; with the one request
                    // made per launch, that is the initially empty list.
                    adapter.addData(examOrderList);
                }else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // loadMoreFail marks the adapter's load-more state as failed alongside the error
                // layout.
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
