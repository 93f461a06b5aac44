/*
 * Lists the user's saved addresses and lets the user add, edit or delete them. Each onResume
 * fetches the list from the server by user id and hands it to the adapter, so coming back from the
 * add or edit screen shows fresh data. The adapter fills each row and opens the edit screen when a
 * row is tapped. After a yes in a confirm dialog, it sends a delete request and removes the row
 * locally once the server answers with code 0. Adding uses NewAddressActivity with mode 1, and
 * editing uses mode 2 with the chosen address.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.dorleno.view.dialog.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseBackActivity implements View.OnClickListener {


    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.tv_new_address)
    TextView tv_new_address;
    private AddressManageAdapter adapter;
    private CustomDialog customDialog;
    /**
     * Starts as an empty list so the adapter has data before the first fetch. initData later
     * replaces this reference with the list the server returns.
     */
    private List<HttpStruct.Address> mDatas = new ArrayList<>();
    @Override
    protected int getContentView() {
        return R.layout.activity_address_manage;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("地址管理");

        MyLayoutManager layoutManageryuyue = new MyLayoutManager(this);
        // Turns off the list's own scrolling through MyLayoutManager's flag.
        layoutManageryuyue.setScrollEnabled(false);
        rv_list.setLayoutManager(layoutManageryuyue);
        layoutManageryuyue.setOrientation(OrientationHelper.VERTICAL);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new AddressManageAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_list.setAdapter(adapter);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list every time the screen returns to
        // the front, including after NewAddressActivity closes.
        initData();
    }

    @Override
    public void initData() {
        // Only the response path does anything. onError is empty, so a failed fetch leaves the
        // rows already shown.
        HttpRequest.GetUserAddressList cmd = new HttpRequest.GetUserAddressList("" + AccountHelper.getUserId());
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // The anonymous TypeToken subclass keeps the generic element type at run time, so
                // the response can be parsed into a list of Address.
                Type listType = new TypeToken<ArrayList<HttpStruct.Address>>() {
                }.getType();
                // No response code is checked here. Whatever getData returns becomes both mDatas
                // and the adapter's data.
                mDatas = (List<HttpStruct.Address>) response.getData(listType);
                adapter.setNewData(mDatas);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    @Override
    @OnClick(R.id.tv_new_address)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_address://新建地址
                // Mode 1 with no address opens the screen to create a new one. Row taps use mode 2
                // and pass the address to edit.
                NewAddressActivity.actionStart(this,1);
                break;
        }
    }

    private class AddressManageAdapter extends BaseQuickAdapter<HttpStruct.Address, BaseViewHolder> {


        public AddressManageAdapter(List<HttpStruct.Address> mData) {
            super(R.layout.item_address, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Address item) {
            TextView tv_reciver = helper.getView(R.id.tv_reciver);
            tv_reciver.setText(item.reciver);
            TextView tv_phoneno = helper.getView(R.id.tv_phoneno);
            tv_phoneno.setText(item.phoneno);
            TextView tv_address = helper.getView(R.id.tv_address);
            tv_address.setText(item.address);

            TextView tv_delete = helper.getView(R.id.tv_delete);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog = new CustomDialog(AddressManageActivity.this);
                    customDialog.setMessage("确定删除该地址吗?");
                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Request mode 3 sends the whole Address item, and here it serves the
                            // delete confirmed in this dialog.
                            HttpRequest.EditUserAddress cmd = new HttpRequest.EditUserAddress(3,item);
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    if (response.code == 0) {
                                        ToastUtil.showToast(response.message);
                                        // The row position is read when the reply arrives, not
                                        // when delete was tapped. For example, deleting row 2 of 5
                                        // removes index 2 and reports a removal at 2 plus the
                                        // header count. It then rebinds from 2 onward, so later
                                        // rows pick up their new positions.
                                        mData.remove(helper.getLayoutPosition());
                                        notifyItemRemoved(helper.getLayoutPosition() + getHeaderLayoutCount());
                                        notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount());
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String errorMsg) {
                                    ToastUtil.showToast(errorMsg);
                                }
                            });
                            // The dialog closes right after the request is sent, without waiting
                            // for the reply.
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();

                }
            });

            // A tap on the row opens the edit screen with this item. The delete view has its own
            // listener.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewAddressActivity.actionStart(AddressManageActivity.this, 2,item);
                }
            });
        }
    }


}
