/*
 * Shows a paged list of students fetched from the server for the current account id, and loads
 * further pages as the user scrolls. initView sets up the RecyclerView and adapter, then requests
 * page 0. Each page arrives asynchronously in getData's callback, which either replaces or appends
 * adapter data and tells the adapter whether more pages exist. The adapter calls
 * onLoadMoreRequested at the end of the list, which calls getData again with mpage, the counter
 * the callback advances after each successful response. Depending on the outcome, the loading,
 * empty or network-error layout is set as the adapter's empty view.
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

public class AllStudentsActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private AllStudentsActivity.AllStudentsAdapter adapter;
    /**
     * Page number for the next load-more request. It starts at 0 because initView fetches page 0
     * directly, and only a response with code 0 advances it, so a failed page is requested again
     * on retry.
     */
    private int mpage = 0;
    /**
     * First handed to the adapter as its initial data. getData then reassigns it to each freshly
     * parsed page, so after a response it holds only the latest page, not every row shown.
     */
    private List<HttpStruct.EnterStudent> enterStudentList=new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AllStudentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        setTopTitle("全部学生");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData(AccountHelper.getUserId()+"",0);
    }
    private void initAdapter() {
        adapter = new AllStudentsActivity.AllStudentsAdapter(enterStudentList);
        // The loading layout shows until the first response brings data or sets the empty or error
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    public class AllStudentsAdapter extends BaseQuickAdapter<HttpStruct.EnterStudent, BaseViewHolder> {

        public AllStudentsAdapter(List<HttpStruct.EnterStudent> data) {
            super(R.layout.item_enter_student, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.EnterStudent item) {
            // The third line joins excate_name and scate_name with no separator, e.g. "A" and "B"
            // show as "AB".
            helper.setText(R.id.tv_name,item.uname)
                    .setText(R.id.tv_content,item.mobile)
                    .setText(R.id.tv_money,item.excate_name+item.scate_name);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                }
            });
        }
    }

    public void getData(final String userid, final int page) {
        // The page index is sent as a string alongside the user id.
        HttpRequest.GetAllStudent getAllStudent = new HttpRequest.GetAllStudent(userid, page + "");
        HttpNetwork.getInstance().request(getAllStudent, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // Parses the response body as a JSON array of students; from here the field
                    // refers to this page only.
                    enterStudentList = gson.fromJson(data, new TypeToken<List<HttpStruct.EnterStudent>>() {
                    }.getType());
                    // A null or empty page sets the empty layout and marks load-more finished.
                    if (enterStudentList == null || enterStudentList.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than 10 entries marks the last page. For example, page 2 returning 4
                    // students appends them and ends load-more, while a full page of 10 leaves
                    // load-more open. An empty, non-null page also lands here, so an empty page 0
                    // sets empty data.
                    if (enterStudentList != null && enterStudentList.size() < 10) {      //没有下一页了
                        if (page == 0) {
                            adapter.setNewData(enterStudentList);
                            // Reset before the shared increment below, so a single short first
                            // page leaves mpage at 1.
                            mpage = 0;
                        } else {
                            adapter.addData(enterStudentList);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {                                                                //有下一页
                        // Reached with a full page or with null; for page 0 the result replaces
                        // the adapter data.
                        if (page == 0) {
                            adapter.setNewData(enterStudentList);
                            adapter.loadMoreComplete();
                        } else {
                            // A later page that is null adds nothing, because the block above has
                            // already ended load-more.
                            if (enterStudentList == null || enterStudentList.size() == 0) {
                            } else {
                                adapter.addData(enterStudentList);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every code-0 response, including short and empty pages. For
                    // example, after page 0 returns 10 entries mpage becomes 1, so the next scroll
                    // to the end requests page 1.
                    mpage++;
                } else {

                    // Any non-zero server code shows the empty layout and marks load-more failed;
                    // mpage is left unchanged, so a retry asks for the same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Transport failures use the network-error layout instead of the empty one, and
                // mpage stays unchanged.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page number that the last successful response left in mpage.
        getData(AccountHelper.getUserId()+"", mpage);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_all_students;
    }
}
