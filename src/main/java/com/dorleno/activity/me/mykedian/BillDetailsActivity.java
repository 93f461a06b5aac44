/*
 * Shows one bill entry. actionStart passes an order id and a type, initView reads them back, and
 * getDatas hides the rows that type does not use, fetches the order detail and fills the remaining
 * views when the reply arrives. Each type parses the reply into its own structure: recharge shows
 * a currency-prefixed amount and an order number, types 2 and 3 show amount, payer name and object
 * name, and free entries relabel the type row. Only a response code of 0 touches the views. Other
 * codes, and types outside "1" to "4", leave the layout as inflated apart from the hidden rows.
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

/*账单详情
 * */
public class BillDetailsActivity extends BaseBackActivity {
    /**
     * The bound fields are package-private so that the binding class can assign them directly.
     */
    @BindView(R.id.tv_type)
    TextView mTv_type;
    @BindView(R.id.tv_money)
    TextView mTv_money;
    @BindView(R.id.tv_payeename)
    TextView mTv_payeename;
    @BindView(R.id.tv_time)
    TextView mTv_time;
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
    @BindView(R.id.tv_kedian)
    TextView mTv_kedian;

    /**
     * Both come from the launching intent and are only passed on to getDatas.
     */
    private String orderid;
    private String type;

    //跳转到下个页面
    public static void actionStart(Context context, String orderid, String type) {
        // type selects both the hidden rows and the data class: "1" recharge, "2"/"3" order
        // detail, "4" free record.
        Intent intent = new Intent(context, BillDetailsActivity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        setTopTitle("账单详情");

        // getDatas calls equals on type, so the launching intent must carry a type extra.
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        getDatas(orderid, type);

    }

    /**
     * Rows are hidden synchronously before the request is sent, so they stay hidden even when no
     * reply arrives or the reply has a non-zero code.
     */
    public void getDatas(String orderid, String type) {
        // Recharge: the note row is hidden now, and on success mTv_kedian and the payee row are
        // hidden as well.
        if (type.equals("1")) {
            mLin_note.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance()
                    .request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                HttpStruct.RechargeOrder data = response.getData(HttpStruct.RechargeOrder.class);
                                // Only this type prefixes the full-width yen sign; the other types
                                // show their amount as received.
                                mTv_money.setText("￥" + data.rm_amount);
                                mTv_kedian.setVisibility(View.GONE);
                                mLin_payeename.setVisibility(View.GONE);
                                mTv_time.setText(DateUtils.longDateToString(Long.valueOf(data.addtime)));
                                mTv_orderNo.setText(data.ordersn);
                                // Also hides the note text itself, although its row was already
                                // hidden before the request.
                                mTv_note.setVisibility(View.GONE);

                            }
                        }
                    });
        } else if (type.equals("2")) {
            // Types 2 and 3 send the same request and fill the same four views; only the type
            // value forwarded to the server differs.
            mLin_orderNo.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance()
                    .request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                HttpStruct.OrderDetail data = response.getData(HttpStruct.OrderDetail.class);

                                mTv_money.setText(data.payeeamount);
                                mTv_payeename.setText(data.payername);
                                mTv_time.setText(DateUtils.longDateToString(Long.valueOf(data.addtime)));
                                mTv_note.setText(data.objname);
                            }
                        }
                    });
        }else if (type.equals("3")){
            mLin_orderNo.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance()
                    .request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                HttpStruct.OrderDetail data = response.getData(HttpStruct.OrderDetail.class);

                                mTv_money.setText(data.payeeamount);
                                mTv_payeename.setText(data.payername);
                                mTv_time.setText(DateUtils.longDateToString(Long.valueOf(data.addtime)));
                                mTv_note.setText(data.objname);
                            }
                        }
                    });
        }else if (type.equals("4")){
            // Free records hide the order-number, note and payee rows, leaving only type, amount
            // and time.
            mLin_orderNo.setVisibility(View.GONE);
            mLin_note.setVisibility(View.GONE);
            mLin_payeename.setVisibility(View.GONE);
            HttpRequest.GetOrderDetail getOrderDetail = new HttpRequest.GetOrderDetail(orderid, type);
            HttpNetwork.getInstance()
                    .request(getOrderDetail, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                HttpStruct.FreeOrder data = response.getData(HttpStruct.FreeOrder.class);
                                // Only this type rewrites mTv_type; the other types keep the
                                // layout's own label.
                                mTv_type.setText("获得金额");
                                mTv_money.setText(data.aoprice);
                                mTv_time.setText(DateUtils.longDateToString(Long.valueOf(data.addtime)));
                            }
                        }
                    });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_details;
    }
}
