/*
 * Drives the account tab. On every resume it redraws the profile area from the cached account. It
 * chooses the rows by whether someone is logged in and whether the cached user type is "1"
 * (teacher) or anything else (student), then shows the local cache size. It then asks the server
 * for the user record and for the count of pending point tasks, and their callbacks refresh the
 * name, directions, message dot, balance and VIP labels and rewrite the account cache. Row clicks
 * go through one handler that checks the network first and, for most rows, a login before opening
 * a screen. userBaseInfo is shared by the local render, both user fetches, setVip and the
 * message-center click.
 */
package com.dorleno.activity.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.main.NewHomepageFragment;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.messagecenter.NewMessageCenterActivity;
import com.dorleno.activity.me.mykedian.StudentKeDianActivity;
import com.dorleno.activity.me.mykedian.TeacherKeDianActivity;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.application.AppContext;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.MethodsCompat;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MeFragment";
    /**
     * Set to the host activity at the start of initView. setVip and the rating link read it, so
     * initView must run before either of them.
     */
    private Context context;
    /**
     * Starts as the cached account copy in initView. Each server fetch then replaces it with
     * whatever the response parses to, which can be null.
     */
    private UserBaseInfo userBaseInfo;
    /**
     * Assigned only in the logged-in path of initView by casting the host activity.
     * onActivityResult uses it to switch the host to the comments page.
     */
    private NewHomepageFragment.DianPingMoreListener mDianPingMoreListener;
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_direction)
    TextView tv_direction;
    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;
    @BindView(R.id.tv_certification_status)
    TextView tv_certification_status;
    @BindView(R.id.tv_account_security_label)
    TextView tv_account_security_label;
    /**
     * Shows three dots when the server reports more than zero unread messages, and is hidden
     * otherwise.
     */
    @BindView(R.id.tv_message_dot)
    TextView tv_message_dot;
    @BindView(R.id.tv_usertype)
    TextView tv_usertype;
    @BindView(R.id.tv_userlevel)
    TextView tv_userlevel;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.ll_Invitation_code)
    LinearLayout ll_Invitation_code;
    @BindView(R.id.vip_image)
    ImageView vip_image;
    @BindView(R.id.ll_direction)
    LinearLayout ll_direction;
    @BindView(R.id.ll_usertype)
    LinearLayout ll_usertype;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_label)
    TextView tv_money_label;
    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.v_vip_line)
    View v_vip_line;
    @BindView(R.id.ll_certification_status)
    LinearLayout ll_certification_status;
    //总中心组
    @BindView(R.id.ll_total_center)
    LinearLayout ll_total_center;
    @BindView(R.id.ll_exp_bar)
    LinearLayout ll_exp_bar;
    /**
     * Banner that checkUnreceivedTasks shows when the server reports pending point tasks, and
     * hides when the count is zero.
     */
    @BindView(R.id.tv_total_unreceived_num)
    TextView tv_total_unreceived_num;

    //直播管理组
    @BindView(R.id.ll_live_manage)
    LinearLayout ll_live_manage;
    @BindView(R.id.live_manage_dot)
    TextView live_manage_dot;
    @BindView(R.id.v_live_manage_separator_line)
    View v_live_manage_separator_line;

    //老师专属布局
    @BindView(R.id.ll_my_fans)
    LinearLayout ll_my_fans;
    //商城订单
    @BindView(R.id.ll_shopping_order)
    RelativeLayout ll_shopping_order;
    //作业邀请评价
    @BindView(R.id.ll_specially_invite_comment)
    RelativeLayout ll_specially_invite_comment;
    /**
     * Teacher-only dot that is shown when the unhandled paper count is above zero.
     */
    @BindView(R.id.dot_specially_invite_comment)
    TextView dot_specially_invite_comment;
    //直播
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.ll_teacher_notification)
    LinearLayout ll_teacher_notification;
    @BindView(R.id.ll_my_follow)
    LinearLayout ll_my_follow;

    /**
     * Layout resource holding every view bound by the annotations above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Left empty on purpose. All drawing happens in the no-argument initView, which onResume
     * calls, so the screen reflects login changes each time it comes back.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up by hand because this row is not one of the bound fields.
        LinearLayout ll_login_register = (LinearLayout) getView().findViewById(R.id.ll_login_register);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_login_register.getLayoutParams();
        // Pushes the login row down by the status bar height so it is not drawn under the bar. The
        // params object is changed in place before the first layout pass reads it.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(getActivity());
    }
    @Override
    public void onResume() {
        super.onResume();
        // Draws from the cached account first, so the screen has content before the network
        // answers.
        initView();
        // Runs whether or not anyone is logged in, using whatever id AccountHelper reports.
        checkUnreceivedTasks();
        if (AccountHelper.isLogin()) {
            // Server refresh only for logged-in users. Its callback overwrites the name,
            // directions, VIP and counters drawn from cache just above.
            initUserInfo();
        }
    }

    private void initUserInfo() {
        // The user id is turned into a string by prefixing an empty string.
        HttpRequest.GetUserInfo request = new HttpRequest.GetUserInfo("" + AccountHelper.getUserId());
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // An anonymous TypeToken subclass captures the full type so the response body can
                // be parsed straight into UserBaseInfo.
                Type type = new TypeToken<UserBaseInfo>() {
                }.getType();
                userBaseInfo = response.getData(type);
                // If nothing was parsed or the base info block is missing, the views keep the
                // values drawn from cache.
                if (userBaseInfo == null || userBaseInfo.getBaseinfo() == null) {
                    return;
                }
                // Writes the fresh record into the account cache before drawing, so the next
                // initView pass starts from server data.
                AccountHelper.updateUserCache(userBaseInfo);
                tv_account_name.setText(userBaseInfo.getBaseinfo().getUname());
                StringBuffer directBuffer = new StringBuffer();
                // Joins every non-empty direction name with a middle dot. For example, names "A",
                // "" and "B" build "A·B·".
                for (HttpStruct.Direction d : userBaseInfo.getDirection()) {
                    if (DataUtil2.StringNotNull(d.tcate_name)) {
                        directBuffer.append(d.tcate_name + "·");
                    }
                }
                if (directBuffer.length() > 0) {
                    // Removes the trailing separator, so "A·B·" becomes "A·B". The length check
                    // keeps this from running on an empty buffer.
                    directBuffer.deleteCharAt(directBuffer.length() - 1);
                }
                if (DataUtil2.StringNotNull(directBuffer.toString())) {
                    tv_direction.setText(directBuffer);
                } else {
                    // An empty direction list, or one with only empty names, shows "无" instead of
                    // a blank field.
                    tv_direction.setText("无");
                }
                setVip();
                // The unread count arrives as a string and is parsed here. Zero or a negative
                // count hides the dot.
                if (Integer.valueOf(userBaseInfo.getMessage()) <= 0) {
                    tv_message_dot.setVisibility(View.GONE);
                } else {
                    tv_message_dot.setText("•••");
                    tv_message_dot.setVisibility(View.VISIBLE);
                }
                // The two balances are added as integers before the empty string turns the sum
                // into text. For example, recharge "30" and active "20" show "50", not "3020".
                tv_money.setText(Integer.valueOf(userBaseInfo.getBaseinfo().
                        getNow_recharge_idealmoney()) + Integer.valueOf(userBaseInfo.getBaseinfo().getNow_active_idealmoney()) + "");
                //是否有未处理作业
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                    // Same rule as the cached render in initView: a count above zero shows the
                    // dot.
                    if (Integer.valueOf(userBaseInfo.getUndealpaper_num()) > 0) {
                        dot_specially_invite_comment.setVisibility(View.VISIBLE);
                    } else {
                        dot_specially_invite_comment.setVisibility(View.GONE);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            // Failures are ignored, and the screen keeps what initView drew from cache.
            @Override
            public void onError(HttpRequestPacket request, String message) {

            }
        });
    }

    /**
     * Rebuilds the whole screen from local state. There are three layouts: a teacher when logged
     * in, a student when logged in (any type other than "1"), and the logged-out prompt. It ends
     * with the cache size in every case.
     */
    public void initView() {
        context = getActivity();
        if (AccountHelper.isLogin()) {
            this.userBaseInfo = AccountHelper.getUserBaseInfo();
            // The host activity must implement DianPingMoreListener, or this cast throws
            // ClassCastException.
            mDianPingMoreListener = (NewHomepageFragment.DianPingMoreListener) getActivity();
            tv_account_name.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getUname());
            // The portrait URL is the image host prefix followed by the stored head image path,
            // loaded as a round image.
            GlideUtils.loadRoundImage(iv_portrait, App.IMG_HOST + userBaseInfo.getBaseinfo().getHeadimg());
            // The account security hint shows when the stored pay password is empty or "0". Any
            // other value hides it.
            if ("".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword()) || "0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword()))
                tv_account_security_label.setVisibility(View.VISIBLE);
            else tv_account_security_label.setVisibility(View.GONE);
            // These rows apply to both user types once someone is logged in. The logged-out branch
            // hides them again.
            ll_usertype.setVisibility(View.VISIBLE);
            ll_direction.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_money_label.setVisibility(View.VISIBLE);
            // Only type "1" takes the teacher layout. "2", any other value and null all fall to
            // the student layout.
            if (userBaseInfo.getBaseinfo().getUsertype() != null
                    && "1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//老师
                ll_my_follow.setVisibility(View.GONE);
                ll_specially_invite_comment.setVisibility(View.VISIBLE);
                ll_my_fans.setVisibility(View.VISIBLE);
                tv_usertype.setText("老师");//1为老师 2为学生
                ll_total_center.setVisibility(View.GONE);
                ll_live_manage.setVisibility(View.VISIBLE);
                v_live_manage_separator_line.setVisibility(View.VISIBLE);
                ll_exp_bar.setVisibility(View.GONE);
                ll_Invitation_code.setVisibility(View.GONE);
                ll_certification_status.setVisibility(View.VISIBLE);
                // Certification codes map as follows: "0" not certified (gray), "1" under review
                // (gray), "2" certified (orange), "3" rejected (red). Any other code leaves the
                // label's previous text and color.
                if ("0".equals(userBaseInfo.getBaseinfo().getUserstatus())) {//未认证
                    tv_certification_status.setText("未认证");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                } else if ("1".equals(userBaseInfo.getBaseinfo().getUserstatus())) {
                    tv_certification_status.setText("认证审核中");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                } else if ("2".equals(userBaseInfo.getBaseinfo().getUserstatus())) {
                    tv_certification_status.setText("已认证");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
                } else if ("3".equals(userBaseInfo.getBaseinfo().getUserstatus())) {
                    tv_certification_status.setText("认证审核失败 (请重新提交认证)");
                    tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
                }
                //是否有未处理作业
                if (userBaseInfo != null) {
                    // The unhandled paper count is a string parsed to an integer. A value above
                    // zero shows the teacher's homework dot.
                    if (Integer.valueOf(userBaseInfo.getUndealpaper_num()) > 0) {
                        dot_specially_invite_comment.setVisibility(View.VISIBLE);
                    } else {
                        dot_specially_invite_comment.setVisibility(View.GONE);
                    }
                    // Teachers get VIP labels from the cached record here. Students only get them
                    // once the server callback in initUserInfo runs.
                    setVip();
                } else {
                    dot_specially_invite_comment.setVisibility(View.GONE);
                }
                // The VIP row is hidden for teachers even though setVip has just filled in the
                // level label.
                ll_vip.setVisibility(View.GONE);
                v_vip_line.setVisibility(View.GONE);
            } else {//学生
                ll_specially_invite_comment.setVisibility(View.GONE);
                ll_my_fans.setVisibility(View.GONE);
                ll_my_follow.setVisibility(View.VISIBLE);
                ll_Invitation_code.setVisibility(View.VISIBLE);
                tv_usertype.setText("学生");//1为老师 2为学生
                ll_total_center.setVisibility(View.VISIBLE);
                ll_certification_status.setVisibility(View.GONE);
                ll_live_manage.setVisibility(View.GONE);
                v_live_manage_separator_line.setVisibility(View.GONE);
                ll_exp_bar.setVisibility(View.VISIBLE);
                tv_invitation_code.setVisibility(View.VISIBLE);
                // The invitation code comes from the cached base info. The row that opens
                // InvitationCodeActivity is also made visible above.
                tv_invitation_code.setText(userBaseInfo.getBaseinfo().getInvitation_code());
                ll_vip.setVisibility(View.VISIBLE);
                v_vip_line.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged-out layout. It restores the default portrait and the login/register prompt
            // and hides anything that needs account data. The "my follows" row stays visible and
            // sends the user to login when tapped.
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
            tv_account_name.setText("登录/注册");
            tv_invitation_code.setVisibility(View.GONE);
            ll_exp_bar.setVisibility(View.GONE);
            tv_message_dot.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            tv_money_label.setVisibility(View.GONE);
        }
        // Recomputed on every resume, so the value reflects files added or cleared since the last
        // visit.
        calculateCacheSize();
    }

    /**
     * Adds the sizes of the app's internal files and cache directories. When the version check
     * passes, it also adds the external cache directory, then shows the total through FileUtil's
     * formatter.
     */
    private void calculateCacheSize() {
        long fileSize = 0;
        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();
        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        // The external cache directory is only looked up and counted when AppContext's check
        // against FROYO passes.
        if (AppContext.isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat.getExternalCacheDir(getActivity());
            fileSize += FileUtil.getDirSize(externalCacheDir);
        }
        String cacheSize;
        if (fileSize > 0) {
            cacheSize = FileUtil.formatFileSize(fileSize);
        } else {
            // A total of zero bytes is shown as "0KB" instead of going through the formatter.
            cacheSize = "0KB";
        }
        tv_cache_size.setText(cacheSize);
    }

    /**
     * ButterKnife wires every listed view id to this one method. With no network, every row,
     * including settings and help, only shows the no-network toast.
     */
    @OnClick({R.id.ll_setting, R.id.ll_shopping_order, R.id.ll_message_center, R.id.ll_vip, R.id.ll_live, R.id.ll_live_manage, R.id.ll_evaluate,
            R.id.ll_my_kedian, R.id.ll_my_exercises, R.id.ll_my_fans, R.id.ll_account_security, R.id.ll_my_favourite, R.id.ll_my_follow,
            R.id.ll_help_center, R.id.iv_my_homepage, R.id.ll_total_center, R.id.iv_portrait, R.id.ll_certification_status, R.id.ll_Invitation_code,
            R.id.ll_specially_invite_comment, R.id.ll_login_register})
    @Override
    public void onClick(View v) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当前没有可用网络！");
            return;
        }
        switch (v.getId()) {
            case R.id.ll_my_kedian: //我的课点
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                // The same row opens the teacher or student points screen depending on the cached
                // type ("1" is teacher).
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//老师
                    TeacherKeDianActivity.actionStart(mContext);
                } else {//学生
                    StudentKeDianActivity.actionStart(mContext);
                }
                break;
            case R.id.ll_my_exercises://我的习作
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                MyXiZuoActivity.actionStart(mContext);
                break;
            case R.id.ll_certification_status://认证
                // Re-fetches the user record so the shown and cached certification status matches
                // the server before choosing where to go.
                request();
                break;
            case R.id.ll_shopping_order://商城订单
                // Opens without a login check, unlike most rows.
                ShangChengOrderActivity.actionStart(mContext);
                break;
            case R.id.iv_portrait://跳转到个人页
            // The portrait and the homepage icon share this case. Type "1" opens the teacher page
            // with an id built from the user id, type "2" opens the student page, and any other
            // type does nothing.
            case R.id.iv_my_homepage://跳转到个人页
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//老师
                    HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                    teacher.id = "" + AccountHelper.getUserId();
                    TeacherPageActivity.actionStart(mContext, teacher);
                } else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//学生
                    NewStudentPageActivity.actionStart(mContext, AccountHelper.getUserId());
                }
                break;
            case R.id.ll_my_follow://我的关注
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                MyFollowActivity.actionStart(mContext);
                break;
            case R.id.ll_my_fans://我的粉丝
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                MyFansActivity.actionStart(mContext);
                break;
            case R.id.ll_total_center://总中心
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, TotalCenterActivity.class);
                // Started for a result with request code 100. onActivityResult reacts only to the
                // result code.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_vip://会员中心
                //跳转到会员中心
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                VipCenterActivity.actionStart(mContext);
                break;
            case R.id.ll_account_security://账户安全
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                AccountSafeActivity.actionStart(mContext);
                break;
            case R.id.ll_message_center://消息中心
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                try {
                    // The unread count string is passed as the starting badge. Any exception while
                    // parsing or reading it falls back to opening the center with 0.
                    NewMessageCenterActivity.actionStart(mContext, Integer.parseInt(userBaseInfo.getMessage()));
                } catch (Exception e) {
                    NewMessageCenterActivity.actionStart(mContext, 0);
                }
                break;
            case R.id.ll_setting://设置
                SettingActivity.actionStart(mContext);
                break;
            case R.id.ll_evaluate://去评分
                // Builds a store link from the app's package name. If no installed app handles it,
                // ActivityNotFoundException is caught and a toast says no store was found.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intentscore = new Intent(Intent.ACTION_VIEW, uri);
                intentscore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intentscore);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("未找到应用市场");
                }
                break;
            case R.id.ll_help_center://帮助中心
                HelpCenterActivity.actionStart(mContext);
                break;
            case R.id.ll_live_manage:
                // No login check here. Only the teacher layout shows this row.
                LiveManageActivity.actionStart(mContext);
                break;
            case R.id.ll_Invitation_code:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                InvitationCodeActivity.actionStart(mContext);
                break;
            case R.id.ll_my_favourite://我的收藏
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    return;
                }
                MyFavouriteActivity.actionStart(mContext);
                break;
            case R.id.ll_live:
                // Clicking the live row does nothing.
                break;
            case R.id.ll_specially_invite_comment://作业邀请评价
                // Opens only for a teacher whose cached status is "2". A status updated by
                // request() is written to the cache, so it counts here on the next tap.
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {
                    SpeciallyInviteCommentActivity.actionStart(mContext);
                } else {
                    ToastUtil.showToast("请等待审核通过");
                }
                break;
            case R.id.ll_login_register:
                // When already logged in, tapping the login row does nothing.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                }
                break;
        }
    }

    /**
     * Draws the VIP icon through DataUtil2, then sets the labels from userBaseInfo's level. Levels
     * 1 to 4 show the level text and an orange opened status, while any other level hides the
     * level label and shows a gray no-VIP status. It needs both context and userBaseInfo to be set
     * first.
     */
    private void setVip() {
        int type = userBaseInfo.getVip();
        DataUtil2.vip(context, vip_image, type);
        if (type >= 1 && type <= 4) {
            tv_userlevel.setVisibility(View.VISIBLE);
            tv_vip_status.setText(R.string.already_open);
            tv_vip_status.setTextColor(ContextCompat.getColor(context, R.color.main_orange));
            // For example, level 3 shows R.string.vip_3. The final else is reached only for level
            // 4, because the outer check limits the range to 1 to 4.
            if (type == 1) {
                tv_userlevel.setText(R.string.vip_1);
            } else if (type == 2) {
                tv_userlevel.setText(R.string.vip_2);
            } else if (type == 3) {
                tv_userlevel.setText(R.string.vip_3);
            } else {
                tv_userlevel.setText(R.string.vip_4);
            }
        } else {
            tv_userlevel.setVisibility(View.GONE);
            tv_vip_status.setText(R.string.no_vip);
            tv_vip_status.setTextColor(ContextCompat.getColor(context, R.color.main_gray));
        }
    }


    /**
     * Fetches the user record again and acts on the certification status. Status "0" and "3" open
     * VerificationActivity. "1" shows a notice dialog. "2" only updates the label. Each case first
     * copies the status into the cached account.
     */
    public void request() {
        HttpRequest.GetUserInfo request = new HttpRequest.GetUserInfo("" + AccountHelper.getUserId());
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // When the server code is not the success code, nothing here changes, but the
                // server message is still shown as a toast at the end.
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type type = new TypeToken<UserBaseInfo>() {
                    }.getType();
                    userBaseInfo = response.getData(type);
                    if (userBaseInfo != null) {
                        // This check stands apart from the else-if chain below. After it runs for
                        // "0", the chain still runs but finds no match.
                        if (userBaseInfo.getBaseinfo().getUserstatus().equals("0")) {
                            // Copies only the status field into the cached record and saves it,
                            // rather than replacing the whole cache with the new response.
                            AccountHelper.getUserBaseInfo().getBaseinfo().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                            tv_certification_status.setText("未认证");
                            tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                            Intent intent = new Intent(getActivity(), VerificationActivity.class);
                            startActivity(intent);
                        }
                        if (userBaseInfo.getBaseinfo().getUserstatus().equals("2")) {
                            AccountHelper.getUserBaseInfo().getBaseinfo().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                            tv_certification_status.setText("已认证");
                            tv_certification_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
                            // Returning here skips the closing toast, so a certified user sees
                            // only the label change.
                            return;
                        } else if (userBaseInfo.getBaseinfo().getUserstatus().equals("1")) {
                            AccountHelper.getUserBaseInfo().getBaseinfo().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                            tv_certification_status.setText("认证审核中");
                            // Tells the user the review is pending and how to reach support. No
                            // callbacks are attached to either button.
                            new MaterialDialog.Builder(mContext)
                                    .title("温馨提示")
                                    .content("您提交的认证申请将在48小时内完成审核，请耐心等待。\n" +
                                            "客服电话：4000000000\n" +
                                            "客服微信：service_account\n")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .show();
                        } else if (userBaseInfo.getBaseinfo().getUserstatus().equals("3")) {
                            AccountHelper.getUserBaseInfo().getBaseinfo().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                            AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                            tv_certification_status.setText("认证审核失败 (请重新提交认证)");
                            // A rejected user is sent straight back to the verification form to
                            // resubmit.
                            Intent intent = new Intent(getActivity(), VerificationActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                // Reached for every outcome except status "2", including failure codes, so the
                // server's message is always shown.
                ToastUtil.showToast(response.message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any child screen returning REDIRECT_DIANPING makes the
        // host switch to the comments page through the listener set in initView.
        if (resultCode == TotalCenterActivity.REDIRECT_DIANPING) {
            mDianPingMoreListener.JumpDianPingFragment();
        }
    }

    /**
     * 检查是否有未领取的任务
     */
    private void checkUnreceivedTasks() {
        // Uses the current user id as a string even when nobody is logged in.
        final String userId = AccountHelper.getUserId() + "";
        HttpRequest.CheckUnreceivedTasks request = new HttpRequest.CheckUnreceivedTasks(userId);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only a response code of 0 is handled. Other codes and network errors leave the
                // banner as it was.
                if (response.code == 0) {
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(response.data);
                    // Compares the JSON text of "num" with "0", so a numeric 0 hides the banner.
                    // For example, num 3 shows "您有3个积分任务待领取".
                    if (!"0".equals(element.getAsJsonObject().get("num").toString())) {
                        tv_total_unreceived_num.setVisibility(View.VISIBLE);
                        tv_total_unreceived_num.setText("您有" + element.getAsJsonObject().get("num").toString() + "个积分任务待领取");
                    } else {
                        tv_total_unreceived_num.setVisibility(View.GONE);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            // Errors are ignored, and the banner keeps its previous visibility.
            @Override
            public void onError(HttpRequestPacket request, String message) {

            }
        });
    }
}
