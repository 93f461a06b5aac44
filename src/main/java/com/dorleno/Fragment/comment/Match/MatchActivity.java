/*
 * Shows a paged list of contest entries with pull-to-refresh and load-more, and starts the flow
 * for submitting a new entry. getDatas fetches one page by user id and page index, parses the JSON
 * into WorkPaper objects, and either replaces (page 0) or appends to the adapter's data, advancing
 * mpage after each successful response; onRefresh, onLoadMoreRequested and the upload broadcast
 * receiver all go through it. Tapping publish sends a logged-out user to login; otherwise it
 * fetches a notice, shows it in a dialog, and the dialog's confirm button opens a multi-select
 * image picker whose result goes to UploadMatchActivity. The receiver is registered in initView
 * and unregistered in onDestroy.
 */
package com.dorleno.Fragment.comment.Match;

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

import butterknife.Bind;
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
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

public class MatchActivity extends BaseBackActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used only for the log line in onActivityResult.
     */
    private static final String TAG = "MingshiActivity";
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.imagewatcher)
    ImageWatcher mImageWatcher;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    private MatchAdapter adapter;
    private MatchUploadSucceedReceiver matchUploadSucceedReceiver;
    /**
     * Starts as the list handed to the adapter, but getDatas reassigns it to each freshly parsed
     * page, so after a load it refers to the latest page rather than the adapter's whole list.
     */
    private List<HttpStruct.WorkPaper> workPapers = new ArrayList<>();
    private Dialog yesdialog;
    private HttpStruct.SystemInfo matchInfo;
    private ArrayList<ImageItem> images = null;
    /**
     * Matched in onActivityResult; only REQUEST_CODE_SELECT is launched from this activity.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * A page with fewer items than this is taken as the last page and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Passed to the image picker as its selection limit.
     */
    private int maxImgCount = 8;
    /**
     * Index of the next page to fetch: reset to 0 on refresh and on any page-0 response, and
     * incremented after every response with code 0.
     */
    private int mpage = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_match;
    }

    @Override
    protected void initView() {
        setTopTitle("艺课杯临帖大赛");
        getDatas(mpage);
        // Users whose type is 1 get no publish button; every other type sees it.
        if (AccountHelper.getUser().getUsertype() == 1) {
            tv_publish.setVisibility(View.GONE);
        } else {
            tv_publish.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        matchUploadSucceedReceiver = new MatchUploadSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action and an int extra of 1 under the same key reloads the first
        // page.
        intentFilter.addAction("MatchUploadSucceed");
        registerReceiver(matchUploadSucceedReceiver, intentFilter);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(matchUploadSucceedReceiver);
    }

    /**
     * Requests the system article of type "3" and, when the code is 0 and the body parses, shows
     * it in the notice dialog. Non-zero codes and network errors are ignored, so the publish tap
     * then shows nothing.
     */
    private void getNoticeDatas() {
        String type = "3";
        HttpRequest.GetSystemArticle getNotice = new HttpRequest.GetSystemArticle(type);
        HttpNetwork.getInstance().request(getNotice, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket req, HttpResponsePacket res) {
                if (res.code == 0) {
                    Gson gson = new Gson();
                    matchInfo = gson.fromJson(res.data,
                            new com.google.gson.reflect.TypeToken<HttpStruct.SystemInfo>() {
                            }.getType());
                    if (matchInfo != null) {
                        notification();

                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket req, String error) {

            }
        });
    }


    /*初始化适配器*/
    private void initAdapter() {
        // The loading view stays as the empty view until the first response swaps in data or the
        // empty layout; setOnLoadMoreListener with the RecyclerView makes the adapter call
        // onLoadMoreRequested when the list is scrolled to its end.
        adapter = new MatchAdapter(this, workPapers, mImageWatcher);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Loads one page for the current user and feeds it to the adapter, choosing replace or append
     * by page and ending load-more when the page is short or empty.
     */
    public void getDatas(final int page) {
        HttpRequest.GetMatchpaperList getWorkPaperList = new HttpRequest.GetMatchpaperList(AccountHelper.getUserId() + "", page + "");
        HttpNetwork.getInstance().request(getWorkPaperList, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket req, HttpResponsePacket res) {
                if (res.code == 0) {
                    Gson gson = new Gson();
                    workPapers = gson.fromJson(res.data,
                            new com.google.gson.reflect.TypeToken<List<HttpStruct.WorkPaper>>() {
                            }.getType());
                    // A null or empty page shows the empty layout and marks that no more pages
                    // exist.
                    if (workPapers == null || workPapers.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 0 returning 7 items goes here, replaces the data, sets mpage
                    // to 0 and ends load-more, then mpage++ leaves it at 1; page 2 returning 10
                    // items goes to the else branch, appends and completes, leaving mpage at 3.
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
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                            adapter.loadMoreComplete();
                        } else {
                            // A null or empty later page adds nothing here; load-more was already
                            // ended above.
                            if (workPapers != null && workPapers.size() != 0) {
                                adapter.addData(workPapers);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every code-0 response, including empty pages, so the next request
                    // asks for the following index.
                    mpage++;
                } else {
                    // A non-zero response code is treated as having no data: empty layout and no
                    // further load-more.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
                // Turns pull-to-refresh back on after onLoadMoreRequested turned it off.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket req, String error) {
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                // loadMoreFail lets the user retry from the footer; mpage is not advanced here, so
                // the retry asks for the same page.
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the shown rows and puts the loading view back before asking for page 0; load-more
        // is switched off so it cannot fire while the list is empty.
        if (workPapers != null) {
            workPapers.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getDatas(mpage);
        // The swipe spinner is hidden at once; the loading empty view shows progress until
        // getDatas answers.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads so both cannot request at once. Both
        // the success and error paths turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mpage);
    }

    public class MatchUploadSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is absent, so only an explicit 1 triggers a reload.
            int uploadResult = intent.getIntExtra("MatchUploadSucceed", 0);
            if (uploadResult == 1) {
                // Page 0 replaces the adapter data and resets mpage, which then becomes 1 after
                // the response.
                getDatas(0);
            }
        }
    }

    /**
     * Builds a new dialog on each call from matchInfo, which the caller has checked is non-null.
     */
    private void notification() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_match, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the screen width and is only as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 重新设置
        window.setAttributes(lp);
        yesdialog.setContentView(dialogComment);
        TextView tv_title = (TextView) dialogComment.findViewById(R.id.tv_title);
        tv_title.setText(matchInfo.title);
        TextView tv_content = (TextView) dialogComment.findViewById(R.id.tv_withdraw_limit);
        // The notice body is HTML and is rendered as styled text.
        tv_content.setText(Html.fromHtml(matchInfo.content));
        TextView tv_ensure = (TextView) dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
                // getInstance returns the picker's shared instance, so these settings also apply
                // to any later use of it elsewhere in the app.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(maxImgCount);
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);
                imagePicker.setSaveRectangle(true);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                imagePicker.setFocusWidth(800);
                imagePicker.setFocusHeight(800);
                imagePicker.setOutPutX(1000);
                imagePicker.setOutPutY(1000);
                Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                // Its result arrives in onActivityResult under REQUEST_CODE_SELECT.
                startActivityForResult(intent, MatchActivity.REQUEST_CODE_SELECT);
            }
        });
        yesdialog.show();
    }


    @Override
    @OnClick({R.id.tv_publish})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_publish:
                // A null user id means no one is logged in, so the login screen opens instead of
                // the notice.
                if (AccountHelper.getUser().getId() == null) {
                    Login.actionStart(this);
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
        // RESULT_CODE_ITEMS comes back from the grid after a selection, with the images under
        // EXTRA_RESULT_ITEMS; RESULT_CODE_BACK carries them under EXTRA_IMAGE_ITEMS instead.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            Log.i(TAG, "onActivityResult: fwef");
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    UploadMatchActivity.actionStart(this, images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // This branch needs REQUEST_CODE_PREVIEW, which this activity never launches.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    UploadMatchActivity.actionStart(this, images);
                }
            }
        }

    }
}
