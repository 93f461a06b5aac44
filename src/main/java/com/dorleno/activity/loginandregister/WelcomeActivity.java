/*
 * Builds the guide entirely in code. initView adds one indicator dot per entry of PAGE_TEXTS and
 * sets an adapter that makes a colored TextView per page. It then keeps the dots and the start
 * button in step with the pager through showPage, called for page 0 and on each page change. The
 * start button writes the flag, opens MainActivity and finishes, so back does not return to the
 * guide.
 */
package com.dorleno.activity.loginandregister;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.base.BaseActivity;
import com.dorleno.utils.Config;
import com.dorleno.widget.SuperTextView;

/**
 * First-run guide started by LaunchActivity: a few pages with a dot for each; the last page shows
 * the start button, which clears "firstLauncher" and opens MainActivity.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.vp_welcome)
    ViewPager mVp_welcome;
    @BindView(R.id.stv_start)
    SuperTextView mStv_start;
    @BindView(R.id.indicator)
    LinearLayout indicatorLayout;

    /**
     * Both arrays are indexed by page position, so PAGE_COLORS must have at least as many entries
     * as PAGE_TEXTS.
     */
    private static final int[] PAGE_TEXTS = {R.string.welcome_page_1, R.string.welcome_page_2, R.string.welcome_page_3};
    private static final int[] PAGE_COLORS = {Color.rgb(248, 155, 72), Color.rgb(86, 160, 211), Color.rgb(120, 180, 100)};

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < PAGE_TEXTS.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.h5_nav_icon);
            // Converts 8 dp to pixels: at density 2.0, size is 16 px and each side margin is 8 px.
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicatorLayout.addView(dot, lp);
        }
        mVp_welcome.setAdapter(new WelcomePagerAdapter());
        mVp_welcome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The page-change listener does not fire for the starting page, so page 0 is shown
        // explicitly.
        showPage(0);
        mStv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.getInstance().setBoolean("firstLauncher", false);
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Marks only the dot at position as selected; the dots are the only children of
     * indicatorLayout, in page order.
     */
    private void showPage(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
        // The button shows only on the last page: with three texts that is position 2.
        mStv_start.setVisibility(position == PAGE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
    }

    private class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_TEXTS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            // setTextSize(float) takes sp, so the text scales with the user's font setting.
            page.setTextSize(24);
            page.setTextColor(Color.WHITE);
            page.setBackgroundColor(PAGE_COLORS[position]);
            page.setText(PAGE_TEXTS[position]);
            // The page must be added to the container here; the pager shows only the views its
            // adapter adds.
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view made for this position when the pager drops it; a later visit
            // builds a new one.
            container.removeView((View) object);
        }
    }
}
