/*
 * Shows the about screen with the app's version name and routes taps on three rows. One row opens
 * the function introduction, one sends the user to an app market page for this package, and one
 * opens feedback.
 */
package com.dorleno.activity.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;

public class AboutActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.tv_version_name)
    TextView mVersionName;

    /**
     * Starts the screen from any context. No extras are passed.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void initView() {
        setTopTitle("关于艺课");
        mVersionName.setText(TDevice.getVersionName());
    }

    /**
     * The bound click listener for these ids calls this method. An id listed here but missing from
     * the switch does nothing.
     */
    @OnClick({R.id.ll_introduce, R.id.ll_score, R.id.ll_feedback})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_introduce:
                FunctionIntroduce.actionStart(this);
                break;
            case R.id.ll_score:
                // The market scheme needs an installed app that can handle it. With none,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("未找到应用市场");
                }
                break;
            case R.id.ll_feedback:
                FeedbackActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }
}
