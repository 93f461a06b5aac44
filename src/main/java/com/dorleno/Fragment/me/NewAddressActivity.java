/*
 * Form screen for adding, editing or deleting one address of the current user. The launch extra
 * "type" picks the mode: 1, which is also the default, shows an empty add form, and any other
 * value shows the edit form with delete, filled in initData from the serialized address extra.
 * Confirming or deleting sends an EditUserAddress request built from the form and type, shows the
 * server message as a toast and closes the screen without waiting for the answer.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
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

public class NewAddressActivity extends BaseBackActivity implements View.OnClickListener{


    @Bind(R.id.img_back)
    ImageView mImg_back;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.et_lianxiren)
    EditText et_lianxiren;
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_adress)
    EditText et_adress;
    /**
     * Request type sent with EditUserAddress. It is read from the intent in initView and
     * overwritten with 3 when a delete is confirmed.
     */
    private int type;
    private CustomDialog customDialog;

    /**
     * Null in add mode. In edit mode it holds the address passed in, which ensure updates in
     * place.
     */
    private HttpStruct.Address address;

    /**
     * With no type extra, initView treats the launch as add mode.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context,int type) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * The address goes into the bundle as a Serializable under "address". initView reads it back
     * only when type is not 1.
     */
    public static void actionStart(Context context,int type,HttpStruct.Address address) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra("type",type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_new_address;
    }

    @Override
    public void  initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type",1);
        if(type==1){
            setTopTitle("新增地址");
            tv_delete.setVisibility(View.INVISIBLE);
        }else{
            setTopTitle("编辑地址");
            tv_delete.setVisibility(View.VISIBLE);
            address = (HttpStruct.Address) intent.getSerializableExtra("address");
            System.out.println(address);
        }
    }

    @Override
    protected void initData() {
        // The address is set only in edit mode, so in add mode the fields stay empty.
        if(address!=null){
            et_lianxiren.setText(address.reciver);
            et_tel.setText(address.phoneno);
            et_adress.setText(address.address);
        }
    }

    @Override
    @OnClick({R.id.img_back,R.id.tv_ensure,R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ensure:
                ensure();
                finish();
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
            default:
                break;
        }
    }

    private void deleteAddress(){
        customDialog = new CustomDialog(this);
        customDialog.setMessage("确定删除该地址吗?");
        customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Changing type before ensure makes the same request carry type 3 together with
                // the current form contents.
                type = 3;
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

    private void ensure(){
        // In edit mode the form values overwrite the received address, and fields such as uid keep
        // their received values.
        if(address!=null){
            address.reciver = et_lianxiren.getText().toString();
            address.phoneno = et_tel.getText().toString();
            address.address = et_adress.getText().toString();
        }else{
            address = new HttpStruct.Address();
            address.uid = AccountHelper.getUserId()+"";
            address.reciver = et_lianxiren.getText().toString();
            address.phoneno = et_tel.getText().toString();
            address.address = et_adress.getText().toString();
            // New addresses get fixed province, city, district, postcode and memo values. Only the
            // receiver, phone and address text come from the form.
            address.province = "1";
            address.city = "1";
            address.district = "1";
            address.postcode = "310009";
            address.memo= "hellow";
        }

        HttpRequest.EditUserAddress cmd =  new HttpRequest.EditUserAddress(type,address);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                System.out.println(response);
                // Both branches show the server's message, so success and failure look the same to
                // the user.
                if(response.code==0){
                    ToastUtil.showToast(response.message);
                }else{
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
