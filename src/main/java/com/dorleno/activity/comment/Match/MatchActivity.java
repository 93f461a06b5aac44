/*
 * Shows a paged list of match papers from the server in a RecyclerView with pull-to-refresh and
 * load-more, and lets a user start a submission. initView requests page 0, registers the upload
 * receiver and builds the adapter. getDatas feeds each response into the adapter and advances
 * mpage, which onRefresh, onLoadMoreRequested and the receiver use as the page to request. Tapping
 * the publish view sends a user with no id to Login; otherwise it fetches a notice and shows it in
 * a dialog, whose confirm button opens the image picker. The picker result starts
 * UploadMatchActivity with the chosen images.
 */
package com.dorleno.activity.comment.Match;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件: MatchActivity
 * 说明：总界面
 */

public class MatchActivity extends BaseBackActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MingshiActivity";
    private MatchAdapter adapter;
    /**
     * Passed to setSelectLimit when the picker opens from the notice dialog.
     */
    private int maxImgCount = 8;               //允许选择图片最大数
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.imagewatcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    /**
     * Holds the last list returned by the picker; it is only handed on to UploadMatchActivity.
     */
    private ArrayList<ImageItem> images = null;
    private Dialog yesdialog;
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the next page to request. It is set past the page received after every successful
     * response and reset to 0 by onRefresh and by a short first page.
     */
    private int mpage = 0;
    /**
     * Starts as the list the adapter is built with; each code-0 response in getDatas reassigns it
     * to the parsed page, and onRefresh clears whichever list it holds at that moment.
     */
    private List<HttpStruct.WorkPaper> workPapers = new ArrayList<>();
    private MatchUploadSucceedReceiver matchUploadSucceedReceiver;
    /**
     * Set by getNoticeDatas; notification reads its title and content, so it must be non-null
     * before that dialog is built.
     */
    private HttpStruct.SystemInfo matchInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_match;
    }

    /**
     * Starts the screen with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("艺课杯临帖大赛");

        // mpage is still 0 here, so this requests the first page.
        getDatas(mpage);

        // Only usertype "1" hides the publish view; any other value, null included, shows it.
        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
            tv_publish.setVisibility(View.GONE);
        } else {
            tv_publish.setVisibility(View.VISIBLE);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registered for the life of the activity; onDestroy unregisters it.
        matchUploadSucceedReceiver = new MatchUploadSucceedReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        filter.addAction("MatchUploadSucceed");
        //注册广播
        registerReceiver(matchUploadSucceedReceiver, filter);
        initAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering makes a repeated onDestroy skip the unregister
        // call.
        if (matchUploadSucceedReceiver != null) {
            unregisterReceiver(matchUploadSucceedReceiver);
            matchUploadSucceedReceiver = null;
        }

    }

    /**
     * 接收发表作业返回
     */
    public class MatchUploadSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0. Only the value 1 reloads page 0, which getDatas then
            // puts in place with setNewData; other values are ignored.
            int matchUploadSucceed = intent.getIntExtra("MatchUploadSucceed", 0);
            if (matchUploadSucceed == 1) {
                mpage = 0;
                getDatas(mpage);
            }
        }
    }

    /**
     * 通知
     */
    private void getNoticeDatas() {
        // The dialog appears only when code is 0 and the body parses to a non-null object. A
        // network error shows its message.
        HttpRequest.GetSystemArticle getSystemArticle = new HttpRequest.GetSystemArticle("3");
        HttpNetwork.getInstance().request(getSystemArticle, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson2 = new Gson();
                    // response.data is parsed as a single SystemInfo object.
                    matchInfo = gson2.fromJson(response.data, (new TypeToken<HttpStruct.SystemInfo>() {
                    }).getType());

                    if (matchInfo != null) {
                        notification();
                    }
                }


            }


        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(error);
            }
        });
    }


    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        adapter = new MatchAdapter(this, workPapers, mImageWatcher);
        // The loading layout stays until getDatas swaps in empty_view on an empty, failed or
        // errored load.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Binds load-more to the RecyclerView so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(adapter);

    }


    /**
     * 获取数据
     *
     * @param page
     */
    public void getDatas(final int page) {
        // User id and page go out as strings, e.g. page 2 becomes "2".
        HttpRequest.GetMatchpaperList getMatchpaperList = new HttpRequest.GetMatchpaperList(AccountHelper.getUserId() + "", page + "");
        HttpNetwork.getInstance().request(getMatchpaperList, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    // Reassigning the field means a later onRefresh clears this parsed list.
                    workPapers = gson.fromJson(response.data, (new TypeToken<List<HttpStruct.WorkPaper>>() {
                    }).getType());

                    // Flow continues into the branches below. An empty list takes the short-page
                    // branch: on page 0 it calls setNewData with the empty list, then mpage ends
                    // at 1. A null list falls to the full-page else.
                    if (workPapers == null || workPapers.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Short page: page 0 replaces the data and resets mpage to 0, which page + 1
                    // below turns into 1. A later page is appended. Either way load-more
                    // ends.
                    if (workPapers != null && workPapers.size() < PAGE_SIZE) {

                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                        } else {
                            adapter.addData(workPapers);
                        }

                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    } else {

                        // Reached with 10 or more items, or with a null list. Example: 10 items on
                        // page 0 go to setNewData, load-more stays open, and mpage becomes 1, so
                        // the next load-more asks for page 1. A later page with 4 items instead
                        // takes the branch above: it is appended, load-more ends and mpage becomes
                        // 2.
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            adapter.loadMoreComplete();
                        } else {
                            // Only a null list gets here, and only on a later page; nothing is
                            // added.
                            if (workPapers == null || workPapers.size() == 0) {

                            } else {
                                adapter.addData(workPapers);
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    // Also runs for empty and short pages, so mpage always moves past the page
                    // received on code 0.
                    mpage = page + 1;
                } else {
                    // A non-zero code leaves mpage unchanged, so a later load asks for the same
                    // page again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }

                // Re-enables the pull-to-refresh that onLoadMoreRequested disabled, and stops the
                // spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // loadMoreFail keeps mpage unchanged, so retrying load-more asks for the same
                // page.
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // Clears the current list and shows the loading layout before page 0 is requested again,
        // so stale rows are not shown while the reload is pending.
        if (workPapers != null) {
            workPapers.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候還可以上拉加载
        getDatas(mpage);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads; both getDatas callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mpage);

    }

    /**
     * 通知弹窗
     */
    private void notification() {
        // A new dialog is built on each call; the field holds the latest one so its confirm
        // listener can dismiss it.
        yesdialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_match, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);//样式
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width, height fitted to the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(view);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_withdraw_limit = view.findViewById(R.id.tv_withdraw_limit);
        TextView tv_ensure = view.findViewById(R.id.tv_ensure);


        tv_title.setText(matchInfo.title);
        // content is rendered as HTML.
        tv_withdraw_limit.setText(Html.fromHtml(matchInfo.content));

        //确定按钮：打开图片选择
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the picker activity is launched.
                yesdialog.dismiss();

                // Settings go on the shared ImagePicker instance, so they apply to the picker
                // started below.
                ImagePicker imagePicker = ImagePicker.getInstance();

                imagePicker.setMultiMode(true);                      //多选
                imagePicker.setSelectLimit(maxImgCount);             //选中数量限制
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);                          //不裁剪
                imagePicker.setSaveRectangle(true);                  //是否按矩形区域保存
                imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
                imagePicker.setFocusWidth(800);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(800);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值)
                imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
                imagePicker.setOutPutY(1000);                        //保存文件的高度。单位像素


                Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                // Request code 100 is the one matched in the RESULT_CODE_ITEMS branch of
                // onActivityResult.
                startActivityForResult(intent, 100);

            }
        });

        yesdialog.show();

    }

    @OnClick({R.id.tv_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:

                // A null user id counts as not logged in.
                if (AccountHelper.getUserBaseInfo().getBaseinfo().getId() == null) {
                    Login.actionStart(this);
                    return;
                } else {
                    getNoticeDatas();
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CODE_ITEMS result with request 100 reads EXTRA_RESULT_ITEMS. A RESULT_CODE_BACK
        // result with request 101 reads EXTRA_IMAGE_ITEMS. In both cases a non-null list starts
        // UploadMatchActivity, and any other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            Log.i(TAG, "onActivityResult: fwef");
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    UploadMatchActivity.actionStart(this, images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {

            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                if (images != null) {
                    UploadMatchActivity.actionStart(this, images);
                }
            }
        }
    }
}
