/*
 * Shows one chat room's details. It reads a room id ("tid") and a mode ("type") from the launching
 * Intent, fetches the room from the server, and fills in the header, the teacher and member lists,
 * the price bar and an HTML description. A SlideLinearLayout reports its vertical offset, and that
 * offset drives a cross-fade between two banners, a fade of the title and share icon, and a
 * sideways slide of the medal. Joining takes a login check, a confirmation dialog and a payment
 * request. A successful payment switches the mode to 1, reloads the data, reports RESULT_OK to the
 * caller and opens the team session. While the mode is 1, finish() opens the team session instead
 * of closing the screen.
 */
package com.dorleno.activity.homepage.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.HttpStruct.ChatroomMember;
import com.dorleno.bean.HttpStruct.ChatroomVo;
import com.dorleno.bean.HttpStruct.PublicLessonDetail;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest.Chatroom_payment;
import com.dorleno.httputils.HttpRequest.Get_chatroom_detail;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.nim.session.SessionHelper;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.MyWebView;
import com.dorleno.view.SlideLinearLayout;
import com.dorleno.widget.MyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRoomDetailActivity extends BaseActivity {
    /**
     * Request code that both start overloads pass to startActivityForResult, so the caller can
     * match the RESULT_OK that is set after a successful payment.
     */
    public static final int REQUEST_CODE = 205;

    /**
     * Opens the screen in mode 0, which shows the details without opening the team session.
     */
    public static void start(Activity activity, String tid) {
        start(activity, tid, 0);
    }

    /**
     * Puts the room id under "tid" and the mode under "type". Mode 1 makes initView open the team
     * session at once and makes finish() open it instead of closing.
     */
    public static void start(Activity activity, String tid, int type) {
        Intent intent = new Intent(activity, ChatRoomDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.slide_linear_layout)
    SlideLinearLayout slide_linear_layout;
    @BindView(R.id.bg_image)
    ImageView bg_image;
    @BindView(R.id.bg_image2)
    ImageView bg_image2;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.share_image)
    ImageView share_image;
    @BindView(R.id.medal_image)
    ImageView medal_image;
    @BindView(R.id.chatroom_name)
    TextView chatroom_name;
    @BindView(R.id.teacher_num_layout)
    LinearLayout teacher_num_layout;
    @BindView(R.id.student_num_layout)
    LinearLayout student_num_layout;
    @BindView(R.id.teacher_num1)
    TextView teacher_num1;
    @BindView(R.id.student_num1)
    TextView student_num1;
    @BindView(R.id.major_text)
    TextView major_text;
    @BindView(R.id.teacher_layout)
    LinearLayout teacher_layout;
    @BindView(R.id.teacher_num2)
    TextView teacher_num2;
    @BindView(R.id.student_layout)
    LinearLayout student_layout;
    @BindView(R.id.student_num2)
    TextView student_num2;
    @BindView(R.id.kedian_text)
    TextView kedian_text;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.web_view)
    MyWebView web_view;
    @BindView(R.id.teacher_recycler)
    RecyclerView teacher_recycler;
    @BindView(R.id.student_recycler)
    RecyclerView student_recycler;

    private String tid;
    /**
     * Mode read from the Intent. pay() sets it to 1 after a successful payment, and from then on
     * finish() no longer closes the activity.
     */
    private int type;
    /**
     * Slide distance in pixels (132dp) at which the header is fully expanded. It is also handed to
     * the layout through setBottomY.
     */
    private int bottomY;
    /**
     * Fractions of bottomY that bound the fade of the title and share icon: they are fully visible
     * below 0.1 and fully hidden above 0.4.
     */
    private float startPercent = 0.1f;
    private float endPercent = 0.4f;
    /**
     * Largest sideways shift of the medal in pixels (45dp), reached at a full slide.
     */
    private float medalTX;
    /**
     * The lists start empty so both recyclers can be set up before any data arrives.
     */
    private List<ChatroomMember> teacherList = new ArrayList<>();
    private List<ChatroomMember> studentList = new ArrayList<>();
    private PersonAdapter teacherAdapter;
    private PersonAdapter studentAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_room_detail;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the header content starts below
        // it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status_bar_view.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight(context);
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getIntExtra("type", 0);
        bottomY = DisplayUtils.dp2px(this, 132);
        medalTX = DisplayUtils.dp2px(this, 45);
        // Maps the slide offset to the header visuals in three bands: at or above the top, at or
        // past bottomY, and the range between them.
        slide_linear_layout.setTranslationListener(new SlideLinearLayout.TranslationListener() {
            @Override
            public void onTranslate(float offsetY) {
                if (offsetY <= 0) {
                    title_text.setAlpha(1);
                    share_image.setAlpha(1);
                    bg_image.setAlpha(0);
                    bg_image2.setAlpha(1);
                    medal_image.setTranslationX(0);
                } else if (offsetY >= bottomY) {
                    title_text.setAlpha(0);
                    share_image.setAlpha(0);
                    bg_image.setAlpha(1);
                    bg_image2.setAlpha(0);
                    medal_image.setTranslationX(medalTX);
                } else {
                    // Between the two ends the progress is linear. With bottomY at 132dp and an
                    // offset of 33dp, percent is 0.25 and the title alpha is 1 - 0.15/0.3 = 0.5.
                    // The expanded banner then shows at 0.25, the other banner at 0.75, and the
                    // medal moves 11.25dp.
                    float percent = offsetY / bottomY;
                    // title and share icon fade out between startPercent and endPercent of the slide
                    if (percent >= startPercent && percent <= endPercent) {
                        float alpha = 1 - (percent - startPercent) / (endPercent - startPercent);
                        title_text.setAlpha(alpha);
                        share_image.setAlpha(alpha);
                    } else if (percent < startPercent) {
                        title_text.setAlpha(1);
                        share_image.setAlpha(1);
                    } else {
                        title_text.setAlpha(0);
                        share_image.setAlpha(0);
                    }
                    bg_image.setAlpha(percent);
                    bg_image2.setAlpha(1 - percent);
                    medal_image.setTranslationX(medalTX * percent);
                }
            }
        });
        slide_linear_layout.setBottomY(bottomY);
        teacher_recycler.setHasFixedSize(true);
        teacher_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // One divider decoration instance is shared by both horizontal lists.
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_hr_18));
        teacher_recycler.addItemDecoration(decoration);
        teacherAdapter = new PersonAdapter(teacherList);
        teacher_recycler.setAdapter(teacherAdapter);

        student_recycler.setHasFixedSize(true);
        student_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        student_recycler.addItemDecoration(decoration);
        studentAdapter = new PersonAdapter(studentList);
        student_recycler.setAdapter(studentAdapter);

        // Settings for rendering the room description as a self-contained HTML page, with scripts
        // and zoom allowed.
        WebSettings webSetting = web_view.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setBlockNetworkImage(false);
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // The price bar stays hidden until the room data decides whether to show it.
        bottom_layout.setVisibility(View.GONE);
        // Mode 1 opens the team session immediately; the details still load underneath it.
        if (type == 1) {
            SessionHelper.startTeamSession(context, tid);
        }
        getData();
    }

    /**
     * Fetches the room for the current user and tid, then fills every section. Nothing changes
     * unless the response code is 0 and the JSON parses to a room. No error callback is passed, so
     * a failed request leaves the screen as it was.
     */
    private void getData() {
        Get_chatroom_detail get_chatroom_detail = new Get_chatroom_detail(AccountHelper.getUserId() + "", tid);
        HttpNetwork.getInstance().request(get_chatroom_detail, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 0) {
                    // The room is kept in a field because the join dialog is given it later.
                    chatroom = new Gson().fromJson(responsePacket.data, ChatroomVo.class);
                    if (chatroom != null) {
                        chatroom_name.setText(chatroom.name);
                        teacher_num1.setText(chatroom.teacher_num);
                        student_num1.setText(chatroom.student_num);
                        // The second pair of counts wraps the same numbers through the brackets_
                        // format string.
                        teacher_num2.setText(getString(R.string.brackets_, chatroom.teacher_num));
                        student_num2.setText(getString(R.string.brackets_, chatroom.student_num));
                        // INVISIBLE rather than GONE keeps the major label's space in the layout.
                        if (DataUtil2.StringNotNull(chatroom.major)) {
                            major_text.setText(chatroom.major);
                            major_text.setVisibility(View.VISIBLE);
                        } else {
                            major_text.setVisibility(View.INVISIBLE);
                        }
                        // Banner paths are relative and get the image host prefixed. bg_image
                        // holds banner_t and appears as the header expands; bg_image2 holds
                        // banner_s.
                        Glide.with(context).load(App.IMG_HOST + chatroom.banner_t).into(bg_image);
                        Glide.with(context).load(App.IMG_HOST + chatroom.banner_s).into(bg_image2);
                        medal_image.setImageResource(R.mipmap.gold_medal_class);
                        teacher_num_layout.setVisibility(View.VISIBLE);
                        teacher_layout.setVisibility(View.VISIBLE);
                        // The teachers and members replace whatever the lists held, so the reload
                        // after payment refreshes both.
                        teacherAdapter.setNewData(chatroom.teacher);
                        studentAdapter.setNewData(chatroom.member);
                        // When either status or state equals 1, the price bar stays hidden.
                        // Otherwise it is shown with a price label.
                        if (chatroom.status == 1 || chatroom.state == 1) {
                            bottom_layout.setVisibility(View.GONE);
                        } else {
                            // A price of "0" shows the free label at 14sp. Any other value that
                            // StringNotNull accepts is shown as is at 16sp. A value it rejects
                            // shows the zero label at 16sp.
                            if ("0".equals(chatroom.price)) {
                                kedian_text.setText(R.string.free);
                                kedian_text.setTextSize(14);
                            } else {
                                if (DataUtil2.StringNotNull(chatroom.price)) {
                                    kedian_text.setText(chatroom.price);
                                    kedian_text.setTextSize(16);
                                } else {
                                    kedian_text.setText(R.string.zero);
                                    kedian_text.setTextSize(16);
                                }
                            }
                            bottom_layout.setVisibility(View.VISIBLE);
                        }
                        // Wraps the description in a page with fixed fonts and padding, with
                        // images capped at the view width. The description's &lt; and &gt; are
                        // first turned back into angle brackets so its markup renders as tags.
                        String html = "<!DOCTYPE html><html><head><title></title>" +
                                "<meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                                "<style>" +
                                "body{padding:0 16px;font-size:16px;margin:0;background-color:#fff;color:#333;font-family: \"Microsoft YaHei\",\"Open Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif;font-weight:300;word-break: break-all;text-align:left;}" +
                                "p{text-align:left;line-height:30px;}img{max-width:100%;height:auto;}a{color:#4d8ae7;}h2{font-size:24px;}" +
                                "</style></head><body>" +
                                chatroom.describe.replaceAll("&lt;", "<").replaceAll("&gt;", ">") +
                                "</body></html>";
                        // The base URL and history URL are both null, so the page is built from
                        // the string alone.
                        web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                }
            }
        });
    }

    /**
     * Back goes through the overridden finish(), so in mode 1 it opens the team session instead of
     * closing.
     */
    @OnClick({R.id.img_back, R.id.join_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.join_btn:
                // Joining requires login. The dialog is given the loaded room, and its callback
                // starts payment whatever value it passes back.
                if (AccountHelper.checkLogin(context)) {
                    new MyDialog(context, R.style.DimDialogTheme, 2, new MyDialog.OnBackListener() {
                        @Override
                        public void back(int i) {
                            pay();
                        }
                    }, chatroom).show();
                }
                break;
        }
    }

    /**
     * Charges the current user for the room. Success here is response code 1, unlike code 0 in
     * getData.
     */
    private void pay() {
        Chatroom_payment chatroom_payment = new Chatroom_payment(AccountHelper.getUserId() + "", tid);
        HttpNetwork.getInstance().request(chatroom_payment, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 1) {
                    // Order matters here. type is set before getData so the screen now behaves as
                    // mode 1, and RESULT_OK is set before the session opens so the caller receives
                    // it.
                    type = 1;
                    getData();
                    setResult(RESULT_OK);
                    SessionHelper.startTeamSession(context, tid);
                } else {
                    // Server rejections show the server's own message; transport failures go to
                    // the error callback below.
                    ToastUtil.showToast(context, responsePacket.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String msg) throws Exception {
                ToastUtil.showToast(context, R.string.state_network_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 17 that is not RESULT_OK closes the screen through super.finish(),
        // which skips the mode 1 redirect.
        if (requestCode == 17 && resultCode != RESULT_OK) {
            super.finish();
        }
    }

    @Override
    public void finish() {
        // In mode 1, closing is replaced by opening the team session; only other modes actually
        // finish here.
        if (type == 1) {
            SessionHelper.startTeamSession(context, tid);
        } else {
            super.finish();
        }
    }

    /**
     * Null until getData succeeds.
     */
    private ChatroomVo chatroom;
    /**
     * Link id from the last lookup or cache hit, read by share().
     */
    private String mobID;

    /**
     * Builds the share link from the lesson id, appending the link id only when one is held. It
     * then passes the lesson's title, description and banner to the share helper.
     */
    private void share(PublicLessonDetail lessonDetail) {
        String url = "http://share.example/opendetail.aspx?id=" + lessonDetail.lesson.id;
        if (!TextUtils.isEmpty(mobID)) {
            url += "&mobid=" + mobID;
        }
        String title = lessonDetail.lesson.slesson_title;
        String text = lessonDetail.lesson.slesson_des;
        String imgPath = App.IMG_HOST + lessonDetail.lesson.slesson_banner;
        Share.showShare(context, title, text, url, imgPath, lessonDetail.lesson.id, "1");
    }

    /**
     * Link ids keyed by lesson id, so repeat shares of the same lesson skip the lookup.
     */
    private HashMap<String, String> mobIdCache = new HashMap<>();

    /**
     * A cached non-empty id shares at once. Otherwise the lookup runs and caches the id when the
     * result contains one. Both the result path and the error path still call share, so sharing
     * goes ahead even without a fresh id.
     */
    public void getMobIDToShare(final PublicLessonDetail lessonDetail) {
        if (mobIdCache.containsKey(lessonDetail.lesson.id)) {
            mobID = String.valueOf(mobIdCache.get(lessonDetail.lesson.id));

            if (!TextUtils.isEmpty(mobID)) {
                share(lessonDetail);
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("lessonid", lessonDetail.lesson.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            public void onResult(HashMap<String, Object> data) {
                if (data != null && data.containsKey("mobID")) {
                    mobID = String.valueOf(data.get("mobID"));
                    mobIdCache.put(lessonDetail.lesson.id, mobID);
                } else {
                    Toast.makeText(context, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(lessonDetail);
            }

            public void onError(Throwable t) {
                if (t != null) {
                    Toast.makeText(context, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(lessonDetail);
            }
        });
    }

    /**
     * Binds one member to a row: the avatar loads from the image host with the default head as
     * placeholder, and the name is tinted by vip status.
     */
    public class PersonAdapter extends BaseQuickAdapter<HttpStruct.ChatroomMember, BaseViewHolder> {

        public PersonAdapter(@Nullable List<ChatroomMember> data) {
            super(R.layout.item_chatroom_detail_person, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatroomMember item) {
            Glide.with(mContext)
                    .load(App.IMG_HOST + item.headimg)
                    .placeholder(R.mipmap.head_default)
                    .into((CircleImageView) helper.getView(R.id.item_head_image));
            helper.setText(R.id.item_name, item.uname);
            // A vip value of 1 colours the name red4; any other value uses gray_6c.
            if (item.vip == 1) {
                helper.setTextColor(R.id.item_name, ContextCompat.getColor(context, R.color.red4));
            } else {
                helper.setTextColor(R.id.item_name, ContextCompat.getColor(context, R.color.gray_6c));
            }
        }
    }

}
