/*
 * Activity that loads a fixed help page into a WebView, keeps links followed from that page inside
 * the same WebView, and finishes when the back image is tapped; actionStart launches it from any
 * Context.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;

import com.dorleno.R;
import com.dorleno.base.BaseActivity;

/**
 * 类描述：功能介绍
 */
public class FunctionIntroduce extends BaseActivity {
    @Bind(R.id.web_introduce)
    WebView mWeb_introduce;
    @Bind(R.id.img_back)
    ImageView mImg_back;

    /**
     * Puts no extras in the Intent, because the page address is fixed.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FunctionIntroduce.class);
        context.startActivity(intent);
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
                finish();
            }
        });
    }

    private void init() {
        // The address is fixed, so nothing in the launching Intent changes which page loads.
        mWeb_introduce.loadUrl("http://wx.lessons.example/helparticle.aspx");
        // 新建一个 WebViewClient ，重写 shouldOverrideUrlLoading 方法
        mWeb_introduce.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true表示该WebView处理，如果为false表示交给系统浏览器处理。
                view.loadUrl(url);
                return true;
            }
        });
    }

}
