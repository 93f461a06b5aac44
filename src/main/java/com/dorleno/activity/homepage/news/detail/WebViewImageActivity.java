/*
 * Shows HTML content in a WebView and opens its images in a gallery when tapped. initView reads
 * the type and title, configures the WebView, and fetches content through getInfo only for type
 * "AboutExamInfo". getInfo widens every img and loads the markup. Each time a page finishes, the
 * images list is cleared and a script is injected that reports every img src through the
 * "imagelistener" bridge and gives each image a click handler. openImage then finds the tapped src
 * in that list and opens the gallery at its index.
 */
package com.dorleno.activity.homepage.news.detail;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.widget.imagewatcher.ImageGalleryActivity;

import java.util.ArrayList;

/**
 * webview img图片放大缩小
 */
public class WebViewImageActivity extends BaseBackActivity {

    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Last parsed content response; only its content field is used.
     */
    private HttpStruct.NewsDetail newsDetails;
    private String type;
    private String url;


    /***图片地址存放****/
    private ArrayList<String> images = new ArrayList<String>();


    /**
     * Starts the screen with a content type, which selects what initView loads, and a title for
     * the top bar.
     */
    public static void actionStart(Context context, String type, String title) {
        Intent intent = new Intent(context, WebViewImageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webview_image;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        setTopTitle(getIntent().getStringExtra("title"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        /*****设置js接口*****/
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");
        // Links clicked in the page load in this same WebView instead of leaving the app.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cleared before injection because the script reports every image again on each
                // finished page. Without the clear, URLs would pile up across loads and shift the
                // gallery indexes.
                images.clear();
                addImageClickListner();
            }
        });
        // Any other type leaves the WebView empty. type must be non-null here.
        if (type.equals("AboutExamInfo")) {
            getInfo();
        }


    }

    /**
     * about us and exam tab
     */
    public void getInfo() {
        HttpRequest.AboutExamInfo information = new HttpRequest.AboutExamInfo();
        HttpNetwork.getInstance().request(information,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket responsePacket) {

                        Gson gson = new Gson();
                        newsDetails = gson.fromJson(responsePacket.data,
                                new TypeToken<HttpStruct.NewsDetail>() {
                                }.getType());

                        String news_content = newsDetails.content;
                        // Sets a width on every img tag. For example "<img src="a.png">" becomes
                        // "<img width="100%" src="a.png">", so images fill the view.
                        news_content = news_content.replace("<img", "<img width=\"100%\"");
                        webView.loadDataWithBaseURL(null, news_content, "text/html", "UTF-8", null);

                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        Toast.makeText(WebViewImageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "window.imagelistener.readImageUrl(objs[i].src); " +
                " objs[i].onclick=function() " +
                " { " +
                " window.imagelistener.openImage(this.src); " +
                " } " +
                "}" +
                "})()");
    }

    // js通信接口
    public class JavascriptInterface {

        /**
         * Used as the launch context for the gallery.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;


        }

        /**
         * The injected script calls this once per img, in document order, building the list the
         * gallery pages through.
         */
        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {
            images.add(img);
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Defaults to 0 when the src is not in the list. Duplicates resolve to their first
            // index: with images [a, b, a], a tap on the second a opens at 0.
            int position = 0;
            for (int i = 0; i < images.size(); i++) {
                if (img.equals(images.get(i))) {
                    position = i;
                    break;
                }
            }
            // The gallery receives an array of every collected URL plus the start index.
            ImageGalleryActivity.show(context, images.toArray(new String[]{}), position);
        }
    }

}
