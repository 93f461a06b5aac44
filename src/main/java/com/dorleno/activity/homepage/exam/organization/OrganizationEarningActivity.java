/*
 * Shows the organization's earnings: three summary values in tv_zong, tv_xue and tv_kao, plus a
 * paged list of earning records, both fetched for the current account id. initView starts the
 * summary request and the page-0 list request, and each answers asynchronously and independently.
 * List paging follows the same pattern as the student list: getData's callback replaces or appends
 * adapter data, and onLoadMoreRequested asks for mpage. Tapping tv_payment opens
 * ExamWithdrawActivity with the text then shown in tv_zong as the withdrawal limit.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dorleno.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrganizationEarningActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_zong)
    TextView tv_zong;
    @BindView(R.id.tv_xue)
    TextView tv_xue;
    @BindView(R.id.tv_kao)
    TextView tv_kao;
    private OrganizationEarningAdapter adapter;
    /**
     * Page number for the next load-more request; only a code-0 list response advances it.
     */
    private int mpage = 0;
    /**
     * Initial adapter data. getData later reassigns it to each parsed page, so it holds only the
     * latest page.
     */
    private List<HttpStruct.OgranizationEarning> OgranizationEarningList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OrganizationEarningActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("机构收益");
        // The summary and list requests are independent, so either may arrive first.
        getOrganizationInfo("" + AccountHelper.getUserId());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData(AccountHelper.getUserId() + "", 0);
    }

    private void getOrganizationInfo(String userid) {
        HttpRequest.GetAmount getamount = new HttpRequest.GetAmount(userid);
        HttpNetwork.getInstance().request(getamount, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // Parsed as a single object; the three values are shown as received. A
                    // non-zero code leaves the layout's initial text in place.
                    HttpStruct.OrganizationInfo organizationInfo = gson.fromJson(data, new TypeToken<HttpStruct.OrganizationInfo>() {
                    }.getType());
                    tv_zong.setText(organizationInfo.zong);
                    tv_xue.setText(organizationInfo.xue);
                    tv_kao.setText(organizationInfo.kao);
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new OrganizationEarningAdapter(OgranizationEarningList);
        // The loading layout shows until the first list response sets data or another layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.tv_payment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payment:
                // Passes the displayed text, so if the summary response has not arrived yet, the
                // withdrawal screen gets the layout's initial value. ExamWithdrawActivity parses
                // this text as a whole number when the user submits.
                ExamWithdrawActivity.actionStart(this, tv_zong.getText().toString());
                break;
        }
    }

    public class OrganizationEarningAdapter extends BaseQuickAdapter<HttpStruct.OgranizationEarning, BaseViewHolder> {
        public OrganizationEarningAdapter(List<HttpStruct.OgranizationEarning> data) {
            super(R.layout.item_organization_earning_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.OgranizationEarning item) {
            // Records without excate_name show name and script only. Otherwise excate_name and
            // scate_name are appended, e.g. name "X", script "Y", excate_name "A", scate_name "B"
            // gives "XYAB".
            if (TextUtils.isEmpty(item.excate_name)) {
                helper.setText(R.id.tv_money, item.money)
                        .setText(R.id.tv_content, item.name + item.script)
                        .setText(R.id.tv_addtime, DateUtils.StampTodatestr(item.addtime, "yyyy-MM-dd HH:mm"));
            } else {
                helper.setText(R.id.tv_money, item.money)
                        .setText(R.id.tv_content, item.name + item.script + item.excate_name + item.scate_name)
                        .setText(R.id.tv_addtime, DateUtils.StampTodatestr(item.addtime, "yyyy-MM-dd HH:mm"));
            }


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
        HttpRequest.GetOrganizationMoneyDetail getMoneyDetail = new HttpRequest.GetOrganizationMoneyDetail(userid, page + "");
        HttpNetwork.getInstance().request(getMoneyDetail, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    OgranizationEarningList = gson.fromJson(data, new TypeToken<List<HttpStruct.OgranizationEarning>>() {
                    }.getType());
                    // A null or empty page sets the empty layout and marks load-more finished.
                    if (OgranizationEarningList == null || OgranizationEarningList.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than 10 records marks the last page. For example, page 1 with 3
                    // records appends them and ends load-more, while a full page of 10 leaves it
                    // open. An empty, non-null page also takes this branch.
                    if (OgranizationEarningList != null && OgranizationEarningList.size() < 10) {      //没有下一页了
                        if (page == 0) {
                            adapter.setNewData(OgranizationEarningList);
                            // Reset before the increment below, so a short first page leaves mpage
                            // at 1.
                            mpage = 0;
                        } else {
                            adapter.addData(OgranizationEarningList);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {                                                                //有下一页
                        // Reached with a full page or with null; for page 0 the result replaces
                        // the adapter data.
                        if (page == 0) {
                            adapter.setNewData(OgranizationEarningList);
                            adapter.loadMoreComplete();
                        } else {
                            // A later null page adds nothing, because load-more was already ended
                            // above.
                            if (OgranizationEarningList == null || OgranizationEarningList.size() == 0) {
                            } else {
                                adapter.addData(OgranizationEarningList);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every code-0 response. For example, page 0 with 10 records moves
                    // mpage from 0 to 1, and the next load-more requests page 1.
                    mpage++;
                } else {

                    // A non-zero code shows the empty layout and marks load-more failed, leaving
                    // mpage unchanged, so a retry repeats the same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Transport failures show the network-error layout instead; mpage is again
                // unchanged.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page number that the last successful response left in mpage.
        getData(AccountHelper.getUserId() + "", mpage);
    }

    /**
     * 提供ContentView
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_organization_earning;
    }
}
