/*
 * Shows a payment-confirmation screen with an amount taken from the purchase data passed to
 * actionStart. Tapping the study button finishes the screen with result code 100. actionStart puts
 * the purchase data and objtype into the intent, and initView reads them back under the same keys.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.widget.TextViewStyle;

public class PaySuccess extends BaseBackActivity {
    public static void actionStart(Context context, HttpStruct.BuyLessonData buyLessonData, String objtype) {
        Intent intent = new Intent(context, PaySuccess.class);
        // The purchase data is stored as a Serializable extra to match getSerializableExtra in
        // initView. The key strings must stay the same in both places.
        intent.putExtra("lessonData", buyLessonData);
        intent.putExtra("objtype", objtype);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_study)
    TextViewStyle tv_study;
    @Bind(R.id.tv_recharge_idealmoney)
    TextView mTv_recharge_idealmoney;
    private HttpStruct.BuyLessonData buyLessonData;
    private String objtype;

    @Override
    protected void initView() {
        setTopTitle("返回");
        buyLessonData = (HttpStruct.BuyLessonData) getIntent().getSerializableExtra("lessonData");
        objtype = getIntent().getStringExtra("objtype");
        if (buyLessonData != null) {
            // The displayed value is the sum of the recharge and active amounts, each parsed from
            // a string. Example: "30" and "5" give 35, and adding it to a string turns the sum
            // into text.
            mTv_recharge_idealmoney.setText(Integer.valueOf(buyLessonData.money.now_recharge_idealmoney) + Integer.valueOf(buyLessonData.money.now_active_idealmoney) + "");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment_success;
    }

    @OnClick(R.id.tv_study)
    public void onCilck(View view) {
        switch (view.getId()) {
            case R.id.tv_study:
                // An objtype of "1" or "2" returns code 100 to the caller and closes the screen.
                // Any other value leaves the screen open.
                if (objtype.equals("1")) {
                    Intent intent = new Intent();
                    setResult(100, intent);
                    finish();
                } else if (objtype.equals("2")) {
                    Intent intent = new Intent();
                    setResult(100, intent);
                    finish();
                }

                break;
        }
    }

}
