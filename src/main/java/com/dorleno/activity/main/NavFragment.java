package com.dorleno.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.comment.CommentFragment;
import com.dorleno.activity.homepage.main.NewHomepageFragment;
import com.dorleno.activity.me.MeFragment;
import com.dorleno.activity.schedule.ScheduleFragment;
import com.dorleno.base.BaseFragment;
import com.dorleno.widget.NavigationButton;

/**
 * The bottom navigation bar of MainActivity. A click shows that tab's page in the host's
 * container (each page is made once, then detached and attached again, so only the shown page is
 * resumed); a click on the current tab tells
 * the page, if it is an OnTabReselectListener.
 */
public class NavFragment extends BaseFragment implements View.OnClickListener {

    public static final int TAB_HOMEPAGE = 0;
    public static final int TAB_COMMENT = 1;
    public static final int TAB_SCHEDULE = 2;
    public static final int TAB_ME = 3;

    @BindView(R.id.nav_item_homepage)
    NavigationButton nav_item_homepage;
    @BindView(R.id.nav_item_comment)
    NavigationButton nav_item_comment;
    @BindView(R.id.nav_item_schedule)
    NavigationButton nav_item_schedule;
    @BindView(R.id.nav_item_me)
    NavigationButton nav_item_me;

    private FragmentManager mFragmentManager;
    private int mContainerId;
    private NavigationButton mCurrentNavButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_nav;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        nav_item_homepage.init(R.drawable.h5_nav_icon, R.string.main_tab_homepage, NewHomepageFragment.class);
        nav_item_comment.init(R.drawable.h5_nav_icon, R.string.main_tab_comment, CommentFragment.class);
        nav_item_schedule.init(R.drawable.h5_nav_icon, R.string.main_tab_schedule, ScheduleFragment.class);
        nav_item_me.init(R.drawable.h5_nav_icon, R.string.main_tab_me, MeFragment.class);
    }

    /**
     * @param containerId the view of the host's layout the pages go into
     */
    public void setup(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void select(int tab) {
        NavigationButton[] buttons = {nav_item_homepage, nav_item_comment, nav_item_schedule, nav_item_me};
        doSelect(buttons[tab]);
    }

    public Fragment getCurrentFragment() {
        return mCurrentNavButton == null ? null : mCurrentNavButton.getFragment();
    }

    @OnClick({R.id.nav_item_homepage, R.id.nav_item_comment, R.id.nav_item_schedule, R.id.nav_item_me})
    @Override
    public void onClick(View v) {
        doSelect((NavigationButton) v);
    }

    private void doSelect(NavigationButton newButton) {
        if (newButton == mCurrentNavButton) {
            Fragment fragment = newButton.getFragment();
            if (fragment instanceof OnTabReselectListener) {
                ((OnTabReselectListener) fragment).onTabReselect();
            }
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mCurrentNavButton != null) {
            mCurrentNavButton.setSelected(false);
            if (mCurrentNavButton.getFragment() != null) {
                ft.detach(mCurrentNavButton.getFragment());
            }
        } else {
            // After the activity was recreated a restored page of another tab may still be attached.
            NavigationButton[] buttons = {nav_item_homepage, nav_item_comment, nav_item_schedule, nav_item_me};
            for (NavigationButton button : buttons) {
                Fragment restored = mFragmentManager.findFragmentByTag(button.getTag());
                if (button != newButton && restored != null && !restored.isDetached()) {
                    ft.detach(restored);
                }
            }
        }
        Fragment fragment = newButton.getFragment();
        if (fragment == null) {
            // After the activity was recreated the manager already holds the page under its tag.
            fragment = mFragmentManager.findFragmentByTag(newButton.getTag());
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), newButton.getClx().getName());
            ft.add(mContainerId, fragment, newButton.getTag());
        } else {
            ft.attach(fragment);
        }
        newButton.setFragment(fragment);
        newButton.setSelected(true);
        mCurrentNavButton = newButton;
        ft.commit();
        // The page must be attached before the host starts activities from it.
        mFragmentManager.executePendingTransactions();
    }
}
