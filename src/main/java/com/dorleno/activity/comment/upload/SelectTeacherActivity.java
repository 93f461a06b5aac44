/*
 * Lets the user pick a teacher for the category passed in as cateId and hands the choice back to
 * the calling activity. Two non-scrolling lists are filled from the server: teachers the user
 * follows, loaded once, and recommended teachers, loaded page by page through a tappable footer
 * that tracks the next page in mpage. Tapping a row in either list returns that teacher with money
 * "0" under result code 105 and closes the screen. isEnough instead asks the server for a payment
 * quote and, if one comes back, returns the teacher, teacherMoney and the quote under the same
 * code.
 */
package com.dorleno.activity.comment.upload;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectTeacherActivity extends BaseBackActivity {


    private String commentId;
    /**
     * Category id read from the intent in initView and sent with both list requests;
     * getStringExtra gives null if the starter left it out.
     */
    private String cateId;
    @BindView(R.id.ly_parent)
    LinearLayout ly_parent;


    /**
     * Only cateId is put in the intent. commentId, read in initView, is therefore null when the
     * screen is started this way. The chosen teacher comes back to activity's onActivityResult
     * under requestCode.
     */
    public static void actionStart(Activity activity, String cateId, int requestCode) {
        Intent starter = new Intent(activity, SelectTeacherActivity.class);
        starter.putExtra("cateId", cateId);
        activity.startActivityForResult(starter, requestCode);
    }

    @BindView(R.id.rv_my_follow)
    RecyclerView rv_my_follow;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.lin_parent)
    LinearLayout mLin_parent;


    @Override
    protected void initView() {
        cateId = getIntent().getStringExtra("cateId");
        commentId = getIntent().getStringExtra("commentId");
        setTopTitle("选择名师");


        rv_my_follow.setHasFixedSize(true);
        // Vertical scrolling is switched off for both lists, so neither RecyclerView scrolls its
        // rows by itself.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_my_follow.setLayoutManager(layoutManager1);


        rv_recommend.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_recommend.setLayoutManager(layoutManager2);


        // initAdapter must run before the two requests, because their callbacks use adapter1,
        // adapter2, tv_load and pg_load, which are only assigned there. getTeachers(0) asks for
        // the first page, matching mpage's starting value of 0.
        initAdapter();
        getMyFollowTeachers();
        getTeachers(0);

    }


    /**
     * Fetches the followed teachers once; on code 0 the parsed list replaces adapter1's data, any
     * other code shows the server message as a toast, and a network error only tells adapter1 that
     * loading failed.
     */
    private void getMyFollowTeachers() {
        HttpRequest.GetCollectTeacherlistBysecondcate packet = new HttpRequest.GetCollectTeacherlistBysecondcate(AccountHelper.getUserId(), cateId);
        HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                    }.getType();
                    mMyFollowTeacherLIst = response.getData(type);
                    adapter1.setNewData(mMyFollowTeacherLIst);
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                adapter1.loadMoreFail();
            }
        });
    }


    /**
     * Requests one page of recommended teachers and, in the callback, fills adapter2 and sets the
     * footer. A reply with fewer than 10 entries is taken as the last page. Example: page 0
     * returns 10 rows, so they replace the data, the footer offers more and mpage becomes 1; a tap
     * sends page 1, which returns 4 rows, so they are appended, the footer reads all loaded and is
     * disabled, and mpage becomes 2.
     */
    private void getTeachers(int page) {
        HttpRequest.GetTeacherlistBysecondcate packet = new HttpRequest.GetTeacherlistBysecondcate(AccountHelper.getUserId() + "", cateId, page + "");
        HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type t = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                    }.getType();
                    mTeacherLIst = response.getData(t);
                    // Both a null and an empty result set the empty view, on any page, not only
                    // the first.
                    if (mTeacherLIst == null || mTeacherLIst.size() == 0) {
                        adapter2.setEmptyView(R.layout.empty_view, (ViewGroup) rv_recommend.getParent());
                    }
                    // fewer than 10 entries: nothing more to load
                    if (mTeacherLIst != null && mTeacherLIst.size() < 10) {
                        // An empty list lands in this branch (size 0 is below 10) and ends
                        // loading; a null list skips it and reaches the else branch, which leaves
                        // the footer offering more.
                        if (page == 0) {
                            adapter2.setNewData(mTeacherLIst);
                            // Reset here and then raised by mpage++ below, so after a single-page
                            // result mpage is 1.
                            mpage = 0;
                        } else {
                            adapter2.addData(mTeacherLIst);
                        }
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("已全部加载");
                        pg_load.setVisibility(View.GONE);
                        // Disabling the footer text stops its click handler from requesting any
                        // further page.
                        tv_load.setEnabled(false);
                    } else {
                        if (page == 0) {
                            adapter2.setNewData(mTeacherLIst);
                        } else {
                            if (mTeacherLIst != null && mTeacherLIst.size() != 0) {
                                adapter2.addData(mTeacherLIst);
                            }
                        }
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("点击加载更多");
                        pg_load.setVisibility(View.GONE);
                    }
                    // mpage now holds the next page the footer will ask for; it moves only on a
                    // code-0 reply.
                    mpage++;
                } else {
                    // On a non-zero code mpage is unchanged and the footer stays enabled unless an
                    // earlier page disabled it, so a tap asks for the same page again.
                    tv_load.setVisibility(View.VISIBLE);
                    tv_load.setText("暂无数据");
                    pg_load.setVisibility(View.GONE);

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                // A network failure also leaves mpage unchanged, so tapping the footer retries the
                // same page.
                adapter2.loadMoreFail();
                tv_load.setVisibility(View.VISIBLE);
                tv_load.setText("加载失败，请检查网络");
                pg_load.setVisibility(View.GONE);
            }
        });

    }

    private List<HttpStruct.Teacher> mMyFollowTeacherLIst;
    private SelectTeacherAdapter1 adapter1;
    private SelectTeacherAdapter2 adapter2;
    private List<HttpStruct.Teacher> mTeacherLIst;

    private void initAdapter() {
        // Both list fields are still null here; the adapters start with them and receive real
        // lists later through setNewData and addData.
        adapter1 = new SelectTeacherAdapter1(mMyFollowTeacherLIst);
        rv_my_follow.setAdapter(adapter1);


        adapter2 = new SelectTeacherAdapter2(mTeacherLIst);
        adapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer is inflated without a parent and attached to adapter2 below; its tv_load and
        // pg_load are also driven by getTeachers' callbacks.
        footview = View.inflate(this, R.layout.load_more, null);
        tv_load = (TextView) footview.findViewById(R.id.tv_loadmore);
        pg_load = (ProgressBar) footview.findViewById(R.id.progressBar);
        tv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the progress bar in place of the text while page mpage is requested; each
                // callback hides the bar again.
                pg_load.setVisibility(View.VISIBLE);
                tv_load.setVisibility(View.GONE);
                getTeachers(mpage);
            }
        });
        adapter2.addFooterView(footview);
        rv_recommend.setAdapter(adapter2);


    }

    private View footview;


    /**
     * Rows for the followed teachers; binding and click handling match SelectTeacherAdapter2 line
     * for line, so an edit to one needs the same edit in the other to keep both lists alike.
     */
    class SelectTeacherAdapter1 extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {

        public SelectTeacherAdapter1(List<HttpStruct.Teacher> data) {
            super(R.layout.item_select_teacher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Teacher item) {
            // Joins each non-empty tcate_name with a trailing "·" and then drops the last
            // character. Example: names "A", "", "B" build "A·B·", trimmed to "A·B"; no names
            // leave an empty string. item.direction must not be null, or the for-each loop throws
            // NullPointerException.
            StringBuffer sb = new StringBuffer();
            for (HttpStruct.Direction teacherdirectionStruct : item.direction) {
                if (teacherdirectionStruct.tcate_name != null && !teacherdirectionStruct.tcate_name.isEmpty()) {
                    sb.append(teacherdirectionStruct.tcate_name + "·");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            helper.setText(R.id.tv_uname, item.uname)
                    .setText(R.id.tv_status, item.level_name)
                    .setText(R.id.tv_direction, sb)
                    .setText(R.id.tv_levelworth, item.teacher_worth);
            // The portrait URL is App.IMG_HOST with headimg appended as is.
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.iv_portrait), App.IMG_HOST + item.headimg);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // return the chosen teacher to the caller
                    mTeacher = item;
                    // Result code 105 and the "teacher" key are shared with isEnough; here money
                    // is the literal "0" and no payMoney extra is set.
                    Intent intent = new Intent();
                    intent.putExtra("teacher", mTeacher);
                    intent.putExtra("money", "0");
                    setResult(105, intent);
                    finish();
                }
            });


        }
    }

    /**
     * Rows for the recommended teachers, the list that grows page by page; its footer is added in
     * initAdapter.
     */
    class SelectTeacherAdapter2 extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {

        public SelectTeacherAdapter2(List<HttpStruct.Teacher> data) {
            super(R.layout.item_select_teacher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Teacher item) {
            // Builds the same "·"-joined direction text as SelectTeacherAdapter1.convert, with the
            // same need for a non-null item.direction.
            StringBuffer sb = new StringBuffer();
            for (HttpStruct.Direction teacherdirectionStruct : item.direction) {
                if (teacherdirectionStruct.tcate_name != null && !teacherdirectionStruct.tcate_name.isEmpty()) {
                    sb.append(teacherdirectionStruct.tcate_name + "·");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            helper.setText(R.id.tv_uname, item.uname)
                    .setText(R.id.tv_status, item.level_name)
                    .setText(R.id.tv_direction, sb)
                    .setText(R.id.tv_levelworth, item.teacher_worth);
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.iv_portrait), App.IMG_HOST + item.headimg);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // return the chosen teacher to the caller
                    mTeacher = item;
                    Intent intent = new Intent();
                    intent.putExtra("teacher", mTeacher);
                    intent.putExtra("money", "0");
                    setResult(105, intent);
                    finish();
                }
            });


        }
    }


    /**
     * Text of the last wheel pick, written by the wheel listeners; it is parsed to a long before
     * isEnough and returned as the "money" extra.
     */
    String teacherMoney;

    /**
     * When logged in, sends the user id, the literal "2" and money, all as strings, in a
     * GetPaymoneyBeforebuy request. Code 0 with a non-null PayMoney returns mTeacher, teacherMoney
     * and the quote under result code 105 and finishes; code 0 with no data shows the top-up
     * prompt, and any other code shows the server message. Only a response callback is passed, so
     * a network failure gets no handling here. When not logged in, the login screen opens and no
     * request is made.
     */
    public void isEnough(long money) {
        if (AccountHelper.isLogin()) {
            HttpRequest.GetPaymoneyBeforebuy packet = new HttpRequest.GetPaymoneyBeforebuy(AccountHelper.getUserId() + "", 2 + "", money + "");
            HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        payMoney = response.getData(HttpStruct.PayMoney.class);
                        if (payMoney != null) {

                            Intent intent = new Intent();
                            intent.putExtra("teacher", mTeacher);
                            intent.putExtra("money", teacherMoney);
                            intent.putExtra("payMoney", payMoney);
                            setResult(105, intent);
                            finish();
                        } else {
                            ToastUtil.showToast("课点不足,请前往充值");
                        }


                    } else {
                        ToastUtil.showToast(response.message);
                    }


                }
            });

        } else {
            Login.actionStart(this);
        }


    }

    private TextView tv_load;
    private ProgressBar pg_load;
    /**
     * Last tapped teacher, set in the row click handlers and read by isEnough; null until a row is
     * tapped.
     */
    private HttpStruct.Teacher mTeacher;
    private HttpStruct.PayMoney payMoney;
    /**
     * Index of the next recommended page to request; starts at 0 and is advanced only by code-0
     * replies in getTeachers.
     */
    private int mpage = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_teacher;
    }
}
