/*
 * Lets the user pick one paper for an exam entry, then opens the exam with it. The ExamPaperList
 * passed through the intent supplies scate_id, used to request the candidate papers, and
 * order_num, sent with the chosen paper id on confirm. SelectExamPaperAdapter tracks a single
 * selected row and writes that row's id into the activity's paperid while binding. Tapping tv_ok
 * checks paperid and, if it is set, requests the paper content, starts ExamActivity and finishes
 * this screen.
 */
package com.dorleno.activity.homepage.exam.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamSelectExamPaperActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private List<HttpStruct.ExamPaper> examPaperList = new ArrayList<>();
    private SelectExamPaperAdapter adapter;
    /**
     * Stays empty until a selected row is bound; onClick will not proceed while it is empty.
     */
    private String paperid  = "";
    private String order_num  = "";
    private String id;
    /**
     * Replaced in initView by the intent extra; the adapter reads its excate_name and scate_name
     * for every row, and selectExamPaper passes it on to ExamActivity.
     */
    private HttpStruct.ExamPaperList examPaper = new HttpStruct.ExamPaperList();

    public static void actionStart(Context context, HttpStruct.ExamPaperList examPaper) {
        Intent intent = new Intent(context, ExamSelectExamPaperActivity.class);
        intent.putExtra("examPaper", examPaper);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_select_exam_paper;
    }

    @Override
    public void initView() {
        setTopTitle("选择试卷");
        // Requires the "examPaper" extra that actionStart puts; without it examPaper is null and
        // the next line throws.
        examPaper = (HttpStruct.ExamPaperList) getIntent().getSerializableExtra("examPaper");
        id        = examPaper.scate_id;
        order_num = examPaper.order_num;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // id must be set before getData, because the request is built from it.
        getData();
    }

    private void initAdapter() {
        adapter = new SelectExamPaperAdapter(examPaperList);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Loads the candidate papers for the scate_id held in id; a non-zero code also ends on
     * empty_view, and a transport error on network_error.
     */
    public void getData() {

        HttpRequest.GetExamTest request = new HttpRequest.GetExamTest(id);
        HttpNetwork.getInstance()
                .request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                        if (responsePacket.code == 0) {
                            Gson gson = new Gson();
                            String json = responsePacket.data;
                            Type ListType = new TypeToken<List<HttpStruct.ExamPaper>>() {
                            }.getType();
                            // If the result is null or empty, the empty layout replaces the loading layout.
                            examPaperList = gson.fromJson(json, ListType);
                            if (examPaperList != null && !examPaperList.isEmpty()) {
                                adapter.setNewData(examPaperList);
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


    @OnClick(R.id.tv_ok)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Only the adapter writes paperid, so this blocks confirming until a row has been
                // tapped and rebound.
                if ("".equals(paperid) || paperid == null) {
                    ToastUtil.showToast("请先选择试卷");
                    return;
                }
                selectExamPaper();
                break;

        }
    }

    /**
     * Sends order_num with the chosen paperid. On code 0, the parsed ExamContentDetail and the
     * entry from the list screen go to ExamActivity with "2", the same arguments ExamListActivity
     * uses for a fixed paper, and this screen finishes. Otherwise the server message or the error
     * text is toasted.
     */
    private void selectExamPaper() {
        HttpRequest.GetPaper request = new HttpRequest.GetPaper(order_num, paperid);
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
                            ExamActivity.actionStart(ExamSelectExamPaperActivity.this, examContent, examPaper, "2");
                            finish();
                        } else {
                            ToastUtil.showToast(responsePacket.message);
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                        ToastUtil.showToast(errorMessage);
                    }
                });

    }

    /**
     * Single-choice list: the selection lives in selectedPosition and is drawn while binding.
     */
    public class SelectExamPaperAdapter extends BaseQuickAdapter<HttpStruct.ExamPaper, BaseViewHolder> {
        /**
         * Starts at a value no adapter position takes, including RecyclerView.NO_POSITION (-1), so
         * no row is selected at first.
         */
        private int selectedPosition = -5;

        public SelectExamPaperAdapter(List<HttpStruct.ExamPaper> examPaperList) {
            super(R.layout.item_select_exam_paper, examPaperList);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.ExamPaper item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_content_name, "考试内容: " + examPaper.excate_name + " " + examPaper.scate_name);

            // Focus only swaps the icon to the selected one; it changes neither selectedPosition
            // nor paperid.
            helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ((ImageView)helper.getView(R.id.iv_selected)).setImageResource(R.mipmap.icon_exam_pay_select);
                    }
                }
            });
            // For example, after a tap on the third row selectedPosition is 2, so on rebinding
            // only the row at position 2 is marked selected, gets the selected icon and copies its
            // item id into paperid; every other row gets the unselected icon.
            helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());

            if (!helper.itemView.isSelected()) {
                ((ImageView)helper.getView(R.id.iv_selected)).setImageResource(R.mipmap.icon_exam_pay_no_select);
            } else {
                ((ImageView)helper.getView(R.id.iv_selected)).setImageResource(R.mipmap.icon_exam_pay_select);
                paperid = item.id;
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every row, which also resets the icon of the
                    // row selected before.
                    selectedPosition = helper.getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
