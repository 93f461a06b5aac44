/*
 * Feedback page: it sets its title, and the bound send button shows a success toast and closes the
 * page. Clicks reach onClick through the ButterKnife binding, which is why the method also carries
 * @OnClick.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.ToastUtil;

/**
 * 页面 意见反馈
 */
public class FeedbackActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Opens the feedback page from any Context with an explicit intent and no extras.
     */
    public static void actionStart(Context mContext) {
        Intent mIntent = new Intent(mContext, FeedbackActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTopTitle("意见反馈");
    }

    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    @OnClick(R.id.tv_send)
    public void onClick(View v) {
        // Only tv_send is bound to this handler, so any other id falls through to the empty
        // default.
        switch (v.getId()) {
            case R.id.tv_send:
                ToastUtil.showToast("发送成功");
                finish();
                break;
            default:
                break;
        }
    }
}
