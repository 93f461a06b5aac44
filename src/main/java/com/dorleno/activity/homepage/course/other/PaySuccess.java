/*
 * Confirmation screen shown after a payment, displaying the sum of two balance values from the
 * purchase data passed in. actionStart packs the purchase data and an objtype string into the
 * Intent, and initView reads them back. Tapping the study button finishes with result code 100
 * when objtype is "1", "3" or "5", and does nothing for any other value.
 */
package com.dorleno.activity.homepage.course.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.widget.TextViewStyle;

/**
 * Description: 充值成功页面
 */
public class PaySuccess extends BaseBackActivity {
    @BindView(R.id.tv_study)
    TextViewStyle tv_study;
    @BindView(R.id.tv_recharge_idealmoney)
    TextView mTv_recharge_idealmoney;
    private HttpStruct.BuyLessonData buyLessonData;
    private String objtype;

    public static void actionStart(Context context, HttpStruct.BuyLessonData lessonData,String objtype) {
        Intent intent = new Intent(context, PaySuccess.class);
        intent.putExtra("lessonData", lessonData);
        intent.putExtra("objtype", objtype);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("返回");
        buyLessonData = (HttpStruct.BuyLessonData) getIntent().getSerializableExtra("lessonData");
        objtype = getIntent().getStringExtra("objtype");
        if (buyLessonData != null) {
            // Both balance strings are parsed to ints and added before the trailing "" turns the
            // total into text. For example, "30" and "20" display as 50.
            mTv_recharge_idealmoney.setText(Integer.valueOf(buyLessonData.money.now_recharge_idealmoney) + Integer.valueOf(buyLessonData.money.now_active_idealmoney) + "");
        }
    }

    @OnClick(R.id.tv_study)
    public void onCilck(View view) {
        switch (view.getId()) {
            case R.id.tv_study:
                // objtype must be non-null here. Each accepted value sends result code 100 with an
                // empty Intent back to the caller and closes the screen.
                if (objtype.equals("1")) {
                    setResult(100,new Intent());
                    finish();
                } else if(objtype.equals("3")){
                    setResult(100,new Intent());
                    finish();
                } else if (objtype.equals("5")) {
                    setResult(100,new Intent());
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment_success;
    }
}
