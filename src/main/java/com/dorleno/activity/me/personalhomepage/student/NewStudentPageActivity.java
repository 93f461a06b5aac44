/*
 * Shows a user's profile page. On start it opens a progress dialog, reads the target uid from the
 * launching intent and requests that user's details. On success it fills the header views, picks
 * the action button according to who is viewing, and hands the user record to a one-tab pager. The
 * collapsing app bar reports its offset to onOffsetChanged, which fades the toolbar and the
 * compact header in or out around a 90% collapse threshold. Leaving through either back image or
 * the back key finishes the page with result code 101, plus the follow flag once a profile has
 * loaded.
 */
package com.dorleno.activity.me.personalhomepage.student;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.UpdateUserInfoActivity;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.SuperTextView;

import java.lang.reflect.Type;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NewStudentPageActivity extends ShareableActivity implements AppBarLayout.OnOffsetChangedListener , View.OnClickListener {
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * Collapse fraction at or above which the toolbar and compact header fade in; below it they
     * fade out.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Fade length in milliseconds for the collapse-driven animations; the first hide of the header
     * in initDatas uses 0 instead.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * First tab, stored once the pager has been wired up.
     */
    private TabLayout.Tab one;
    public static final int REQUEST_CODE = 228;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.cimg_student)
    ImageView mCimg_student;
    @BindView(R.id.stv_coordinator_focus)
    SuperTextView mStvCoordinatorFocus;
    @BindView(R.id.cimg_coordinator)
    ImageView mCimgCoordinator;
    @BindView(R.id.tv_coordinator_sort)
    TextView mTvCoordinatorSort;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_nickname)
    TextView mTv_nickname;
    @BindView(R.id.tv_focu_nums)
    TextView mTv_focu_nums;
    @BindView(R.id.tv_fansnum)
    TextView mTvFansnum;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.tb_student)
    TabLayout mTb_student;
    @BindView(R.id.vp_student)
    ViewPager mVp_student;
    @BindView(R.id.lin_head)
    LinearLayout mLin_head;
    @BindView(R.id.ap_bar)
    AppBarLayout mAppbar_layout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_coordinator_name)
    TextView mTvCoordinatorName;
    @BindView(R.id.stv_edit)
    TextView mStvEdit;
    private ProgressDialog dialog;
    private StudentPagerAdapter adapter;
    /**
     * Profile parsed from the server reply; null until a successful response, then shared by the
     * header, the follow button, the pager and the exit result.
     */
    private HttpStruct.Teacher mUserInfo;
    /**
     * Id of the profile being shown; falls back to the signed-in user's id when the intent carries
     * no uid.
     */
    private long userid;
    /**
     * Whether the collapsed-state views are currently faded in; keeps the fade from restarting on
     * every offset callback.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    /**
     * Checked by isLoadSuccess before the pager is filled.
     */
    private boolean mIsLoadSuccess = false;

    /**
     * The uid is read back in initView as the "uid" extra.
     */
    public static void actionStart(Context context, Long uid) {
        Intent intent = new Intent(context, NewStudentPageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Covers the page with a progress dialog ("Fetching user data...") until the request
        // answers; cancelling it leaves the page through onBackPressed.
        dialog = DialogHelper.getProgressDialog(this, "正在获取用户数据...");
        // Only the back key can cancel it, not a tap outside.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        dialog.show();
        // Without a "uid" extra this becomes the viewer's own page, which later turns the action
        // button into the edit button.
        userid = getIntent().getLongExtra("uid", AccountHelper.getUserId());
        // Passes the viewer's id and the target id; getData sends the viewer id only when someone
        // is logged in.
        getData(AccountHelper.getUserId(), userid + "");
    }

    /**
     * Anonymous viewers get the one-argument request without a viewer id. The reply arrives in
     * callbacks that fill the views, build the pager and dismiss the dialog on each path.
     */
    public void getData(Long userid, String uid) {
        HttpRequest.GetTeacherInfo getTeacherInfo;
        if (AccountHelper.isLogin()) {
            getTeacherInfo = new HttpRequest.GetTeacherInfo(userid, uid);
        } else {
            getTeacherInfo = new HttpRequest.GetTeacherInfo(uid);
        }
        HttpNetwork.getInstance().request(getTeacherInfo, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    // The Gson type token makes the response payload deserialize as a Teacher.
                    Type type = new TypeToken<HttpStruct.Teacher>() {
                    }.getType();
                    mUserInfo = response.getData(type);
                    // Any exception while filling the header is only logged, so pager setup and
                    // dialog dismissal below still run.
                    try {
                        initDatas();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    injectDataToViewPager();
                    dialog.dismiss();
                } else {
                    // A non-success code shows the server's message and leaves the page without
                    // data.
                    ToastUtil.showToast(response.message);
                    dialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMessage) {
                ToastUtil.showToast("获取用户信息失败");
                dialog.dismiss();
            }
        });
        // Set as soon as the request is queued; whether data actually arrived is judged by the
        // mUserInfo checks in isLoadSuccess.
        mIsLoadSuccess = true;
    }

    /**
     * Copies the loaded profile into the header and chooses the action button. The viewer's own
     * page gets an edit button. Anonymous viewers get a follow button that opens login. Logged-in
     * users of type "1" get no button. Everyone else gets a follow toggle. Requires mUserInfo to
     * be set.
     */
    private void initDatas() {
        mTv_nickname.setText(mUserInfo.uname);
        mTvLevel.setText(mUserInfo.level.level_name);
        // The follow count is not taken from the profile; it is always shown as 0.
        mTv_focu_nums.setText("0");
        mTvFansnum.setText(mUserInfo.collectnum);
        // Joins the non-empty direction names with "·". For example, names A, empty, B build
        // "A·B·", and the trailing separator is dropped below.
        StringBuffer sb = new StringBuffer();
        for (HttpStruct.Direction dir : mUserInfo.direction) {
            if (dir.tcate_name != null && !dir.tcate_name.isEmpty()) {
                sb.append(dir.tcate_name + "·");
            }
        }
        // With no names at all, both labels are hidden instead of showing an empty line.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            mTvCoordinatorSort.setText(sb);
            mTvSort.setText(sb);
        } else {
            mTvCoordinatorSort.setVisibility(View.GONE);
            mTvSort.setVisibility(View.GONE);
        }
        // The compact header copies the nickname set above, so this line must come after it.
        mTvCoordinatorName.setText(mTv_nickname.getText());
        GlideUtils.loadRoundImage(mCimg_student, App.IMG_HOST + mUserInfo.headimg);
        GlideUtils.loadRoundImage(mCimgCoordinator, App.IMG_HOST + mUserInfo.headimg);
        // On the viewer's own page the button opens the profile editor with request code 109 and
        // the current record.
        if (userid == AccountHelper.getUserId()) {
            mStvEdit.setVisibility(View.VISIBLE);
            mStvEdit.setText("编辑资料");
            mStvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewStudentPageActivity.this, UpdateUserInfoActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("userInfo", mUserInfo);
                    startActivityForResult(intent, 109);
                }
            });
        } else if (!AccountHelper.isLogin() || "1".equals(AccountHelper.getUserBaseInfo().
                getBaseinfo().getUsertype()
        )) {
            // Anonymous viewers and logged-in users of type "1" reach this branch; this check
            // separates them.
            if (!AccountHelper.isLogin()) {
                mStvEdit.setVisibility(View.VISIBLE);
                mStvEdit.setText("+ 关注");
                mStvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Login.actionStart(context);
                    }
                });
            } else {
                mStvEdit.setVisibility(View.INVISIBLE);
            }
        } else {
            mStvEdit.setVisibility(View.VISIBLE);
            // A nonzero is_collect means the viewer already follows this user and shows
            // "followed"; zero shows "+ follow".
            mStvEdit.setText(mUserInfo.is_collect != 0 ? "已关注" : "+ 关注");
            mStvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same request is sent in both directions; the response code decides
                    // whether it counts as a follow or an unfollow.
                    HttpRequest.CollectUser collectUser =
                            new HttpRequest.CollectUser(AccountHelper.getUserId(), mUserInfo.id);
                    HttpNetwork.getInstance().request(collectUser, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request,
                                               HttpResponsePacket response) {
                            // Code 2 counts as a new follow: the button label, the cached flag,
                            // the compact-header label and the fan count change together, e.g. 12
                            // becomes 13.
                            if (response.code == 2) {
                                setResult(Activity.RESULT_OK);

                                ToastUtil.showToast("关注成功!");
                                mStvEdit.setText("已关注");

                                mUserInfo.is_collect = 1;
                                mStvCoordinatorFocus.setText(mStvEdit.getText());
                                mTvFansnum.setText(
                                        (Integer.valueOf(mTvFansnum.getText().toString()) + 1) + "");
                            } else if (response.code == 1) {
                                // Code 1 counts as an unfollow: the server's message is shown and
                                // the count drops by one. Any other code changes nothing.
                                setResult(Activity.RESULT_OK);
                                ToastUtil.showToast(response.message);
                                mStvEdit.setText("+ 关注");
                                mStvCoordinatorFocus.setText(mStvEdit.getText());
                                mUserInfo.is_collect = 0;

                                mTvFansnum.setText(
                                        (Integer.valueOf(mTvFansnum.getText().toString()) - 1) + "");
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMessage) {
                            ToastUtil.showToast("操作失败!");
                        }
                    });
                }
            });
        }
        // Registered only after data has loaded, so the collapse fades start once the header has
        // content.
        mAppbar_layout.addOnOffsetChangedListener(this);
        // 包含头像、昵称等信息的线性布局，默认情况下完全透明
        startAlphaAnimation(mLin_head, 0, View.INVISIBLE);
        // The header background reuses the avatar URL rather than a separate cover image.
        Glide.with(this)
             .load(App.IMG_HOST + mUserInfo.headimg)
             // 给图片应用模糊效果
             .transform(new BlurTransformation(25, 4))
             // 加载图片的同时开启渐变动画，时长为1秒
             .transition(DrawableTransitionOptions.withCrossFade(1000))
             .into(mImgBg);
    }

    /**
     * True only when the request was queued, a profile was parsed and its id is positive. For
     * example, a null profile or an id of 0 keeps the pager empty.
     */
    private boolean isLoadSuccess() {
        if (!mIsLoadSuccess) {
            return false;
        }
        if (mUserInfo == null) {
            return false;
        }
        if (Integer.valueOf(mUserInfo.id) <= 0) {
            return false;
        }
        return true;
    }

    // 往ViewPager中添加数据
    private void injectDataToViewPager() {
        // Skips the pager when the profile is missing or has no positive id.
        if (!isLoadSuccess()) {
            return;
        }
        // 为ViewPager设置Adapter
        adapter = new StudentPagerAdapter(getSupportFragmentManager(), mUserInfo, userid);
        mVp_student.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles, so this must follow setAdapter.
        mTb_student.setupWithViewPager(mVp_student);
        mVp_student.setOffscreenPageLimit(0);
        one = mTb_student.getTabAt(0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_studentpage;
    }

    /**
     * Bound for the back images, share and the avatar, but every case does nothing. For the back
     * images, the binder calls onClick right after this, and onClick ends the page.
     */
    @OnClick({R.id.img_back, R.id.img_back1, R.id.img_share, R.id.cimg_student})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                break;
            case R.id.img_share:
                break;
            case R.id.cimg_student:
                break;
            default:
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Total distance the app bar can collapse, in pixels; verticalOffset runs from 0 down to
        // its negative.
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Collapse fraction: an offset of -270 with a range of 300 gives 0.9, which shows the
        // title.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Acts only when the threshold is crossed in either direction, using mIsTheTitleVisible to
     * avoid restarting the fade on each scroll step.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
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
     * Fades v in (0 to 1) for VISIBLE, or out (1 to 0) for any other value, and keeps the end
     * alpha afterwards. It only animates alpha and leaves the view's visibility property as it
     * was.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE) ?
                new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    @OnClick({R.id.img_back, R.id.img_back1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Intent intent = new Intent();
                if (mUserInfo != null) {
                    intent.putExtra("is_follow", mUserInfo.is_collect);
                }
                setResult(101, intent);
                this.finish();
                break;
            case R.id.img_back1:
                Intent intent1 = new Intent();
                if (mUserInfo != null) {
                    intent1.putExtra("is_follow", mUserInfo.is_collect);
                }
                setResult(101, intent1);
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event (repeat count 0), with the same 101 result as the back
        // images; returns false for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event
                .getRepeatCount() == 0) {
            Intent intent = new Intent();
            if (mUserInfo != null) {
                intent.putExtra("is_follow", mUserInfo.is_collect);
            }
            setResult(101, intent);
            this.finish();
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname is reloaded from the stored account.
        if (resultCode == Activity.RESULT_OK) {
            mTv_nickname.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getUname());
        } else if (resultCode == 109) {
            // Result code 109 must carry a "skill" extra; an empty string keeps the current label.
            String text = data.getStringExtra("skill");
            if (!text.isEmpty()) {
                mTvSort.setText(text);
            }
            GlideUtils.loadRoundImage(mCimg_student,
                    App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
            GlideUtils.loadRoundImage(mCimgCoordinator,
                    App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
            // Rebuilds the background with the same blur and fade as initDatas, so it matches the
            // new avatar.
            Glide.with(getApplicationContext())
                 .load(App.IMG_HOST + AccountHelper.getUserBaseInfo()
                                                   .getBaseinfo().getHeadimg())
                 // 给图片应用模糊效果
                 .transform(new BlurTransformation(25, 4))
                 // 加载图片的同时开启渐变动画，时长为1秒
                 .transition(DrawableTransitionOptions.withCrossFade(1000))
                 .into(mImgBg);
        }
    }

}
