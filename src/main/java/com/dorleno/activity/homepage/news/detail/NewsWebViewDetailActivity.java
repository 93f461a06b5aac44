/*
 * Shows one news article in a WebView and lists related articles beneath it. The article ID comes
 * from the launching intent or, later, from link scene data. getData fetches the article, builds
 * an HTML page and loads it, then calls getXiangguan with the article's type to fill the related
 * list. Sharing only works once newsDetail has loaded: getMobIDToShare finds or requests a MobLink
 * ID, and share then builds the article URL, adding that ID when it has one.
 */
package com.dorleno.activity.homepage.news.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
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
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewsWebViewDetailActivity extends ShareableActivity {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.web_news)
    WebView mWebNews;
    @BindView(R.id.rv_xiangguan)
    RecyclerView mRv_xiangguan;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_xiangguan_title)
    TextView mTv_xiangguan_title;

    /**
     * Built only after a successful related-articles response, so the error branches check it for
     * null before touching it.
     */
    private BaseQuickAdapter<HttpStruct.News, BaseViewHolder> adapter;
    /**
     * Stays null until the detail request succeeds; the share button does nothing while it is
     * null.
     */
    private HttpStruct.NewsDetail newsDetail;
    private List<HttpStruct.News> datas = new ArrayList<>();
    /**
     * The article currently shown; scene data can replace it and reload the page.
     */
    private int mInformationid;
    /**
     * The MobLink ID from the latest lookup; share appends it to the URL when it is not empty.
     */
    private String mobID;
    private HashMap<String, String> mobIdCache;

    /**
     * Stores the ID under "informationid", the key that initView reads back.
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

        // With no extra in the intent, article 1 is loaded.
        mInformationid = getIntent().getIntExtra("informationid", 1);

        mobIdCache = new HashMap<>();

        WebSettings webSettings = mWebNews.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The request is asynchronous, so the settings below are applied before any response
        // arrives and the page is loaded.
        getData(mInformationid);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 去除页面顶部的标题
        mTv_title.setVisibility(View.GONE);

    }

    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Ignores taps until the detail request has filled newsDetail.
                if (newsDetail != null) {
                    getMobIDToShare(newsDetail);
                }
                break;
        }
    }


    /**
     * Fetches articles related to the given type and shows them in a list that does not scroll on
     * its own. A code of 0 rebuilds the adapter with the new data. Any other code, or a network
     * error, shows an empty or error view, but only when an adapter exists from an earlier
     * success.
     */
    public void getXiangguan(String type) {
        HttpRequest.GetNewsRecommend request = new HttpRequest.GetNewsRecommend(type);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        switch (response.code) {
                            case 0:
                                Gson gson = new Gson();
                                // Replaces the list wholesale; the adapter below is created around
                                // this new list.
                                datas = gson.fromJson(response.data, new TypeToken<List<HttpStruct.News>>() {
                                }.getType());

                                mTv_xiangguan_title.setVisibility(View.VISIBLE);

                                MyLayoutManager myLayoutManager = new MyLayoutManager(NewsWebViewDetailActivity.this);
                                myLayoutManager.setScrollEnabled(false);
                                myLayoutManager.setOrientation(OrientationHelper.VERTICAL);

                                adapter = new BaseQuickAdapter<HttpStruct.News, BaseViewHolder>(R.layout.item_news, datas) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, final HttpStruct.News item) {

                                        ImageView iv_news_image = helper.getView(R.id.iv_news_image);

                                        Glide.with(mContext).load(App.IMG_HOST + item.banner).into(iv_news_image);

                                        helper.setText(R.id.tv_time, DateUtils.getBeforeDate(item.addtime))
                                                .setText(R.id.tv_title, item.title);

                                        // Maps types "1", "2" and "3" to their labels; any other
                                        // type leaves the status text as the layout or a recycled
                                        // row left it.
                                        if(item.type.equals("1")){
                                            helper.setText(R.id.tv_status,"艺事");
                                        }else if(item.type.equals("2")){
                                            helper.setText(R.id.tv_status,"院校");
                                        }else if(item.type.equals("3")){
                                            helper.setText(R.id.tv_status,"艺考");
                                        }

                                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens another instance of this activity for the
                                                // tapped article; item.id must parse as an integer.
                                                NewsWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
                                            }
                                        });
                                    }

                                };

                                // An empty or missing result shows the empty view and marks
                                // loading finished so that no further pages are requested.
                                if (datas == null || datas.size() == 0) {

                                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());


                                    adapter.loadMoreComplete();
                                    adapter.loadMoreEnd();
                                }

                                mRv_xiangguan.setLayoutManager(myLayoutManager);
                                mRv_xiangguan.setAdapter(adapter);

                                break;
                            default:
                                if (adapter != null) {
                                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                                }
                                break;
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errmessage) {
                        if (adapter != null) {
                            adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_xiangguan.getParent());
                            adapter.loadMoreFail();
                        }

                    }
                });
    }

    /**
     * Requests the article with the given ID. On code 0 the HTML content is unescaped, wrapped in
     * a styled page headed by the title, and loaded, and then the related list for the article's
     * type is fetched. Other codes and network errors show the message as a toast.
     */
    public void getData(int informationid) {


        HttpRequest.GetNewsDetail request = new HttpRequest.GetNewsDetail(informationid);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                        switch (response.code) {
                            case 0:

                                Gson gson = new Gson();
                                newsDetail = gson.fromJson(response.data, HttpStruct.NewsDetail.class);
                                // Only the two angle-bracket entities are decoded, so
                                // "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>", while other
                                // entities such as &amp; stay as they are.
                                String htmlData = newsDetail.content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                                // The viewport meta and the img max-width rule fit the content to
                                // the screen width; the title is put into the page as an h2
                                // heading.
                                String head = "<!DOCTYPE html><html><head><title></title><meta charset=\"utf-8\">" +
                                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                                        "<style>body{padding:0 16px;font-size:16px;margin:0;background-color:#fff;color:#333;font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;font-weight:300;word-break: break-all;text-align:left;}" +
                                        "p{text-align:left;line-height:30px;}img{max-width:100%;height:auto;}a{color:#4d8ae7;}h2{font-size:24px;}</style></head><body>" +
                                        "<h2>" + newsDetail.title + "</h2>" + htmlData + "</body></html>";

                                // A null base URL means relative links in the content have no base
                                // to resolve against.
                                mWebNews.loadDataWithBaseURL(null, head, "text/html", "UTF-8", null);
                                mTv_title.setText(newsDetail.title);

                                // Chained here so that the related list always follows a
                                // successful detail load.
                                getXiangguan(newsDetail.type);

                                break;

                            default:
                                ToastUtil.showToast(response.message);
                                break;
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errmessage) {
                        ToastUtil.showToast(errmessage);
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


    // 获取图集图片的回调函数
    @JavascriptInterface
    public void startFunction(final List<String> imageUrls) {

        // JavaScript bridge calls arrive on a WebView background thread, so starting the activity
        // is moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(NewsWebViewDetailActivity.this, NewsImageDetailActivity.class);
                // The cast requires the caller to pass an ArrayList.
                intent.putStringArrayListExtra("imagesurl", (ArrayList<String>) imageUrls);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onReturnSceneData(HashMap<String, Object> scene) {
        super.onReturnSceneData(scene);
        String ziXunID = null;

        HashMap<String, Object> params = (HashMap<String, Object>) scene.get("params");
        if (params != null) {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }

        if (params != null) {
            if (params.containsKey("infomationid")) {
                ziXunID = String.valueOf(params.get("infomationid"));
            }
            if (!TextUtils.isEmpty(ziXunID)) {
                // A value that is not numeric makes parseInt throw.
                mInformationid = Integer.parseInt(ziXunID);
                Log.i(TAG, "onReturnSceneData: " + mInformationid);
                getData(mInformationid);
            }
        }
    }

    /**
     * 在分享的时候向mob服务器获取预览链接
     */
    private void getMobIDToShare(final HttpStruct.NewsDetail newsDetail) {
        // When the cache lookup returns a non-empty ID, sharing starts at once with no network
        // call.
        if (mobIdCache.containsKey(mInformationid)) {
            mobID = String.valueOf(mobIdCache.get(newsDetail.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(newsDetail);
                return;
            }
        }

        // Cleared so that a failed lookup shares a URL without a mobid instead of a stale one.
        mobID = null;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("infomationid", newsDetail.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                if (data != null && data.containsKey("mobID")) {
                    mobID = String.valueOf(data.get("mobID"));
                    mobIdCache.put(newsDetail.id, mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(NewsWebViewDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                // Sharing goes ahead whether or not an ID was obtained; the onError path below
                // also shares.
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
     * 拼接分享链接（有mobID时附带mobID）并打开分享
     */
    private void share(final HttpStruct.NewsDetail newsDetail) {

        // With id 42 and mobID "abc", the URL ends with "actid=42&mobid=abc"; with an empty mobID
        // it ends at "actid=42".
        String ShareUrl = "http://wx.newsportal.example/article.aspx?actid=" + newsDetail.id;

        if (!TextUtils.isEmpty(mobID)) {
            ShareUrl = ShareUrl + "&mobid=" + mobID;
        }

        Share.showShare(NewsWebViewDetailActivity.this, newsDetail.title, newsDetail.content,
                ShareUrl, App.IMG_HOST + newsDetail.banner, "0", "99");
    }
}
