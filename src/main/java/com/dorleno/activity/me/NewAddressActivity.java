/*
 * Runs a screen for adding, editing or deleting one address record. The static actionStart helpers
 * put an int "type" and, optionally, a serializable Address into the intent. initView reads the
 * type to pick the title and whether delete is shown, and loads the Address; initData then copies
 * it into the three text fields. The confirm button and the delete dialog both go through ensure,
 * which writes the field text into the Address and sends it with the current type through
 * HttpNetwork, showing the reply or error as a toast.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

public class NewAddressActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView mImg_back;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.et_lianxiren)
    EditText et_lianxiren;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_adress)
    EditText et_adress;

    /**
     * Stays null when opened with type 1; otherwise it holds the record from the intent, which
     * ensure edits in place and sends back.
     */
    private HttpStruct.Address address;
    /**
     * Mode passed to EditUserAddress: 1 when the intent has no extra, whatever the caller gave
     * otherwise, and 3 once a delete is confirmed.
     */
    private int type;
    private CustomDialog customDialog;


    /**
     * Puts no extras in the intent, so initView falls back to type 1 and the screen opens for a
     * new address.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NewAddressActivity.class));
    }

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * HttpStruct.Address must be Serializable to travel in the Bundle that initView reads back
     * under the same "address" key.
     */
    public static void actionStart(Context context, int type, HttpStruct.Address address) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra("type", type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The default of 1 means a missing extra is handled as adding a new address.
        type = intent.getIntExtra("type", 1);

        if (type == 1) {
            setTopTitle("新增地址");
            tv_delete.setVisibility(View.INVISIBLE);

        } else {
            // Any type other than 1 is shown as editing; if the caller passed no address, it stays
            // null and ensure builds a new one.
            setTopTitle("编辑地址");
            tv_delete.setVisibility(View.VISIBLE);
            address = (HttpStruct.Address) intent.getSerializableExtra("address");
        }
    }

    @Override
    protected void initData() {
        // Only a non-1 type can set address, so for new entries the fields keep whatever the
        // layout gives them.
        if (address != null) {
            et_lianxiren.setText(address.reciver);
            et_tel.setText(address.phoneno);
            et_adress.setText(address.address);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_ensure,R.id.tv_delete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
            case R.id.tv_ensure:
                ensure();
                // The screen closes as soon as ensure returns, not from the response callback.
                finish();
                break;
        }

    }

    /**
     * Only the "是" button sends a request; "否" just closes the dialog and leaves the screen open.
     */
    private void deleteAddress() {
        customDialog = new CustomDialog(NewAddressActivity.this);
        customDialog.setMessage("确定删除该地址吗?");
        customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Setting type to 3 before ensure makes the same request carry delete mode; the
                // current field text is still copied into the address first.
                type=3;
                ensure();
                customDialog.dismiss();
                finish();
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

    private void ensure() {
        if (address != null) {
            address.reciver = et_lianxiren.getText().toString();
            address.phoneno = et_tel.getText().toString();
            address.address = et_adress.getText().toString();
        } else {
            // With no address passed in, a new record is made for the signed-in user with fixed
            // province, city, district, postcode and memo values.
            address = new HttpStruct.Address();
            // Appending "" turns the user id into the string the uid field holds.
            address.uid = AccountHelper.getUserId() + "";
            address.reciver = et_lianxiren.getText().toString();
            address.phoneno = et_tel.getText().toString();
            address.address = et_adress.getText().toString();
            address.province = "1";
            address.city = "1";
            address.district = "1";
            address.postcode = "310009";
            address.memo = "hellow";
        }
        // type is read when this line runs, so a confirmed delete sends 3 and a plain confirm
        // sends the value from the intent.
        HttpRequest.EditUserAddress request = new HttpRequest.EditUserAddress(type, address);

        HttpNetwork.getInstance()
                .request(request,
                        new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                                // Code 0 and any other code both show the server's message text.
                                if (responsePacket.code == 0) {
                                    ToastUtil.showToast(responsePacket.message);
                                } else {
                                    ToastUtil.showToast(responsePacket.message);
                                }
                            }
                        },
                        new HttpNetwork.NetErrorCallback() {
                            @Override
                            public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                                // Errors before a response is parsed show the error string from
                                // HttpNetwork.
                                ToastUtil.showToast(errorMessage);
                            }
                        });
    }

    @Override
    protected int getContentView() {
        // The layout must contain every id the binding class looks up, or binding fails.
        return R.layout.activity_new_address;
    }

}
