/*
 * Shows the user's points balance and five daily tasks, and lets the user either go to where a
 * task is done or claim its points once it is finished. initView starts getData, which fetches the
 * task list, fills the balance and the five progress labels, and puts each task button into one of
 * three states given by its text: "领取" (claim), "前往" (go) or "已完成" (done). onClick reads that text
 * back to decide between navigating and calling getTasksIntegral. On success, getTasksIntegral
 * marks the button done and adds the points to the shown balance locally. The list field, filled
 * by getData, is shared with onClick, which takes each task's points from it by position.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.publiclesson.PublicLessonActivity;
import com.dorleno.R;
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
 * Implements View.OnClickListener so the binder can route every bound tap to the one onClick
 * below.
 */
public class TotalCenterActivity extends BaseBackActivity implements View.OnClickListener {

    @Bind(R.id.tv_now_integral)
    TextView tv_now_integral;
    @Bind(R.id.btn_sign_in)
    TextView btn_sign_in;
    @Bind(R.id.btn_dianzan_redirect)
    TextView btn_dianzan_redirect;
    @Bind(R.id.btn_comment_dianping)
    TextView btn_comment_dianping;
    @Bind(R.id.btn_add_dianping)
    TextView btn_add_dianping;
    @Bind(R.id.btn_share_lesson)
    TextView btn_share_lesson;
    @Bind(R.id.btn_invite)
    TextView btn_invite;
    @Bind(R.id.tv_dianzan_label)
    TextView tv_dianzan_label;
    @Bind(R.id.tv_pinglun_label)
    TextView tv_pinglun_label;
    @Bind(R.id.tv_fabu_label)
    TextView tv_fabu_label;
    @Bind(R.id.tv_share_label)
    TextView tv_share_label;
    @Bind(R.id.tv_invitation_label)
    TextView tv_invitation_label;
    /**
     * Task entries in server order; positions 0 to 4 must line up with the five task buttons,
     * since both getData and onClick index it by position.
     */
    private List<HttpStruct.TotalCenterList> list = new ArrayList<>();
    public HttpStruct.TotalCenter totalCenter = new HttpStruct.TotalCenter();
    /**
     * Result code handed back to the caller when a "前往" tap on one of the first three tasks closes
     * this screen.
     */
    public static final int REDIRECT_DIANPING = 1001;



    /**
     * Starts the screen with no extras, because everything it shows is fetched by getData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TotalCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_total_center;
    }

    @Override
    protected void initView() {

        setTopTitle("积分中心");
        getData();

    }

    /**
     * Requests the current user's daily tasks and, on a response with code 0, redraws the balance
     * and every task row; any other code, and the empty error path, leave the screen as it was.
     */
    private void getData() {
        HttpRequest.GetDailyTasks cmd = new HttpRequest.GetDailyTasks("" + AccountHelper.getUserId());
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The data payload is a JSON string parsed into TotalCenter; its data list
                    // must hold at least five entries in button order, because indexes 0 to 4 are
                    // read below.
                    HttpStruct.TotalCenter totalCenter = gson.fromJson(data, new TypeToken<HttpStruct.TotalCenter>() {}.getType());
                    System.out.println(totalCenter);
                    tv_now_integral.setText(totalCenter.now_integral);
                    // Replacing the field makes these entries available to onClick, which takes
                    // each claim's points amount from them.
                    list = totalCenter.data;
                    // Each label shows the points and the capped progress from setDetail; for
                    // example, integral "5", done "4" and task "3" give "积分+5    ( 3 / 3 )".
                    tv_dianzan_label.setText(setDetail(list.get(0).integral, list.get(0).done_num, list.get(0).task_num));
                    tv_pinglun_label.setText(setDetail(list.get(1).integral, list.get(1).done_num, list.get(1).task_num));
                    tv_fabu_label.setText(setDetail(list.get(2).integral, list.get(2).done_num, list.get(2).task_num));
                    tv_share_label.setText(setDetail(list.get(3).integral, list.get(3).done_num, list.get(3).task_num));
                    tv_invitation_label.setText(setDetail(list.get(4).integral, list.get(4).done_num, list.get(4).task_num));

                    // Visibility is forced on here, and the text and colours set below in the same
                    // callback are in place before the screen redraws.
                    btn_sign_in.setVisibility(View.VISIBLE);
                    btn_dianzan_redirect.setVisibility(View.VISIBLE);
                    btn_comment_dianping.setVisibility(View.VISIBLE);
                    btn_add_dianping.setVisibility(View.VISIBLE);
                    btn_share_lesson.setVisibility(View.VISIBLE);
                    btn_invite.setVisibility(View.VISIBLE);
                    // An unclaimed task ("0") shows "领取" once its count reaches the target and
                    // "前往" before that; both are clickable and orange. Any other is_got_integral
                    // value shows "已完成" in gray and is not clickable. onClick matches on this
                    // exact text, so the strings here and there must stay in step.
                    if ("0".equals(list.get(0).is_got_integral)) {
                        // Counts are compared as numbers. "3" vs "3" offers the claim, and so does a
                        // count past the target such as "5" vs "3".
                        if (Integer.parseInt(list.get(0).done_num) >= Integer.parseInt(list.get(0).task_num)) {
                            btn_dianzan_redirect.setText("领取");
                            btn_dianzan_redirect.setClickable(true);
                            btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_dianzan_redirect.setText("前往");
                            btn_dianzan_redirect.setClickable(true);
                            btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        // Turning off clicks means a finished task's tap never reaches onClick, so
                        // it cannot be claimed again from this screen.
                        btn_dianzan_redirect.setClickable(false);
                        btn_dianzan_redirect.setText("已完成");
                        btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                        btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same three-state rule for entry 1, which pairs with btn_comment_dianping and
                    // claim type "4".
                    if ("0".equals(list.get(1).is_got_integral)) {
                        if (Integer.parseInt(list.get(1).done_num) >= Integer.parseInt(list.get(1).task_num)) {
                            btn_comment_dianping.setText("领取");
                            btn_comment_dianping.setClickable(true);
                            btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_comment_dianping.setText("前往");
                            btn_comment_dianping.setClickable(true);
                            btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_comment_dianping.setClickable(false);
                        btn_comment_dianping.setText("已完成");
                        btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                        btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule for entry 2, which pairs with btn_add_dianping and claim type "5".
                    if ("0".equals(list.get(2).is_got_integral)) {
                        if (Integer.parseInt(list.get(2).done_num) >= Integer.parseInt(list.get(2).task_num)) {
                            btn_add_dianping.setText("领取");
                            btn_add_dianping.setClickable(true);
                            btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_add_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_add_dianping.setText("前往");
                            btn_add_dianping.setClickable(true);
                            btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_add_dianping.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_add_dianping.setClickable(false);
                        btn_add_dianping.setText("已完成");
                        btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                        btn_add_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule for entry 3, which pairs with btn_share_lesson and claim type "6".
                    if ("0".equals(list.get(3).is_got_integral)) {
                        if (Integer.parseInt(list.get(3).done_num) >= Integer.parseInt(list.get(3).task_num)) {
                            btn_share_lesson.setText("领取");
                            btn_share_lesson.setClickable(true);
                            btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_share_lesson.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_share_lesson.setText("前往");
                            btn_share_lesson.setClickable(true);
                            btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_share_lesson.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_share_lesson.setClickable(false);
                        btn_share_lesson.setText("已完成");
                        btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                        btn_share_lesson.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                    // Same rule for entry 4, which pairs with btn_invite and claim type "7".
                    if ("0".equals(list.get(4).is_got_integral)) {
                        if (Integer.parseInt(list.get(4).done_num) >= Integer.parseInt(list.get(4).task_num)) {
                            btn_invite.setText("领取");
                            btn_invite.setClickable(true);
                            btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_invite.setBackgroundResource(R.drawable.textview_border_orange);
                        } else {
                            btn_invite.setText("前往");
                            btn_invite.setClickable(true);
                            btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_orange));
                            btn_invite.setBackgroundResource(R.drawable.textview_border_orange);
                        }
                    } else {
                        btn_invite.setClickable(false);
                        btn_invite.setText("已完成");
                        btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                        btn_invite.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    // The shown progress never exceeds the task count
    public String setDetail(String integral, String done_num, String task_num) {
        // Both counts must be integer strings or parseInt throws. Equal counts take the else
        // branch, which prints the same number either way. For example, ("10", "2", "3") gives
        // "积分+10    ( 2 / 3 )".
        if (Integer.parseInt(done_num) > Integer.parseInt(task_num)) {
            return "积分+" + integral + "    ( " + task_num
                    + " / " + task_num + " )";
        } else {
            return "积分+" + integral + "    ( " + done_num
                    + " / " + task_num + " )";
        }
    }

    /**
     * Claims a finished task's points. type is the task code "3" to "7" chosen by onClick, and
     * integral is the amount taken from list. The balance is not fetched again; instead it is
     * updated by parsing the label's own text. A non-zero response code leaves the button on "领取",
     * so it can be tapped again, and only the network error path shows a failure toast.
     */
    private void getTasksIntegral(final String type, final String integral) {
        HttpRequest.GetTasksIntegral cmd = new HttpRequest.GetTasksIntegral("" + AccountHelper.getUserId(), type, integral);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("成功领取积分");
                    // Each case maps a type back to its button, the reverse of the mapping in
                    // onClick; a type outside "3" to "7" shows the success toast but changes no
                    // view.
                    switch (type) {
                        case "3":
                            // The button is made done and unclickable before the balance update,
                            // so a later tap cannot start a second claim for this task.
                            btn_dianzan_redirect.setClickable(false);
                            btn_dianzan_redirect.setText("已完成");
                            btn_dianzan_redirect.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                            btn_dianzan_redirect.setBackgroundResource(R.drawable.textview_border_gray);
                            // The balance text must be a plain integer, as set by getData or an
                            // earlier claim; for example, "120" plus integral "10" shows "130".
                            int now_integral = Integer.parseInt(tv_now_integral.getText().toString());
                            tv_now_integral.setText("" + (Integer.parseInt(integral) + now_integral));
                            break;
                        case "4":
                            btn_comment_dianping.setClickable(false);
                            btn_comment_dianping.setText("已完成");
                            btn_comment_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                            btn_comment_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                            int now_integral1 = Integer.parseInt(tv_now_integral.getText().toString());
                            tv_now_integral.setText("" + (Integer.parseInt(integral) + now_integral1));
                            break;
                        case "5":
                            btn_add_dianping.setClickable(false);
                            btn_add_dianping.setText("已完成");
                            btn_add_dianping.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                            btn_add_dianping.setBackgroundResource(R.drawable.textview_border_gray);
                            int now_integral2 = Integer.parseInt(tv_now_integral.getText().toString());
                            tv_now_integral.setText("" + (Integer.parseInt(integral) + now_integral2));
                            break;
                        case "6":
                            btn_share_lesson.setClickable(false);
                            btn_share_lesson.setText("已完成");
                            btn_share_lesson.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                            btn_share_lesson.setBackgroundResource(R.drawable.textview_border_gray);
                            int now_integral3 = Integer.parseInt(tv_now_integral.getText().toString());
                            tv_now_integral.setText("" + (Integer.parseInt(integral) + now_integral3));
                            break;
                        case "7":
                            btn_invite.setClickable(false);
                            btn_invite.setText("已完成");
                            btn_invite.setTextColor(ContextCompat.getColor(TotalCenterActivity.this, R.color.main_gray));
                            btn_invite.setBackgroundResource(R.drawable.textview_border_gray);
                            int now_integral4 = Integer.parseInt(tv_now_integral.getText().toString());
                            tv_now_integral.setText("" + (Integer.parseInt(integral) + now_integral4));
                            break;
                    }

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("获取积分失败, 请稍后再试");
            }
        });
    }


    @OnClick({R.id.tv_detail, R.id.btn_sign_in, R.id.btn_dianzan_redirect, R.id.btn_comment_dianping,
            R.id.btn_add_dianping, R.id.btn_share_lesson, R.id.btn_invite})
    @Override
    public void onClick(View v) {
        // Dispatch depends on the button's current text, not on stored task state: "前往" navigates
        // and "领取" claims. "已完成" buttons are unclickable and would match neither branch anyway.
        switch (v.getId()) {
            case R.id.tv_detail:
                // Opens the detail screen and keeps this one open underneath.
                TotalCenterDetailActivity.actionStart(this);
                break;
            case R.id.btn_dianzan_redirect:
                if ("前往".equals(btn_dianzan_redirect.getText())) {
                    Intent intent = new Intent();
                    // Reports REDIRECT_DIANPING with an empty intent and closes this screen; all
                    // three of these tasks send the same code, so the receiver cannot tell which
                    // one was tapped.
                    setResult(REDIRECT_DIANPING, intent);
                    finish();
                } else if ("领取".equals(btn_dianzan_redirect.getText())) {
                    // List position 0 pairs with claim type "3"; positions and types rise together
                    // up to position 4 and type "7", matching the cases in getTasksIntegral.
                    getTasksIntegral("3", list.get(0).integral);
                }
                break;
            case R.id.btn_comment_dianping:
                if ("前往".equals(btn_comment_dianping.getText())) {
                    Intent intent = new Intent();
                    setResult(REDIRECT_DIANPING, intent);
                    finish();
                } else if ("领取".equals(btn_comment_dianping.getText())) {
                    getTasksIntegral("4", list.get(1).integral);
                }
                break;
            case R.id.btn_add_dianping:
                if ("前往".equals(btn_add_dianping.getText())) {
                    Intent intent = new Intent();
                    setResult(REDIRECT_DIANPING, intent);
                    finish();
                } else if ("领取".equals(btn_add_dianping.getText())) {
                    getTasksIntegral("5", list.get(2).integral);
                }
                break;
            case R.id.btn_share_lesson:
                if ("前往".equals(btn_share_lesson.getText())) {
                    // Unlike the first three tasks, share and invite open their own screens and
                    // leave this one open, so coming back shows the state from the last getData.
                    PublicLessonActivity.actionStart(this);
                } else if ("领取".equals(btn_share_lesson.getText())) {
                    getTasksIntegral("6", list.get(3).integral);
                }
                break;
            case R.id.btn_invite:
                if ("前往".equals(btn_invite.getText())) {
                    InvitationCodeActivity.actionStart(this);
                } else if ("领取".equals(btn_invite.getText())) {
                    getTasksIntegral("7", list.get(4).integral);
                }
                break;
        }
    }
}
