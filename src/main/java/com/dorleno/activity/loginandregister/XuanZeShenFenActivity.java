/*
 * Shows the identity-choice screen: a ViewPager holding a student page and a teacher page, driven
 * by a TabLayout whose tabs use a custom two-line layout. initView builds the fragment list and
 * hands it to TabAdapter, links the TabLayout to the pager, then fills each generated tab from the
 * parallel titles and content arrays. A selection listener recolours tab titles, and a posted task
 * adjusts the indicator after layout. actionStart is how other screens open it.
 */
package com.dorleno.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.loginandregister.fragment.TeacherPageFragment;
import com.dorleno.activity.loginandregister.fragment.XueShengPageFragment;
import com.dorleno.base.BaseActivity;
import com.dorleno.utils.TabIndicatorPadding;

import java.util.ArrayList;
import java.util.List;

public class XuanZeShenFenActivity extends BaseActivity {
    @BindView(R.id.lin_back)
    LinearLayout mLinBack;
    @BindView(R.id.tb_shenfen)
    TabLayout mTbShenfen;
    @BindView(R.id.vp_shenfen)
    ViewPager mVpShenfen;
    private TabAdapter adapter;
    /**
     * Indexed by tab position: entry 0 labels the first page added in initView (the student
     * fragment) and entry 1 the second; content holds the matching captions, so both arrays need
     * one entry per page.
     */
    private String[] titles = {"学生", "老师"};
    private String[] content = {"默认身份", "申请需提交资料"};
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * 供外部调用的启动Activity的方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, XuanZeShenFenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_xuanzeshenfen;
    }

    @Override
    protected void initView() {
        fragments.add(new XueShengPageFragment());
        fragments.add(new TeacherPageFragment());

        adapter = new TabAdapter(getSupportFragmentManager(), fragments);
        mVpShenfen.setAdapter(adapter);

        mTbShenfen.setupWithViewPager(mVpShenfen);
        //设置vp关联 要放在 adapter 设置 之后

        for (int i = 0; i < adapter.getCount(); i++) {
            //获取tab 并 替换view
            TabLayout.Tab tab = mTbShenfen.getTabAt(i);
            // getTabAt returns a tab here because setupWithViewPager has already made one per
            // adapter page; titles[i] and content[i] run past their ends if the adapter reports
            // more pages than the arrays hold.
            tab.setCustomView(R.layout.item_tab);
            if (i == 0) {//默认选择第一项
                tab.getCustomView().findViewById(R.id.lin_tab).setSelected(true);
            }
            TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
            tv_title.setText(titles[i]);

            TextView tv_content = (TextView) tab.getCustomView().findViewById(R.id.tv_tabcontent);
            tv_content.setText(content[i]);
        }

        // Only the title colour changes here, and only on later selection changes, so the first
        // tab's title keeps its layout colour until the user switches tabs.
        mTbShenfen.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tv_title.setTextColor(getResources().getColor(R.color.main_blue));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tv_title.setTextColor(getResources().getColor(R.color.main_black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        /**
         * 改变tab指示器的宽度
         */
        mTbShenfen.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the view's message queue after initView returns, so the tabs exist and
                // have been measured when the indicator is adjusted; 30 and 30 are passed through
                // unchanged.
                TabIndicatorPadding.setIndicator(mTbShenfen, 30, 30);
            }
        });
    }


    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                break;
        }
    }
}
