/*
 * Shows the exam entries for the user id from AccountHelper in a list and sends a tap on a row to
 * the next exam step. initView sets up the RecyclerView and adapter. getData then fetches the
 * list, parses the JSON payload with Gson and hands it to the adapter. When nothing usable comes
 * back, it swaps the loading placeholder for an empty or network-error view. ExamListAdapter binds
 * each ExamPaperList row, choosing lines and status text from type and status, and its click
 * handler opens either ExamActivity with a fetched paper or ExamSelectExamPaperActivity. The
 * isLoad flag, shared by getData and onResume, makes the list refetch whenever the screen resumes
 * after one successful load.
 */
package com.dorleno.activity.homepage.exam.exam;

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
import com.dorleno.activity.homepage.exam.ExamInfoDetailActivity;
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

    private ExamListAdapter adapter;
    /**
     * Set to "1" by the first response with code 0 and never reset; until then onResume sends no
     * request of its own.
     */
    private String isLoad = "0";
    /**
     * Backing list for the adapter; getData replaces this reference with each parsed result and
     * passes the new list in through setNewData.
     */
    private List<HttpStruct.ExamPaperList> examPaperLists = new ArrayList<>();

    /**
     * Starts the screen with no extras; everything it shows comes from the network request.
     */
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
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Concatenating with "" turns the user id into the String that GetExamList takes.
        getData(AccountHelper.getUserId()+"");

    }

    private void initAdapter() {
        adapter = new ExamListAdapter(examPaperLists);
        // The loading layout is the empty view until getData answers; the callbacks later replace
        // it with empty_view or network_error.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a list has loaded, each return to this screen rebinds and refetches, so row
        // statuses reflect the server after visiting the exam or detail screens.
        if ("1".equals(isLoad)) {
            mRecyclerView.removeAllViews();
            adapter.notifyDataSetChanged();
            getData(AccountHelper.getUserId()+"");
        }
    }

    /**
     * Asynchronous: results arrive in the callbacks. A non-zero code, a null result or an empty
     * list all end on empty_view, while a transport error shows network_error.
     */
    public void getData(String userId) {

        HttpRequest.GetExamList request = new HttpRequest.GetExamList(userId);
        HttpNetwork.getInstance()
                .request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                        if (responsePacket.code == 0) {
                            isLoad = "1";
                            Gson gson = new Gson();
                            String json = responsePacket.data;
                            // The anonymous TypeToken subclass keeps the generic
                            // List<ExamPaperList> type, so Gson builds typed elements rather than
                            // maps.
                            Type ListType = new TypeToken<List<HttpStruct.ExamPaperList>>() {
                            }.getType();
                            examPaperLists = gson.fromJson(json, ListType);
                            if (examPaperLists != null) {
                                // List.remove(Object) drops the first null element, if there is
                                // one, so that entry never reaches convert.
                                examPaperLists.remove(null);
                                adapter.setNewData(examPaperLists);
                                // setNewData with an empty list would leave the loading view
                                // showing, so it is swapped for empty_view here.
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
                    public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                });

    }


    /**
     * Binds one exam entry per row; as an inner class, its click handler can call the activity's
     * finish().
     */
    public class ExamListAdapter extends BaseQuickAdapter<HttpStruct.ExamPaperList, BaseViewHolder> {

        public ExamListAdapter(List<HttpStruct.ExamPaperList> examPaperLists) {
            super(R.layout.item_exam_list, examPaperLists);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.ExamPaperList item) {
            helper.setText(R.id.tv_exam_content, "考试内容: " + item.excate_name + " " + item.scate_name);
            helper.setText(R.id.tv_user_name, "考生姓名: " + item.name);
            // Rows of type "1" use the two lines for address and start time; every other type
            // shows start and end times, formatted by DateUtils.StampTodatestr with the pattern
            // yyyy-MM-dd HH:mm:ss.
            if ("1".equals(item.type)) {
                helper.setText(R.id.tv_tv1, "考试地点: " + item.address)
                        .setText(R.id.tv_tv2, "开始时间: " + DateUtils.StampTodatestr(item.start_time, "yyyy-MM-dd HH:mm:ss"));
            } else {
                helper.setText(R.id.tv_tv1, "开始时间: " + DateUtils.StampTodatestr(item.start_time, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tv_tv2, "截止时间: " + DateUtils.StampTodatestr(item.end_time, "yyyy-MM-dd HH:mm:ss"));
            }
            //status : 0.未审核 1.审核通过 2.审核失败
            if ("0".equals(item.status)) {
                // Only the review-in-progress text is shown; both info lines and the upload view
                // are hidden.
                helper.setText(R.id.tv_status, "个人信息审核中");
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status).setClickable(false);
                helper.getView(R.id.tv_tv1).setVisibility(View.GONE);
                helper.getView(R.id.tv_tv2).setVisibility(View.GONE);
                helper.getView(R.id.tv_upload_paper).setVisibility(View.GONE);
            } else if ("1".equals(item.status)) {
                // Status "1" is the only branch that shows tv_tv1, tv_tv2 and tv_upload_paper and
                // hides the status text.
                helper.getView(R.id.tv_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_status).setClickable(false);
                helper.getView(R.id.tv_tv1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_tv2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_upload_paper).setVisibility(View.VISIBLE);
            } else if ("2".equals(item.status)) {
                helper.setText(R.id.tv_status, "个人资料未通过审核, 请重新填写并提交个人信息 >");
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                // The failure text becomes clickable and opens ExamInfoDetailActivity for this
                // row's exam_id, with "0" as the second argument.
                helper.getView(R.id.tv_status).setClickable(true);
                helper.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExamInfoDetailActivity.actionStart(mContext, item.exam_id, "0");
                    }
                });
                helper.getView(R.id.tv_tv1).setVisibility(View.GONE);
                helper.getView(R.id.tv_tv2).setVisibility(View.GONE);
                helper.getView(R.id.tv_upload_paper).setVisibility(View.GONE);
            } else {
                // Any other status value gets the same text as status "0".
                helper.setText(R.id.tv_status, "个人信息审核中");
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status).setClickable(false);
            }

            // The whole row container handles entry. For example, test_status "0" stops with a
            // toast. Type "0" with status "1" and a paper_id opens that fixed paper through
            // getExamPaperContent, while a null paper_id sends the row to
            // ExamSelectExamPaperActivity. Every other combination does nothing.
            helper.getView(R.id.ll_jion_exam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //test_status : 0.已提交
                    if ("0".equals(item.test_status)) {
                        ToastUtil.showToast("考卷已提交, 请耐心等待!");
                        return;
                    }
                    //type 为 0 且审核通过时进入考试
                    if ("0".equals(item.type) && "1".equals(item.status)) {
                        if (item.paper_id != null) {
                            getExamPaperContent();
                        } else {
                            ExamSelectExamPaperActivity.actionStart(mContext, item);
                        }
                    }
                }

                //根据指定的paperid获取试卷
                private void getExamPaperContent() {
                    // Fetches the paper for the captured row's paper_id. On code 0 it starts
                    // ExamActivity with the parsed ExamContentDetail, the row and "2", then
                    // finishes the list activity. A non-zero code shows nothing, and a transport
                    // error toasts its message.
                    HttpRequest.SelectExamPaper request = new HttpRequest.SelectExamPaper(item.paper_id);
                    HttpNetwork.getInstance()
                            .request(request, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                                    if (responsePacket.code == 0) {
                                        Gson gson = new Gson();
                                        String json = responsePacket.data;
                                        Type detailType = new TypeToken<HttpStruct.ExamContentDetail>() {
                                        }.getType();
                                        HttpStruct.ExamContentDetail examContent = gson.fromJson(json, detailType);
                                        ExamActivity.actionStart(mContext, examContent, item, "2");
                                        finish();
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                                    ToastUtil.showToast(errorMessage);
                                }
                            });
                }
            });
        }
    }
}
