/*
 * Opens a screen titled 直播课 whose tab strip and pager show three OnlineLessonFragment lists
 * supplied by OnlineLessonPagerAdapter. initView must run after the views are bound, because it
 * wires the tabs to the pager and reads the tabs back.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.TabIndicatorPadding;

public class OnlineLessonActivity extends BaseBackActivity {
    private static final String TAG = "NesLiveClassActivity";

    @BindView(R.id.tv_title)
    TextView mTv_title;

    @BindView(R.id.tb_live)
    TabLayout mTb_live;

    @BindView(R.id.vp_live)
    ViewPager mVp_live;

    private OnlineLessonPagerAdapter adapter;

    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;

    /**
     * Starts the screen with no extras; each list chooses its own type from its pager position.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OnlineLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("直播课");
        adapter = new OnlineLessonPagerAdapter(getSupportFragmentManager());
        mVp_live.setAdapter(adapter);
        // Creates one tab per adapter page, titled from getPageTitle, so it must follow setAdapter
        // and precede the getTabAt calls.
        mTb_live.setupWithViewPager(mVp_live);
        mVp_live.setOffscreenPageLimit(0);
        one = mTb_live.getTabAt(0);
        two = mTb_live.getTabAt(1);
        three = mTb_live.getTabAt(2);

        // Posted so the indicator is adjusted only after the tab strip has been laid out.
        mTb_live.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTb_live, 30, 30);
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_newlive_class;
    }
}
