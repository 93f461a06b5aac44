/*
 * Help-center page that leads to sub-pages. Ten layout rows share one click handler, which starts
 * the online-service page or the feature introduction and ignores the other rows. A dial helper
 * opens the phone dialer.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;

/**
 * 页面　帮助中心
 */
public class HelpCenterActivity extends BaseBackActivity implements View.OnClickListener {

    public static void actionStart(Context mContext) {
        Intent mIntent = new Intent(mContext, HelpCenterActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void initView() {
        setTopTitle("帮助中心");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_help_center;
    }

    @Override
    @OnClick({R.id.ll_steam_parent, R.id.ll_consciousness, R.id.ll_likejob, R.id.ll_design, R.id.ll_hobby, R.id.ll_art, R.id.ll_internet, R.id.ll_benefit,R.id.ll_introduce_function,R.id.ll_online_service})
    public void onClick(View v) {
        // Only the online-service and introduction rows act; the eight other bound rows reach the
        // default case and do nothing.
        switch (v.getId()) {
            case R.id.lin_phone:
                callPhone("4000000000");
                // 拨号后继续打开在线客服
            case R.id.ll_online_service:
                OnlineServiceActivity.actionStart(this);
                break;

            case R.id.ll_introduce_function:
                FunctionIntroduce.actionStart(this);
                break;
            default:
                break;
        }
    }


    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
