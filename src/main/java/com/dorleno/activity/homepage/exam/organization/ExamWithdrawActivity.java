/*
 * Lets the user enter an amount to withdraw, up to the total passed in the launching Intent, and
 * sends it to the server. actionStart stores the total under the "totalmoney" extra, and initView
 * reads it back and shows it with a 元 suffix. onClick either copies the full total into the amount
 * field or validates the entry, and then isAllowGetcash sends it with the account id.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

public class ExamWithdrawActivity extends BaseBackActivity implements View.OnClickListener {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_all_withdraw)
    TextView tv_all_withdraw;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    /**
     * The total as received from the Intent; it is used both for display and as the upper limit
     * when submitting.
     */
    private String totalmoney;

    public static void actionStart(Context context, String totalmoney) {
        Intent intent = new Intent(context, ExamWithdrawActivity.class);
        intent.putExtra("totalmoney", totalmoney);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("课点提现");
        totalmoney = getIntent().getStringExtra("totalmoney");
        tv_total_money.setText(totalmoney+"元");
    }

    /**
     * ButterKnife routes both the submit view and the fill-all view to this method.
     */
    @OnClick({R.id.tv_submit,R.id.tv_all_withdraw})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_all_withdraw:
                et_account.setText(totalmoney);
                break;
              case R.id.tv_submit:
                  if ("".equals(et_account.getText().toString())) {
                      ToastUtil.showToast("请输入正确的金额!");
                      return;
                  }
                  // Both strings are parsed as whole numbers. For example, entering 50 against a
                  // total of 40 shows the over-limit toast and sends nothing, while 40 goes
                  // through.
                  if (Integer.valueOf(et_account.getText().toString())>Integer.parseInt(totalmoney)) {
                      ToastUtil.showToast("超过提现最大金额!");
                      return;
                  }
                   isAllowGetcash();
                  break;
        }
    }
    private  void isAllowGetcash(){
        // Sends the field's current text, which has already passed the empty and limit checks in
        // onClick.
        HttpRequest.getExamApply examApply=new HttpRequest.getExamApply(AccountHelper.getUserId()+"",et_account.getText().toString());
        HttpNetwork.getInstance().request(examApply, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only a code of 0 produces feedback; any other code shows nothing.
                if (response.code == 0) {
                    ToastUtil.showToast("操作成功!");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 提供ContentView
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_exam_withdraw;
    }
}
