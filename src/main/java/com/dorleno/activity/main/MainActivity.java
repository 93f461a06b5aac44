package com.dorleno.activity.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorleno.R;
import com.dorleno.activity.homepage.main.NewHomepageFragment;
import com.dorleno.activity.me.TotalCenterActivity;
import com.dorleno.base.BaseActivity;

/**
 * The tab host: the page container above the bottom NavFragment (home, critique, schedule, me).
 * The extra "tab" picks the first page: "0" home, "1" critique.
 */
public class MainActivity extends BaseActivity implements NewHomepageFragment.DianPingMoreListener,
        NewHomepageFragment.MeFragmentTotalCenter {

    private NavFragment mNavBar;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mNavBar = (NavFragment) getSupportFragmentManager().findFragmentById(R.id.fag_nav);
        mNavBar.setup(getSupportFragmentManager(), R.id.main_container);
        selectTab(getIntent());
    }

    private void selectTab(Intent intent) {
        if ("1".equals(intent.getStringExtra("tab"))) {
            mNavBar.select(NavFragment.TAB_COMMENT);
        } else {
            mNavBar.select(NavFragment.TAB_HOMEPAGE);
        }
    }

    /**
     * "More critiques" on the home page and the points tasks that lead to critiquing.
     */
    @Override
    public void JumpDianPingFragment() {
        mNavBar.select(NavFragment.TAB_COMMENT);
    }

    /**
     * The sign-in dialog's button: the me tab, then the points center, started from MeFragment so
     * that its result (1001: go critique) reaches MeFragment.onActivityResult.
     */
    @Override
    public void JumpMeFragmentTotalCenter() {
        mNavBar.select(NavFragment.TAB_ME);
        Fragment meFragment = mNavBar.getCurrentFragment();
        meFragment.startActivityForResult(new Intent(this, TotalCenterActivity.class), 100);
    }
}
