/*
 * Shows the details of one bill chosen elsewhere. actionStart puts an order id and a type code
 * into the launching Intent, and initView reads both extras back and passes them to getDatas.
 * getDatas hides the rows that do not apply to that type and sends a GetOrderDetail request. On a
 * zero response code it fills the text views from the data class that matches the type, so the
 * type code decides both the layout and how the response is parsed.
 */
package com.dorleno.Fragment.me.mykedian;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DateUtils;

public class StudentBillDetailsActivity extends BaseBackActivity {


    @Bind(R.id.tv_type)
    TextView mTv_type;
    @Bind(R.id.tv_money)
    TextView mTv_money;
    @Bind(R.id.tv_payeename)
    TextView mTv_payeename;
    @Bind(R.id.tv_time)
    TextView mTv_time;
    @Bind(R.id.lin_payeename)
    LinearLayout mLin_payeename;
    @Bind(R.id.lin_orderNo)
    LinearLayout mLin_orderNo;
    @Bind(R.id.lin_note)
    LinearLayout mLin_note;
    @Bind(R.id.tv_orderNo)
    TextView mTv_orderNo;
    @Bind(R.id.tv_note)
    TextView mTv_note;

    @Bind(R.id.tv_kedian)
    TextView mTv_kedian;
    /**
     * Order id and type code, copied from the Intent extras in initView.
     */
    private String orderid;
    private String type;

    /**
     * The extra keys "orderid" and "type" must match the ones initView reads.
     */
    public static void actionStart(Context context, String orderid,String type) {
        Intent intent = new Intent(context, StudentBillDetailsActivity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_bill_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("账单详情");
        // getStringExtra returns null for a missing key, so a launch that bypasses actionStart
        // leaves these null.
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        getDatas(orderid,type);
    }

    /**
     * type must be non-null, since equals is called on it, and should be one of "1" to "4"; any
     * other value sends no request and leaves the layout as inflated. Rows are hidden before the
     * request goes out, so they stay hidden even when the response carries a non-zero code and
     * nothing else is filled.
     */
    public void getDatas(String orderid,String type){

        // Type "1" is parsed as a RechargeOrder. The note row, payee row and kedian text are
        // hidden, and the order number is shown.
        if(type.equals("1")){
            mLin_note.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.RechargeOrder orderDetail = response.getData(HttpStruct.RechargeOrder.class);


                        // Only this branch prefixes the currency sign. For example, an rm_amount
                        // of 50 shows as "￥50", while the other types display their amount
                        // unchanged.
                        mTv_money.setText("￥"+orderDetail.rm_amount);
                        mTv_kedian.setVisibility(View.GONE);
                        mLin_payeename.setVisibility(View.GONE);
                        // addtime goes through Long.valueOf before formatting, so it has to hold a
                        // whole-number value.
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                        mTv_orderNo.setText(orderDetail.ordersn);
                        mTv_note.setVisibility(View.GONE);
                    }
                }
            });
        }else if(type.equals("2")){
            mLin_orderNo.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.OrderDetail orderDetail = response.getData(HttpStruct.OrderDetail.class);


                        mTv_money.setText(orderDetail.payeramount);
                        mTv_payeename.setText(orderDetail.payeename);
                        mTv_time.setText( DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                        mTv_note.setText(orderDetail.objname);
                    }
                }
            });
        }else if(type.equals("3")){
            mLin_orderNo.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.OrderDetail orderDetail = response.getData(HttpStruct.OrderDetail.class);


                        mTv_money.setText(orderDetail.payeramount);
                        mTv_payeename.setText(orderDetail.payeename);
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                        mTv_note.setText(orderDetail.objname);
                    }
                }
            });
        }else if(type.equals("4")){
            // Type "4" keeps only the type, amount and time rows, and the response is parsed as a
            // FreeOrder.
            mLin_orderNo.setVisibility(View.GONE);
            mLin_note.setVisibility(View.GONE);
            mLin_payeename.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.FreeOrder orderDetail = response.getData(HttpStruct.FreeOrder.class);
                        // Only this type replaces the type caption; the others keep the layout's
                        // text.
                        mTv_type.setText("获得金额");
                        mTv_money.setText(orderDetail.aoprice);
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                    }
                }
            });
        }

    }
}
