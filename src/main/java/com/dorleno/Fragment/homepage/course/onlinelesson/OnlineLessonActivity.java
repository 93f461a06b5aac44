/*
 * Screen that pages through lesson lists under a tab strip. initView sets the title, attaches a
 * pager adapter, links the tab strip to the pager, and adjusts the tab indicator once the strip
 * has been laid out. actionStart is how other code opens it.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.TabIndicatorPadding;

public class OnlineLessonActivity extends BaseBackActivity {

    private static final String TAG = "NesLiveClassActivity";


    private OnlineLessonPagerAdapter adapter;
    private TabLayout.Tab one, two,three;

    @Bind(R.id.vp_live)
    ViewPager mVp_live;
    @Bind(R.id.tb_live)
    TabLayout mTb_live;
    @Bind(R.id.tv_title)
    TextView mTv_title;

    public static void actionStart(Context context){
        Intent intent = new Intent(context,OnlineLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_newlive_class;
    }

    @Override
    public void initView() {
        setTopTitle("直播课");

        adapter = new OnlineLessonPagerAdapter(getSupportFragmentManager());
        mVp_live.setAdapter(adapter);
        // Creates the tabs from the adapter's pages, so it must run after setAdapter.
        mTb_live.setupWithViewPager(mVp_live);
        mVp_live.setOffscreenPageLimit(0);
        one = mTb_live.getTabAt(0);
        two = mTb_live.getTabAt(1);
        three = mTb_live.getTabAt(2);

        // Posting delays the indicator change until queued layout work has run and the tab views
        // exist.
        mTb_live.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTb_live,30,30);
            }
        });
    }
}
