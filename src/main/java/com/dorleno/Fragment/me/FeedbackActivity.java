/*
 * Shows a titled feedback screen with a text box and a send label. The send tap, wired through the
 * view binder, only shows a success toast and closes the screen. The typed text is not read and no
 * request is made.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.ToastUtil;

public class FeedbackActivity extends BaseBackActivity implements View.OnClickListener {

    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.tv_send)
    TextView tv_send;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTopTitle("意见反馈");
    }

    private void showSoftInput(final View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(v, 0);
    }

    @Override
    @OnClick({R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send: {
                // The toast and finish run whether or not anything was typed, because the input is
                // not checked here.
                ToastUtil.showToast("发送成功");
                finish();
                break;
            }
        }
    }

}
