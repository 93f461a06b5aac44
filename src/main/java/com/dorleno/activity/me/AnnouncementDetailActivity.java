/*
 * Shows the detail of one announcement. initView reads the passed message, hides the plan button
 * when its jump_type is "0", and then getData fetches the full detail by id. The response fills in
 * the title, body and date. Tapping the plan button passes the fetched detail's jump_type, jump_id
 * and title to DataUtil.MessageJump.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;

public class AnnouncementDetailActivity extends BaseBackActivity implements View.OnClickListener{
  @BindView(R.id.tv_detail_title) TextView tv_detail_title;
  @BindView(R.id.tv_detail) TextView tv_detail;
  @BindView(R.id.tv_date) TextView tv_date;
  @BindView(R.id.tv_examine_taocan) TextView tv_examine_taocan;
  /**
   * Stays null until a detail request returns code 0 with data. onClick checks it before jumping.
   */
  private HttpStruct.Message mDatas;
  private HttpStruct.Message mMessage;

  public static void actionStart(Context ctx) {
    Intent intent = new Intent(ctx, AnnouncementDetailActivity.class);
    ctx.startActivity(intent);
  }
  public static void actionStart(Context ctx, HttpStruct.Message message) {
    Intent intent = new Intent(ctx, AnnouncementDetailActivity.class);
    intent.putExtra("message",message);
    ctx.startActivity(intent);
  }
  @Override
  protected int getContentView() {
    return R.layout.activity_announcement_detail;
  }

  @Override
  protected void initView() {
    setTopTitle("公告详情");
    // Requires the "message" extra. Its id drives the detail request, and jump_type "0" hides the
    // plan-view button. Opened without one (the one-argument actionStart), the screen closes.
    mMessage = (HttpStruct.Message) getIntent().getSerializableExtra("message");
    if (mMessage == null) {
      finish();
      return;
    }
    if ("0".equals(mMessage.jump_type)){
      tv_examine_taocan.setVisibility(View.GONE);
    }
    getData();
  }

  public void getData(){
    HttpRequest.GetMessageDetail request = new HttpRequest.GetMessageDetail(mMessage.id);
    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback(){

      @Override
      public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
        if (resp.code == 0){
          Type type = new TypeToken<HttpStruct.Message>(){}.getType();
          mDatas = resp.getData(type);
          // A successful response with no data leaves the views as the layout set them.
          if (mDatas != null){
            tv_detail_title.setText(mDatas.message_title);
            tv_detail.setText(mDatas.message_detail);
            tv_date.setText(DateUtils.getBeforeDate(mDatas.addtime));
          }
        }else {
          // For a non-zero code, mDatas keeps its previous value, so the plan button still relies
          // on the earlier state.
          ToastUtil.showToast(resp.message);
        }

      }
    }, new HttpNetwork.NetErrorCallback(){

      // Network errors are ignored. The views stay empty, and mDatas stays null, so the plan
      // button answers with the failure toast.
      @Override public void onError(HttpRequestPacket req, String error) {

      }
    });

  }

  @Override @OnClick(R.id.tv_examine_taocan) public void onClick(View v) {
    switch (v.getId()){
      case R.id.tv_examine_taocan:
        if (mDatas != null){
          // Uses the fetched detail's jump_type, not the one checked in initView. It must parse as
          // an integer, or Integer.valueOf throws NumberFormatException.
          DataUtil.MessageJump(this, Integer.valueOf(mDatas.jump_type), mDatas.jump_id, mDatas.message_title);
        }else {
          // Reached when the button is tapped before any detail has loaded.
          ToastUtil.showToast(this, R.string.operate_fail);
        }
        break;
    }

  }
}
