/*
 * Shows a news screen: a pager of three news-category tabs under an image carousel filled from a
 * banner request. initView installs the pager adapter, links the tab strip to it, defers the
 * indicator padding, and then starts the banner request. The request runs asynchronously. Its
 * success callback builds the image URLs from the banner list, then configures and starts the
 * carousel. The click listener reads back the same banners list, so each image and its banner
 * share a position.
 */
package com.dorleno.activity.homepage.news;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.TabIndicatorPadding;
import com.dorleno.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainNewsActivity extends BaseBackActivity {


    private static final String TAG = "NesLiveClassActivity";
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tb_live)
    TabLayout mTb_live;
    @BindView(R.id.vp_live)
    ViewPager mVp_live;
    @BindView(R.id.banner)
    Banner banner;
    private NewsPagerAdapter adapter;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private List<String> images = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();

    ArrayList<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();

    /**
     * Starts this screen with no extras, so it depends on no caller state.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main_news;
    }

    @Override
    public void initView() {
        setTopTitle("资讯");
        // The adapter uses the support fragment manager, so each tab's fragment belongs to this
        // activity. setupWithViewPager then builds one tab per page, titled from getPageTitle, so
        // tabs 0 to 2 exist for the getTabAt calls below.
        adapter = new NewsPagerAdapter(getSupportFragmentManager());
        mVp_live.setAdapter(adapter);
        mTb_live.setupWithViewPager(mVp_live); //给TabLayout设置ViewPager
        mVp_live.setOffscreenPageLimit(0);
        one = mTb_live.getTabAt(0);
        two = mTb_live.getTabAt(1);
        three = mTb_live.getTabAt(2);
        //设置两边间距
        mTb_live.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTb_live, 30, 30);
            }
        });
        initBanner();


    }

    private void initBanner() {

        // Cleared when the request is sent, so a repeat call does not append URLs to the previous
        // set.
        images.clear();
        HttpRequest.GetNewsBanner request = new HttpRequest.GetNewsBanner();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Banner>>() {
                    }.getType();
                    // banners is replaced rather than appended to, and the click listener below
                    // reads this new list.
                    banners = response.getData(type);

                    // A null or empty list hides the carousel and returns, so the setup below
                    // never runs with zero images.
                    if (banners == null || banners.size() == 0) {
                        banner.setVisibility(View.GONE);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);
                    // The loop variable hides the banner view field only inside the loop; the
                    // calls after it act on the view again. Each URL is the image host prefix
                    // joined to the banner's relative path.
                    for (HttpStruct.Banner banner : banners) {
                        images.add(App.IMG_HOST + banner.adsbanner);
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.isAutoPlay(true);
                    // Auto-play advances every 3000 milliseconds, three seconds per image.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes banners in the same order as images, since both
                            // come from one loop. jump_type must be a decimal integer string,
                            // because Integer.valueOf throws otherwise.
                            DataUtil.bannerJump(MainNewsActivity.this, Integer.valueOf(banners.get(position).jump_type), banners.get(position).adsurlid, banners.get(position).adstitle);
                        }
                    });
                    banner.start();
                } else {
                    // Any non-success code leaves the carousel's visibility as it was and only
                    // shows the server's message.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A network failure hides the carousel with no message.
                banner.setVisibility(View.GONE);
            }
        });
    }

}
