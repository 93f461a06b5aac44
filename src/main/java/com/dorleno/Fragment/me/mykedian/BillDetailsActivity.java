/*
 * Shows the details of one bill entry. actionStart passes an order id and a type string as extras;
 * initView reads them and getDatas sends one GetOrderDetail request. The type decides which rows
 * are hidden up front and which class the reply is parsed into: "1" gives a RechargeOrder, "2" and
 * "3" an OrderDetail, and "4" a FreeOrder. Text views are filled only in the asynchronous
 * callback, and only when the response code is 0.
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

public class BillDetailsActivity extends BaseBackActivity {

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
    private String orderid;
    private String type;

    /**
     * type must not be null, since getDatas calls equals on it. Values other than "1" to "4" send
     * no request and leave the layout as inflated.
     */
    public static void actionStart(Context context,String orderid, String type) {
        Intent intent = new Intent(context, BillDetailsActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initView() {
        // getDatas touches the @Bind fields straight away, so they must already be bound by the
        // time this runs.
        super.initView();
        setTopTitle("账单详情");
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        getDatas(orderid,type);
    }

    public void getDatas(String orderid,String type){
        // Rows are hidden before the request goes out, so the layout already fits the type while
        // the reply is pending. Here the note row is hidden.
        if(type.equals("1")){
            mLin_note.setVisibility(View.GONE);
            //    充值记录
            HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // Any non-zero code leaves the views as inflated. No error callback is passed,
                    // so nothing is shown for a failed request either.
                    if(response.code==0){
                        HttpStruct.RechargeOrder orderDetail = response.getData(HttpStruct.RechargeOrder.class);
                        // Only the recharge amount gets a currency sign in front; the other types
                        // show their amount string as received.
                        mTv_money.setText("￥"+orderDetail.rm_amount);
                        mTv_kedian.setVisibility(View.GONE);
                        mLin_payeename.setVisibility(View.GONE);
                        // addtime is parsed with Long.valueOf, so a non-numeric value throws
                        // NumberFormatException inside the callback.
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                        mTv_orderNo.setText(orderDetail.ordersn);
                        mTv_note.setVisibility(View.GONE);
                    }
                }
            });

          } else if(type.equals("2")){
                    // Types "2" and "3" are handled the same way: the order-number row is hidden,
                    // and the amount, payer name, time and object name come from an OrderDetail.
                    mLin_orderNo.setVisibility(View.GONE);
                    //   消费明细
                    HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if(response.code==0){
                                HttpStruct.OrderDetail orderDetail = response.getData(HttpStruct.OrderDetail.class);
                                mTv_money.setText(orderDetail.payeeamount);
                                mTv_payeename.setText(orderDetail.payername);
                                mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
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
                                if(response.code==0){
                                    HttpStruct.OrderDetail orderDetail = response.getData(HttpStruct.OrderDetail.class);
                                    mTv_money.setText(orderDetail.payeeamount);
                                    mTv_payeename.setText(orderDetail.payername);
                                    mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                                    mTv_note.setText(orderDetail.objname);
                                }
                            }
                        });


                 }else if(type.equals("4")){
                // Free credit hides three rows, leaving only the type label, amount and time. On
                // success the type label text is replaced as well.
                mLin_orderNo.setVisibility(View.GONE);
                mLin_note.setVisibility(View.GONE);
                mLin_payeename.setVisibility(View.GONE);

                //  免费获得
                HttpRequest.GetOrderDetail cmd = new HttpRequest.GetOrderDetail(orderid,type);
                HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if(response.code==0){
                            HttpStruct.FreeOrder orderDetail = response.getData(HttpStruct.FreeOrder.class);
                            mTv_type.setText("获得金额");
                            mTv_money.setText(orderDetail.aoprice);
                            mTv_time.setText(DateUtils.longDateToString(Long.valueOf(orderDetail.addtime)));
                        }
                    }
                });

        }
    }


}
