/*
 * Shows a news screen with a banner of images at the top and a tab bar over a pager of news pages.
 * initView hands the pager its adapter and links the tab bar to it. It then pads the tab indicator
 * once layout has run, and last it asks the server for the banner items. The banner callback keeps
 * the parsed items in banners and their full image URLs in images, index for index, so a tapped
 * slide can be mapped back to its item. An empty reply or a network error hides the banner.
 */
package com.dorleno.Fragment.homepage.news;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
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
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainNewsActivity extends BaseBackActivity {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.tb_live)
    TabLayout mTb_live;
    @Bind(R.id.vp_live)
    ViewPager mVp_live;

    private NewsPagerAdapter adapter;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;

    private static final String TAG = "NesLiveClassActivity";

    /**
     * Holds the full image URLs in the same order as banners, so index i here is the picture for
     * banners.get(i).
     */
    private List<String> images = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    ArrayList<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();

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
        adapter = new NewsPagerAdapter(getSupportFragmentManager());
        mVp_live.setAdapter(adapter);
        mTb_live.setupWithViewPager(mVp_live);
        // ViewPager raises any limit below 1 up to 1, so the pages next to the current one are
        // still kept alive.
        mVp_live.setOffscreenPageLimit(0);
        // The tabs exist only once setupWithViewPager has built them from the adapter's pages, so
        // these lookups must come after it. getTabAt gives null for an index past the last tab.
        one = mTb_live.getTabAt(0);
        two = mTb_live.getTabAt(1);
        three = mTb_live.getTabAt(2);

        // Posting the call makes it run after the tab layout has been laid out.
        mTb_live.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTb_live, 30, 30);
            }
        });
        initBanner();
    }

    private void initBanner() {
        // The list is cleared first so that calling this again does not add a second copy of each
        // URL.
        images.clear();
        HttpRequest.GetNewsBanner bannercmd = new HttpRequest.GetNewsBanner();
        HttpNetwork.getInstance().request(bannercmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Banner>>() {
                    }.getType();
                    // The banners field is replaced by the parsed list, which may be null.
                    banners = (List<HttpStruct.Banner>) response.getData(listType);
                    // A null or empty list hides the banner and returns before any slide setup.
                    if (banners == null || banners.size() == 0 ) {
                        banner.setVisibility(View.GONE);
                        return;
                    }
                    banner.setVisibility(View.VISIBLE);

                    for (HttpStruct.Banner obj : banners) {
                        // adsbanner is treated as a path on a fixed host; for example "/b1.jpg"
                        // becomes the host followed by "/b1.jpg".
                        images.add("http://api.artlessons.example" + obj.adsbanner);
                    }

                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.isAutoPlay(true);
                    // While auto play is on, the slides advance every 3000 ms.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(6);
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Positions from the listener are taken as starting at 1, so position
                            // 1 maps to banners.get(0). jump_type is a string, and Integer.valueOf
                            // throws if it is not a number.
                            DataUtil.bannerJump(MainNewsActivity.this, Integer.valueOf(banners.get(position - 1).jump_type),
                                    banners.get(position - 1).adsurlid, banners.get(position - 1).adstitle);
                        }
                    });
                    banner.start();
                } else {
                    // Any other reply code shows the server's message and leaves the banner as it
                    // was.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // On a network failure the banner is hidden, so no empty space is left.
                banner.setVisibility(View.GONE);
            }
        });
    }
}
