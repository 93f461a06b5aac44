/*
 * Shows one news article. The article ID from the launching intent, or from scene data, drives
 * getData, which fetches the detail and renders its body inside a styled HTML page in the WebView.
 * On success getData calls getXiangguan, which fills a list of related news of the same type;
 * tapping a related item opens this screen again for that item. The share button works only after
 * the detail has loaded: getMobIDToShare gets a MobLink ID, cached per article, and share adds it
 * to the article link, downloads the banner to a temp file and opens the share dialog.
 */
package com.dorleno.Fragment.homepage.news.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.share.Share;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 咨询详情
 */

public class NewsWebViewDetailActivity extends ShareableActivity {
    /**
     * ID of the article on screen; it is set from the intent in initView and replaced when scene
     * data supplies a new one.
     */
    private int mInformationid;
    private List<HttpStruct.News> datas = new ArrayList<>();
    /**
     * Stays null until the first successful detail response, which is why the share button does
     * nothing before then.
     */
    private HttpStruct.NewsDetail newsDetail;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.img_share)
    ImageView mImgShare;
    @Bind(R.id.web_news)
    WebView mWebNews;
    /**
     * Rebuilt on each successful related-news load and null before the first one, so the failure
     * paths check it before using it.
     */
    private BaseQuickAdapter<HttpStruct.News, BaseViewHolder> adapter;
    @Bind(R.id.rv_xiangguan)
    RecyclerView mRv_xiangguan;
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.tv_xiangguan_title)
    TextView mTv_xiangguan_title;
    /**
     * Last MobLink ID obtained; share adds it to the link only when it is non-empty.
     */
    private String mobID;
    /**
     * MobLink IDs keyed by article ID, so sharing the same article again can skip the MobLink
     * request.
     */
    private HashMap<Integer, String> mobIdCache;

    /**
     * Starts this screen for one article; the extra key must match the one initView reads.
     */
    public static void actionStart(Context context, int informationid) {
        Intent intent = new Intent(context, NewsWebViewDetailActivity.class);
        intent.putExtra("informationid", informationid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newswebviewdetail;
    }


    @Override
    protected void initView() {

        // If the extra is missing, the screen falls back to article 1.
        mInformationid = getIntent().getIntExtra("informationid", 1);
        mobIdCache = new HashMap<>();
        WebSettings set = mWebNews.getSettings();

        //设置WebView属性，能够执行Javascript脚本
        set.setJavaScriptEnabled(true);
        set.setDefaultTextEncodingName("utf-8");
        set.setBlockNetworkImage(false);
        //设置支持缩放
        set.setSupportZoom(true);
        //允许JavaScript自动打开窗口
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        getData(mInformationid);
        set.setUseWideViewPort(true);//自适应屏幕
        set.setLoadWithOverviewMode(true);
        // The native title view stays hidden because the title is drawn as a heading inside the
        // HTML page, although getData still sets its text.
        mTv_title.setVisibility(View.GONE);

    }


    /**
     * Both image IDs are routed here by the view binder, and the switch separates them by view ID.
     */
    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Before the detail has loaded there is nothing to share, so the tap is ignored.
                if (newsDetail != null) {
                    getMobIDToShare(newsDetail);
                }
                break;
        }
    }


    private void share(HttpStruct.NewsDetail newsDetail) {
        // The share link is built from the article ID, and the MobLink ID is added as a query
        // parameter only when one is available.
        String shareUrl = "http://wx.newsapp.example/article.aspx?actid=" + newsDetail.id;  //分享链接
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl += "&mobid=" + mobID;
        }
        final String title = newsDetail.title;  //分享标题
        final String content = newsDetail.content;
        // The banner field holds a path that is appended to the API host.
        final String imgpath = "http://api.newsapp.example" + newsDetail.banner;//分享图片

        final String finalShareUrl = shareUrl;

        // The share dialog needs a local image file, so the banner is first downloaded as a
        // Bitmap; if the download fails, a toast is shown and nothing is shared.
        OkHttpUtils.get().url(imgpath).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("分享失败，请检查网络");
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                String file = FileUtil.getTmpFile();
                // If the bitmap cannot be saved to the temp file, the same failure toast is shown
                // instead of the share dialog.
                if (ImageUtil.saveBitmap(response, file)) {
                    Share.showShare(NewsWebViewDetailActivity.this, title, content, finalShareUrl, file, "0", "99");
                } else {
                    ToastUtil.showToast("分享失败，请检查网络");
                }
            }
        });
    }

    /**
     * Gets a MobLink ID and then calls share in every outcome: on success, when no ID comes back,
     * and on error. A MobLink problem therefore never blocks sharing; the link is only left
     * without a fresh ID.
     */
    private void getMobIDToShare(final HttpStruct.NewsDetail newsDetail) {
        // When a cached value is present and non-empty, the network request is skipped.
        if (mobIdCache.containsKey(mInformationid)) {
            mobID = String.valueOf(mobIdCache.get(newsDetail.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(newsDetail);
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("infomationid", newsDetail.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                // Only a result map that contains mobID updates the field and the cache; any other
                // result shows a failure toast.
                if (params != null && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(Integer.valueOf(newsDetail.id), mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(NewsWebViewDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(newsDetail);
            }

            @Override
            public void onError(Throwable t) {
                if (t != null) {
                    Toast.makeText(NewsWebViewDetailActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(newsDetail);
            }
        });
    }

    /**
     * Loads related news for one type. A zero response code counts as success: the data string is
     * parsed as a JSON array of News, and a new adapter and layout manager replace the previous
     * ones. A non-zero code or a network error only changes the empty view of an adapter that
     * already exists, so on the first load they leave the list untouched.
     */
    public void getXiangguan(String type) {

        HttpRequest.GetNewsRecommend cmd = new HttpRequest.GetNewsRecommend(type);

        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, final HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    datas = gson.fromJson(data, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());

                    // The related-news heading is shown only after a successful response.
                    mTv_xiangguan_title.setVisibility(View.VISIBLE);
                    MyLayoutManager mlm = new MyLayoutManager(NewsWebViewDetailActivity.this);
                    mlm.setScrollEnabled(false);
                    mlm.setOrientation(LinearLayoutManager.VERTICAL);
                    adapter = new BaseQuickAdapter<HttpStruct.News, BaseViewHolder>(R.layout.item_news, datas) {
                        @Override
                        protected void convert(BaseViewHolder helper, final HttpStruct.News item) {
                            ImageView iv_news_image = helper.getView(R.id.iv_news_image);
                            Glide.with(mContext)
                                    .load("http://api.newsapp.example" + item.banner)
                                    .into(iv_news_image);
                            helper.setText(R.id.tv_time, DateUtils.getBeforeDate(item.addtime))
                                    .setText(R.id.tv_title, item.title);
                            // Type codes "1", "2" and "3" each select a fixed label; any other
                            // value leaves tv_status as it is.
                            if (item.type.equals("1")) {
                                helper.setText(R.id.tv_status, "艺事");
                            } else if (item.type.equals("2")) {
                                helper.setText(R.id.tv_status, "院校");
                            } else if (item.type.equals("3")) {
                                helper.setText(R.id.tv_status, "艺考");
                            }
                            // Tapping a related item goes through actionStart with that item's id.
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewsWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
                                }
                            });
                        }
                    };

                    // A null or empty result shows the empty layout and marks load-more as both
                    // complete and ended.
                    if (datas == null || datas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    mRv_xiangguan.setLayoutManager(mlm);
                    mRv_xiangguan.setAdapter(adapter);
                } else if (adapter != null) {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // 首次加载失败时列表适配器尚未创建
                if (adapter != null) {
                    // A network failure shows the error layout, but only in an adapter left from
                    // an earlier load.
                    adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_xiangguan.getParent());
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Fetches the article by ID and renders it. On success it overwrites newsDetail, so share
     * always uses the article on screen, and only then does it request related news for the
     * article's type.
     */
    public void getData(int informationid) {
        HttpRequest.GetNewsDetail cmd = new HttpRequest.GetNewsDetail(informationid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    newsDetail = gson.fromJson(data, HttpStruct.NewsDetail.class);
                    // The body arrives with its angle brackets escaped as entities, so they are
                    // turned back into markup: &lt;p&gt;Hi&lt;/p&gt; becomes <p>Hi</p>. Other
                    // entities, such as &amp;, are left unchanged.
                    String content = newsDetail.content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                    //中间为正文内容
                    String html = "<!DOCTYPE html>" +
                            "<html>" +
                            "<head>" +
                            "<title></title>" +
                            "<meta charset=\"utf-8\">" +
                            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                            "<style>" +
                            "body{padding:0 16px;font-size:16px;margin:0;background-color:#fff;color:#333;font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;font-weight:300;word-break: break-all;text-align:left;}" +
                            "p{text-align:left;line-height:30px;}" +
                            "img{max-width:100%;height:auto;}" +
                            "a{color:#4d8ae7;}" +
                            "h2{font-size:24px;}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            "<h2>" + TextUtils.htmlEncode(String.valueOf(newsDetail.title)) + "</h2>" +
                            content +
                            "</body>" +
                            "</html>";
                    // The title is HTML-encoded before it goes into the heading, while the
                    // unescaped body is inserted as markup. The page is loaded from this string,
                    // not from a URL.
                    mWebNews.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                    mTv_title.setText(newsDetail.title);
                    getXiangguan(newsDetail.type);
                } else {
                    // A non-zero code shows the server's message and keeps the previous page and
                    // newsDetail.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // The adapter exists only if related news loaded earlier, for example before a
                // scene-data reload.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Called from page JavaScript with a list of image URLs. JavaScript interface methods run off
     * the UI thread, so the image viewer is started through runOnUiThread, and the list is cast to
     * ArrayList to fit the intent extra.
     */
    @JavascriptInterface
    public void startFunction(final List<String> images) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(NewsWebViewDetailActivity.this, NewsImageDetailActivity.class);
                intent.putStringArrayListExtra("imagesurl", (ArrayList<String>) images);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives scene data through the base class and logs each entry of its params map. A
     * non-empty ziXunID value switches the screen to that article and reloads it through getData.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }
        if (params != null) {
            String value = null;
            if (params.containsKey("ziXunID")) {
                value = String.valueOf(params.get("ziXunID"));
            }
            if (!TextUtils.isEmpty(value)) {
                // The value must be a decimal integer string; any other value makes parseInt throw
                // a NumberFormatException.
                mInformationid = Integer.parseInt(String.valueOf(value));
                Log.i(TAG, "onReturnSceneData: " + mInformationid);
                getData(mInformationid);
            }
        }

    }
}
