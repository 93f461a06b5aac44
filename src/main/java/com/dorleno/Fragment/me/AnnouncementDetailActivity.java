/*
 * Shows one announcement. It reads a Message from the launching intent and hides the jump button
 * when that message's jump_type is "0". It then fetches the full message by id and fills in the
 * title, the body and a date built from addtime. The jump button passes the fetched message's jump
 * type, id and title to DataUtil.MessageJump. The fetch and the button meet through mDatas, which
 * stays null until a reply with code 0 is parsed.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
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

public class AnnouncementDetailActivity extends BaseBackActivity implements View.OnClickListener {


    @Bind(R.id.tv_detail_title)
    TextView tv_detail_title;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_examine_taocan)
    TextView tv_examine_taocan;
    /**
     * Filled from the server reply. mMessage, by contrast, is the copy passed in the intent and
     * supplies only the id and the first jump_type check.
     */
    private HttpStruct.Message mDatas;
    private HttpStruct.Message mMessage;

    @Override
    protected int getContentView() {
        return R.layout.activity_announcement_detail;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * The message travels as a Serializable extra under the key "message", the same key initView
     * reads back.
     */
    public static void actionStart(Context context,HttpStruct.Message message) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("message",message);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("公告详情");
        // The "message" extra must be present, because its fields are read right below. The
        // no-argument actionStart puts no such extra, and the screen then closes.
        mMessage = (HttpStruct.Message) getIntent().getSerializableExtra("message");
        if (mMessage == null) {
            finish();
            return;
        }
        // Visibility here is decided from the intent copy's jump_type, while the click uses the
        // jump_type of the fetched copy.
        if ("0".equals(mMessage.jump_type)){
            tv_examine_taocan.setVisibility(View.GONE);
        }
        getData();

    }

    public void getData() {
        // Only a code 0 reply that parses to a message fills the views. Other codes show the
        // server's message as a toast, and network errors leave the views unchanged.
        HttpRequest.GetMessageDetail cmd = new HttpRequest.GetMessageDetail(mMessage.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<HttpStruct.Message>() {
                    }.getType();
                    mDatas = (HttpStruct.Message) response.getData(listType);
                    if (mDatas != null) {
                        tv_detail_title.setText(mDatas.message_title);
                        tv_detail.setText(mDatas.message_detail);
                        tv_date.setText(DateUtils.getBeforeDate(mDatas.addtime));
                    }

                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    @Override
    @OnClick(R.id.tv_examine_taocan)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_examine_taocan://查看套餐
                // detail may not be loaded yet
                if (mDatas == null) {
                    break;
                }
                // jump_type must hold an integer string, because Integer.valueOf throws
                // NumberFormatException otherwise, for example on null or an empty value.
                DataUtil.MessageJump(this,Integer.valueOf(mDatas.jump_type),mDatas.jump_id,mDatas.message_title);
                break;
        }
    }
}
