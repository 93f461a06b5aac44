/*
 * Shows an in-app chat page in a WebView under a fixed title. JavaScript, script-opened windows
 * and DOM storage are turned on before a fixed address is loaded.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;

public class OnlineServiceActivity extends BaseBackActivity {
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Starts this screen from any caller's context.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, OnlineServiceActivity.class));
    }

    @Override
    public void initView() {
        setTopTitle("在线客服");
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Lets the page's scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Turns on DOM storage so the page's local storage calls work.
        webSettings.setDomStorageEnabled(true);

        // The address and its nickname query are constants, so every user opens the same page.
        webView.loadUrl("https://chat.weiliaokefu.com/mobile-index-cid-CHAT_CID_PLACEHOLDER?nickname=323232323");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_online_service;
    }
}
