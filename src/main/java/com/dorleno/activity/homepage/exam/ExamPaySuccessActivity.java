/*
 * Shows the confirmation for a paid exam order, which arrives as a Serializable extra, and fills
 * in its price, number, category names and formatted start time. When the order type is "1" the
 * paper picker is hidden and the OK button just closes the screen. For any other type it fetches
 * the paper list for the order's scate_id into a RecyclerView whose adapter allows one selected
 * row. The adapter writes the chosen paper's id into the activity's paperid field while it binds
 * the selected row. The OK handler reads that field and requests the paper before opening the
 * exam.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.exam.ExamActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamPaySuccessActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.tv_order_price) TextView tv_order_price;
    @BindView(R.id.tv_order_num) TextView tv_order_num;
    @BindView(R.id.tv_content_name) TextView tv_content_name;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.rv_list) RecyclerView mRecyclerView;
    @BindView(R.id.ll_select_paper) LinearLayout ll_select_paper;

    private ExamPaperAdapter adapter;
    HttpStruct.ExamOrder examOrder;
    private String paperid = "";
    private List<HttpStruct.ExamPaper> examPaperList = new ArrayList<>();

    /**
     * The order is stored under the key "examOrder", which is the same key initView reads back.
     */
    public static void actionStart(Context context, HttpStruct.ExamOrder examOrder)
    {
        Intent intent = new Intent(context, ExamPaySuccessActivity.class);
        intent.putExtra("examOrder", examOrder);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_pay_success;
    }

    @Override
    public void initView() {
        setTopTitle("缴费成功");
        // The views below dereference examOrder at once, so this screen must be started with a
        // non-null order, as actionStart does.
        examOrder = (HttpStruct.ExamOrder) getIntent().getSerializableExtra("examOrder");
        tv_order_price.setText(examOrder.order_price);
        tv_order_num.setText(examOrder.order_num);
        tv_content_name.setText(examOrder.excate_name + " " + examOrder.scate_name);
        tv_start_time.setText(DateUtils.StampTodatestr(examOrder.start_time, "yyyy-MM-dd HH:mm:ss"));

        // With type "1" neither initAdapter nor getData runs, so adapter stays null; onClick also
        // checks type "1" first and never reaches the paper code for such orders.
        if("1".equals(examOrder.type))
            ll_select_paper.setVisibility(View.GONE);
        else
        {
            ll_select_paper.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            initAdapter();
            getData();
        }
    }

    private void initAdapter() {
        adapter = new ExamPaperAdapter(examPaperList);
        // Until data arrives, the loading layout stands in as the empty view, attached to the
        // RecyclerView's parent.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(adapter);
    }

    public void  getData()
    {
        HttpRequest.GetExamTest req = new HttpRequest.GetExamTest(examOrder.scate_id);
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(final HttpRequestPacket request, final HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The field is reassigned to the parsed list and handed to the adapter, so the
                    // adapter and the activity share this new list.
                    examPaperList = gson.fromJson(data, new TypeToken<List<HttpStruct.ExamPaper>>() {}.getType());
                    adapter.setNewData(examPaperList);
                } else {
                    // A nonzero code and a network error both end in loadMoreFail, with the error
                    // layout in place of the loading view.
                    adapter.loadMoreFail();
                    adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.loadMoreFail();
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
            }
        });
    }

    /**
     * The binding class also routes tv_ok clicks here, so the id check below is the only filter.
     */
    @OnClick(R.id.tv_ok)
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.tv_ok)
        {
            if("1".equals(examOrder.type))
                finish();
            else
            {
                // paperid starts as "" and is set only when a selected row is bound, so the toast
                // shows until the user has tapped a paper.
                if(TextUtils.isEmpty(paperid))
                    ToastUtil.showToast("请先选择试卷!");
                else
                    selectExamPaper();
            }
        }
    }

    private void selectExamPaper()
    {
        // Sends the order number and chosen paper id. On code 0 the exam opens in mode "1" and
        // this screen closes, so back does not return here. Any other code shows a toast.
        HttpRequest.GetPaper httpRequest = new HttpRequest.GetPaper(examOrder.order_num, paperid);
        HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    HttpStruct.ExamContentDetail data = gson.fromJson(response.data, new TypeToken<HttpStruct.ExamContentDetail>() {}.getType());
                    ExamActivity.actionStart(ExamPaySuccessActivity.this, data, "1");
                    finish();
                } else {
                    ToastUtil.showToast("选择试卷失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    public class ExamPaperAdapter extends BaseQuickAdapter<HttpStruct.ExamPaper, BaseViewHolder> {

        /**
         * -5 matches no adapter position, since positions start at 0, so no row starts selected.
         */
        private int selectedPosition = -5;

        public ExamPaperAdapter(List<HttpStruct.ExamPaper> data) {
            super(R.layout.item_exam_paper, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.ExamPaper item) {
            helper.setText(R.id.tv_paper_title, item.title);
            // Gaining focus only swaps in the selected icon; it leaves selectedPosition and
            // paperid unchanged.
            helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ((ImageView)helper.getView(R.id.iv_selected)).setImageResource(R.mipmap.icon_exam_pay_select);
                    }
                }
            });
            // Selection is recomputed from selectedPosition on every bind, so a recycled view does
            // not keep the state of the row it showed before.
            helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());
            if(!helper.itemView.isSelected())
                ((ImageView)helper.getView(R.id.iv_selected)).setImageResource(R.mipmap.icon_exam_pay_no_select);
            else
            {
                ((ImageView)helper.getView(R.id.iv_selected)).setImageResource(R.mipmap.icon_exam_pay_select);
                // This assignment is how a choice reaches the activity: the bound selected row
                // writes its id into paperid.
                paperid = item.id;
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: row 0 is selected and the user taps row 2. selectedPosition becomes
                    // 2, and the full refresh rebinds row 0 with the unselected icon and row 2
                    // with the selected icon, which sets paperid to row 2's id.
                    selectedPosition = helper.getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
