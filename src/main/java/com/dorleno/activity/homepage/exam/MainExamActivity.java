/*
 * Builds the exam home screen: an ad banner and a list of exam articles, each loaded by its own
 * asynchronous request started from initView, plus entry views that all go through one click
 * handler. initBanner turns the ad list into image URLs and a click mapping. getData fills
 * NewsAdapter page by page and keeps the page counter mpage. getOrganizationState picks the next
 * screen from the user's certification record. Several entries need a logged-in account and open
 * the login screen instead when AccountHelper reports none.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorleno.activity.homepage.exam.exam.ExamListActivity;
import com.dorleno.activity.homepage.exam.organization.OrganizationInfoActivity;
import com.dorleno.activity.homepage.exam.studentcenter.StudentCenterActivity;
import com.dorleno.activity.homepage.exam.study.NewLearnActivity;
import com.dorleno.activity.homepage.news.detail.WebViewImageActivity;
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

public class MainExamActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * MainExamActivity_ViewBinding assigns these views from the layout and sets them back to null
     * in its unbind.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_enroll)
    LinearLayout tv_enroll;//报名考级
    @BindView(R.id.tv_learn)
    LinearLayout tv_learn;//课程
    @BindView(R.id.tv_student_center)
    LinearLayout tv_student_center;//考级中心
    @BindView(R.id.tv_news_more)
    TextView   tv_news_more;//考级资源文章


    private NewsAdapter adapter;
    /**
     * Replaced by the parsed ad list on each successful banner response; its order matches images,
     * so one banner position indexes both lists.
     */
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    /**
     * Each entry is a full image URL, App.IMG_HOST followed by an ad's adsbanner path; it is
     * cleared at the start of initBanner because each response appends to it.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Handed to the adapter at construction, then reassigned to each page parsed in getData.
     */
    private List<HttpStruct.NewsDetail> news = new ArrayList<>();
    /**
     * Page counter, incremented after every response with code 0; a short first page resets it to
     * 0 just before that increment, so it ends at 1.
     */
    private  int   mpage=0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainExamActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        setTopTitle("考级");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData runs, because both of getData's callbacks call
        // into it.
        initAdapter();
        initBanner();
        // Requests the first article page, since mpage is still 0 here, with type "1".
        getData(mpage,"1");
    }

    private void initAdapter(){
        adapter = new NewsAdapter(news);
        // Shows a loading layout in the list's parent until getData swaps it for the empty or
        // network-error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);

    }
    private void initBanner(){
        images.clear();
        HttpRequest.GetExamAds examAds = new HttpRequest.GetExamAds();
        HttpNetwork.getInstance().request(examAds, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // This request counts success as HttpNetwork.SUCCESS_RESPONCE_CODE, while the
                // other requests in this class compare the code with 0.
                if(response.code== HttpNetwork.SUCCESS_RESPONCE_CODE){
                    Type type = new TypeToken<ArrayList<HttpStruct.Banner>>(){}.getType();
                    banners = response.getData(type);
                    // With no ads the banner is hidden and the method returns before any banner
                    // setup, so start is not called.
                    if(banners==null||banners.size()==0){
                        banner.setVisibility(View.GONE);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    for (HttpStruct.Banner section : banners) {
                        images.add(App.IMG_HOST+section.adsbanner);
                    }
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    banner.setImages(images);
                    //设置自动轮播，默认为true
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(3000);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    // The click position indexes banners, which matches because images was built
                    // from banners in the same order; jump_type goes through Integer.valueOf,
                    // which throws NumberFormatException for a non-numeric value.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            DataUtil.examJump(MainExamActivity.this, Integer.valueOf(banners.get(position).jump_type),banners.get(position).adsurlid,banners.get(position).adstitle);
                        }
                    });
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }else {
                    // After a failed response or a network error the banner stays visible but is
                    // never started, unlike the empty-list case, which hides it.
                    banner.setVisibility(View.VISIBLE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMessage) {
                banner.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Merges one page of articles into the adapter: page 0 replaces the list, later pages append.
     * A page with fewer than 10 items ends load-more, while a page of 10 or more only completes
     * the current load and leaves loading more enabled.
     */
    public void getData(int page,String type) {
        HttpRequest.GetExamInfo examInfo = new HttpRequest.GetExamInfo(page,type);
        HttpNetwork.getInstance().request(examInfo, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    news = gson.fromJson(data, new TypeToken<List<HttpStruct.NewsDetail>>() {
                    }.getType());
                    // A null or empty page switches to the empty layout and ends load-more; an
                    // empty list then also passes the size check below.
                    if(news==null||news.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 0 returning 7 items replaces the data, sets mpage to 0, ends
                    // load-more, and the increment below leaves mpage at 1.
                    if(news!=null&&news.size()<10){
                        if(page==0){
                            adapter.setNewData(news);
                            mpage=0;
                        }else{
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }else {
                        // A full first page replaces the data but only completes the load; a null
                        // result on page 0 also reaches this branch and goes to setNewData.
                        if(page==0){
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        }else if(news!=null&&news.size()!=0){
                            adapter.addData(news);
                            adapter.loadMoreComplete();
                        }
                    }
                    mpage++;
                } else {
                    // A non-zero code shows the empty layout and changes neither the load-more
                    // state nor mpage.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }


        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMessage) {
                // A network failure shows the error layout and marks the pending load-more as
                // failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main_exam;
    }

    /**
     * The about, articles and course entries open directly. Enroll, student center, exam list and
     * certification first check AccountHelper.isLogin and open Login when no user is signed in.
     */
    @Override
    @OnClick({R.id.ll_exam_about,R.id.tv_news_more,R.id.ll_exam_exam,R.id.tv_student_center,R.id.ll_exam_renzheng,R.id.tv_enroll,R.id.tv_learn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_exam_about:
                WebViewImageActivity.actionStart(context, "AboutExamInfo","考级介绍");
                break;
            case R.id.tv_enroll:
                if (!AccountHelper.isLogin())
                    Login.actionStart(this);
                else
                    ExamInfoEditActivity.actionStart(this);
                break;
            case R.id.tv_news_more:
                ExamAboutActivity.actionStart(this,"1");
                break;
            case R.id.tv_student_center:
                if (!AccountHelper.isLogin())
                    Login.actionStart(this);
                else
                    StudentCenterActivity.actionStart(this);
                break;
            case R.id.tv_learn:
                NewLearnActivity.actionStart(MainExamActivity.this);
                break;
            case R.id.ll_exam_exam:
                if (!AccountHelper.isLogin())
                    Login.actionStart(this);
                else
                    ExamListActivity.actionStart(this);
                break;
            case R.id.ll_exam_renzheng:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                }else{
                    // Certification opens no screen yet; it waits for the user's organization
                    // record, requested with the user id as a string.
                    getOrganizationState(AccountHelper.getUserId()+"");
                }
                break;
        }
    }

    /**
     * Chooses a screen from the first organization record returned for the id. Null data or an
     * empty list opens AgencyProtocolActivity. An ostate of "0" shows a pending notice, and "1"
     * opens OrganizationInfoActivity. "2" shows a rejection notice and then the protocol screen,
     * and any other value also opens the protocol screen. A non-zero response code leaves the
     * screen unchanged.
     */
    private void getOrganizationState(String id) {
        HttpRequest.GetShenHe shenHe = new HttpRequest.GetShenHe(id);
        HttpNetwork.getInstance().request(shenHe, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    if (data == null) {
                        AgencyProtocolActivity.actionStart(MainExamActivity.this);
                    } else {
                        List<HttpStruct.OrganizationInfo> organizationInfo = gson.fromJson(data, new TypeToken<List<HttpStruct.OrganizationInfo>>() {
                        }.getType());
                        if (organizationInfo == null || organizationInfo.isEmpty()) {
                            AgencyProtocolActivity.actionStart(MainExamActivity.this);
                            return;
                        }
                        // Only the first record is read; any further records are ignored.
                        HttpStruct.OrganizationInfo organization = organizationInfo.get(0);
                        if ("0".equals(organization.ostate)) {
                            ToastUtil.showToast("审核中,请耐心等待");
                        } else if ("1".equals(organization.ostate)) {
                            OrganizationInfoActivity.actionStart(MainExamActivity.this);
                        } else if ("2".equals(organization.ostate)) {
                            ToastUtil.showToast("认证未通过");
                            AgencyProtocolActivity.actionStart(MainExamActivity.this);
                        }else {
                            AgencyProtocolActivity.actionStart(MainExamActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Declared as a non-static inner class so item clicks can start the detail screen from
     * MainExamActivity.this.
     */
    public class NewsAdapter extends BaseQuickAdapter<HttpStruct.NewsDetail, BaseViewHolder> {

        public NewsAdapter( List<HttpStruct.NewsDetail> news) {
            super(R.layout.item_exam_news, news);
        }

        /**
         * Binds one row: the title, an image from App.IMG_HOST plus the item's banner path with a
         * course placeholder while it loads, and a click that opens ExamNewsDetailActivity with
         * the item's id and type "1".
         */
        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.NewsDetail item) {
            helper.setText(R.id.tv_title, item.title);
            ImageView img  = helper.getView(R.id.iv_banner);
            Glide.with(mContext)
                    .load(App.IMG_HOST+item.banner) //对应项目
                    .placeholder(R.mipmap.course)
                    .into(img);
            // A new listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamNewsDetailActivity.actionStart(MainExamActivity.this,item.id,"1");
                }
            });
        }
    }


}
