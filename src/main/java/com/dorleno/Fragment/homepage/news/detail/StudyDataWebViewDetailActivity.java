/*
 * Shows a study-material detail screen: it fetches the item by id, renders its HTML content in a
 * WebView, shows its image atlas in a three-column grid and lists recommended items below.
 * initView sets up the WebView and the recommendation list and then calls getData. A successful
 * getData fills the views and then calls getXiangguan. The share button works only after getData
 * has stored studyDataDetail: it resolves a MobLink id, cached per item id, then downloads the
 * banner and opens the share panel. Deep-link scene data can switch the screen to another id by
 * calling getData again.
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
import com.dorleno.adapter.driver.LabelDividerGriditem;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.HttpStruct.News;
import com.dorleno.bean.HttpStruct.StudyDataAtlas;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StudyDataWebViewDetailActivity extends ShareableActivity {

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.img_share)
    ImageView mImgShare;
    @Bind(R.id.web_news)
    WebView mWebNews;
    @Bind(R.id.rv_xiangguan)
    RecyclerView mRv_xiangguan;
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.rv_images)
    RecyclerView mRv_images;
    @Bind(R.id.tv_xiangguan_title)
    TextView mTv_xiangguan_title;
    @Bind(R.id.v_index_line_1)
    View v_index_line_1;
    @Bind(R.id.v_index_line_2)
    View v_index_line_2;

    /**
     * Id of the item shown, read from the intent and replaced when scene data carries a new id.
     */
    private int mInformationid;
    /**
     * Null until a detail response succeeds, and share taps are ignored while it is null.
     */
    private HttpStruct.StudyDataDetail studyDataDetail;
    /**
     * Backing list for the recommendation adapter; getXiangguan replaces it with the parsed list.
     */
    private List<News> datas = new ArrayList<>();
    private BaseQuickAdapter<News, BaseViewHolder> adapter;
    /**
     * The same list feeds the grid adapter and the image viewer, so a tapped position indexes the
     * matching image.
     */
    private List<StudyDataAtlas> atlas;
    /**
     * Last resolved MobLink id, appended to the share URL only when non-empty.
     */
    private String mobID;
    /**
     * Maps item id to its MobLink id so that sharing the same item again skips the lookup.
     */
    private HashMap<Integer, String> mobIdCache;
    /**
     * Created once, so repeated getData calls do not stack extra dividers on the grid.
     */
    private RecyclerView.ItemDecoration mImagesDivider;

    /**
     * Each call starts a new instance carrying the id under "informationid". Taps on recommended
     * items use it, so every tap opens a fresh detail screen on top.
     */
    public static void actionStart(Context context, int informationid) {
        Intent intent = new Intent(context, StudyDataWebViewDetailActivity.class);
        intent.putExtra("informationid", informationid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newswebviewdetail;
    }

    @Override
    protected void initView() {
        // Falls back to 1 when the intent carries no id.
        mInformationid = getIntent().getIntExtra("informationid", 1);
        mobIdCache = new HashMap<>();
        WebSettings set = mWebNews.getSettings();
        set.setJavaScriptEnabled(true);
        set.setDefaultTextEncodingName("utf-8");
        set.setBlockNetworkImage(false);
        set.setSupportZoom(true);

        set.setJavaScriptCanOpenWindowsAutomatically(true);
        getData(mInformationid);

        // Wide viewport plus overview mode, together with the viewport meta tag added in getData,
        // lets the page fit the screen width.
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        // Vertical list whose layout manager has scrolling turned off through
        // setScrollEnabled(false).
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        mlm.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new BaseQuickAdapter<News, BaseViewHolder>(R.layout.item_news, datas) {
            @Override
            protected void convert(final BaseViewHolder helper, final News item) {
                ImageView iv_news_image = helper.getView(R.id.iv_news_image);
                // The banner is a relative path, so it is prefixed with the API host; the
                // placeholder shows until the image loads.
                Glide.with(mContext).load("http://api.studyapp.example" + item.banner)
                        .placeholder(R.mipmap.course)
                        .into(iv_news_image);
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_time, DateUtils.getBeforeDate(item.addtime));
                // Type "1" and "2" get their own labels; every other value falls through to the
                // third label.
                if (item.type.equals("1")) {
                    helper.setText(R.id.tv_status, "书籍");
                } else if (item.type.equals("2")) {
                    helper.setText(R.id.tv_status, "名作");
                } else {
                    helper.setText(R.id.tv_status, "题库");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item id arrives as a string and is parsed before starting a new
                        // detail screen.
                        StudyDataWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
                    }
                });
            }
        };
        mRv_xiangguan.setLayoutManager(mlm);
        mRv_xiangguan.setAdapter(adapter);
    }

    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Sharing needs the loaded detail for its id, title and banner, so a tap before
                // load does nothing.
                if (null != studyDataDetail) {
                    getMobIDToShare(studyDataDetail);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Requests recommended items of the given type. A response with code 0 and a non-empty list
     * reveals the header and replaces the adapter data. An empty list or a non-zero code shows the
     * empty layout instead. A network failure shows the error layout.
     */
    public void getXiangguan(final int type) {

        HttpRequest.GetStudyDataRecommend cmd = new HttpRequest.GetStudyDataRecommend(type);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The parsed list replaces the field itself, and setNewData then hands that
                    // list to the adapter.
                    datas = gson.fromJson(data, new TypeToken<List<News>>() {
                    }.getType());
                    if (datas != null && datas.size() != 0) {
                        mTv_xiangguan_title.setVisibility(View.VISIBLE);
                        adapter.setNewData(datas);
                    } else {
                        // The empty view is attached to the list's parent ViewGroup; load-more is
                        // then closed so no further page is requested.
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_xiangguan.getParent());
                adapter.loadMoreFail();
            }
        });
    }


    /**
     * Fetches the detail for the given id. On code 0 it parses the detail, builds the image grid,
     * sets the title, loads the wrapped HTML, reveals both divider lines and requests
     * recommendations. A non-zero code shows the server's message as a toast.
     */
    public void getData(int studydataid) {
        HttpRequest.GetLearningmaterialsDetail cmd = new HttpRequest.GetLearningmaterialsDetail(studydataid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    studyDataDetail = gson.fromJson(data, HttpStruct.StudyDataDetail.class);
                    atlas = studyDataDetail.atlas;
                    // A new three-column grid manager is built on every successful load, with its
                    // own scrolling disabled.
                    MyGridLayoutManger mlm = new MyGridLayoutManger(StudyDataWebViewDetailActivity.this, 3);
                    mlm.setScrollEnabled(false);
                    mlm.setOrientation(LinearLayoutManager.VERTICAL);
                    if (mImagesDivider == null) {
                        mImagesDivider = new LabelDividerGriditem(StudyDataWebViewDetailActivity.this);
                        mRv_images.addItemDecoration(mImagesDivider);
                    }
                    mRv_images.setLayoutManager(mlm);
                    // A fresh adapter per load, so a reload from scene data fully replaces the
                    // previous images.
                    ImagesAdapter imagesAdapter = new ImagesAdapter(atlas);
                    mRv_images.setAdapter(imagesAdapter);
                    mTv_title.setText(studyDataDetail.title);

                    // The content arrives with escaped angle brackets, and unescaping them lets
                    // the WebView render it as markup, e.g. "&lt;p&gt;hi&lt;/p&gt;" becomes
                    // "<p>hi</p>". Only these two entities are converted.
                    String content = studyDataDetail.content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                    // Wraps the content in a full document whose viewport meta and CSS add 16px
                    // side padding, 30px paragraph line height and cap images at the page width.
                    String content1 = "<!DOCTYPE html><html><head>" +
                            "<title></title><meta charset=\"utf-8\">" +
                            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                            "<style>body{padding:0 16px;" +
                            "font-size:16px;" +
                            "margin:0;" +
                            "background-color:#fff;" +
                            "color:#333;" +
                            "font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;" +
                            "font-weight:300;" +
                            "word-break: break-all;" +
                            "text-align:left;" +
                            "}" +
                            "p{text-align:left;" +
                            "line-height:30px;}" +
                            "img{max-width:100%;height:auto;}" +
                            "a{color:#4d8ae7;}h2{font-size:24px;}" +
                            "</style>" +
                            "</head><body>" +
                            content + "" +
                            "</body></html>";
                    // With a null base URL the page loads as about:blank, so relative paths inside
                    // the content are not resolved against the API host.
                    mWebNews.loadDataWithBaseURL(null, content1, "text/html", "UTF-8", null);
                    v_index_line_1.setVisibility(View.VISIBLE);
                    // Recommendations are requested only after the detail succeeds, always with
                    // type 1.
                    getXiangguan(1);
                    v_index_line_2.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A failed detail request only marks the recommendation adapter's load-more as
                // failed; no message is shown.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Marked for calls from page JavaScript; such calls arrive off the UI thread, so starting the
     * image viewer is posted to the UI thread. The cast requires the list to be an ArrayList.
     */
    @JavascriptInterface
    public void startFunction(final List<String> images) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StudyDataWebViewDetailActivity.this, NewsImageDetailActivity.class);
                intent.putStringArrayListExtra("imagesurl", (ArrayList<String>) images);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows each atlas picture in the grid; a tap opens the image viewer with the whole atlas and
     * the tapped index.
     */
    public class ImagesAdapter extends BaseQuickAdapter<StudyDataAtlas, BaseViewHolder> {

        public ImagesAdapter(List<StudyDataAtlas> data) {
            super(R.layout.item_altas, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, StudyDataAtlas item) {
            Log.i(TAG, "convert: " + item.pic);
            ImageView imageView = helper.getView(R.id.img_data);
            Glide.with(mContext).load("http://api.studyapp.example" + item.pic).placeholder(R.mipmap.zhanweitu_rect).into(imageView);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the holder's current place
                    // in the adapter.
                    NewsImageDetailActivity.actionStart(StudyDataWebViewDetailActivity.this, atlas, helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Builds the share URL from the item id, adding mobid when known; e.g. id 42 and mobID "abc"
     * give a query of actid=42&mobid=abc. It then downloads the banner, saves it to a temp file
     * and opens the share panel. A failed download or save shows a failure toast instead.
     */
    private void share(HttpStruct.StudyDataDetail studyDataDetail){
        String shareUrl = "http://wx.studyapp.example/studydetils.aspx?actid=" + studyDataDetail.id;
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl += ("&mobid=" + mobID);
        }
        final String title = studyDataDetail.title;
        final String content = studyDataDetail.content;
        String imgpath = "http://api.studyapp.example" + studyDataDetail.banner;
        // The anonymous callback can only capture final locals, so the finished URL is copied
        // here.
        final String finalShareUrl = shareUrl;
        OkHttpUtils.get().url(imgpath)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("分享失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        String file = FileUtil.getTmpFile();
                        if (ImageUtil.saveBitmap(response, file)) {
                            Share.showShare(StudyDataWebViewDetailActivity.this, title, content, finalShareUrl, file, "0", "99");
                        } else {
                            ToastUtil.showToast("分享失败，请检查网络");
                        }
                    }
                });
    }

    /**
     * A cached, non-empty id shares at once. Otherwise it asks MobLink for an id keyed by the item
     * id, caches the result and shares. On a missing result or an error it still shares, and mobID
     * keeps whatever value it held before.
     */
    private void getMobIDToShare(final HttpStruct.StudyDataDetail studyDataDetail) {
        // A cached empty value does not count as a hit and falls through to a new lookup.
        if (mobIdCache.containsKey(studyDataDetail.id)) {
            mobID = String.valueOf(mobIdCache.get(studyDataDetail.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(studyDataDetail);
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("infomationid", studyDataDetail.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {

            @Override
            public void onResult(HashMap<String, Object> params) {
                if (null != params && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(studyDataDetail.id, mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(StudyDataWebViewDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                // Sharing runs in both branches, so a failed lookup only drops the mobid parameter
                // rather than blocking the share.
                share(studyDataDetail);
            }

            @Override
            public void onError(Throwable t) {
                if (null != t) {
                    Toast.makeText(StudyDataWebViewDetailActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(studyDataDetail);
            }

        });
    }

    /**
     * Handles data restored from a MobLink scene. It logs every parameter, and when "ziLiaoID" is
     * present and non-empty it reloads the screen with that id, e.g. ziLiaoID 17 sets
     * mInformationid to 17 and calls getData(17).
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        // A missing "params" entry yields null, which both checks below skip.
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");

        //print it out
        if (null != params) {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }

        if (null != params) {
            String value = null;
            if (params.containsKey("ziLiaoID")) {
                value = String.valueOf(params.get("ziLiaoID"));
            }
            if (!TextUtils.isEmpty(value)) {
                // Integer.parseInt throws NumberFormatException when the value is not a whole
                // number.
                mInformationid = Integer.parseInt(String.valueOf(value));
                Log.i(TAG, "onReturnSceneData: " + mInformationid);
                getData(mInformationid);
            }
        }
    }


}
