/*
 * Shows a student's profile page. initView opens a progress dialog and requests the profile for
 * the uid passed in the intent. A successful response fills mUserInfo, and initDatas then paints
 * the header: name, level, fan count, directions, round and blurred avatars, and the action
 * button. After that, injectDataToViewPager builds the tabbed pager. App bar offset callbacks fade
 * the toolbar and head row in once the bar is at least 90% collapsed. Both back buttons and the
 * back key return the follow state to the caller with result code 101. A result from the edit
 * screen refreshes the skill label and reloads the avatars.
 */
package com.dorleno.Fragment.me.personalhomepage.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.me.UpdateStudentInfoActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.SuperTextView;

import java.lang.reflect.Type;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 学生个人主页
 */
public class NewStudentPageActivity extends ShareableActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {


    @Bind(R.id.img_bg)
    ImageView mImgBg;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.img_share)
    ImageView mImgShare;
    @Bind(R.id.cimg_student)
    ImageView mCimg_student;
    @Bind(R.id.stv_coordinator_focus)
    SuperTextView mStvCoordinatorFocus;
    @Bind(R.id.cimg_coordinator)
    ImageView mCimgCoordinator;
    @Bind(R.id.tv_coordinator_sort)
    TextView mTvCoordinatorSort;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_nickname)
    TextView mTv_nickname;
    @Bind(R.id.tv_focu_nums)
    TextView mTv_focu_nums;
    @Bind(R.id.tv_fansnum)
    TextView mTvFansnum;
    @Bind(R.id.tv_sort)
    TextView mTvSort;
    @Bind(R.id.tb_student)
    TabLayout mTb_student;
    @Bind(R.id.vp_student)
    ViewPager mVp_student;
    @Bind(R.id.lin_head)
    LinearLayout mLin_head;
    @Bind(R.id.ap_bar)
    AppBarLayout mAppbar_layout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_coordinator_name)
    TextView mTvCoordinatorName;
    @Bind(R.id.stv_edit)
    TextView mStvEdit;

    /**
     * Profile returned by the server, null until a successful response. Click handlers, onKeyDown
     * and isLoadSuccess all read it, and the follow toggle changes its is_collect.
     */
    private HttpStruct.Teacher mUserInfo;

    private StudentPagerAdapter adapter;
    private long userid;   // 页面对应的用户ID



    private TabLayout.Tab one;//第一个tab
    private boolean mIsLoadSuccess = false;//网络请求成功标志

    /**
     * initView reads the uid extra with the logged-in user's id as the default, so starting
     * without a uid shows the viewer's own page.
     */
    public static void actionStart(Context context, Long uid) {
        Intent intent = new Intent(context, NewStudentPageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_studentpage;
    }

    /**
     * Blocking dialog shown while the profile loads; it is dismissed only on a successful
     * response.
     */
    private ProgressDialog dialog;

    @Override
    protected void initView() {
        // Touching outside does not cancel the dialog. Cancelling it, for example with the back
        // key, leaves the page through onBackPressed.
        dialog = DialogHelper.getProgressDialog(this, "正在获取用户数据...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                NewStudentPageActivity.this.onBackPressed();
            }
        });
        dialog.show();
        userid = getIntent().getLongExtra("uid", AccountHelper.getUserId());
        // Sends the viewer's id as a number and the page owner's id as a string.
        getData(AccountHelper.getUserId(), userid + "");
    }
    /**
     * A logged-in viewer's request carries the viewer's id; otherwise it carries only the profile
     * id.
     */
    public void getData(Long uid, String teacherid) {
        HttpRequest.GetTeacherInfo cmd;
        if (AccountHelper.isLogin()) {
            cmd = new HttpRequest.GetTeacherInfo(uid, teacherid);
        } else {
            cmd = new HttpRequest.GetTeacherInfo(teacherid);
        }
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                // Only the success code is parsed. Any other code shows the server's message and
                // leaves the dialog up, and the network-error callback below does the same with a
                // fixed message.
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    // The anonymous TypeToken subclass captures HttpStruct.Teacher as a runtime
                    // Type, so the response can be turned into that class.
                    Type listType = new TypeToken<HttpStruct.Teacher>() {
                    }.getType();
                    mUserInfo = (HttpStruct.Teacher) response.getData(listType);
                    // An exception while painting the header, such as a missing level or direction
                    // list, is only printed. The pager is still built and the dialog still
                    // dismissed.
                    try {
                        initDatas();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    injectDataToViewPager();
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("获取用户信息失败");
            }
        });
        // Set right after request returns; isLoadSuccess also needs mUserInfo and a positive id,
        // so this flag alone does not mark a loaded page.
        mIsLoadSuccess = true;
    }


    /**
     * Requires mUserInfo to be set; it reads uname, level, collectnum, direction, headimg,
     * is_collect and id.
     */
    private void initDatas() {
        mTv_nickname.setText(mUserInfo.uname);
        mTvLevel.setText(mUserInfo.level.level_name);
        mTv_focu_nums.setText("0");
        mTvFansnum.setText(mUserInfo.collectnum);
        // Each non-empty direction name is followed by a separator. For example, names "A", "" and
        // "B" give "A·B·", and the trailing separator is removed below to leave "A·B".
        StringBuffer directionStr = new StringBuffer();
        for (HttpStruct.Direction direction : mUserInfo.direction) {
            if (direction.tcate_name == null || direction.tcate_name.isEmpty()) {
                continue;
            }
            directionStr = directionStr.append(direction.tcate_name + "·");
        }
        // With no usable names, both direction labels are hidden rather than left blank.
        if (directionStr.length() > 0) {
            directionStr.deleteCharAt(directionStr.length() - 1);
            mTvCoordinatorSort.setText(directionStr);
            mTvSort.setText(directionStr);
        } else {
            mTvCoordinatorSort.setVisibility(View.GONE);
            mTvSort.setVisibility(View.GONE);
        }
        // The collapsed-header name copies the nickname text that was just set.
        mTvCoordinatorName.setText(mTv_nickname.getText());
        // Loads the head image as a bitmap with centre crop and a placeholder. setResource is
        // overridden so the bitmap is shown through a circular RoundedBitmapDrawable instead of as
        // a square.
        Glide.with(getApplicationContext()).load("http://api.homepage.example" + mUserInfo.headimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimg_student) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mCimg_student.setImageDrawable(circularBitmapDrawable);
            }

        });


        // Same round-avatar load for the collapsed header's image view.
        Glide.with(getApplicationContext()).load("http://api.homepage.example" + mUserInfo.headimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimgCoordinator) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mCimgCoordinator.setImageDrawable(circularBitmapDrawable);
            }

        });
        //操作按钮->编辑资料/已关注/+关注/?
        if (userid == AccountHelper.getUserId()) {
            // On the viewer's own page, the button opens the edit screen with the current profile,
            // using request code 109.
            mStvEdit.setVisibility(View.VISIBLE);
            mStvEdit.setText(" 编辑资料 ");
            mStvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewStudentPageActivity.this, UpdateStudentInfoActivity.class);
                    intent.putExtra("student", mUserInfo);
                    // onActivityResult switches on the result code, so its refresh runs only when
                    // the edit screen answers with 109.
                    startActivityForResult(intent, 109);
                }
            });
        } else if (AccountHelper.getUser().getUsertype() != 1) {
            // Viewers whose usertype is 1 fall to the else branch and get no button; everyone else
            // gets a follow toggle.
            mStvEdit.setVisibility(View.VISIBLE);
            // is_collect 0 means not followed and shows "+关注"; any other value shows "已关注".
            mStvEdit.setText(mUserInfo.is_collect == 0 ? " +关注 " : " 已关注 ");
            mStvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A viewer who is not logged in is sent to login and no follow request is
                    // made.
                    if (!AccountHelper.isLogin()) {
                        Login.actionStart(NewStudentPageActivity.this);
                    } else {
                        HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), mUserInfo.id);
                        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                // Code 2 marks the user as followed and code 1 as unfollowed, with
                                // the server's message shown; other codes change nothing. Each
                                // case updates both labels, is_collect and the fan count.
                                if (response.code == 2) {
                                    ToastUtil.showToast("关注成功!");
                                    mStvEdit.setText("已关注");
                                    mUserInfo.is_collect = 1;
                                    mStvCoordinatorFocus.setText(mStvEdit.getText());
                                    // The fan count is parsed from the label's current text and
                                    // written back, so "12" becomes "13" here and "11" in the
                                    // unfollow branch.
                                    mTvFansnum.setText(Integer.valueOf(mTvFansnum.getText().toString()) + 1 + "");
                                } else if (response.code == 1) {
                                    ToastUtil.showToast(response.message);
                                    mStvEdit.setText("+关注");
                                    mStvCoordinatorFocus.setText(mStvEdit.getText());
                                    mUserInfo.is_collect = 0;
                                    mTvFansnum.setText(Integer.valueOf(mTvFansnum.getText().toString()) - 1 + "");
                                }
                            }
                        }, new HttpNetwork.NetErrorCallback() {
                            @Override
                            public void onError(HttpRequestPacket request, String errorMsg) {
                                ToastUtil.showToast("操作失败!");
                            }
                        });
                    }

                }
            });
        } else {
            mStvEdit.setVisibility(View.GONE);
        }
        // The offset listener is registered only after data arrives, so the header fade does not
        // react before the profile loads. The head row starts invisible, matching
        // mIsTheTitleVisible being false.
        mAppbar_layout.addOnOffsetChangedListener(this);
        mLin_head.setVisibility(View.INVISIBLE);
        // The background shows the same head image with BlurTransformation (radius 25, sampling 4)
        // and a 1000 ms cross-fade.
        Glide.with(this).load("http://api.homepage.example" + mUserInfo.headimg).bitmapTransform(new BlurTransformation(this, 25, 4)).crossFade(1000).into(mImgBg);
    }

    /**
     * 该页面数据是否加载成功
     *
     * @return true 成功    false 失败
     */
    private boolean isLoadSuccess() {
        // True only when the flag is set, mUserInfo exists and its id converts to an integer above
        // 0.
        if (mIsLoadSuccess && mUserInfo != null && Integer.valueOf(mUserInfo.id) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将网络请求来的数据注入viewpager
     */
    private void injectDataToViewPager() {
        if (isLoadSuccess()) {
            // The adapter receives the profile and the page's user id. setupWithViewPager then
            // builds the tabs from the adapter's pages.
            adapter = new StudentPagerAdapter(getSupportFragmentManager(), mUserInfo, userid);
            mVp_student.setAdapter(adapter);
            mTb_student.setupWithViewPager(mVp_student);
            mVp_student.setOffscreenPageLimit(0);
            // one keeps the first tab; it is assigned only here.
            one = mTb_student.getTabAt(0);
        }


    }

    /**
     * The avatar and share cases do nothing. The back buttons match no case, and their action runs
     * in onClick, which their listeners call next.
     */
    @OnClick({R.id.img_back, R.id.img_back1, R.id.cimg_student, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cimg_student:
                break;
            case R.id.img_share:
                break;
        }
    }

    /**
     * @param verticalOffset 滑动时的偏移量
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset goes from 0 to minus the total range as the bar collapses. For example,
        // range 600 and offset -540 give 0.9, which shows the title. With a zero range the
        // division yields NaN, which takes the hide branch, or Infinity, which takes the show
        // branch.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / maxScroll;
        Log.i(TAG, "onOffsetChanged: " + percentage);

        handleToolbarTitleVisibility(percentage);
    }


    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;

    /**
     * 根据滑动比例显示或隐藏toolbar和头部
     *
     * @param percentage
     */
    private void handleToolbarTitleVisibility(float percentage) {
        // mIsTheTitleVisible makes each fade start once per crossing of 0.9, instead of restarting
        // on every offset callback.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {//滑倒toolbar重合
            if (!mIsTheTitleVisible) {
                mIsTheTitleVisible = true;
                startAlphaAnimation(mToolbar, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(mLin_head, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
            }
        } else {
            if (mIsTheTitleVisible) {
                mIsTheTitleVisible = false;
                startAlphaAnimation(mToolbar, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(mLin_head, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);

            }
        }
    }

    /**
     * The visibility argument only picks the fade direction; the view's own visibility property is
     * never changed. setFillAfter keeps the final alpha after the animation ends.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Both back buttons return is_follow from mUserInfo under result code 101 and finish the page.
     */
    @Override
    @OnClick({R.id.img_back, R.id.img_back1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back1:
                Intent intent = new Intent();
                intent.putExtra("is_follow", mUserInfo.is_collect);
                setResult(101, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, in the same way as the back buttons. Repeated
        // events and other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("is_follow", mUserInfo.is_collect);
            setResult(101, intent);
            finish();
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code. The reloads below use the head image
        // of AccountHelper's current user rather than mUserInfo.
        switch (resultCode) {
            case 109:
                String skill = data.getStringExtra("skill");
                // An empty skill keeps the existing direction label.
                if (!skill.isEmpty()) {
                    mTvSort.setText(skill);
                }
                Glide.with(getApplicationContext()).load("http://api.homepage.example" + AccountHelper.getUser().getHeadimg()).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimg_student) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCimg_student.setImageDrawable(circularBitmapDrawable);
                    }
                });

                Glide.with(getApplicationContext()).load("http://api.homepage.example" + AccountHelper.getUser().getHeadimg()).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimgCoordinator) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCimgCoordinator.setImageDrawable(circularBitmapDrawable);
                    }

                });
                // The blurred background is rebuilt with the same transformation as in initDatas,
                // here using the application context.
                Glide.with(getApplicationContext()).load("http://api.homepage.example" + AccountHelper.getUser().getHeadimg()).bitmapTransform(new BlurTransformation(getApplicationContext(), 25, 4)).crossFade(1000).into(mImgBg);
                break;
        }
    }
}
