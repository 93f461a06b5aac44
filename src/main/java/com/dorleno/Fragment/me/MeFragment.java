/*
 * Shows the current account's profile page and sends each tapped row to the matching screen. Each
 * onResume first draws the screen from the account data cached in AccountHelper. It then asks the
 * server for the number of unclaimed tasks and, when logged in, fetches fresh user info. That
 * response overwrites the displayed values and writes the certification status back into the
 * cached user. The layout follows three cases: teacher (usertype 1), student (any other type) and
 * logged out. userBaseInfo is shared between the server callbacks that write it and onClick, which
 * reads the message count from it.
 */
package com.dorleno.Fragment.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorleno.AppContext;
import com.dorleno.Fragment.homepage.main.NewHomepageFragment;
import com.dorleno.Fragment.me.messagecenter.NewMessageCenterActivity;
import com.dorleno.Fragment.me.mykedian.StudentKeDianActivity;
import com.dorleno.Fragment.me.mykedian.TeacherKeDianActivity;
import com.dorleno.Fragment.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.User;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.MethodsCompat;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = MeFragment.class.getSimpleName();

    /**
     * The bound fields are package-private because the generated binder in this package assigns
     * them directly. Private fields would not compile with it.
     */
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;

    @Bind(R.id.ll_exp_bar)
    LinearLayout ll_exp_bar;

    @Bind(R.id.iv_portrait)
    ImageView iv_portrait;

    @Bind(R.id.tv_account_name)
    TextView tv_account_name;

    @Bind(R.id.tv_usertype)
    TextView tv_usertype;

    @Bind(R.id.tv_direction)
    TextView tv_direction;

    @Bind(R.id.tv_userlevel)
    TextView tv_userlevel;

    @Bind(R.id.tv_certification_status)
    TextView tv_certification_status;

    @Bind(R.id.ll_shopping_order)
    RelativeLayout ll_shopping_order;

    @Bind(R.id.ll_my_follow)
    LinearLayout ll_my_follow;

    @Bind(R.id.ll_specially_invite_comment)
    RelativeLayout ll_specially_invite_comment;

    @Bind(R.id.ll_my_fans)
    LinearLayout ll_my_fans;

    @Bind(R.id.ll_live)
    LinearLayout ll_live;

    @Bind(R.id.ll_total_center)
    LinearLayout ll_total_center;

    @Bind(R.id.ll_teacher_notification)
    LinearLayout ll_teacher_notification;

    @Bind(R.id.tv_invitation_code)
    TextView tv_invitation_code;

    @Bind(R.id.ll_Invitation_code)
    LinearLayout ll_Invitation_code;

    @Bind(R.id.tv_account_security_label)
    TextView tv_account_security_label;

    @Bind(R.id.ll_certification_status)
    LinearLayout ll_certification_status;

    @Bind(R.id.ll_live_manage)
    LinearLayout ll_live_manage;

    @Bind(R.id.v_live_manage_separator_line)
    View v_live_manage_separator_line;

    @Bind(R.id.ll_usertype)
    LinearLayout ll_usertype;

    @Bind(R.id.ll_direction)
    LinearLayout ll_direction;

    @Bind(R.id.tv_message_dot)
    TextView tv_message_dot;

    @Bind(R.id.live_manage_dot)
    TextView live_manage_dot;

    @Bind(R.id.tv_money)
    TextView tv_money;

    @Bind(R.id.tv_money_label)
    TextView tv_money_label;

    @Bind(R.id.dot_specially_invite_comment)
    TextView dot_specially_invite_comment;

    @Bind(R.id.tv_total_unreceived_num)
    TextView tv_total_unreceived_num;

    /**
     * Holds either the cached info copied in initView or the last server response. It may be null;
     * onClick falls back to a message count of 0 when reading it fails.
     */
    private UserBaseInfo userBaseInfo;
    /**
     * Set only in initView while logged in, from the cached account.
     */
    private User user;
    /**
     * This is the host activity, cast in initView on every logged-in render; a host that does not
     * implement the interface makes that cast throw. onActivityResult uses it to switch the host
     * to another fragment.
     */
    private NewHomepageFragment.DianPingMoreListener mDianPingMoreListener;

    @Override
    protected int getLayoutId() {
        // Every id the binder looks up is required, so each one must exist in this layout.
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        // initView runs first, so cached data appears immediately while the two requests are in
        // flight. The task count is requested whether or not the user is logged in. Fresh user
        // info is requested only for a logged-in account, and its callback replaces what initView
        // showed.
        super.onResume();
        initView();
        checkUnreceivedTasks();
        if (AccountHelper.isLogin()) {
            initUserInfo();
        }
    }

    /**
     * Asks for the current user's info by id. The response updates AccountHelper's cache and
     * refreshes the name, directions, level, message dot, balance and, for teachers, the review
     * dot. Errors are ignored, so the screen keeps whatever initView drew.
     */
    private void initUserInfo() {
        HttpRequest.GetUserInfo cmd = new HttpRequest.GetUserInfo(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(cmd,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request,
                                           HttpResponsePacket response) {

                        // Gson's anonymous TypeToken captures the target type, so response.getData
                        // can deserialize the payload into a UserBaseInfo.
                        Type listType = new TypeToken<UserBaseInfo>() {
                        }.getType();
                        userBaseInfo = (UserBaseInfo) response.getData(listType);
                        // A response without baseinfo leaves both the cache and the views
                        // unchanged.
                        if (userBaseInfo == null || userBaseInfo.getBaseinfo() == null) {
                            return;
                        }
                        AccountHelper.setUserBaseInfo(userBaseInfo);
                        // The certification status is written into the cached user and saved. The
                        // next initView, and the check in onClick for invited reviews, then read
                        // the server's value.
                        AccountHelper.getUser().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                        AccountHelper.updateUserCache(AccountHelper.getUser());
                        tv_account_name.setText(userBaseInfo.getBaseinfo().getUname());
                        StringBuffer directionStr = new StringBuffer();
                        // Joins the non-empty direction names, each followed by "·". Null or empty
                        // names are skipped. For example, "A", "" and "B" give "A·B·", which
                        // becomes "A·B" after the trim below.
                        for (HttpStruct.Direction direction : userBaseInfo.getDirection()) {
                            if (direction.tcate_name != null && !direction.tcate_name.isEmpty()) {
                                directionStr = directionStr.append(direction.tcate_name + "·");
                            }
                        }
                        // Removes the trailing separator only when something was appended. With no
                        // directions the label is set to an empty string.
                        if (directionStr.length() > 0) {
                            directionStr.deleteCharAt(directionStr.length() - 1);
                        }
                        tv_direction.setText(directionStr);
                        tv_userlevel.setText(userBaseInfo.getUserlevel().level_name);
                        // The message count arrives as a string. A count of 0 or less hides the
                        // dot; any positive count shows a fixed three-dot marker rather than the
                        // number.
                        if (Integer.valueOf(userBaseInfo.getMessage()) <= 0) {
                            tv_message_dot.setVisibility(View.GONE);
                        } else {
                            tv_message_dot.setText("•••");
                            tv_message_dot.setVisibility(View.VISIBLE);
                        }
                        // The balance is the sum of two integer strings; for example, "30" and
                        // "20" display as "50". Concatenating with "" turns the sum into text for
                        // setText.
                        tv_money.setText( (Integer.valueOf(userBaseInfo.getBaseinfo().getNow_recharge_idealmoney()) + Integer.valueOf(userBaseInfo.getBaseinfo().getNow_active_idealmoney()))+"");
                        // Comparing with Integer.valueOf(1).equals is false for a null usertype,
                        // so accounts without a type skip the review-dot update.
                        if(Integer.valueOf(1).equals(AccountHelper.getUser().getUsertype())) {//老师
                            if(Integer.valueOf(userBaseInfo.getUndealpaper_num()) > 0){//有点评没处理
                                dot_specially_invite_comment.setVisibility(View.VISIBLE);
                            }else {
                                dot_specially_invite_comment.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    // Failures are ignored, so the cached rendering stays.
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {

                    }
                }
        );
    }

    /**
     * Renders only from cached data and makes no network call. Because the views persist between
     * calls, every branch sets the visibility of the rows it cares about rather than relying on
     * the layout's defaults.
     */
    public void initView() {
        if (AccountHelper.isLogin()) {
            userBaseInfo = AccountHelper.getUserBaseInfo();
            user = AccountHelper.getUser();
            // Casts the host activity to the listener interface on every logged-in render. The
            // result is kept for onActivityResult.
            mDianPingMoreListener = (NewHomepageFragment.DianPingMoreListener)getActivity();
            tv_account_name.setText(AccountHelper.getUser().getUname());

            // The portrait path is appended to a fixed base address. Glide shows the placeholder
            // icon until the bitmap arrives, and centerCrop fills the view.
            Glide.with(mContext).load("http://api.demo-school.example" + user.getHeadimg())
                    .asBitmap().centerCrop().
                    placeholder(R.mipmap.head_icon).
                    into(new BitmapImageViewTarget(iv_portrait) {

                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv_portrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            tv_userlevel.setVisibility(View.VISIBLE);
            // The "password not set" label is hidden when the pay password is neither "" nor "0".
            // For example, "0" shows the label and "abc" hides it. A null password also hides it,
            // because both equals calls return false.
            if (!"".equals(AccountHelper.getUser().getPaypassword()) && !"0".equals(AccountHelper.getUser().getPaypassword())) {
                tv_account_security_label.setVisibility(View.GONE);
            } else {
                tv_account_security_label.setVisibility(View.VISIBLE);
            }

            ll_usertype.setVisibility(View.VISIBLE);
            ll_direction.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_money_label.setVisibility(View.VISIBLE) ;
            // Only a non-null usertype of 1 takes the teacher layout. Every other value, including
            // null, falls to the student layout in the else branch.
            if (user.getUsertype() != null && user.getUsertype() == 1) {//老师
                ll_my_follow.setVisibility(View.GONE);
                ll_specially_invite_comment.setVisibility(View.VISIBLE);

                ll_my_fans.setVisibility(View.VISIBLE);
                tv_usertype.setText("老师");
                ll_total_center.setVisibility(View.GONE);
                // Teachers and students get different "password not set" prompt texts.
                tv_account_security_label.setText("尚未设置提现密码");
                ll_live_manage.setVisibility(View.VISIBLE);
                v_live_manage_separator_line.setVisibility(View.VISIBLE);
                ll_exp_bar.setVisibility(View.GONE);
                ll_Invitation_code.setVisibility(View.GONE);
                ll_certification_status.setVisibility(View.VISIBLE);
                // Maps userstatus "0" to "3" onto four label texts and colours: gray for 0 and 1,
                // yellow for 2 and red for 3. Any other value leaves the previous text and colour
                // in place.
                if ("0".equals(user.getUserstatus())) {
                    tv_certification_status.setText("未认证");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                } else if ("1".equals(user.getUserstatus())) {
                    tv_certification_status.setText("认证审核中");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                } else if ("2".equals(user.getUserstatus())) {
                    tv_certification_status.setText("已认证");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_yellow));
                } else if ("3".equals(user.getUserstatus())) {
                    tv_certification_status.setText("认证审核失败 (请重新提交认证)");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
                }

                // The review dot relies on the cached userBaseInfo. When none is cached, the dot
                // is hidden until initUserInfo's response arrives.
                if(userBaseInfo != null){
                    if(Integer.valueOf(userBaseInfo.getUndealpaper_num())>0){//老师，并且有点评没处理
                        dot_specially_invite_comment.setVisibility(View.VISIBLE);
                    }else {
                        dot_specially_invite_comment.setVisibility(View.GONE);
                    }
                }else {
                    dot_specially_invite_comment.setVisibility(View.GONE);
                }

            } else {
                // Student layout: hides the teacher-only rows and shows follow, invitation code,
                // the task centre and the experience bar.
                ll_specially_invite_comment.setVisibility(View.GONE);
                ll_my_fans.setVisibility(View.GONE);
                ll_my_follow.setVisibility(View.VISIBLE);

                ll_Invitation_code.setVisibility(View.VISIBLE);
                tv_usertype.setText("学生");
                ll_total_center.setVisibility(View.VISIBLE);
                tv_account_security_label.setText("尚未设置交易密码");
                ll_certification_status.setVisibility(View.GONE);
                ll_live_manage.setVisibility(View.GONE);
                v_live_manage_separator_line.setVisibility(View.GONE);
                ll_exp_bar.setVisibility(View.VISIBLE);
                tv_invitation_code.setVisibility(View.VISIBLE);
                tv_invitation_code.setText(user.getInvitation_code());
            }
        } else {
            // Logged-out layout: hides the account-specific rows, resets the portrait to the
            // default icon and shows a not-logged-in name. These rows may still be visible from an
            // earlier logged-in render.
            ll_direction.setVisibility(View.GONE);
            ll_specially_invite_comment.setVisibility(View.GONE);
            ll_my_fans.setVisibility(View.GONE);
            ll_my_follow.setVisibility(View.VISIBLE);
            iv_portrait.setImageResource(R.mipmap.head_icon);
            ll_total_center.setVisibility(View.GONE);
            tv_account_security_label.setText("");
            tv_userlevel.setVisibility(View.GONE);
            ll_certification_status.setVisibility(View.GONE);
            ll_live_manage.setVisibility(View.GONE);
            v_live_manage_separator_line.setVisibility(View.GONE);
            ll_usertype.setVisibility(View.GONE);
            tv_account_name.setText("未登录");
            tv_invitation_code.setVisibility(View.GONE);
            ll_exp_bar.setVisibility(View.GONE);
            tv_message_dot.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            tv_money_label.setVisibility(View.GONE);
        }
        // Cache size is recomputed on every render, whatever the login state.
        calculateCacheSize();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }


    /**
     * Adds up the sizes of the app's files directory, cache directory and, when
     * AppContext.isMethodsCompat(FROYO) is true, the external cache directory. A total of 0 keeps
     * the literal "0KB"; any other total is formatted by FileUtil. The directories are walked on
     * the calling thread.
     */
    private void calculateCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();
        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat
                    .getExternalCacheDir(getActivity());
            fileSize += FileUtil.getDirSize(externalCacheDir);
        }
        if (fileSize > 0) {
            cacheSize = FileUtil.formatFileSize(fileSize);
        }
        tv_cache_size.setText(cacheSize);

    }


    /**
     * These ids must match the click bindings in the ViewBinder, which sends all of them here.
     */
    @OnClick({R.id.iv_portrait, R.id.ll_message_center, R.id.iv_my_homepage,
            R.id.ll_shopping_order, R.id.ll_my_follow, R.id.ll_specially_invite_comment,
            R.id.ll_my_fans, R.id.ll_live, R.id.ll_my_favourite, R.id.ll_my_exercises,
            R.id.ll_certification_status, R.id.ll_live_manage,
            R.id.ll_my_kedian, R.id.ll_total_center, R.id.ll_account_security,
            R.id.ll_Invitation_code, R.id.ll_help_center, R.id.ll_setting})
    @Override
    public void onClick(View v) {
        // The connectivity check comes before the switch, so while offline every row, including
        // help and settings, only shows a toast.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当前没有可用网络！");
            return;
        }
        switch (v.getId()) {
            // The shopping order, live manage, help centre and settings rows open without a login
            // check.
            case R.id.ll_shopping_order:
                ShangChengOrderActivity.actionStart(mContext);
                break;
            case R.id.ll_my_follow:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                } else {
                    MyFollowActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_specially_invite_comment:
                // Requires usertype 1 and a certification status of "2". Any other account gets
                // the "please wait for review" toast instead of the screen.
                if(AccountHelper.getUser().getUsertype() == 1 && "2".equals(AccountHelper.getUser().getUserstatus())) {
                    SpeciallyInviteCommentActivity.actionStart(mContext);
                }else {
                    ToastUtil.showToast("请等待审核通过");
                }
                break;
            case R.id.ll_my_fans:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                } else {
                    MyFansActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_my_favourite:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                } else {
                    MyFavouriteActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_my_exercises:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                } else {
                    MyXiZuoActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_certification_status:
                // Re-fetches the certification status from the server and lets request() decide
                // between a dialog, a label update and the verification screen.
                request();
                break;
            case R.id.ll_live_manage:
                LiveManageActivity.actionStart(mContext);
                break;
            case R.id.ll_my_kedian:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                if(Integer.valueOf(1).equals(AccountHelper.getUser().getUsertype())){
                    TeacherKeDianActivity.actionStart(mContext);
                }else {
                    StudentKeDianActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_total_center:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    Intent intent = new Intent(mContext,TotalCenterActivity.class);
                    // Started with request code 100. The result is handled in onActivityResult,
                    // which checks only the result code.
                    startActivityForResult(intent,100);
                }
                break;
            case R.id.ll_account_security:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                } else {
                    AccountSafeActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_Invitation_code:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                } else {
                    InvitationCodeActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_help_center:
                HelpCenterActivity.actionStart(mContext);
                break;
            case R.id.ll_setting:
                SettingActivity.actionStart(mContext);
                break;
            case R.id.ll_message_center:

                if(!AccountHelper.isLogin())
                {
                    Login.actionStart(mContext);
                }
                else
                {
                    // Reads the unread count from the last userBaseInfo. Any exception, such as a
                    // null userBaseInfo or a non-numeric count, falls back to 0.
                    try {
                        NewMessageCenterActivity.actionStart(mContext, Integer.parseInt(userBaseInfo.getMessage()));
                    }catch (Exception e){
                        NewMessageCenterActivity.actionStart(mContext,0);
                    }

                }
                break;
            case R.id.iv_my_homepage:
            // The portrait and the homepage icon share this branch. Usertype 1 opens the teacher
            // page, given only the user's id. Usertype 2 opens the student page. Any other type
            // does nothing.
            case R.id.iv_portrait:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                if (Integer.valueOf(1).equals(AccountHelper.getUser().getUsertype())) {//老师
                    HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                    teacher.id = AccountHelper.getUserId() + "";
                    TeacherpageActivity.actionStart(mContext, teacher);
                } else if (Integer.valueOf(2).equals(AccountHelper.getUser().getUsertype())) {//学生
                    NewStudentPageActivity.actionStart(mContext,AccountHelper.getUserId());
                }
                break;
        }
    }


    /**
     * Fetches user info and acts on the certification status, writing it into the cached user each
     * time. "0" sets the label and opens the verification screen. "2" sets the label and returns
     * before the toast. "1" sets the label and shows an informational dialog. "3" sets the label
     * and opens the verification screen. Every path except "2", including non-success codes and
     * missing data, ends with a toast of the server's message.
     */
    public void request() {
        HttpRequest.GetUserInfo getUserInfo = new HttpRequest.GetUserInfo(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(getUserInfo, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only a success code is parsed; other codes go straight to the toast.
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type listType = new TypeToken<UserBaseInfo>() {
                    }.getType();
                    userBaseInfo = (UserBaseInfo) response.getData(listType);
                    if (userBaseInfo != null) {
                        // This check is separate from the else-if chain below. A single status
                        // string can match only one of the values, so at most one branch runs.
                        if (userBaseInfo.getBaseinfo().getUserstatus().equals("0")) {
                            AccountHelper.getUser().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                            tv_certification_status.setText("未认证");
                            tv_certification_status.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                            Intent intent = new Intent(getActivity(),VerificationActivity.class);
                            startActivity(intent);
                        }
                        if (userBaseInfo.getBaseinfo().getUserstatus().equals("2")) {
                            AccountHelper.getUser().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                            tv_certification_status.setText("已认证");
                            tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_yellow));
                            // Returning here is what keeps verified accounts from seeing the
                            // toast.
                            return;
                        }else if (userBaseInfo.getBaseinfo().getUserstatus().equals("1")) {
                            AccountHelper.getUser().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                            tv_certification_status.setText("认证审核中");
                            // Neither button has a callback, so either one just closes the dialog.
                            new MaterialDialog.Builder(mContext)
                                    .title("温馨提示")
                                    .content("您提交的认证申请将在48小时内完成审核，请耐心等待。\n" +
                                            "客服电话：4000000000\n" +
                                            "客服微信：demo_service\n"
                                    )
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .show();
                        } else if (userBaseInfo.getBaseinfo().getUserstatus().equals("3")) {
                            AccountHelper.getUser().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                            tv_certification_status.setText("认证审核失败 (请重新提交认证)");
                            Intent intent = new Intent(getActivity(),VerificationActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                // Reached by every path that does not return early, so the server's message is
                // shown even after opening the verification screen or the dialog.
                ToastUtil.showToast(response.message);
            }
        });
    }

    /**
     * Requests the number of unclaimed tasks for the current user id, even when logged out. The
     * banner is shown only when the response code is literally 0 and the count differs from "0".
     */
    private void checkUnreceivedTasks() {
        HttpRequest.CheckUnreceivedTasks cmd = new HttpRequest.CheckUnreceivedTasks(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(cmd,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request,
                                           HttpResponsePacket response) {
                        if (response.code == 0) {
                            JsonElement je = new JsonParser().parse(response.data);
                            // toString returns the JSON text of num, so a numeric 0 compares equal
                            // to "0". A count of 3, for example, puts the number 3 into the banner
                            // text.
                            if (!"0".equals(je.getAsJsonObject().get("num").toString())) {
                                tv_total_unreceived_num.setVisibility(View.VISIBLE);
                                tv_total_unreceived_num.setText("您有" + je.getAsJsonObject().get("num").toString()+"个积分任务待领取");
                            } else {
                                tv_total_unreceived_num.setVisibility(View.GONE);
                            }
                        }

                    }
                }, new HttpNetwork.NetErrorCallback() {
                    // Failures are ignored, so the banner keeps its previous visibility and text.
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {

                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 1001:
                mDianPingMoreListener.JumpDianPingFragment();
                break;
            default:break;
        }
    }
}
