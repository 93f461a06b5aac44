/*
 * Lists recent applicants for the signed-in account in a RecyclerView. initView builds the adapter
 * over an empty list with a loading placeholder, then getData requests the rows by user id. The
 * callbacks replace the placeholder with the empty view, the network-error view, or the parsed
 * rows. The nested adapter renders each row as a name, a combined category text and an amount.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class RecentApplyActivity extends BaseBackActivity{

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private int mpage = 0;
    private RecentApplyAdapter adapter;

    /**
     * Starts empty so the adapter has a list before data arrives; getData replaces this reference
     * with the parsed list instead of filling it.
     */
    private List<HttpStruct.EnterStudent> enterStudentList = new ArrayList<>();
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RecentApplyActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_recent_apply;
    }

    @Override
    public void initView() {
        setTopTitle("近期报名");
        // Tells the RecyclerView that changes to its content do not change its own size, so it can
        // skip re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

        getData(AccountHelper.getUserId()+"");

    }

    private void initAdapter() {
        adapter = new RecentApplyAdapter(enterStudentList);
        // Until a response arrives, the loading layout is shown as the empty view, placed in the
        // RecyclerView's parent, because the list has no items.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Each call sends one request for the given id; the success and error callbacks only change
     * what the adapter displays.
     */
    public void getData(String userID) {
        HttpRequest.GetEnterStudent getEnterStudent = new HttpRequest.GetEnterStudent(userID);
        HttpNetwork.getInstance().request(getEnterStudent, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0 ){

                    Gson gson = new Gson();
                    String data = response.data;
                    // Gson returns null for a null or empty data string, which the following check
                    // treats the same as an empty array.
                    enterStudentList = gson.fromJson(data, new TypeToken<List<HttpStruct.EnterStudent>>(){}.getType());
                    // With no rows, the loading placeholder becomes the empty view and the
                    // load-more footer is marked complete and ended.
                    if (enterStudentList==null||enterStudentList.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Runs for empty and non-empty results alike, so rows from an earlier load are
                    // always replaced.
                    adapter.setNewData(enterStudentList);
                }else {
                    // A non-zero code shows the empty view, not network_error, so only transport
                    // failures reach the error layout.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorInfo) {
                // A network failure swaps in the network_error layout and marks load-more as
                // failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Inner class bound to item_enter_student; BaseQuickAdapter calls convert once for each row it
     * binds.
     */
    public class RecentApplyAdapter extends BaseQuickAdapter<HttpStruct.EnterStudent, BaseViewHolder> {

        public RecentApplyAdapter(List<HttpStruct.EnterStudent> data) {
            super(R.layout.item_enter_student, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.EnterStudent item) {
            // The content text joins the two category names with no separator, so "A" and "B" give
            // "AB". The amount gets a "¥ " prefix, so 50 shows as "¥ 50".
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_content, item.excate_name + item.scate_name)
                    .setText(R.id.tv_money, "¥ " + item.money);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
