/*
 * On creation the screen builds three message fragments and shows them as swipeable, titled tabs.
 * It tracks a per-page read flag. When all three flags are set, the "全部已读" button is grayed out
 * and disabled. Fragment fields are kept in sync with the instances the pager actually shows, so
 * server results reach the visible pages.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

/**
 * The tabbed message center: system notices (type 1), comment replies (type 2) and reminders
 * (type 3). Each page reports through allRead(index) when its loaded messages are all read;
 * "全部已读" marks everything read on the server.
 */
public class MessageCenterActivity extends BaseBackActivity implements AllReadListener, View.OnClickListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_all_read)
    TextView tv_all_read;

    /**
     * The titles' order sets the tab order and also the page count through getCount, so it must
     * match the positions handled in getItem and the indices of mPageRead.
     */
    private String[] mTitles = new String[]{"系统公告", "评论回复", "提醒"};
    private SystemAnnouncementFragment mSystemFragment = new SystemAnnouncementFragment(1);
    private CommentReplyFragment mCommentFragment = new CommentReplyFragment(2);
    private RemindFragment mRemindFragment = new RemindFragment(3);
    /**
     * Indexed like mTitles: 0 notices, 1 replies, 2 reminders. Flags are only ever set to true
     * here, never reset, so the button stays disabled once all are set.
     */
    private boolean[] mPageRead = new boolean[3];

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        setTopTitle("消息中心");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        // With three pages, keeping two off-screen pages on each side means all three fragments
        // stay alive. Pages keep their loaded state when the user swipes away and back.
        viewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(viewPager, mTitles);
    }

    @OnClick(R.id.tv_all_read)
    @Override
    public void onClick(View v) {
        HttpRequest.SetAllmessageRead request = new HttpRequest.SetAllmessageRead(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 means success. Each live fragment is told to show its messages as read,
                // and then all three flags are set. After the third allRead the button turns gray
                // and stops accepting taps. Any other code only shows the server's message.
                if (response.code == 0) {
                    mSystemFragment.setAllRead();
                    mCommentFragment.setAllRead();
                    mRemindFragment.setAllRead();
                    allRead(0);
                    allRead(1);
                    allRead(2);
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * @param index the page whose messages are all read: 0 notices, 1 replies, 2 reminders
     */
    @Override
    public void allRead(int index) {
        // index must be 0, 1 or 2, or the array access throws. For example, allRead(0) and
        // allRead(2) leave the button active; a later allRead(1) completes the set and disables
        // it.
        mPageRead[index] = true;
        if (mPageRead[0] && mPageRead[1] && mPageRead[2]) {
            tv_all_read.setTextColor(getResources().getColor(R.color.main_gray));
            tv_all_read.setClickable(false);
        }
    }

    private class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return mCommentFragment;
                case 2:
                    return mRemindFragment;
                default:
                    return mSystemFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager can return a restored fragment
            // instead of the one built in getItem. Reassigning the field keeps setAllRead calls
            // aimed at the fragment on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 1:
                    mCommentFragment = (CommentReplyFragment) fragment;
                    break;
                case 2:
                    mRemindFragment = (RemindFragment) fragment;
                    break;
                default:
                    mSystemFragment = (SystemAnnouncementFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }
}
