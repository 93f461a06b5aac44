/*
 * Shows an order confirmation screen: a list of order rows and the delivery address for the
 * current user. initView sets up the RecyclerView and its adapter over mDatas, and initData then
 * fills the rows and asks the server for the user's default address, writing its three fields into
 * the address text views. Tapping the address block opens AddressSelectActivity for a result, and
 * an OK result carrying an "address" extra replaces what the text views show.
 */
package com.dorleno.Fragment.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.activity.me.AddressSelectActivity;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmationActivity extends BaseBackActivity implements View.OnClickListener {


    /**
     * Created in initAdapter over mDatas; initData calls setNewData on it, so it must exist before
     * initData runs.
     */
    private OrderConfirmationAdapter adapter;

    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    /**
     * Each entry stands for one order row; the String value is not read by the adapter's convert,
     * only the count matters.
     */
    private List<String> mDatas=new ArrayList<>();
    @BindView(R.id.sv_main)
    ScrollView sv_main;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_reciver)
    TextView tv_reciver;
    @BindView(R.id.tv_phoneno)
    TextView tv_phoneno;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Replaced by the server response in initData; an address picked through onActivityResult only
     * updates the text views, not this field.
     */
    private HttpStruct.Address defaultAddress = new HttpStruct.Address();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    protected void initView() {
        setTopTitle("订单确认");
        sv_main.smoothScrollTo(0,20);
        rv_order_list.setHasFixedSize(true);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }
    private void initAdapter() {
        adapter=new OrderConfirmationAdapter(mDatas);
        rv_order_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Adds six empty strings, so the list shows six item_order rows.
        for (int i=0;i<6;i++){
            mDatas.add(new String());
        }
        adapter.setNewData(mDatas);
        // The user id is turned into a String by concatenating it with "".
        HttpRequest.GetUserDefaultAddress cmd =
                new HttpRequest.GetUserDefaultAddress(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // The anonymous TypeToken subclass keeps the generic type at runtime so
                // response.getData can turn the payload into an HttpStruct.Address.
                Type addressType = new TypeToken<HttpStruct.Address>() {
                }.getType();
                defaultAddress  = response.getData(addressType);
                tv_phoneno.setText(defaultAddress.phoneno);
                tv_reciver.setText(defaultAddress.reciver);
                tv_address.setText(defaultAddress.address);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * ButterKnife routes clicks on ll_address here; the switch has only this one case and no
     * break.
     */
    @OnClick(R.id.ll_address)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_address:
                Intent intent = new Intent(this,AddressSelectActivity.class);
                // Request code 100 is passed, but onActivityResult checks only the result code.
                startActivityForResult(intent,100);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves the shown address unchanged.
        switch (resultCode) {
            case RESULT_OK:
                HttpStruct.Address address = (HttpStruct.Address) data.getExtras().getSerializable("address");
                // A null "address" extra leaves the previous name, phone and address in place.
                if (address != null) {
                    tv_phoneno.setText(address.phoneno);
                    tv_reciver.setText(address.reciver);
                    tv_address.setText(address.address);
                }
                break;
        }
    }
    private class OrderConfirmationAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        public OrderConfirmationAdapter(List<String> mData) {
            super(R.layout.item_order,mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            // getAdapterPosition is read when the row is tapped, not when it is bound, so the
            // toast shows the row's current position.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("点击"+helper.getAdapterPosition());
                }
            });
        }
    }

}
