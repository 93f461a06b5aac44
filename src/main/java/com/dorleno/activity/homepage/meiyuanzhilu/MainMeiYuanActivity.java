/*
 * Shows the art-school exam home screen: an ad carousel, a list of exam news, and entry buttons
 * that route to other screens. initView builds the list and its adapter first, then sends two
 * independent network requests whose callbacks fill the carousel and the adapter. Paging state is
 * split between mpage and the adapter's own data: getData replaces the list on page 0 and appends
 * on later pages. Most buttons check login first and send signed-out users to the login screen.
 * The certification button asks the server for the user's application state before choosing where
 * to go.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.ExamNewsDetailActivity;
import com.dorleno.activity.homepage.meiyuanzhilu.studentcenter.ExamInfoListActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainMeiYuanActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_enroll)
    LinearLayout tv_enroll;
    @BindView(R.id.tv_learn)
    LinearLayout tv_learn;
    @BindView(R.id.tv_news_more)
    TextView tv_news_more;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Replaced wholesale by each successful banner response. Click handlers index into it by
     * carousel position, so it must stay in step with images.
     */
    private  List<HttpStruct.Banner> banners = new ArrayList<>();
    /**
     * Full image URLs, one per banner, in the same order as banners.
     */
    private  List<String> images = new ArrayList<>();
    private  NewsAdapter adapter;
    /**
     * Holds only the page most recently parsed from the server and is reassigned on each response;
     * the adapter keeps the accumulated rows.
     */
    private  List<HttpStruct.NewsDetail> news = new ArrayList<>();
    /**
     * Next page to request. Starts at 0 and is incremented after each response with a success
     * code.
     */
    private  int mpage = 0;
    private Dialog yesdialog;

    /**
     * Starts this screen from any context without extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainMeiYuanActivity.class );
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        setTopTitle("美院之路");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the requests below, because their callbacks write straight
        // into it.
        initAdapter();

        initBanner();
        // Requests the first page, since mpage is still 0 here.
        getData(mpage,"3");
    }

    private void initAdapter() {
        adapter = new NewsAdapter(news);
        // Shows a loading placeholder until a response swaps in rows, the empty view or the error
        // view.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }


    private void initBanner() {
        // Cleared first so that a repeated call does not append a second copy of every URL.
        images.clear();
        HttpRequestPacket packet = new HttpRequest.GetMeiYuanExamAds();
        HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE){
                    Type listType = new TypeToken<ArrayList<HttpStruct.Banner>>(){}.getType();
                    banners = response.getData(listType);
                    // No ads: hide the carousel entirely and skip its setup.
                    if (banners == null || banners.size()==0){
                        banner.setVisibility(View.GONE);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    // The loop variable shadows the banner field only inside this loop; the calls
                    // after it go to the carousel view.
                    for (HttpStruct.Banner banner:banners
                            ) {
                        // Each ad image path is prefixed with App.IMG_HOST. For example, three ads
                        // yield three URLs, in the same order as banners.
                        images.add(App.IMG_HOST+banner.adsbanner);
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(3 * 1000);// 轮播间隔
                    banner.setIndicatorGravity(BannerConfig.CENTER);// 指示器位置
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes banners, which lines up with images because both
                            // were filled by the same loop.
                            DataUtil.examJump(MainMeiYuanActivity.this,Integer.valueOf(banners.get(position).jump_type), banners.get(position).adsurlid,banners.get(position).adstitle);
                        }
                    });
                    // start comes last, after the loader, images, timing and click listener are
                    // set.
                    banner.start();
                }else {
                    // On a failed code, and on the network error below, the carousel stays visible
                    // but gets no images and is not started.
                    banner.setVisibility(View.VISIBLE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String msg) {
                banner.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches one page of news and merges it into the adapter. A page with fewer than 10 items is
     * treated as the last one.
     */
    public void getData(int page,String source) {
        HttpRequestPacket packet = new HttpRequest.GetMeiYuanExamInfo(page,source);
        HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    news = gson.fromJson(response.data, new TypeToken<List<HttpStruct.NewsDetail>>() {}.getType());

                    // An empty or null page shows the empty view and ends load-more. The checks
                    // below still run afterwards.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Short page, for example 4 items on page 0: the list is replaced, mpage is
                    // reset to 0 and then incremented to 1 below, and load-more is ended.
                    if (news != null && news.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(news);
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else {
                            if (news != null && news.size() != 0) {
                                adapter.addData(news);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every success code, including empty and short pages.
                    mpage++;
                } else {
                    // Non-success code: show the empty view and leave the load-more state
                    // untouched.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String msg) {
                // A network failure shows the error view and marks the pending load-more as
                // failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Single click entry point for all seven ids. The binding class forwards each bound view's
     * clicks here.
     */
    @Override
    @OnClick({R.id.ll_exam_about, R.id.ll_exam_exam, R.id.tv_enroll, R.id.ll_exam_renzheng, R.id.tv_news_more, R.id.iv_personal_info, R.id.tv_learn})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_learn:
                break;
            case R.id.ll_exam_about:
                ExamAboutDetailActivity.actionStart(this);
                break;
            case R.id.ll_exam_exam:
                // The exam list, enrollment, certification and personal-info entries all require
                // login; signed-out users get the login screen instead.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else {
                    ExamListActivity.actionStart(this);
                }
                break;
            case R.id.tv_enroll:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else {
                    notice();
                }
                break;

            case R.id.ll_exam_renzheng:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else {
                    // The user id is sent to the server as a string.
                    getOrganizationState(AccountHelper.getUserId()+"");
                }
                break;
            case R.id.iv_personal_info:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else {
                    ExamInfoListActivity.actionStart(this);
                }
                break;
            case R.id.tv_news_more:
                ExamAboutActivity.actionStart(this,"1");
                break;
        }
    }
    /**
     * Builds a new confirm dialog on each call and keeps it in yesdialog so that the confirm
     * handler can dismiss it.
     */
    private void notice() {
        //对话框
       yesdialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        final Window window = yesdialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width, with height sized to the content. This is applied through
        // setAttributes before the content view is set and the dialog is shown.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setAttributes(wl);
        yesdialog.setContentView(view);
        TextView tv_withdraw_limit = (TextView) view.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setText("报名前请仔细阅读相关介绍！");
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before navigating, so the dialog is not still open when the user comes
                // back.
                yesdialog.dismiss();
                ExamInfoEditActivity.actionStart(MainMeiYuanActivity.this);
            }
        });
        yesdialog.show();

    }
    /**
     * Looks up the user's certification record and routes by its state. A non-zero code leaves the
     * screen unchanged.
     */
    private void getOrganizationState(String uid) {
        HttpRequestPacket packet = new HttpRequest.ArtSpecialty(uid);
        HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // A null payload means there is no record yet, so the user is sent to apply.
                    if (data ==null){
                        OrganizationEnrollActivity.actionStart(MainMeiYuanActivity.this);
                        return;
                    }
                    List<HttpStruct.OrganizationInfo> infos = gson.fromJson(data, new TypeToken<List<HttpStruct.OrganizationInfo>>() {
                    }.getType());
                    if (infos == null || infos.isEmpty()) {
                        OrganizationEnrollActivity.actionStart(MainMeiYuanActivity.this);
                        return;
                    }
                    // Only the first record is consulted.
                    HttpStruct.OrganizationInfo info = infos.get(0);
                    // ostate "0" (pending) and "1" (approved) only show a toast. "2" (rejected)
                    // shows a toast and reopens the application, and any other value opens the
                    // application directly.
                    if ("0".equals(info.ostate)) {
                        ToastUtil.showToast("审核中,请耐心等待");
                    } else if ("1".equals(info.ostate)) {
                        ToastUtil.showToast("您已经认证通过");
                    } else if ("2".equals(info.ostate)) {
                        ToastUtil.showToast("认证未通过,请重新认证");
                        OrganizationEnrollActivity.actionStart(MainMeiYuanActivity.this);
                    } else {
                        OrganizationEnrollActivity.actionStart(MainMeiYuanActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_meiyuan_exam;
    }


    /**
     * Binds each news item to a row with a title and a banner image; tapping a row opens that
     * item's detail screen.
     */
    public class NewsAdapter extends BaseQuickAdapter<HttpStruct.NewsDetail, BaseViewHolder>{

        public NewsAdapter(List<HttpStruct.NewsDetail> data) {
            super(R.layout.item_exam_news, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.NewsDetail item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.title);
            ImageView bannerImage = helper.getView(R.id.iv_banner);
            // The image path is prefixed with App.IMG_HOST like the carousel's, and the course
            // placeholder shows while it loads.
            Glide.with(mContext).load(App.IMG_HOST + item.banner).placeholder(R.mipmap.course ).into(bannerImage);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's id and a fixed "1" to the detail screen.
                    ExamNewsDetailActivity.actionStart(MainMeiYuanActivity.this,item.id,"1");
                }
            });
        }
    }
}
