/*
 * Shows a fixed web page in a WebView on a screen that has a back control.
 */
package com.dorleno.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;

public class YikeAgreementActivity extends BaseBackActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, YikeAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yike_agreement;
    }

    @Override
    protected void initView() {
        back();

        // No WebView settings are changed first, so the page loads with the WebView's defaults.
        web_view.loadUrl("https://wx.agreement.example/xieyi.aspx");

    }
}
