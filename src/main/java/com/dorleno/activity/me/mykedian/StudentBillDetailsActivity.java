/*
 * Shows the details of one bill entry. initView reads an order id and a type code from the
 * launching Intent and hands them to getDatas. getDatas hides the layout rows that the type does
 * not use and requests the order detail from the server. Each of the four recognised types ("1" to
 * "4") parses the response into its own structure and fills the amount and time. Depending on the
 * type, it also fills the payee, the order number or the note.
 */
package com.dorleno.activity.me.mykedian;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DateUtils;

/**
 * 类描述：学生账单详情
 */

public class StudentBillDetailsActivity extends BaseBackActivity {

    /**
     * Label above the amount; only type "4" replaces its text.
     */
    @BindView(R.id.tv_type)
    TextView mTv_type;
    @BindView(R.id.tv_money)
    TextView mTv_money;
    @BindView(R.id.tv_payeename)
    TextView mTv_payeename;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    /**
     * The three row containers are hidden per type: the payee row for types 1 and 4, the
     * order-number row for types 2, 3 and 4, and the note row for types 1 and 4.
     */
    @BindView(R.id.lin_payeename)
    LinearLayout mLin_payeename;
    @BindView(R.id.lin_orderNo)
    LinearLayout mLin_orderNo;
    @BindView(R.id.lin_note)
    LinearLayout mLin_note;
    @BindView(R.id.tv_orderNo)
    TextView mTv_orderNo;
    @BindView(R.id.tv_note)
    TextView mTv_note;
    /**
     * Hidden only for type "1", and only once a response with code 0 arrives.
     */
    @BindView(R.id.tv_kedian)
    TextView mTv_kedian;

    /**
     * Both are read once from the Intent in initView and kept for the life of the screen.
     */
    private String orderid;
    private String type;

    /**
     * The extras are stored under the keys "orderid" and "type", and initView reads them back
     * under the same keys. A caller must pass a non-null type, because getDatas calls equals on
     * it.
     */
    public static void actionStart(Context context, String orderid, String type) {
        Intent intent = new Intent(context, StudentBillDetailsActivity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        setTopTitle("账单详情");
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        // Rows are hidden at once, before the request returns; the text views are filled only
        // later, in the callback, when the response code is 0.
        getDatas(orderid,type);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_bill_details;
    }

    /**
     * Picks a branch by exact string match on type. Any value other than "1" to "4" sends no
     * request and leaves the layout as inflated. In every branch, a response with a non-zero code
     * changes nothing on screen.
     */
    public void getDatas(String orderid, String type) {
        if(type.equals("1")) {
            // Type "1" also hides the payee row and the note text in its callback, so the screen
            // ends up showing the amount, the time and the order number.
            mLin_note.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance().request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.RechargeOrder recharge = response.getData(HttpStruct.RechargeOrder.class);
                        // Only this branch prefixes the amount with "￥"; for example rm_amount 50
                        // displays "￥50". The other types show the server string as it is.
                        mTv_money.setText("￥" + recharge.rm_amount);
                        mTv_kedian.setVisibility(View.GONE);
                        mLin_payeename.setVisibility(View.GONE);
                        // addtime must hold a number: Long.valueOf parses it before
                        // DateUtils.longDateToString formats it.
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(recharge.addtime)));
                        mTv_orderNo.setText(recharge.ordersn);
                        mTv_note.setVisibility(View.GONE);
                    }
                }
            });
        }else if(type.equals("2")){
            // Types "2" and "3" build the same request and map the response the same way, into
            // OrderDetail; they differ only in the type string sent to the server.
            mLin_orderNo.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance().request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.OrderDetail order = response.getData(HttpStruct.OrderDetail.class);
                        mTv_money.setText(order.payeramount);
                        mTv_payeename.setText(order.payeename);
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(order.addtime)));
                        // The note row shows the order's objname field.
                        mTv_note.setText(order.objname);
                    }
                }
            });
        }else if(type.equals("3")){
            mLin_orderNo.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance().request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        HttpStruct.OrderDetail order = response.getData(HttpStruct.OrderDetail.class);
                        mTv_money.setText(order.payeramount);
                        mTv_payeename.setText(order.payeename);
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(order.addtime)));
                        mTv_note.setText(order.objname);
                    }
                }
            });
        }else if(type.equals("4")){
            // Type "4" shows only the amount and the time. The order-number row, the note row and
            // the payee row are hidden.
            mLin_orderNo.setVisibility(View.GONE);
            mLin_note.setVisibility(View.GONE);
            mLin_payeename.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance().request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // Type "4" reads a FreeOrder and takes the amount from aoprice instead of
                        // payeramount.
                        HttpStruct.FreeOrder freeOrder = response.getData(HttpStruct.FreeOrder.class);
                        mTv_type.setText("获得金额");
                        mTv_money.setText(freeOrder.aoprice);
                        mTv_time.setText(DateUtils.longDateToString(Long.valueOf(freeOrder.addtime)));
                    }
                }
            });
        }
    }
}
