/*
 * Lists the signed-in user's saved addresses and lets a tap pick one. On every resume it fetches
 * the list with GetUserAddressList and swaps it into the adapter. Tapping a row sends
 * EditUserAddress for that address. Only if the server answers with code 0 does the screen put the
 * address in its result under "address" with RESULT_OK and finish. The manage button opens
 * AddressManageActivity, and returning from it triggers a fresh fetch.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseBackActivity implements View.OnClickListener{

  @BindView(R.id.rv_list) RecyclerView rv_list;
  /**
   * The adapter is built on this initial empty list. Each response replaces the reference, and
   * setNewData hands the new list to the adapter as well.
   */
  private List<HttpStruct.Address> mDatas = new ArrayList<>();
  private AddressManageAdapter adapter;

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, AddressSelectActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getContentView() {
    return R.layout.activity_address_select;
  }

  @Override public void initView() {
    setTopTitle("地址管理");

    MyLayoutManager layoutManager = new MyLayoutManager(this);
    layoutManager.setScrollEnabled(false);
    rv_list.setLayoutManager(layoutManager);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rv_list.setItemAnimator(new DefaultItemAnimator());
    adapter = new AddressManageAdapter(mDatas);
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    rv_list.setAdapter(adapter);
    rv_list.setAdapter(adapter);
  }

  @Override protected void onResume() {
    super.onResume();

    // Reloading here rather than in initView means changes made in the manage screen appear when
    // the user comes back.
    initData();
  }

  @Override public void initData() {
    // The numeric user id becomes a string through concatenation, for example 42 becomes "42".
    HttpRequest.GetUserAddressList request = new HttpRequest.GetUserAddressList(AccountHelper.getUserId()+"");
    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
      @Override public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<Address> type that erasure
        // would otherwise lose, so getData can build a typed list.
        Type type = new TypeToken<ArrayList<HttpStruct.Address>>(){}.getType();
        mDatas = resp.getData(type);
        adapter.setNewData(mDatas);
      }

    }, new HttpNetwork.NetErrorCallback(){

      @Override
      public void onError(HttpRequestPacket req, String error) {
        // A network error only shows a toast, and the list already on screen stays as it was.
        ToastUtil.showToast(error);
      }
    });
  }

  @Override @OnClick(R.id.tv_manage) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_manage:
        AddressManageActivity.actionStart(this);
        break;
    }
  }

  /**
   * Shows one address per row from item_address and turns each row into a selection button.
   */
  private class AddressManageAdapter extends BaseQuickAdapter<HttpStruct.Address, BaseViewHolder> {

    public AddressManageAdapter(List<HttpStruct.Address> datas) {
      super(R.layout.item_address, datas);
    }

    @Override protected void convert(BaseViewHolder helper, final HttpStruct.Address item) {
      ((TextView)helper.getView(R.id.tv_reciver)).setText(item.reciver);
      ((TextView)helper.getView(R.id.tv_phoneno)).setText(item.phoneno);
      ((TextView)helper.getView(R.id.tv_address)).setText(item.address);
      ((TextView)helper.getView(R.id.tv_delete)).setVisibility(View.INVISIBLE);

      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The selection is returned only after this request succeeds. The result carries the
          // tapped item itself, not anything from the response.
          HttpRequest.EditUserAddress request = new HttpRequest.EditUserAddress(4, item);
          HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {

            @Override public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
              // Only code 0 counts as success. Any other code shows the server message and keeps
              // the screen open for another tap.
              if (resp.code == 0){

                ToastUtil.showToast(resp.message);
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The address goes in as a Serializable, so the receiver reads it back with
                // getSerializableExtra("address").
                bundle.putSerializable("address",item);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
              }else {
                ToastUtil.showToast(resp.message);
              }
            }
          }, new HttpNetwork.NetErrorCallback(){

            @Override
            public void onError(HttpRequestPacket req, String error) {
              ToastUtil.showToast(error);
            }
          });

        }
      });
    }
  }
}
