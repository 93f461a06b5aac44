/*
 * Feature-introduction page: a WebView loads a fixed help page and keeps link taps inside itself,
 * and a back image closes the page. It extends BaseActivity rather than BaseBackActivity, so it
 * wires its own back control.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseActivity;

/**
 * 页面 功能介绍
 */
public class FunctionIntroduce extends BaseActivity {
    @BindView(R.id.web_introduce)
    WebView mWeb_introduce;

    @BindView(R.id.img_back)
    ImageView mImg_back;

    public static void actionStart(Context mContext) {
        Intent mIntent = new Intent(mContext, FunctionIntroduce.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_functionintroduce;
    }

    @Override
    protected void initView() {
        init();

        mImg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen started this one.
                finish();
            }
        });
    }

    private void init() {
        String url="http://wx.help-site.example/helparticle.aspx";
        mWeb_introduce.loadUrl(url);
        // With no WebViewClient set, a tapped link would be handed to another app; overriding the
        // method keeps navigation in this view.
        mWeb_introduce.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回true，链接继续在当前WebView中打开
                view.loadUrl(url);
                return true;
            }
        });
    }
}
