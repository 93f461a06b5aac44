/*
 * Lets the user pick an exam at two levels and place an order for it. getDatas loads the
 * categories, and initAdapter lists the first level. Focusing a first-level row shows its
 * second-level items in a three-column grid, and tapping one of those fills the summary labels.
 * The chosen names and ids are kept in shared fields. tv_ok sends them as an order, together with
 * the person id and ID card from the intent, then opens the payment screen with the ids the server
 * returns.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考级内容
 */
public class ExamGradeActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Starts the screen without extras, so infoid and id_card are read back as null from the
     * intent.
     */
    public static void actionStart(Context mContext){
        Intent intent=new Intent(mContext,ExamGradeActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * infoid becomes the order's ex_uid, and id_card is copied into the order unchanged.
     */
    public static void actionStart(Context mContext, String infoid,String id_card){
        Intent intent =new Intent(mContext,ExamGradeActivity.class);
        intent.putExtra("infoid",infoid);
        intent.putExtra("id_card",id_card);
        mContext.startActivity(intent);
    }

    @BindView(R.id.rv_sort)
    RecyclerView mRv_sort;
    @BindView(R.id.rv_sort_two)
    RecyclerView mRv_sort_two;
    @BindView(R.id.excate_name)
    TextView excate_name;
    @BindView(R.id.scate_name)
    TextView scate_name;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_select_grade)
    LinearLayout ll_select_grade;
    private String id_card="";
    public String infoid;

    public List<HttpStruct.ExamContent> examContent;

    /**
     * Holds the current selection. The ids start empty, and tv_ok refuses to order until both
     * excate_id and scate_id are set.
     */
    public String excate_name_str="";
    public String scate_name_str="";
    public String excate_id="";
    public String scate_id="";

    @Override
    protected void initView() {
        setTopTitle("考级内容");
        infoid = getIntent().getStringExtra("infoid");
        id_card = getIntent().getStringExtra("id_card");
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_sort.setLayoutManager(myLayoutManager);
        // The second-level list is a three-column vertical staggered grid. It gets an adapter only
        // when a first-level row gains focus.
        mRv_sort_two.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        getDatas();
    }

    /**
     * 获取数据
     */
    public void  getDatas(){
        HttpRequest.GetExamContent getExamContent = new HttpRequest.GetExamContent();
        HttpNetwork.getInstance().request(getExamContent, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only a zero code builds the first-level list. Any other code leaves both lists
                // without adapters.
                if (response.code==0){
                Gson gson = new Gson();
                examContent = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamContent>>(){}.getType());
                initAdapter();
                }
            }
        });
    }

    public void initAdapter(){
        BaseQuickAdapter<HttpStruct.ExamContent, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<HttpStruct.ExamContent, BaseViewHolder>(R.layout.item_text, examContent) {
            @Override
            protected void convert(BaseViewHolder helper, HttpStruct.ExamContent item) {
                helper.setText(R.id.tv_text, item.excate_name);
                // Selection follows focus, not clicks. The row that gains focus records its name
                // and id, shows its marker view and replaces the second-level adapter with its
                // scate list. The row that loses focus hides its marker.
                helper.getView(R.id.sort).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            excate_name_str=item.excate_name;
                            excate_id=item.id;
                            helper.getView(R.id.view).setVisibility(View.VISIBLE);
                            mRv_sort_two.setAdapter(new TwoAdapter(item.scate));
                        } else {
                            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        };
        mRv_sort.setAdapter(baseQuickAdapter);

    }


    public class TwoAdapter extends BaseQuickAdapter<HttpStruct.ExamContentScate, BaseViewHolder> {
        public TwoAdapter(List<HttpStruct.ExamContentScate> scate) {
            super(R.layout.item_exam_content_scate, scate);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.ExamContentScate item) {
            helper.setText(R.id.tv_secondsort, item.scate_name);
            helper.getView(R.id.tv_secondsort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first-level name shown is the one stored at focus time, so it matches
                    // whichever row was focused most recently.
                    excate_name.setText(excate_name_str);
                    scate_name.setText(item.scate_name);

                    scate_name_str = item.scate_name;
                    scate_id = item.id;
                    // Shows the selection summary once a second-level item has been chosen.
                    ll_select_grade.setVisibility(View.VISIBLE);
                }


            });
        }
    }

    @OnClick({R.id.tv_ok})
    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.tv_ok:
                 // Both ids are required. For example, focusing a first-level row alone sets
                 // excate_id but leaves scate_id empty, so the toast is shown.
                 if (!TextUtils.isEmpty(excate_id) && !TextUtils.isEmpty(scate_id)) {
                     addExamOrder();
                 } else {
                     ToastUtil.showToast("请选择考试内容");
                 }
                 break;
         }
    }

    private void addExamOrder() {
        // The request takes a list, which here holds a single order. uid is the signed-in user and
        // ex_uid is the infoid passed at start.
        List<HttpStruct.AddExamOrder> order=new ArrayList<>();
        HttpStruct.AddExamOrder addExamOrder = new HttpStruct.AddExamOrder();

        addExamOrder.type="0";
        addExamOrder.type = "0";
        addExamOrder.uid = AccountHelper.getUserId() + "";
        addExamOrder.ex_uid=infoid;
        addExamOrder.tcate_id = excate_id;
        addExamOrder.scate_id = scate_id;
        addExamOrder.id_card = id_card;

        order.add(addExamOrder);
        HttpRequest.AddExamOrder orderRequest = new HttpRequest.AddExamOrder(order);
        HttpNetwork.getInstance().request(orderRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The data is read as a bracketed list of quoted values. For ["12","34"],
                    // cutting the outer characters gives "12","34". Removing quotes gives 12,34,
                    // and the split yields {"12","34"} for the payment screen.
                    String substring = response.data.substring(1,response.data.length()-1);
                    String replace = substring.replace("\"","");
                    ExamPayActivity.actionStart(ExamGradeActivity.this,replace.split(","));
                    // Closes this screen, so going back from payment does not return to the
                    // selection.
                    finish();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
              // Network failures show the error text and keep the selection, so the user can tap
              // tv_ok again.
              ToastUtil.showToast(error);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_grade;
    }
}
