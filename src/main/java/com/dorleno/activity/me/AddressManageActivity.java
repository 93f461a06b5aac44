/*
 * Address list screen. It fetches the user's addresses from the server each time it resumes and
 * shows them in a RecyclerView through an inner adapter. Tapping a row opens NewAddressActivity
 * with that address, and the add button opens it with no address. Each row's delete label asks for
 * confirmation, sends an edit request for the item, and on a success code removes that item's row
 * from the adapter's own list.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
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
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_new_address)
    TextView tv_new_address;

    /**
     * Starts empty and is replaced by the list from each successful fetch.
     */
    private List<HttpStruct.Address> mDatas = new ArrayList<>();
    private AddressManageAdapter adapter;
    /**
     * One dialog field is shared by all rows. Each delete tap builds a new dialog and overwrites
     * this field, and the dialog's buttons dismiss through it.
     */
    private CustomDialog customDialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("地址管理");
        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(false);
        rv_list.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new AddressManageAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_list.setAdapter(adapter);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the list whenever the screen returns to the front, such as
        // after NewAddressActivity closes.
        initData();
    }

    @Override
    public void initData() {
        HttpRequest.GetUserAddressList res = new HttpRequest.GetUserAddressList(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(res, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                // The TypeToken subclass keeps the generic element type, so the data is parsed as
                // a list of Address.
                Type type = new TypeToken<ArrayList<HttpStruct.Address>>() {
                }.getType();
                // Each fetch replaces the whole list, so rows removed locally and rows added
                // elsewhere both match the server after the next resume.
                mDatas = responsePacket.getData(type);
                adapter.setNewData(mDatas);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                // On failure the previous list stays on screen, and only the error text is shown.
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    @OnClick(R.id.tv_new_address)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_address:
                // This call passes 1 and no address. The row tap below passes 2 together with the
                // item.
                NewAddressActivity.actionStart(this, 1);
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_address_manage;
    }

    private class AddressManageAdapter extends BaseQuickAdapter<HttpStruct.Address, BaseViewHolder> {

        public AddressManageAdapter(List<HttpStruct.Address> datas) {
            super(R.layout.item_address, datas);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Address item) {
            ((TextView) helper.getView(R.id.tv_reciver)).setText(item.reciver);
            ((TextView) helper.getView(R.id.tv_phoneno)).setText(item.phoneno);
            ((TextView) helper.getView(R.id.tv_address)).setText(item.address);

            ((TextView) helper.getView(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    删除
                    customDialog = new CustomDialog(AddressManageActivity.this);
                    customDialog.setMessage("确定删除该地址吗?");
                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The whole Address item is sent with the request.
                            HttpRequest.EditUserAddress res = new HttpRequest.EditUserAddress(3, item);
                            HttpNetwork.getInstance().request(res, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                                    // Only code 0 removes the row. Any other code leaves the list
                                    // unchanged and shows the server message.
                                    if (responsePacket.code == 0) {
                                        ToastUtil.showToast(responsePacket.message);
                                        // The row is found by its item when the reply arrives.
                                        int index = mData.indexOf(item);
                                        // When no element of the list equals the item, for
                                        // instance because it was already removed, indexOf gives
                                        // -1 and nothing changes.
                                        if (index >= 0) {
                                            mData.remove(index);
                                            // Adapter positions count header views first. With one
                                            // header, data index 2 is adapter position 3.
                                            notifyItemRemoved(index + getHeaderLayoutCount());
                                            // Rows from the removed position onward are marked
                                            // changed, so they rebind at their shifted places.
                                            notifyItemRangeChanged(index + getHeaderLayoutCount(), getItemCount());
                                        }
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
                            // The dialog closes right after the request is sent, not when the
                            // reply comes. The reply updates the list and shows its toast on its
                            // own.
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

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    编辑
                    NewAddressActivity.actionStart(AddressManageActivity.this, 2, item);
                }
            });
        }
    }
}
