/*
 * Shows one study-material item. initView sets up the WebView and the related-items list, then
 * getData fetches the detail by id. On success getData fills the title, a three-column image grid
 * and the HTML body, and only then calls getXiangguan to load related items into the shared
 * adapter. studyDataDetail stays null until that first load succeeds, and sharing waits for it.
 * getMobIDToShare reuses a cached mobID for the id or asks MobLink for one, and calls share in
 * every outcome. onReturnSceneData can swap in a new id and rerun getData, so the load path may
 * run more than once per instance.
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
import com.dorleno.adapter.driver.LabelDividerGriditem;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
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
import java.util.List;
import java.util.Map;

public class StudyDataWebViewDetailActivity extends ShareableActivity {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.web_news)
    WebView mWebNews;
    @BindView(R.id.rv_xiangguan)
    RecyclerView mRv_xiangguan;
    @BindView(R.id.rv_images)
    RecyclerView mRv_images;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_xiangguan_title)
    TextView mTv_xiangguan_title;
    @BindView(R.id.v_index_line_1)
    View v_index_line_1;
    @BindView(R.id.v_index_line_2)
    View v_index_line_2;
    /**
     * Related items. The list starts empty so the adapter has a list to bind, then each parsed
     * response replaces it and is handed to setNewData.
     */
    private List<HttpStruct.News> datas = new ArrayList<>();
    /**
     * Image entries of the loaded detail. A tap in ImagesAdapter passes this whole list and the
     * tapped position to the image viewer.
     */
    private List<HttpStruct.StudyDataAtlas> atlas;
    private BaseQuickAdapter<HttpStruct.News, BaseViewHolder> adapter;
    /**
     * Id of the item shown. It comes from the launch intent and is replaced when onReturnSceneData
     * receives a new one.
     */
    private int mInformationid;
    /**
     * MobLink id for the current share. It is reset to null before each new request, so share
     * leaves it out when none arrives.
     */
    private String mobID;
    /**
     * mobID values already fetched, keyed by detail id, so sharing the same item again skips the
     * MobLink call.
     */
    private HashMap<String, String> mobIdCache;
    /**
     * Held so the grid divider is added only once, even though getData can run several times.
     */
    private RecyclerView.ItemDecoration mImagesDivider;

    /**
     * Null until getData succeeds. While it is null the share button does nothing.
     */
    private HttpStruct.StudyDataDetail studyDataDetail;

    /**
     * Launches this screen for one item id. Tapping a related item takes the same path.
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
        // Falls back to id 1 when the intent carries no informationid extra.
        mInformationid = getIntent().getIntExtra("informationid", 1);
        mobIdCache = new HashMap<>();

        WebSettings webSettings = mWebNews.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js
        // 设置默认进行字符转码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false); // 不屏蔽图片加载
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        // The related-items request is not started here. getData starts it after the detail
        // arrives, because it needs the detail's type.
        getData(mInformationid);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setScrollEnabled(false);    //不使RecyclerView支持滚动
        myLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Binds each related item: the banner from the image host with a placeholder, the title
        // and the relative time. The label follows type: "1" is books, "2" is famous works, and
        // anything else, such as "3", is question bank.
        adapter = new BaseQuickAdapter<HttpStruct.News, BaseViewHolder>(R.layout.item_news, datas) {
            @Override
            protected void convert(BaseViewHolder helper, HttpStruct.News item) {
                ImageView iv_news_image = helper.getView(R.id.iv_news_image);
                Glide.with(mContext).load(App.IMG_HOST + item.banner)
                        .placeholder(R.mipmap.course)
                        .into(iv_news_image);
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_time, DateUtils.getBeforeDate(item.addtime));
                if (item.type.equals("1")) {
                    helper.setText(R.id.tv_status, "书籍");
                } else if (item.type.equals("2")) {
                    helper.setText(R.id.tv_status, "名作");
                } else {
                    helper.setText(R.id.tv_status, "题库");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a fresh copy of this screen for the tapped item. The id string
                        // must parse as an integer.
                        StudyDataWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
                    }
                });
            }
        };
        mRv_xiangguan.setLayoutManager(myLayoutManager);
        mRv_xiangguan.setAdapter(adapter);
    }

    /**
     * Grid adapter for the detail's images. It is an inner class so its click handler can read the
     * activity's atlas list.
     */
    public class ImagesAdapter extends BaseQuickAdapter<HttpStruct.StudyDataAtlas, BaseViewHolder> {
        public ImagesAdapter(List<HttpStruct.StudyDataAtlas> atlas) {
            super(R.layout.item_altas, atlas);
        }

        @Override
        protected void convert(final BaseViewHolder helper, HttpStruct.StudyDataAtlas item) {
            Log.i(TAG, "convert: " + item.pic);
            ImageView img_data = helper.getView(R.id.img_data);
            Glide.with(mContext).load(App.IMG_HOST + item.pic)
                    .placeholder(R.mipmap.zhanweitu_rect)
                    .into(img_data);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the index matches the item's
                    // current place in atlas.
                    NewsImageDetailActivity.actionStart(StudyDataWebViewDetailActivity.this, atlas, helper.getAdapterPosition());
                }
            });
        }
    }


    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Share is ignored until the detail has loaded, because the link and the text both
                // come from studyDataDetail.
                if (studyDataDetail != null) {
                    getMobIDToShare(studyDataDetail);
                }
                break;
        }
    }

    /**
     * Loads related items into the list. Response code 0 counts as success, and a null or empty
     * list shows the empty view and ends load-more. Any other code shows the empty view; a network
     * error shows the error view and marks load-more as failed.
     */
    public void getXiangguan(int id) {
        HttpRequest.GetStudyDataRecommend newsRecommend = new HttpRequest.GetStudyDataRecommend(id);
        HttpNetwork.getInstance().request(newsRecommend,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket responsePacket) {
                        if (responsePacket.code == 0) {
                            Gson gson = new Gson();
                            datas = gson.fromJson(responsePacket.data,
                                    new TypeToken<List<HttpStruct.News>>() {
                                    }.getType());
                            if (datas == null || datas.size() == 0) {
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            } else {
                                // The section title stays hidden unless at least one related item
                                // arrived.
                                mTv_xiangguan_title.setVisibility(View.VISIBLE);
                                adapter.setNewData(datas);
                            }
                        } else {
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_xiangguan.getParent());
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_xiangguan.getParent());
                        adapter.loadMoreFail();
                    }
                }

        );
    }

    /**
     * Fetches the detail for the id. When code is 0 it fills every part of the page; any other
     * code only shows the server message as a toast.
     */
    public void getData(int id) {
        HttpRequest.GetLearningmaterialsDetail detail = new HttpRequest.GetLearningmaterialsDetail(id);
        HttpNetwork.getInstance().request(detail,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket responsePacket) {
                        if (responsePacket.code == 0) {
                            Gson gson = new Gson();
                            studyDataDetail = gson.fromJson(responsePacket.data, HttpStruct.StudyDataDetail.class);
                            atlas = studyDataDetail.atlas;
                            // Three columns, with scrolling turned off as in the related list.
                            MyGridLayoutManger myLayoutManager = new MyGridLayoutManger(StudyDataWebViewDetailActivity.this, 3);
                            myLayoutManager.setScrollEnabled(false);    //不使RecyclerView支持滚动
                            myLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                            // addItemDecoration stacks decorations. Without this guard, each
                            // reload (for example from onReturnSceneData) would add one more
                            // divider.
                            if (mImagesDivider == null) {
                                mImagesDivider = new LabelDividerGriditem(StudyDataWebViewDetailActivity.this);
                                mRv_images.addItemDecoration(mImagesDivider);
                            }
                            mRv_images.setLayoutManager(myLayoutManager);
                            mRv_images.setAdapter(new ImagesAdapter(atlas));
                            mTv_title.setText(studyDataDetail.title);
                            // Wraps the body in a minimal HTML page. The viewport meta fits the
                            // device width, and img max-width:100% scales wide images down to the
                            // column.
                            StringBuilder s = new StringBuilder();
                            s.append("<!DOCTYPE html>");
                            s.append("<html>");
                            s.append("<head>");
                            s.append("<title></title>");
                            s.append("<meta charset=\"utf-8\">");
                            s.append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">");
                            s.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">");
                            s.append("<style>");
                            s.append("body{padding:0 16px;font-size:16px;margin:0;background-color:#fff;color:#333;font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;font-weight:300;word-break: break-all;text-align:left;}");
                            s.append("p{text-align:left;line-height:30px;}");
                            s.append("img{max-width:100%;height:auto;}");
                            s.append("a{color:#4d8ae7;}");
                            s.append("h2{font-size:24px;}");
                            s.append("</style>");
                            s.append("</head>");
                            s.append("<body>");
                            // The content arrives with its angle brackets escaped. For example
                            // "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>", so the WebView renders
                            // markup instead of showing the tags as text.
                            String content = studyDataDetail.content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                            s.append(content);
                            s.append("</body>");
                            s.append("</html>");
                            mWebNews.loadDataWithBaseURL(null, s.toString(), "text/html", "UTF-8", null);
                            v_index_line_1.setVisibility(View.VISIBLE);
                            // Related items are requested with the detail's type parsed as an
                            // integer. The list therefore follows the detail load and is fetched
                            // again on each reload.
                            getXiangguan(Integer.valueOf(studyDataDetail.type));
                            v_index_line_2.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showToast(responsePacket.message);
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        ToastUtil.showToast(message);
                        // A failed detail load also marks the related list's load-more as failed.
                        adapter.loadMoreFail();
                    }
                }
        );
    }

    /**
     * Opens the image viewer with a list of image URLs. WebView calls JavascriptInterface methods
     * on a background thread, so the intent is started on the UI thread.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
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
     * Share
     */
    private void share(HttpStruct.StudyDataDetail detail) {
        // Builds the share link: actid is the detail id, and mobid is appended when a mobID is
        // known. For example, id 42 and mobID "abc" give "...?actid=42&mobid=abc".
        StringBuilder sb = new StringBuilder();
        sb.append("http://share.example/studydetils.aspx").append("?").append("actid=").append(detail.id);
        if (!TextUtils.isEmpty(mobID)) {
            sb.append("&").append("mobid=").append(mobID);
        }
        // The title, content, link and banner image are handed to Share.showShare.
        Share.showShare(this, detail.title, detail.content, sb.toString(), App.IMG_HOST + detail.banner, "0", "99");

    }

    /**
     * Get mobid for share
     */
    private void getMobIDToShare(final HttpStruct.StudyDataDetail detail) {
        // A cached non-empty mobID shares at once. A missing or empty entry falls through to a new
        // MobLink request.
        if (mobIdCache.containsKey(detail.id)) {
            mobID = String.valueOf(mobIdCache.get(detail.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(detail);
                return;
            }
        }
        // Cleared first so a failed request cannot leave an earlier item's id in the link.
        mobID = null;
        HashMap<String, Object> defaultParams = new HashMap<>();
        // The id is sent under the key "infomationid", the same key onReturnSceneData reads back.
        defaultParams.put("infomationid", detail.id);
        MobLink.getMobID(defaultParams, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                if (params != null && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(detail.id, mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(StudyDataWebViewDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                // Sharing still goes ahead when no mobID came back, just without the mobid
                // parameter.
                share(detail);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null) {
                    Toast.makeText(StudyDataWebViewDetailActivity.this, "error = " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // An error also still shares, using the plain link.
                share(detail);
            }
        });
    }

    /**
     * Handles scene data returned through MobLink. When params carry a non-empty infomationid,
     * that id replaces mInformationid and getData reloads the page; the value must be numeric text
     * for parseInt.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> scene) {
        super.onReturnSceneData(scene);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> params = (HashMap<String, Object>) scene.get("params");
        if (params != null) {
            // Logs every parameter key and value.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            String informationId = null;
            if (params.containsKey("infomationid")) {
                informationId = String.valueOf(params.get("infomationid"));
            }
            if (!TextUtils.isEmpty(informationId)) {
                mInformationid = Integer.parseInt(informationId);
                Log.i(TAG, "onReturnSceneData: " + mInformationid);
                getData(mInformationid);
            }
        }
    }
}
