/*
 * Shows a teacher's profile page, either the signed-in teacher's own or another user's view of a
 * teacher, and lets the viewer follow, share, edit or leave it. initView reads the launch extras
 * and sets which buttons show by viewer role. initData opens a progress dialog and calls getData,
 * whose response fills names, avatars, a blurred background, follow state and the tab pager, and
 * then dismisses the dialog. The teacher id may instead arrive through onReturnSceneData, which
 * calls getData itself. Sharing goes through getMobIDToShare, which fetches or reuses a MobLink id
 * before share downloads the avatar and opens the share sheet.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.Fragment.me.UpdateTeacherInfoActivity;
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
import com.dorleno.share.Share;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.SuperTextView;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

/**
 * 老师个人主页--旧版本的
 * <p>
 * 老师页(包括别人看老师的、老师看自己的)
 */
public class TeacherPageOldActivity extends ShareableActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, ImageWatcher.OnPictureLongPressListener {

    private static final String TAG = "TeacherpageActivity";
    /**
     * Values of the "whosview" extra. A launch without that extra is treated as OTHER_VIEW.
     */
    public static final int MYSELF_VIEW = 0;
    public static final int OTHER_VIEW = 1;

    /**
     * The view fields below are filled by the generated binder, so they stay package-private and
     * are null until binding has run.
     */
    @Bind(R.id.img_bg)
    ImageView mImgBg;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.img_share)
    ImageView mImgShare;
    @Bind(R.id.cimg_teacher)
    ImageView mCimgTeacher;
    @Bind(R.id.cimg_coordinator)
    ImageView mCimgCoordinator;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.stv_focus)
    TextView mStvFocus;
    @Bind(R.id.stv_coordinator_focus)
    SuperTextView mStvCoordinatorFocus;
    @Bind(R.id.tv_coordinator_sort)
    TextView mTvCoordinatorSort;
    @Bind(R.id.tv_coordinator_name)
    TextView mTvCoordinatorName;
    @Bind(R.id.tv_teacher)
    TextView mTvTeacher;
    @Bind(R.id.tv_fansnum)
    TextView mTvFansnum;
    @Bind(R.id.tv_focu_nums)
    TextView mTv_focu_nums;
    @Bind(R.id.tv_sort)
    TextView mTvSort;
    @Bind(R.id.tb_teacher)
    TabLayout mTbTeacher;
    @Bind(R.id.vp_teacher)
    ViewPager mVpTeacher;
    @Bind(R.id.lin_head)
    LinearLayout mLin_head;
    @Bind(R.id.ap_bar)
    AppBarLayout mAppbar_layout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.stv_edit)
    TextView mStvEdit;
    @Bind(R.id.iv_pull)
    ImageView iv_pull;
    /**
     * Created only in injectDataToViewPager, after the teacher data has loaded.
     */
    private TeacherPagerAdapter adapter;

    /**
     * Starts as the "teacher" launch extra, if any, and is replaced by the server's copy in
     * getData. The back paths read its is_collect without a null check.
     */
    private HttpStruct.Teacher mTeacher;//老师个人数据

    /**
     * Length in milliseconds of each fade run by startAlphaAnimation.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * Remembers the last fade state so handleToolbarTitleVisibility starts a fade only when the
     * scroll crosses the threshold, not on every offset event.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * Collapse fraction at which the toolbar and mLin_head fade in. For example, a scroll range of
     * 300 px fades them in once the offset reaches 270 px.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;


    /**
     * Raised in getData once the request has been handed to the network layer, whatever its
     * outcome, so isLoadSuccess also checks mTeacher and its id.
     */
    private boolean mIsLoadSuccess = false;

    /**
     * Id of the teacher shown. It comes from the "teacher" extra, from scene data or from the
     * teacher being shared, and it is also the key for mobIdCache. It stays 0 until one of these
     * supplies it.
     */
    private int teachetId;

    /**
     * The overlay that iv_pull hides with the pophidden animation.
     */
    @Bind(R.id.fragmet_homepage_init)
    RelativeLayout fragmet_homepage_init;

    /**
     * Tab handles read from mTbTeacher after the adapter is attached; any of them is null if the
     * adapter supplies fewer pages than its index.
     */
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;

    /**
     * Holds MYSELF_VIEW or OTHER_VIEW. It is overwritten from the intent in initView and decides
     * which id getData requests.
     */
    private int whoview = 1;

    /**
     * The loading dialog opened in initData. It is dismissed only on a successful getData
     * response.
     */
    private ProgressDialog dialog;


    /**
     * whosview 是看自己还是看别人的？|老师看自己
     */
    public static void actionStart(Context context, int whosview) {
        // With no "teacher" extra, MYSELF_VIEW loads the signed-in user's own page, while
        // OTHER_VIEW waits for onReturnSceneData to supply an id.
        Intent intent = new Intent(context, TeacherPageOldActivity.class);
        intent.putExtra("whosview", whosview);
        context.startActivity(intent);
    }

    //别人看某个老师页面
    public static void actionStart(Context context) {
        // Sends no extras, so the page opens as OTHER_VIEW and loads only when scene data returns
        // a teacher id.
        Intent intent = new Intent(context, TeacherPageOldActivity.class);
        context.startActivity(intent);
    }
    //别人看某个老师页面（还是老师看自己）
    public static void actionStart(Context context, HttpStruct.Teacher teacher) {
        // Sends no "whosview", so the page is always opened as OTHER_VIEW even if teacher is the
        // signed-in user.
        Intent intent = new Intent(context, TeacherPageOldActivity.class);
        intent.putExtra("teacher", teacher);//teacher带入了老师的id
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teacherpage_new;
    }

    @Override
    protected void initView() {

        // Created here so getMobIDToShare can use it on the first share.
        mobIdCache = new HashMap<>();
        Intent intent = getIntent();
        whoview = intent.getIntExtra("whosview",OTHER_VIEW);
        mTeacher = (HttpStruct.Teacher) intent.getSerializableExtra("teacher");

        //mTeacher不为空情况
        if (mTeacher!=null){
            // Integer.valueOf throws NumberFormatException if the id text is not a plain integer.
            teachetId = Integer.valueOf(mTeacher.id);
        }

        // Viewer roles: the owner gets the edit button and no follow buttons; user type 2 gets the
        // follow button; user type 1 gets neither. Other user types fall through to the shared
        // setup below.
        if (whoview==MYSELF_VIEW){
            mStvEdit.setVisibility(View.VISIBLE);
            mStvFocus.setVisibility(View.GONE);
            mStvCoordinatorFocus.setVisibility(View.GONE);
            // The owner's name is taken from the account because server data has not arrived yet.
            mTvTeacher.setText(AccountHelper.getUser().getUname());
            mTvCoordinatorName.setText(mTvTeacher.getText());
        }else if (AccountHelper.getUser().getUsertype() == 2){
            mStvFocus.setText("+关注");
            mStvEdit.setVisibility(View.VISIBLE);
            mStvEdit.setVisibility(View.GONE);
            mStvFocus.setVisibility(View.VISIBLE);
            // mTvTeacher has not been set on this path, so the coordinator name copies the
            // layout's text until getData fills both.
            mTvCoordinatorName.setText(mTvTeacher.getText());
            mAppbar_layout.addOnOffsetChangedListener(this);
            mLin_head.setVisibility(View.INVISIBLE);
            mobIdCache = new HashMap<>();
        }else if (AccountHelper.getUser().getUsertype() == 1){
            mStvFocus.setText("+关注");
            mStvEdit.setVisibility(View.GONE);
            mStvFocus.setVisibility(View.GONE);
            mTvCoordinatorName.setText(mTvTeacher.getText());
            mAppbar_layout.addOnOffsetChangedListener(this);
            mLin_head.setVisibility(View.INVISIBLE);
            mobIdCache = new HashMap<>();
        }
        // Registered for every viewer so the toolbar fades with the collapse, and mLin_head starts
        // hidden until handleToolbarTitleVisibility fades it in.
        mAppbar_layout.addOnOffsetChangedListener(this);
        mLin_head.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        super.initData();
        // Cancelling the dialog, for example with the back key, runs onBackPressed. If the load
        // fails, cancelling is the only way to clear it.
        dialog = DialogHelper.getProgressDialog(TeacherPageOldActivity.this, "正在获取用户数据...");
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                TeacherPageOldActivity.this.onBackPressed();//取消按钮逻辑
            }
        });
        dialog.show();
        // The owner passes their own id as both the viewer and the teacher. Another viewer loads
        // only when a teacher extra gave teachetId; otherwise loading waits for onReturnSceneData.
        if (whoview == MYSELF_VIEW){
            getData(AccountHelper.getUserId(), AccountHelper.getUserId() + "");
        } else if (mTeacher!=null) {
            getData(AccountHelper.getUserId(), teachetId + "");
        }

        mStvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following needs an account, so a signed-out user is sent to the login screen
                // instead.
                if (!AccountHelper.isLogin()) {//登陆
                    Login.actionStart(TeacherPageOldActivity.this);
                } else {
                    // The same request toggles the follow state; the response code tells which way
                    // it went, 2 for followed and 1 for unfollowed.
                    HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), mTeacher.id);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 2) {//成功
                                ToastUtil.showToast("关注成功!");
                                mStvFocus.setText("已关注");
                                mStvCoordinatorFocus.setText(mStvFocus.getText());
                                mTeacher.is_collect = 1;
                                // The fan count is updated locally from the displayed text, for
                                // example "12" becomes "13". A non-numeric text makes
                                // Integer.valueOf throw.
                                mTvFansnum.setText((Integer.valueOf(mTvFansnum.getText().toString()) + 1) + "");

                            } else if (response.code == 1) {//取消关注
                                Toast.makeText(TeacherPageOldActivity.this, response.message, Toast.LENGTH_SHORT).show();
                                mStvFocus.setText("+关注");
                                mStvCoordinatorFocus.setText(mStvFocus.getText());
                                // is_collect is what the back paths return as "is_follow", so the
                                // caller learns the new state.
                                mTeacher.is_collect = 0;
                                mTvFansnum.setText((Integer.valueOf(mTvFansnum.getText().toString()) - 1) + "");
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMsg) {
                            ToastUtil.showToast("关注失败!");
                        }
                    });

                }
            }
        });
    }

    /**
     * True only if the load flag is set and a teacher with a positive numeric id is held.
     * Integer.valueOf throws if the id is not numeric.
     */
    private boolean isLoadSuccess() {
        return mIsLoadSuccess && mTeacher != null && Integer.valueOf(mTeacher.id) > 0;
    }

    private void injectDataToViewPager() {
        if (isLoadSuccess()) {//老师信息加载成功
            // The adapter receives the loaded teacher, so its pages show that teacher's content.
            adapter = new TeacherPagerAdapter(getSupportFragmentManager(), mTeacher);
            mVpTeacher.setAdapter(adapter);
            // Opens on the second page, index 1, instead of the first.
            mVpTeacher.setCurrentItem(1);
            mTbTeacher.setupWithViewPager(mVpTeacher);
            // ViewPager raises any limit below 1 to 1, so neighbouring pages are still created.
            mVpTeacher.setOffscreenPageLimit(0);

            one = mTbTeacher.getTabAt(0);

            two = mTbTeacher.getTabAt(1);

            three = mTbTeacher.getTabAt(2);

            four = mTbTeacher.getTabAt(3);


        }
    }

    /**
     * 请求老师信息
     *
     * @param uid       当前用户 id
     * @param teacherid 要查看的老师 id
     */
    public void getData(Long uid, String teacherid) {
        // The response callback fills the header and pager. On a failed response or a network
        // error only a message is shown, and the dialog stays open.
        HttpRequest.GetTeacherInfo cmd = new HttpRequest.GetTeacherInfo(uid, teacherid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {//老师信息数据返回成功
                    // The TypeToken gives Gson the target type for decoding the response data into
                    // a Teacher.
                    Type listType = new TypeToken<HttpStruct.Teacher>() {
                    }.getType();
                    mTeacher = (HttpStruct.Teacher) response.getData(listType);

                    // Repeats initView's role setup, now with the server's name for other viewers.
                    if (whoview == TeacherPageOldActivity.MYSELF_VIEW) {//自己
                        mStvEdit.setVisibility(View.VISIBLE);
                        mStvFocus.setVisibility(View.GONE);
                        mStvCoordinatorFocus.setVisibility(View.GONE);
                        mTvTeacher.setText(AccountHelper.getUser().getUname());
                        mTvCoordinatorName.setText(mTvTeacher.getText());
                        // The edit screen receives the current teacher. onActivityResult reacts
                        // when that screen returns result code 109.
                        mStvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转到用户资料修改页面
                                final Intent intent = new Intent(TeacherPageOldActivity.this, UpdateTeacherInfoActivity.class);
                                intent.putExtra("teacher",mTeacher);
                                startActivityForResult(intent, 109);
                            }
                        });
                    } else {//不是自己
                        if (AccountHelper.getUser().getUsertype() == 2) {
                            mStvFocus.setText("+关注");
                            mStvEdit.setVisibility(View.GONE);
                            mStvFocus.setVisibility(View.VISIBLE);
                            mTvTeacher.setText(mTeacher.uname);
                            mTvCoordinatorName.setText(mTvTeacher.getText());
                        } else if (AccountHelper.getUser().getUsertype() == 1) {
                            mStvFocus.setText("+关注");
                            mStvEdit.setVisibility(View.GONE);
                            mStvFocus.setVisibility(View.GONE);
                            mTvTeacher.setText(mTeacher.uname);
                            mTvCoordinatorName.setText(mTvTeacher.getText());
                        }

                    }

                    // Any exception in this block is swallowed, so the follow label, pager setup
                    // and dialog dismissal below still run. The header avatar, the coordinator
                    // avatar and a blurred copy of the avatar (radius 25, sampling 4, 1000 ms
                    // cross-fade) are loaded from the server path in headimg.
                    try {
                        // Loaded as a bitmap, centre-cropped and wrapped in a circular drawable,
                        // with head_icon shown until it arrives.
                        Glide.with(getApplicationContext()).load("http://api.teaching-site.example" + mTeacher.headimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimgTeacher) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(TeacherPageOldActivity.this.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mCimgTeacher.setImageDrawable(circularBitmapDrawable);
                            }
                        });

                        Glide.with(getApplicationContext()).load("http://api.teaching-site.example" + mTeacher.headimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimgCoordinator) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(TeacherPageOldActivity.this.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mCimgCoordinator.setImageDrawable(circularBitmapDrawable);
                            }
                        });

                        //模糊处理的头像作为背景
                        Glide.with(getApplicationContext()).load("http://api.teaching-site.example" + mTeacher.headimg)
                                .bitmapTransform(new BlurTransformation(getApplicationContext(), 25, 4)).crossFade(1000).into(mImgBg);
                        // Beyond the role branch above, both name views are set from the server
                        // data for every viewer.
                        mTvTeacher.setText(mTeacher.uname);
                        mTvCoordinatorName.setText(mTvTeacher.getText());
                        // A null level makes this throw, and the catch below then skips the rest
                        // of the block.
                        mTvLevel.setText(mTeacher.level.level_name);
                        mTvLevel.setVisibility(View.VISIBLE);
                        mTvFansnum.setText(mTeacher.collectnum);
                        // Joins the non-empty direction names with "·". For example, "Math" and
                        // "Physics" build "Math·Physics·", and the step below drops the trailing
                        // separator to give "Math·Physics".
                        StringBuffer directionStr = new StringBuffer();
                        for (HttpStruct.Direction direction : mTeacher.direction) {
                            if (direction.tcate_name != null && !direction.tcate_name.isEmpty()) {//如果字符串不为空
                                directionStr = directionStr.append(direction.tcate_name+"·");
                            }
                        }
                        // The length check keeps an empty result from failing in deleteCharAt.
                        if (directionStr.length() > 0) {
                            directionStr.deleteCharAt(directionStr.length() - 1);
                        }
                        mTvSort.setText(directionStr);
                        mTvCoordinatorSort.setText(directionStr);
                    } catch (Exception e) {
                    }

                    // Only other viewers see the follow state; is_collect 0 means not followed.
                    if (whoview == OTHER_VIEW) {//看别人
                        mStvFocus.setText(mTeacher.is_collect == 0 ? "+关注" : "已关注");
                        mStvCoordinatorFocus.setText(mStvFocus.getText());
                    }
                    // Builds the tabs only after mTeacher holds the server's copy.
                    injectDataToViewPager();//数据注入老师页
                    dialog.dismiss();
                } else {//失败
                    // On a failed response the message is shown and the progress dialog stays up.
                    ToastUtil.showToast(response.message);

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                Toast.makeText(TeacherPageOldActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs right after the request is queued, before any response callback shown here.
        mIsLoadSuccess = true;

    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.cimg_teacher, R.id.iv_pull, R.id.img_share1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Every way out returns the follow state as "is_follow" with result code 101.
                // img_back also reaches onClick, which does the same.
                Intent backIntent = new Intent();
                backIntent.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, backIntent);
                finish();
                break;
            // Both share icons share the loaded teacher and do nothing before mTeacher is set.
            case R.id.img_share:
                if (mTeacher != null) {
                    getMobIDToShare(mTeacher);
                }
                break;
            case R.id.img_share1:
                if (mTeacher != null) {
                    getMobIDToShare(mTeacher);
                }
                break;
            // The overlay is animated out and then set to GONE, so it stops taking touches.
            case R.id.iv_pull:
                fragmet_homepage_init.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pophidden_anim));
                fragmet_homepage_init.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The collapse fraction is the offset's absolute value over the scroll range. For example, an
     * offset of -150 with a range of 300 gives 0.5. A range of 0 gives NaN or Infinity, which
     * hides or shows the title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Fades both the toolbar and mLin_head together, and only on a state change, so repeated
     * offsets at the same side do nothing.
     */
    private void handleToolbarTitleVisibility(float percentage) {

        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {//mToolbar的透明度
            if (!mIsTheTitleVisible) {
                mIsTheTitleVisible = true;
                startAlphaAnimation(mToolbar, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);//mToolbar透明度为完全可见
                startAlphaAnimation(mLin_head, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
            }
        } else {
            if (mIsTheTitleVisible) {
                mIsTheTitleVisible = false;
                startAlphaAnimation(mToolbar, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);//mToolbar透明度为完全不可见
                startAlphaAnimation(mLin_head, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
            }
        }
    }

    /**
     * Only the direction of the fade depends on visibility; the view's visibility property itself
     * is not changed. setFillAfter keeps the end alpha after the animation stops.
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
     * Both back buttons return the same result; any other id is ignored.
     */
    @Override
    @OnClick({R.id.img_back, R.id.img_back1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Intent intent = new Intent();
                intent.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, intent);
                finish();
                break;
            case R.id.img_back1:
                Intent intentBack = new Intent();
                intentBack.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, intentBack);
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * The link carries the teacher id and, when known, the mobID. The title is the teacher's name
     * and the text is the signature.
     */
    private void share(final HttpStruct.Teacher teacher) {
        String shareUrl = "http://wx.teaching-site.example/homepage.aspx?id=" + teacher.id;
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl += "&mobid=" + mobID;
        }
        final String title = teacher.uname;
        final String content = teacher.signature;
        final String imgpath = "http://api.teaching-site.example" + teacher.headimg;

        final String finalShareUrl = shareUrl;
        // The avatar is downloaded and saved to a temporary file before the share sheet opens. If
        // the download fails, the share is dropped with a message.
        OkHttpUtils.get().url(imgpath).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("分享失败，请检查网络");
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                String file = FileUtil.getTmpFile();
                if (ImageUtil.saveBitmap(response, file)) {
                    // The saved temporary file is handed to the share sheet as the image; the last
                    // two arguments are passed as they stand.
                    Share.showShare(TeacherPageOldActivity.this, title, content, finalShareUrl, file, "0","99");
                } else {
                    ToastUtil.showToast("分享失败，请检查网络");
                }
            }
        });
    }

    /**
     * The last MobLink id fetched. It is shared between getMobIDToShare and share and keeps its
     * old value when a fetch fails.
     */
    private String mobID;

    /**
     * Maps teacher ids to fetched MobLink ids and is filled in getMobIDToShare's onResult. It is
     * created in initView, so sharing must come after it.
     */
    private HashMap<Integer, String > mobIdCache;
    /**
     * 获取mobID后分享
     * @param teacher 要分享的老师
     */
    private void getMobIDToShare(final HttpStruct.Teacher teacher) {
        Log.i(TAG, "getMobIDToShare: " + teacher.id);
        // A non-empty cached id lets the share run without another MobLink request.
        if (mobIdCache.containsKey(teacher.id)) {
            mobID = String.valueOf(mobIdCache.get(teacher.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(teacher);//分享老师，Moblink调起
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        // teachetId is overwritten with the shared teacher's id and is also the key used when the
        // result is cached.
        teachetId = Integer.valueOf(teacher.id);
        params.put("teacherId", teachetId);
        // The request carries teacherId together with the "homepage.aspx" path and a source label.
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                // The share runs in every outcome. Without a new id, mobID keeps its previous
                // value, and the link has no mobid part only if that value is empty.
                if (null != params && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(teachetId, mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(TeacherPageOldActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(teacher);
            }

            @Override
            public void onError(Throwable t) {
                // A failed fetch still shares, without a new mobID.
                if (null != t) {
                    Toast.makeText(TeacherPageOldActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(teacher);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled (repeat count 0), returning the same result as
        // the back buttons; held-key repeats and other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("is_follow", mTeacher.is_collect);
            setResult(101, intent);
            finish();

            return true;
        }

        return false;
    }

    /**
     * A long press only shows a toast; no image is saved here.
     */
    @Override
    public void onPictureLongPress(ImageView view, String path, int index) {
        ToastUtil.showToast("保存图片");
    }

    /**
     * When scene data is returned, the teacher id is read from "videoID" first and then from
     * "teacherID", and the page reloads for it. Integer.parseInt throws NumberFormatException for
     * text that is not an integer.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: " + "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            String teacerid = null;
            if (params.containsKey("videoID")) {
                teacerid = String.valueOf(params.get("videoID"));
            } else if (params.containsKey("teacherID")) {
                teacerid = String.valueOf(params.get("teacherID"));
            }
            if (!TextUtils.isEmpty(teacerid)) {
                teachetId = Integer.parseInt(String.valueOf(teacerid));
                Log.i(TAG, "onReturnSceneData: " + teachetId);
                getData(AccountHelper.getUserId(), teachetId + "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code. 109 matches the code the edit screen
        // is started with.
        switch (resultCode) {
            case 109:
                //更新老师擅长领域
                String skill = data.getStringExtra("skill");
                // A non-empty skill replaces only mTvSort; mTvCoordinatorSort keeps its old text.
                if (!skill.isEmpty()) {
                    mTvSort.setText(skill);
                }

                //更新老师头像
                Glide.with(getApplicationContext()).load("http://api.teaching-site.example" + AccountHelper.getUser().getHeadimg()).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimgTeacher) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(TeacherPageOldActivity.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCimgTeacher.setImageDrawable(circularBitmapDrawable);
                    }
                });

                Glide.with(getApplicationContext()).load("http://api.teaching-site.example" + AccountHelper.getUser().getHeadimg()).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimgCoordinator) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(TeacherPageOldActivity.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCimgCoordinator.setImageDrawable(circularBitmapDrawable);
                    }
                });

                Glide.with(getApplicationContext()).load("http://api.teaching-site.example" + AccountHelper.getUser().getHeadimg())
                        .bitmapTransform(new BlurTransformation(getApplicationContext(), 25, 4)).crossFade(1000).into(mImgBg);
                break;
        }
    }
}
