/*
 * Shows a two-page pager with tabs and a publish button that leads to uploading images. A tap on
 * publish sends a logged-out user to login and shows a toast to a type-1 user whose status is not
 * "2". Any other user gets a multi-select image picker. The picked images come back through
 * onActivityResult and go to one of two upload screens, chosen by user type. EventBus messages "0"
 * and "1" are stored in mItem and applied as the current page on the next onStart. The fragment is
 * registered with EventBus in initView and unregistered in onDestroy.
 */
package com.dorleno.Fragment.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorleno.Fragment.comment.upload.UploadActivity;
import com.dorleno.Fragment.comment.upload.UploadTeacherSaidActivity;
import com.dorleno.R;
import com.dorleno.activity.comment.TeacherSaidFragment;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
import com.dorleno.eventbus.MessageEvent;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CommentFragment";

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private CommentFragmentPagerAdapter commentFragmentPagerAdapter;
    @Bind(R.id.ly_parent)
    LinearLayout ly_parent;
    /**
     * Holds the last list returned by the picker; each result replaces it before it is passed to
     * an upload screen.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * 图片选择功能相关
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private TabLayout.Tab one;
    private TabLayout.Tab two;

    /**
     * Has a fixed two pages, because the count and the titles both come from mTitles, so
     * getPageTitle only receives position 0 or 1.
     */
    public class CommentFragmentPagerAdapter extends FragmentPagerAdapter {
        private String[] mTitles = {"找点评", "名师说"};


        public CommentFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 1 gets the teacher talks and every other position a new FindCommentFragment.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 1) {
                fragment = new TeacherSaidFragment();
            } else {
                fragment = new FindCommentFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留已创建的Fragment
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered only in onDestroy, so page messages still arrive while
        // the fragment is stopped; onMoonEvent only records them for onStart.
        EventBus.getDefault().register(this);
        images = new ArrayList<>();
        commentFragmentPagerAdapter = new CommentFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(commentFragmentPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so getTabAt below
        // finds both tabs only after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(0);
        Log.i(TAG, "onMoonEvent: initview");
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);

    }

    /**
     * tag must be "" (no change) or a page index such as "1"; any other text makes Integer.valueOf
     * throw.
     */
    public void update(String tag) {
        if (!"".equals(tag))
            mViewPager.setCurrentItem(Integer.valueOf(tag));
    }


    @OnClick({R.id.tv_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                // A null id means nobody is logged in, so the login screen opens; because this
                // check comes first, the later branches only ever read the type and status of a
                // logged-in user.
                if (AccountHelper.getUser().getId() == null) {
                    Login.actionStart(mContext);
                } else if (AccountHelper.getUser().getUsertype() == 1 && !"2".equals(AccountHelper.getUser().getUserstatus())) {
                    ToastUtil.showToast("请等待审核通过");
                } else {
                    // Allows up to maxImgCount (9) images, with the camera shown and cropping off.
                    // Because the fragment itself starts the activity, the chosen images return to
                    // this fragment's onActivityResult under REQUEST_CODE_SELECT.
                    ImagePicker mPicker = ImagePicker.getInstance();
                    mPicker.setMultiMode(true);            //设置图片多选
                    mPicker.setSelectLimit(maxImgCount);   //最多选中的图片个数
                    mPicker.setImageLoader(new GlideUploadImageLoader());
                    mPicker.setShowCamera(true);
                    mPicker.setCrop(false);
                    mPicker.setSaveRectangle(true);
                    mPicker.setStyle(CropImageView.Style.RECTANGLE);
                    mPicker.setFocusWidth(800);
                    mPicker.setFocusHeight(800);
                    mPicker.setOutPutX(1000);
                    mPicker.setOutPutY(1000);
                    Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        Log.i(TAG, "onMoonEvent: " + messageEvent.getMessage().toString());
        if ("0".equals(messageEvent.getMessage())) {
            mItem = "0";
        } else if ("1".equals(messageEvent.getMessage())) {
            mItem = "1";
        }
    }

    /**
     * Empty means no page switch is pending; otherwise it holds a page index. Example: "1" arrives
     * while another screen is shown, and the next onStart switches to page 1 and clears the value.
     */
    private String mItem = "";

    @Override
    public void onStart() {
        super.onStart();
        // mItem is cleared once applied, so a later start keeps the tab the user chose.
        if (!"".equals(mItem)) {
            mViewPager.setCurrentItem(Integer.valueOf(mItem));
            mItem = "";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the picked list under different extra keys. Type 1 then goes to the
        // teacher upload screen and type 2 to the general one; any other type opens nothing.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The extra is cast to an ImageItem list; when it is absent, images becomes null
                // and no screen opens.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    if (AccountHelper.getUser().getUsertype() == 1) {
                        UploadTeacherSaidActivity.actionStart(mContext, images);
                    } else if (AccountHelper.getUser().getUsertype() == 2) {
                        UploadActivity.actionStart(mContext, images);
                    }
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    if (AccountHelper.getUser().getUsertype() == 1) {
                        UploadTeacherSaidActivity.actionStart(mContext, images);
                    } else if (AccountHelper.getUser().getUsertype() == 2) {
                        UploadActivity.actionStart(mContext, images);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
