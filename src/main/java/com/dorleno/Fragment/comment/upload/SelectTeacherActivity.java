/*
 * Lets the user pick a teacher for a category and a per-session fee, then returns the choice to
 * the calling activity. initView reads the cateId extra, builds two lists and starts two requests:
 * followed teachers fill adapter1, and a paged list of recommended teachers fills adapter2, whose
 * footer asks for the next page held in mpage. Tapping a teacher in either list opens a price
 * wheel, and confirming passes the chosen price to isEnough. isEnough asks the server for a pay
 * amount and, when a pay password is set and an amount comes back, returns teacher, price and
 * payMoney with result code 105 and finishes. mTeacher and teacherMoney are shared by the tap
 * handler, the wheel listener and isEnough.
 */
package com.dorleno.Fragment.comment.upload;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.me.SetPayPassActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.WheelView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectTeacherActivity extends BaseBackActivity {

    @Bind(R.id.ly_parent)
    LinearLayout ly_parent;

    @Bind(R.id.rv_my_follow)
    RecyclerView rv_my_follow;

    @Bind(R.id.rv_recommend)
    RecyclerView rv_recommend;

    @Bind(R.id.lin_parent)
    LinearLayout mLin_parent;

    /**
     * Footer below the recommended list holding tv_load and pg_load; these exist only after
     * initAdapter, and the getTeachers callbacks write to them.
     */
    private View footview;
    private TextView tv_load;
    private ProgressBar pg_load;

    private SelectTeacherAdapter1 adapter1;
    private SelectTeacherAdapter2 adapter2;

    /**
     * Replaced whole by each followed-teachers response; mTeacherLIst likewise holds only the most
     * recently fetched page.
     */
    private List<HttpStruct.Teacher> mMyFollowTeacherLIst;
    private List<HttpStruct.Teacher> mTeacherLIst;

    private String cateId;
    private String commentId;
    /**
     * Next page index sent when the footer is tapped; each successful page response increments it,
     * so after pages 0 and 1 it is 2.
     */
    private int mpage = 0;

    /**
     * Price string that will be returned; set to the teacher's worth when the dialog opens, then
     * overwritten by each wheel selection.
     */
    private String teacherMoney;
    /**
     * Teacher tapped most recently; used for the dialog title and put in the result by isEnough.
     */
    private HttpStruct.Teacher mTeacher;
    private HttpStruct.PayMoney payMoney;

    /**
     * Only cateId is passed here, so commentId reads as null when the screen is opened this way.
     * The choice comes back to activity's onActivityResult under requestCode.
     */
    public static void actionStart(Activity activity, String cateId, int requestCode) {
        Intent intent = new Intent(activity, SelectTeacherActivity.class);
        intent.putExtra("cateId", cateId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected void initView() {

        cateId = getIntent().getStringExtra("cateId");
        commentId = getIntent().getStringExtra("commentId");
        setTopTitle("选择名师");
        rv_my_follow.setHasFixedSize(true);
        // Returning false stops this list from scrolling vertically on its own; rv_recommend gets
        // the same treatment below.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_my_follow.setLayoutManager(linearLayoutManager1);

        rv_recommend.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_recommend.setLayoutManager(linearLayoutManager2);

        // Must run before the two requests, because their callbacks use adapter1, adapter2,
        // tv_load and pg_load.
        initAdapter();
        getMyFollowTeachers();
        getTeachers(0);

    }

    /**
     * On code 0 the followed list is replaced with the server data. On another code the server
     * message is toasted and the list is left as it was. On a network error only loadMoreFail is
     * called.
     */
    private void getMyFollowTeachers() {
        HttpRequest.GetCollectTeacherlistBysecondcate cmd = new HttpRequest.GetCollectTeacherlistBysecondcate(AccountHelper.getUserId(), cateId);
        HttpNetwork.getInstance().request(cmd,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<Teacher> type, which erasure would otherwise lose, so Gson
                            // can build Teacher items.
                            Type listType = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                            }.getType();
                            mMyFollowTeacherLIst = response.getData(listType);
                            adapter1.setNewData(mMyFollowTeacherLIst);
                        } else {
                            ToastUtil.showToast(response.message);
                        }

                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        adapter1.loadMoreFail();
                    }
                });

    }

    /**
     * Page number and user id are sent as strings. A short page (fewer than 10 items) is treated
     * as the last one, and a full page keeps the footer ready for another tap.
     */
    private void getTeachers(final int page){
        HttpRequest.GetTeacherlistBysecondcate cmd = new HttpRequest.GetTeacherlistBysecondcate(AccountHelper.getUserId() + "", cateId, page + "");
        HttpNetwork.getInstance().request(cmd,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            Type listType = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                            }.getType();
                            mTeacherLIst = response.getData(listType);

                            // Shows the empty layout for a null or empty page, whatever the page
                            // number.
                            if (mTeacherLIst == null || mTeacherLIst.size() == 0){
                                adapter2.setEmptyView(R.layout.empty_view, (ViewGroup) rv_recommend.getParent());
                            }
                            // Example: page 0 returns 7 items, so they replace the list, mpage is
                            // set to 0 and then incremented to 1 below. The footer then reads "all
                            // loaded" and is disabled, so further taps send no request.
                            if (mTeacherLIst != null && mTeacherLIst.size() < 10) {
                                if (page == 0){
                                    adapter2.setNewData(mTeacherLIst);
                                    mpage = 0;
                                }else{
                                    adapter2.addData(mTeacherLIst);
                                }
                                tv_load.setVisibility(View.VISIBLE);
                                tv_load.setText("已全部加载");
                                pg_load.setVisibility(View.GONE);
                                tv_load.setEnabled(false);
                            } else {
                                // Reached with 10 or more items, or with a null list. On page 0
                                // the data replaces the list; on later pages only a non-empty list
                                // is appended.
                                if (page == 0){
                                    adapter2.setNewData(mTeacherLIst);
                                } else if (mTeacherLIst != null && mTeacherLIst.size() != 0){
                                    adapter2.addData(mTeacherLIst);
                                }
                                tv_load.setVisibility(View.VISIBLE);
                                tv_load.setText("点击加载更多");
                                pg_load.setVisibility(View.GONE);
                            }
                            // Runs for every code-0 response, including the last short page.
                            mpage++;
                        } else{
                            // A non-zero code leaves the list and mpage unchanged and only shows a
                            // no-data message in the footer.
                            tv_load.setVisibility(View.VISIBLE);
                            tv_load.setText("暂无数据");
                            pg_load.setVisibility(View.GONE);
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        // mpage is untouched here, so tapping the footer again retries the same
                        // page.
                        adapter2.loadMoreFail();
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("加载失败，请检查网络");
                        pg_load.setVisibility(View.GONE);
                    }
                });
    }


    private void initAdapter() {
        adapter1 = new SelectTeacherAdapter1(mMyFollowTeacherLIst);
        rv_my_follow.setAdapter(adapter1);

        adapter2 = new SelectTeacherAdapter2(mTeacherLIst);
        adapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent and then attached to adapter2 as its footer, so it scrolls
        // with the recommended list.
        footview = View.inflate(this, R.layout.load_more, null);
        tv_load = (TextView) footview.findViewById(R.id.tv_loadmore);
        pg_load = (ProgressBar) footview.findViewById(R.id.progressBar);
        // Hides the text and shows the spinner while the request runs; every getTeachers callback
        // hides the spinner again and restores the text.
        tv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pg_load.setVisibility(View.VISIBLE);
                tv_load.setVisibility(View.GONE);
                getTeachers(mpage);
            }
        });
        adapter2.addFooterView(footview);
        rv_recommend.setAdapter(adapter2);
    }



    /**
     * Adapter for the followed-teachers list; it uses the same row layout and tap behaviour as
     * SelectTeacherAdapter2.
     */
    private class SelectTeacherAdapter1 extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {
        public SelectTeacherAdapter1(List<HttpStruct.Teacher> mData) {
            super(R.layout.item_select_teacher, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Teacher item) {
            // Joins non-empty direction names with "·" and then drops the trailing separator;
            // names "A", "", "B" give "A·B·", which becomes "A·B".
            StringBuffer directionStr = new StringBuffer();
            for (HttpStruct.Direction direction : item.direction){
                if (direction.tcate_name != null && !direction.tcate_name.isEmpty()) {
                    directionStr = directionStr.append(direction.tcate_name + "·");
                }
            }
            if (directionStr.length() > 0){
                directionStr.deleteCharAt(directionStr.length() - 1);
            }
            helper
                    .setText(R.id.tv_uname, item.uname)
                    .setText(R.id.tv_status, item.level_name)
                    .setText(R.id.tv_direction, directionStr)
                    .setText(R.id.tv_levelworth, item.teacher_worth);
            final ImageView iv_portrait = (ImageView) helper.getView(R.id.iv_portrait);
            // The relative headimg path is appended to a fixed host. The head icon shows until the
            // bitmap arrives, and the image is centre-cropped.
            Glide.with(mContext)
                    .load("http://api.teacher-portal.example" + item.headimg)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(iv_portrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv_portrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTeacher = item;
                    // teacher_worth must be an integer string; anything else makes Integer.valueOf
                    // throw NumberFormatException inside the click.
                    int money = Integer.valueOf(item.teacher_worth);
                    // price choices from the teacher's worth upwards in steps of 10
                    int size = (money * 2 / 10) + 1;
                    final String[] prices = new String[size];
                    for (int i = 0; i < size; i ++){
                        prices[i] = "" + (money + (i * 10));
                    }
                    // Matches setSeletion(0), so confirming without moving the wheel returns the
                    // first price, which is the worth itself.
                    teacherMoney = item.teacher_worth;
                    View outerView = LayoutInflater.from(SelectTeacherActivity.this).inflate(R.layout.wheelview, null);
                    WheelView wv = (WheelView) outerView.findViewById(R.id.wheelview);
                    wv.setOffset(2);
                    wv.setItems(Arrays.asList(prices));
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            teacherMoney = item;
                        }
                    });
                    new AlertDialog.Builder(SelectTeacherActivity.this)
                            .setTitle(mTeacher.uname + "每次的报酬为")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Parses the chosen price; every entry was built from ints, so
                                    // the parse succeeds.
                                    isEnough(Long.valueOf(teacherMoney));
                                }
                            })
                            .setNegativeButton("关闭", null)
                            .show();
                }
            });
        }
    }

    /**
     * Adapter for the paged recommended list; it holds the load-more footer and otherwise matches
     * SelectTeacherAdapter1.
     */
    private class SelectTeacherAdapter2 extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {
        public SelectTeacherAdapter2(List<HttpStruct.Teacher> mData) {
            super(R.layout.item_select_teacher, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Teacher item) {
            StringBuffer directionStr = new StringBuffer();
            // Builds the same "·"-joined direction text as SelectTeacherAdapter1.
            for (HttpStruct.Direction direction : item.direction){
                if (direction.tcate_name != null && !direction.tcate_name.isEmpty()) {
                    directionStr = directionStr.append(direction.tcate_name + "·");
                }
            }
            if (directionStr.length() > 0){
                directionStr.deleteCharAt(directionStr.length() - 1);
            }
            helper
                    .setText(R.id.tv_uname, item.uname)
                    .setText(R.id.tv_status, item.level_name)
                    .setText(R.id.tv_direction, directionStr)
                    .setText(R.id.tv_levelworth, item.teacher_worth);
            final ImageView iv_portrait = (ImageView) helper.getView(R.id.iv_portrait);
            Glide.with(mContext)
                    .load("http://api.teacher-portal.example" + item.headimg)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(iv_portrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv_portrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // Tapping a recommended teacher opens the same price dialog and shares mTeacher and
            // teacherMoney with the followed list.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTeacher = item;
                    int money = Integer.valueOf(item.teacher_worth);
                    // price choices from the teacher's worth upwards in steps of 10
                    int size = (money * 2 / 10) + 1;
                    final String[] prices = new String[size];
                    for (int i = 0; i < size; i ++){
                        prices[i] = "" + (money + (i * 10));
                    }
                    teacherMoney = item.teacher_worth;
                    View outerView = LayoutInflater.from(SelectTeacherActivity.this).inflate(R.layout.wheelview, null);
                    WheelView wv = (WheelView) outerView.findViewById(R.id.wheelview);
                    wv.setOffset(2);
                    wv.setItems(Arrays.asList(prices));
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            // Only the last selection survives, and that is what the positive
                            // button reads.
                            teacherMoney = item;
                        }
                    });
                    new AlertDialog.Builder(SelectTeacherActivity.this)
                            .setTitle(mTeacher.uname + "每次的报酬为")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming hands the price to isEnough; the negative button
                                    // just dismisses the dialog.
                                    isEnough(Long.valueOf(teacherMoney));
                                }
                            })
                            .setNegativeButton("关闭", null)
                            .show();
                }
            });
        }
    }

    /**
     * If the user is not logged in, only the login screen opens and no request is sent, so the
     * price must be confirmed again afterwards. Otherwise the user id, the constant "2" and the
     * price go to the server as strings.
     */
    public void isEnough(long money){
        if(AccountHelper.isLogin()){
            HttpRequest.GetPaymoneyBeforebuy cmd = new HttpRequest.GetPaymoneyBeforebuy(""+ AccountHelper.getUserId(),
                    "2",  ""+money);
            HttpNetwork.getInstance().request(cmd,
                    new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                // A pay password of "0" means none is set, so the user is prompted
                                // to set one instead of the screen finishing.
                                if (!AccountHelper.getUser().getPaypassword().equals("0")) {
                                    payMoney = response.getData(HttpStruct.PayMoney.class);
                                    // A null payMoney is shown as too few points, with a prompt to
                                    // recharge.
                                    if (payMoney != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("teacher", mTeacher);
                                        intent.putExtra("money", teacherMoney);
                                        intent.putExtra("payMoney", payMoney);
                                        // The caller receives the teacher, the price as a string
                                        // and payMoney under result code 105 in the
                                        // onActivityResult for the requestCode it passed to
                                        // actionStart.
                                        setResult(105, intent);
                                        finish();
                                    } else {
                                        ToastUtil.showToast("课点不足,请前往充值");
                                    }
                                } else {
                                    new AlertDialog.Builder(SelectTeacherActivity.this)
                                            .setMessage("您的支付密码尚未设置，请前往设置支付密码")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    SetPayPassActivity.actionStart(SelectTeacherActivity.this, "1", "0");
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                }
                            } else {
                                // A non-zero code only shows the server message; the screen stays
                                // open for another choice.
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
        } else {
            Login.actionStart(this);

        }

    }

}
