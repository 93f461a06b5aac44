/*
 * Hosts a two-page pager that switches between the comment list and the teacher page, and drives
 * the publish flow for new posts. initView builds the pager and its tab indicator and registers on
 * EventBus. Events queue a page index in mItem, which onStart applies, while update switches pages
 * at once. A publish tap checks login and teacher approval, then either opens an upload screen
 * directly or launches the image picker, whose result onActivityResult routes by user type.
 */
package com.dorleno.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorleno.R;
import com.dorleno.activity.comment.upload.UploadActivity;
import com.dorleno.activity.comment.upload.UploadTeacherSaidActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
import com.dorleno.eventbus.MessageEvent;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.magicIndicator.MagicIndicatorUtil;
import com.dorleno.services.AccountHelper;
import com.dorleno.user.UserInfo;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找点评页面 找点评页面分为找点评和教师说两部分
 */
public class CommentFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CommentFragment";
    @BindView(R.id.ly_parent)
    LinearLayout ly_parent;//标题父容器
    private Context context;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private CommentFragmentPagerAdapter commentFragmentPagerAdapter;
    /**
     * Order fixes the page order: index 0 is the comment list, index 1 the teacher page, and the
     * array length is the page count.
     */
    private String[] mTitles = {"找点评", "名师说"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;


    /**
     * Holds the last image list; it is created empty in initView and replaced by each picker
     * result, which may set it back to null.
     */
    private ArrayList<ImageItem> images = null;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private int maxImgCount = 9;
    /**
     * Page index queued by an event and applied in onStart; the empty string means no page is
     * queued.
     */
    private String mItem = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(Bundle bundle) {
        DisplayUtils.setPaddingTopHeight(getActivity(), mRoot.findViewById(R.id.ly_parent));
        context = getActivity();
        EventBus.getDefault().register(this);//页面加载时接收通知
        images = new ArrayList<>();


        commentFragmentPagerAdapter = new CommentFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(commentFragmentPagerAdapter);


        // The titles and the class-name array are parallel to pager positions, so both must stay
        // in the same order as getItem.
        MagicIndicatorUtil.style1(context, mTitles, magic_indicator, mViewPager, new String[]{FindCommentFragment.class.getSimpleName(), TeacherSaidFragment.class.getSimpleName()});
    }

    public class CommentFragmentPagerAdapter extends FragmentPagerAdapter {
        public CommentFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result = null;
            if (position == 1) {
                result = new TeacherSaidFragment();
            } else {
                result = new FindCommentFragment();
            }
            return result;
        }

        /**
         * Left empty so swiped-away pages are not detached, keeping their views and state alive
         * while the host lives.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 页面不销毁
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    /**
     * The item must be a decimal page index such as "0" or "1"; an empty string leaves the current
     * page unchanged.
     */
    public void update(String item) {
        //带需要更新的item，item的值来自外部传入，
        if (!"".equals(item)) {
            mViewPager.setCurrentItem(Integer.valueOf(item));
        }
    }


    @Override
    @OnClick({R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                // Guests go to login and stop here; the rest of the flow reads the user base info
                // from AccountHelper.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // User type "1" is treated as a teacher and may publish only with user status
                    // "2"; otherwise a toast asks them to wait and the method returns before
                    // touching the picker.
                    if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//教师
                        if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {//审核通过
                        } else {
                            ToastUtil.showToast("请等待审核通过");
                            return;
                        }
                    }

                    // ImagePicker is a shared instance, so these settings are reapplied on every
                    // tap and stay in effect for the picker screen launched below: up to
                    // maxImgCount (9) images, with camera and no crop.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(maxImgCount);
                    imagePicker.setImageLoader(new GlideUploadImageLoader());
                    imagePicker.setShowCamera(true); //显示拍照按钮
                    imagePicker.setCrop(false);  //不允许裁剪

                    imagePicker.setSaveRectangle(true); //是否按矩形区域保存-是
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状-矩形
                    imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                    imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                    imagePicker.setOutPutX(1000); //保存文件的宽度。单位像素
                    imagePicker.setOutPutY(1000); //保存文件的高度。单位像素
                    // When UserInfo holds a pending upload comment, the picker is skipped and the
                    // current images list goes straight to an upload screen: type "1" to the
                    // teacher screen, type "2" to UploadActivity, and any other type to
                    // UploadActivity through the base class helper without images.
                    if (UserInfo.getInstance().getUploadComment() != null) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//教师
                            UploadTeacherSaidActivity.actionStart(mContext, images);
                        } else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            UploadActivity.actionStart(mContext, images);
                        } else {
                            startActivity(UploadActivity.class, null, 0);
                        }
                    } else {
                        startActivityForResult(new Intent(mContext, ImageGridActivity.class), 100);
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * 发送广播要自己接受
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        Log.i(TAG, "onMoonEvent: " + event.getMessage().toString());
        // Only "0" and "1" are kept; any other message leaves the queued page as it was.
        if ("0".equals(event.getMessage())) {
            mItem = "0";
        } else if ("1".equals(event.getMessage())) {
            mItem = "1";
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The queued index is not cleared, so every later onStart reselects that page until
        // another event replaces it.
        if (!"".equals(mItem)) {
            mViewPager.setCurrentItem(Integer.valueOf(mItem));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A normal pick returns RESULT_CODE_ITEMS with request 100 and the list under
        // EXTRA_RESULT_ITEMS; it routes by user type like onClick, except that types other than
        // "1" and "2" open no upload screen.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //图片选择
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//教师
                        UploadTeacherSaidActivity.actionStart(mContext, images);
                    } else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                        UploadActivity.actionStart(mContext, images);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//教师
                        UploadTeacherSaidActivity.actionStart(mContext, images);
                    } else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                        UploadActivity.actionStart(mContext, images);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this fragment and delivering events to it after
        // it is destroyed.
        EventBus.getDefault().unregister(this);// 解除注册
    }
}
