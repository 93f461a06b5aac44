/*
 * Shows the signed-in user's exam list and lets them open an exam. initView sets up the
 * RecyclerView with an adapter over examPaperLists and requests the list for the current user id.
 * The response callback either replaces the adapter's data or swaps in an empty or network-error
 * view. After one successful load, each return to the screen loads it again. Tapping an item's
 * join area either reports an already submitted paper or starts ExamActivity with a type chosen
 * from the specialty text, then closes this list.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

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
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseBackActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Set to "1" only by a successful response. onResume reloads only when it is "1", so resumes
     * before any successful load send no extra request.
     */
    private String isLoad = "0";
    private List<HttpStruct.ExamPaperList> examPaperLists = new ArrayList<>();
    private ExamListAdapter adapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_exam_list;
    }

    @Override
    public void initView() {
        setTopTitle("考试列表");
        //设置recyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData(AccountHelper.getUserId() + "");
    }

    private void initAdapter() {
        adapter = new ExamListAdapter(examPaperLists);

        // The loading layout serves as the empty view until the first response replaces it with
        // data, the empty layout or the error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("1".equals(isLoad)) {
            // Clears the shown item views and redraws before the new request is sent; the old list
            // stays in the adapter until the response arrives.
            mRecyclerView.removeAllViews();
            adapter.notifyDataSetChanged();
            getData(AccountHelper.getUserId() + "");
        }
    }

    public void getData(String uid) {

        HttpRequest.GetMeiYuanExamList getMeiYuanExamList = new HttpRequest.GetMeiYuanExamList(uid);
        HttpNetwork.getInstance().request(getMeiYuanExamList,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            isLoad = "1";
                            Gson gson = new Gson();
                            Type selfType = new TypeToken<List<HttpStruct.ExamPaperList>>() {}.getType();
                            // The field is reassigned to the freshly parsed list, so it is no
                            // longer the list the adapter was built with; setNewData hands the new
                            // one over.
                            examPaperLists = gson.fromJson(response.data, selfType);
                            if(examPaperLists != null) {

                                // List.remove(Object) removes only the first null element, if any:
                                // [a, null, b] becomes [a, b], but [null, a, null] becomes [a,
                                // null].
                                examPaperLists.remove(null);
                                adapter.setNewData(examPaperLists);
                                // An empty list, a null parse result and a nonzero response code
                                // all end in the same empty layout.
                                if (examPaperLists.isEmpty()) {
                                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                }
                            } else {
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

                            }
                        } else {
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        // Transport failures show the network-error layout instead of the empty
                        // one.
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * An inner rather than static class, so the click handler can call the activity's finish after
     * launching the exam.
     */
    public class ExamListAdapter extends BaseQuickAdapter<HttpStruct.ExamPaperList, BaseViewHolder> {

        public ExamListAdapter(List<HttpStruct.ExamPaperList> data) {
            super(R.layout.item_meiyuan_exam_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ExamPaperList item) {
            // end_time is passed to DateUtils.StampTodatestr with the pattern yyyy-MM-dd.
            helper.setText(R.id.tv_user_name, "考生姓名: " + item.name)
                    .setText(R.id.tv_exam_content, "考试内容: " + item.specialty)
                    .setText(R.id.tv_endtime, "截止时间: " + DateUtils.StampTodatestr(item.end_time, "yyyy-MM-dd"));

            helper.getView(R.id.ll_jion_exam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A paper value of "1" only shows a toast. Any other value, including null,
                    // goes on to open an exam.
                    if ("1".equals(item.paper)) {
                        ToastUtil.showToast("考卷已提交, 请耐心等待!");
                    } else {
                        // Specialty text is compared exactly. Only the first literal opens
                        // ExamActivity with type 1; every other value, including the second
                        // literal, opens it with type 2, and in each case this list then finishes.
                        if ("专业1组初赛综合绘画".equals(item.specialty)) {
                            //跳转业务逻辑
                            ExamActivity.actionStart(mContext, item.id, 1);
                            finish();
                        } else if ("专业2组初赛国画创作,速写".equals(item.specialty)) {

                            ExamActivity.actionStart(mContext, item.id, 2);
                            finish();
                        } else {

                            ExamActivity.actionStart(mContext, item.id, 2);
                            finish();
                        }
                    }
                }
            });


        }
    }
}
