/*
 * Shows the user's points balance and five daily tasks, each with a progress label and an action
 * button. During view setup getData fetches the task list for the current user. A successful
 * response sets the balance text, fills the five labels through setDetail and sets each button to
 * "领取", "前往" or "已完成" from the task's claim flag and progress. onClick reads a button's current
 * text to choose between leaving for the task and claiming its points through getTasksIntegral.
 * List positions 0 to 4, the five label/button pairs and the claim type codes "3" to "7" line up
 * in one fixed order.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分中心
 */

public class TotalCenterActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Result code that the first three "前往" buttons pass to setResult just before closing this
     * screen, so a caller that started it for a result receives this value in its result callback.
     */
    public static final int REDIRECT_DIANPING = 1001;
    @BindView(R.id.btn_sign_in)
    TextView btn_sign_in;
    @BindView(R.id.btn_dianzan_redirect)
    TextView btn_dianzan_redirect;
    @BindView(R.id.btn_comment_dianping)
    TextView btn_comment_dianping;
    @BindView(R.id.btn_add_dianping)
    TextView btn_add_dianping;
    @BindView(R.id.btn_share_lesson)
    TextView btn_share_lesson;
    @BindView(R.id.btn_invite)
    TextView btn_invite;
    @BindView(R.id.tv_dianzan_label)
    TextView tv_dianzan_label;//点赞标签
    @BindView(R.id.tv_pinglun_label)
    TextView tv_pinglun_label;//评论标签
    @BindView(R.id.tv_fabu_label)
    TextView tv_fabu_label;//发布标签
    @BindView(R.id.tv_share_label)
    TextView tv_share_label;//分享标签
    @BindView(R.id.tv_invitation_label)
    TextView tv_invitation_label;//邀请码标签
    @BindView(R.id.tv_now_integral)
    TextView tv_now_integral;
    /**
     * Replaced wholesale by each successful getData response; onClick reads positions 0 to 4 from
     * it to get the point amount sent with a claim.
     */
    private List<HttpStruct.TotalCenterList> list = new ArrayList<>();
    public HttpStruct.TotalCenter totalCenter = new HttpStruct.TotalCenter();

    /**
     * Starts the screen with a plain startActivity, without requesting a result.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, TotalCenterActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_total_center;
    }

    @Override
    protected void initView() {
        setTopTitle("积分中心");
        // The labels and buttons are filled only when the response to this request arrives, not
        // during setup itself.
        getData();
    }

    private void getData() {
        // The numeric user id is turned into a string by concatenating it with an empty string.
        HttpRequest.GetDailyTasks request = new HttpRequest.GetDailyTasks("" + AccountHelper.getUserId());
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 updates the screen; any other code leaves the labels and buttons as
                // the layout defines them.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // The TypeToken carries the full generic type, so Gson parses the nested data
                    // array into TotalCenterList objects.
                    HttpStruct.TotalCenter center = gson.fromJson(response.data, new TypeToken<HttpStruct.TotalCenter>() {
                    }.getType());
                    // The balance is stored as text only; getTasksIntegral later parses this text
                    // back into an int to add claimed points.
                    tv_now_integral.setText(center.now_integral);
                    // Fixed positions: 0 like, 1 comment, 2 publish, 3 share, 4 invitation code,
                    // matching the label order below and the button cases in onClick.
                    list = center.data;
                    //积分动态显示
                    tv_dianzan_label.setText(setDetail(list.get(0).integral, list.get(0).done_num, list.get(0).task_num));
                    tv_pinglun_label.setText(setDetail(list.get(1).integral, list.get(1).done_num, list.get(1).task_num));
                    tv_fabu_label.setText(setDetail(list.get(2).integral, list.get(2).done_num, list.get(2).task_num));
                    tv_share_label.setText(setDetail(list.get(3).integral, list.get(3).done_num, list.get(3).task_num));
                    tv_invitation_label.setText(setDetail(list.get(4).integral, list.get(4).done_num, list.get(4).task_num));

                    //button动态显示
                    btn_sign_in.setVisibility(View.VISIBLE);
                    // The buttons are shown only after a successful response. btn_sign_in gets no
                    // text or state change here, and onClick has no case for it.
                    btn_dianzan_redirect.setVisibility(View.VISIBLE);
                    btn_comment_dianping.setVisibility(View.VISIBLE);
                    btn_add_dianping.setVisibility(View.VISIBLE);
                    btn_share_lesson.setVisibility(View.VISIBLE);
                    btn_invite.setVisibility(View.VISIBLE);
                    // Any value other than "0", null included, takes the "已完成" branch, because
                    // "0".equals(null) is false.
                    if ("0".equals(list.get(0).is_got_integral)) {//未领取积分
                        // The counts are compared as numbers, so a done count at or past the
                        // target offers "领取". A lower count leaves the button on "前往".
                        if (Integer.parseInt(list.get(0).done_num) >= Integer.parseInt(list.get(0).task_num)) {
                            // Example: done_num "3" and task_num "3" give "领取", while "2" and "3"
                            // give "前往". The two branches differ only in text, and that text alone
                            // decides what onClick does.
                            btn_dianzan_redirect.setText("领取");
                            btn_dianzan_redirect.setClickable(true);
                            btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_dianzan_redirect.setText("前往");
                            btn_dianzan_redirect.setClickable(true);
                            btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        // Turning off clicks keeps a claimed task from being tapped again; onClick
                        // also has no branch for the "已完成" text.
                        btn_dianzan_redirect.setClickable(false);
                        btn_dianzan_redirect.setText("已完成");
                        btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                        btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule as the like task, applied to entry 1 and the comment button.
                    if ("0".equals(list.get(1).is_got_integral)) {
                        if (Integer.parseInt(list.get(1).done_num) >= Integer.parseInt(list.get(1).task_num)) {
                            btn_comment_dianping.setText("领取");
                            btn_comment_dianping.setClickable(true);
                            btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_comment_dianping.setText("前往");
                            btn_comment_dianping.setClickable(true);
                            btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_comment_dianping.setClickable(false);
                        btn_comment_dianping.setText("已完成");
                        btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                        btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule, applied to entry 2 and the publish button.
                    if ("0".equals(list.get(2).is_got_integral)) {
                        if (Integer.parseInt(list.get(2).done_num) >= Integer.parseInt(list.get(2).task_num)) {
                            btn_add_dianping.setText("领取");
                            btn_add_dianping.setClickable(true);
                            btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_add_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_add_dianping.setText("前往");
                            btn_add_dianping.setClickable(true);
                            btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_add_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_add_dianping.setClickable(false);
                        btn_add_dianping.setText("已完成");
                        btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                        btn_add_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule, applied to entry 3 and the share button.
                    if ("0".equals(list.get(3).is_got_integral)) {
                        if (Integer.parseInt(list.get(3).done_num) >= Integer.parseInt(list.get(3).task_num)) {
                            btn_share_lesson.setText("领取");
                            btn_share_lesson.setClickable(true);
                            btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_share_lesson.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_share_lesson.setText("前往");
                            btn_share_lesson.setClickable(true);
                            btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_share_lesson.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_share_lesson.setClickable(false);
                        btn_share_lesson.setText("已完成");
                        btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                        btn_share_lesson.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule, applied to entry 4 and the invitation button.
                    if ("0".equals(list.get(4).is_got_integral)) {
                        if (Integer.parseInt(list.get(4).done_num) >= Integer.parseInt(list.get(4).task_num)) {
                            btn_invite.setText("领取");
                            btn_invite.setClickable(true);
                            btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_invite.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_invite.setText("前往");
                            btn_invite.setClickable(true);
                            btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_orange));
                            btn_invite.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_invite.setClickable(false);
                        btn_invite.setText("已完成");
                        btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                        btn_invite.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            // A load error shows no message, and the screen keeps the state its layout gives it.
            @Override
            public void onError(HttpRequestPacket request, String error) {

            }
        });
    }

    /**
     * Builds a label of the form "积分+<integral>    ( <done> / <task> )", capping the shown done
     * count at the target. Example: "10", "5", "3" gives "积分+10    ( 3 / 3 )", and "10", "2", "3"
     * gives "( 2 / 3 )". Only done_num and task_num are parsed as ints; integral is passed through
     * as text.
     */
    public String setDetail(String integral, String done_num, String task_num) {
        String msg = "";
        if (Integer.parseInt(done_num)>Integer.parseInt(task_num)){
            msg = "积分+"+integral +"    ( "+task_num + " / " + task_num+" )";
        }else {
            msg = "积分+"+integral +"    ( "+done_num + " / " + task_num+" )";
        }
        return msg;
    }

    /**
     * Sends a claim for one task type and its point amount. On success it marks the matching
     * button "已完成" and adds the amount to the balance shown, updating the screen locally rather
     * than reloading the task list.
     */
    private void getTasksIntegral(final String type, final String integral) {
        // The type codes "3" to "7" come from onClick, one per button, and integral is the amount
        // taken from the matching list entry.
        HttpRequest.GetTasksIntegral request = new HttpRequest.GetTasksIntegral(AccountHelper.getUserId() + "", type, integral);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A nonzero code shows no toast and leaves the button and balance unchanged.
                if (response.code == 0) {
                    ToastUtil.showToast("成功领取积分");
                    int num = 0;
                    // A type outside "3" to "7" only shows the success toast; no button or balance
                    // changes.
                    switch (type) {
                        case "3"://点赞
                            btn_dianzan_redirect.setClickable(false);
                            btn_dianzan_redirect.setText("已完成");
                            btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                            btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_gray);
                            // Example: balance text "120" and integral "10" give "130". This works
                            // only while the balance text is a plain integer string.
                            num = Integer.parseInt(tv_now_integral.getText().toString()) + Integer.parseInt(integral);
                            tv_now_integral.setText(num + "");
                            break;
                        case "4"://评论
                            btn_comment_dianping.setClickable(false);
                            btn_comment_dianping.setText("已完成");
                            btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                            btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                            // Same greying and balance update as the like case, for the comment
                            // button.
                            num = Integer.parseInt(tv_now_integral.getText().toString()) + Integer.parseInt(integral);
                            tv_now_integral.setText(num + "");
                            break;
                        case "5"://发表
                            btn_add_dianping.setClickable(false);
                            btn_add_dianping.setText("已完成");
                            btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                            btn_add_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                            // Same update, for the publish button.
                            num = Integer.parseInt(tv_now_integral.getText().toString()) + Integer.parseInt(integral);
                            tv_now_integral.setText(num + "");
                            break;
                        case "6"://分享课程
                            btn_share_lesson.setClickable(false);
                            btn_share_lesson.setText("已完成");
                            btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                            btn_share_lesson.setBackgroundResource(R.drawable.textview_border_gray);
                            // Same update, for the share button.
                            num = Integer.parseInt(tv_now_integral.getText().toString()) + Integer.parseInt(integral);
                            tv_now_integral.setText(num + "");
                            break;
                        case "7"://邀请码
                            btn_invite.setClickable(false);
                            btn_invite.setText("已完成");
                            btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this,R.color.main_gray));
                            btn_invite.setBackgroundResource(R.drawable.textview_border_gray);
                            // Same update, for the invitation button.
                            num = Integer.parseInt(tv_now_integral.getText().toString()) + Integer.parseInt(integral);
                            tv_now_integral.setText(num + "");
                            break;
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Only the error callback shows this toast; a response with a nonzero code stays
                // silent.
                ToastUtil.showToast("获取积分失败, 请稍后再试");
            }
        });
    }
    /**
     * ButterKnife routes taps on all seven views here. btn_sign_in is bound, but the switch has no
     * case for it, so tapping it does nothing.
     */
    @OnClick({R.id.tv_detail,R.id.btn_sign_in,R.id.btn_dianzan_redirect,R.id.btn_comment_dianping,R.id.btn_add_dianping,R.id.btn_share_lesson,R.id.btn_invite})
    @Override
    public void onClick(View view) {
        // Each task button's branch is chosen from its current text, set by getData or by a
        // successful claim; "已完成" matches neither branch.
        switch (view.getId()) {
            case R.id.btn_dianzan_redirect:
                //点赞
                if ("前往".equals(btn_dianzan_redirect.getText())) {
                    // The first three tasks return REDIRECT_DIANPING to the caller and close this
                    // screen. Share and invitation instead open another screen and leave this one
                    // open.
                    setResult(REDIRECT_DIANPING, new Intent());
                    finish();
                } else if ("领取".equals(btn_dianzan_redirect.getText())) {
                    // The point amount sent comes from the list entry at the same position as this
                    // button.
                    getTasksIntegral("3", list.get(0).integral);
                }
                break;
            case R.id.btn_comment_dianping:
                //评论
                if ("前往".equals(btn_comment_dianping.getText())) {
                    setResult(REDIRECT_DIANPING, new Intent());
                    finish();
                } else if ("领取".equals(btn_comment_dianping.getText())) {
                    // Entry 1 supplies the amount for the comment claim.
                    getTasksIntegral("4", list.get(1).integral);
                }
                break;
            case R.id.btn_add_dianping:
                //发表
                if ("前往".equals(btn_add_dianping.getText())) {
                    setResult(REDIRECT_DIANPING, new Intent());
                    finish();
                } else if ("领取".equals(btn_add_dianping.getText())) {
                    // Entry 2 supplies the amount for the publish claim.
                    getTasksIntegral("5", list.get(2).integral);
                }
                break;
            case R.id.btn_share_lesson:
                //分享课程
                if ("前往".equals(btn_share_lesson.getText())) {
                    // Opens the public lesson screen on top of this one; no result code is set.
                    PublicLessonActivity.actionStart(this);
                } else if ("领取".equals(btn_share_lesson.getText())) {
                    // Entry 3 supplies the amount for the share claim.
                    getTasksIntegral("6", list.get(3).integral);
                }
                break;
            case R.id.tv_detail:
                // Opens the points detail screen; there is no task state to check for it.
                TotalCenterDetailActivity.actionStart(this);
                break;
            case R.id.btn_invite:
                //邀请码
                if ("前往".equals(btn_invite.getText())) {
                    // Opens the invitation code screen on top of this one.
                    InvitationCodeActivity.actionStart(this);
                } else if ("领取".equals(btn_invite.getText())) {
                    // Entry 4 supplies the amount for the invitation claim.
                    getTasksIntegral("7", list.get(4).integral);
                }
                break;
        }
    }
}
