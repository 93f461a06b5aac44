/*
 * Shows three lists of live lessons: upcoming ones, ones live now, and a paged list of playbacks.
 * Upcoming and live lessons each come from a single request through getNotice_Live and replace
 * their adapter data wholesale. Playbacks come in two sort orders, latest and hottest, and each
 * has its own cache, page counter and no-more-data flag; playbackList is the one list the adapter
 * shows, refilled from whichever cache is selected. Pull-to-refresh reloads all three sections,
 * load-more fetches only the next playback page, and a RESULT_OK return from the detail screen
 * reloads the upcoming and live lists.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.view.NoLastDivider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveLessonActivity extends BaseBackActivity {
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notice_recycler)
    RecyclerView notice_recycler;
    @BindView(R.id.live_recycler)
    RecyclerView live_recycler;
    @BindView(R.id.playback_recycler)
    RecyclerView playback_recycler;
    @BindView(R.id.head_live)
    LinearLayout head_live;
    @BindView(R.id.head_playback)
    LinearLayout head_playback;
    @BindView(R.id.latest_btn)
    TextView latest_btn;
    @BindView(R.id.hottest_btn)
    TextView hottest_btn;
    @BindView(R.id.bg_switch)
    View bg_switch;
    /**
     * Replaced by the parsed response list in getNotice_Live, so the adapter is re-pointed through
     * setNewData rather than by mutating this initial empty list.
     */
    private List<HttpStruct.ActiveLesson> noticeList = new ArrayList<>();
    private List<HttpStruct.ActiveLesson> liveList = new ArrayList<>();
    /**
     * Handed to playbackAdapter once and never reassigned, only cleared and refilled, so the
     * adapter keeps showing this same list object.
     */
    private List<HttpStruct.ActiveLesson> playbackList = new ArrayList<>();   //现在界面上显示的回放列表
    /**
     * Per-order caches filled by getPlayback even while the other order is on screen, so switching
     * tabs can reuse them without a request.
     */
    private List<HttpStruct.ActiveLesson> latestList = new ArrayList<>(); //最后发布
    private List<HttpStruct.ActiveLesson> hottestList = new ArrayList<>();  //最热发布

    private NoticeAdapter noticeAdapter;
    private LiveAdapter liveAdapter;
    private PlaybackAdapter playbackAdapter;
    /**
     * A page with fewer than 10 items ends paging for that order; for example, a reply of 7 items
     * sets that order's no-more-data flag.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Chooses which cache, page counter and flag getPlayback uses; only onClick changes it.
     */
    private int playBackType = 0;  //0:最新 1:最热
    /**
     * Page indices start at 0; a first load resets to 0, load-more increments before the request,
     * and a failed request restores the previous value.
     */
    private int latestPage=0;  //最新回放page
    private int hottestPage=0; //最热回放page
    /**
     * Stored per order and pushed back into smartRefreshLayout on a tab switch, so the footer
     * shows the state of the order now on screen.
     */
    private boolean latestNoMoreData; //最新没有更多数据了
    private boolean hottestNoMoreData;  //最热没有更多数据了

    public static void start(Context context){
        context.startActivity(new Intent(context,LiveLessonActivity.class));
    }

    @Override
    protected void initView() {
        //状态栏
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_layout.getLayoutParams();
        // Bar height is the status bar height plus 44dp.
        params.height = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dp2px(context, 44);
        back();
        //预告
        noticeAdapter = new NoticeAdapter(noticeList);
        initRecyclerAdapter(notice_recycler,noticeAdapter,R.drawable.divider_vt_16,false);
        //直播中
        liveAdapter = new LiveAdapter(liveList);
        initRecyclerAdapter(live_recycler,liveAdapter,R.drawable.divider_vt_20,false);
        //回放
        playbackAdapter = new PlaybackAdapter(playbackList);
        // Only the playback list gets the loading view, shown while its adapter has no items.
        initRecyclerAdapter(playback_recycler,playbackAdapter,R.drawable.divider_vt_20,true);
        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 200 ms delay, all three sections reload; getPlayback(true) restarts
                // paging only for the sort order currently selected, and the other order's cache
                // keeps its old pages.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getNotice_Live(0);
                        getNotice_Live(1);
                        getPlayback(true);
                    }
                },200);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more only ever asks for the next page of the selected playback
                        // order.
                        getPlayback(false);
                    }
                },200);
            }
        });
        // The first load uses the same three calls as a refresh.
        getNotice_Live(0);
        getNotice_Live(1);
        getPlayback(true);

    }

    /**
     * Sets up one of the three lists with scrolling turned off on its MyLayoutManager, a vertical
     * divider built from the drawable id, and, when asked, the loading view as the empty view
     * inside the list's parent.
     */
    private void initRecyclerAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter, int id,boolean hasEmptyView) {
        recyclerView.setHasFixedSize(true);
        MyLayoutManager layoutManager = new MyLayoutManager(context,RecyclerView.VERTICAL,false);
        layoutManager.setScrollEnabled(false); //禁止滑动
        recyclerView.setLayoutManager(layoutManager);
        NoLastDivider divider = new NoLastDivider(context, RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, id));
        recyclerView.addItemDecoration(divider);
        if (hasEmptyView) {
            adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_lesson;
    }

    /**
     * Acts only when the tapped tab differs from the current order, so tapping the active tab does
     * nothing.
     */
    @OnClick({R.id.latest_btn,R.id.hottest_btn})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.latest_btn: //最新
                if(playBackType!=0) {
                    playBackType = 0;
                    // Slides the highlight from 45dp back to 0; the hottest branch runs the same
                    // animation the other way.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(bg_switch,"translationX",DisplayUtils.dp2px(context,45),0);
                    animator.setDuration(300);
                    animator.start();
                    latest_btn.setTextColor(ContextCompat.getColor(context,R.color.white));
                    hottest_btn.setTextColor(ContextCompat.getColor(context,R.color.gray_6c));
                    // Restores this order's own flag, so a finished latest list shows no footer
                    // prompt while hottest may still page.
                    smartRefreshLayout.setNoMoreData(latestNoMoreData);
                    // An empty cache triggers a first-page load; this also happens again for an
                    // order whose earlier reply was empty. Example: the first tap on hottest sets
                    // playBackType to 1, so getPlayback(true) requests page 0 for hottest.
                    if (latestList.size() == 0){
                        getPlayback(true);
                    }else{
                        playbackList.clear();
                        playbackList.addAll(latestList);
                        playbackAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.hottest_btn:  //最热
                if(playBackType!=1) {
                    playBackType = 1;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(bg_switch,"translationX",0,DisplayUtils.dp2px(context,45));
                    animator.setDuration(300);
                    animator.start();
                    hottest_btn.setTextColor(ContextCompat.getColor(context,R.color.white));
                    latest_btn.setTextColor(ContextCompat.getColor(context,R.color.gray_6c));
                    smartRefreshLayout.setNoMoreData(hottestNoMoreData);
                    if (hottestList.size() == 0){
                        getPlayback(true);
                    }else{
                        playbackList.clear();
                        playbackList.addAll(hottestList);
                        playbackAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Type 0 loads upcoming lessons and type 1 loads live ones; replies with a nonzero code and
     * network errors leave both lists as they were.
     */
    public void getNotice_Live(final int type){
        HttpRequest.GetNotice_LiveLessonList request = new HttpRequest.GetNotice_LiveLessonList(type);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if(responsePacket.code==0){
                    if(type==0){  //预告
                        noticeList = responsePacket.getData(new TypeToken<List<HttpStruct.ActiveLesson>>(){}.getType());
                        if(noticeList!=null&&noticeList.size()>0){
                            // Marks only the first upcoming entry.
                            noticeList.get(0).isFirst=true;
                        }
                        noticeAdapter.setNewData(noticeList);

                    }else if(type==1){  //直播中
                        liveList = responsePacket.getData(new TypeToken<List<HttpStruct.ActiveLesson>>(){}.getType());
                        if(liveList!=null&&liveList.size()>0){
                            // The live header is shown only when at least one lesson is live, and
                            // hidden for an empty or null reply.
                            head_live.setVisibility(View.VISIBLE);
                        }else{
                            head_live.setVisibility(View.GONE);
                        }
                        liveAdapter.setNewData(liveList);

                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String errorMsg) {

            }
        });
    }

    /*  加载回放  */
    public void getPlayback(final boolean isFirst){
        // The latest order sends request argument 3 with latestPage and hottest sends 4 with
        // hottestPage.
        HttpRequest.GetOnlineLessonList request;
        // The order is captured now because the reply may arrive after the user switches tabs, and
        // it must land in the cache it was requested for.
        final int reqType = playBackType;
        // Example: with latestPage at 2, a load-more sets it to 3, and prevPage keeps 2 so a
        // failed reply can roll back.
        final int prevPage = playBackType==1 ? hottestPage : latestPage;
        if(playBackType==0){ //最新
            // A first load also clears the no-more-data flag, so paging can resume after a
            // refresh.
            if(isFirst){
                latestPage=0;
                latestNoMoreData=false;
            }else{
                latestPage+=1;
            }
            request = new HttpRequest.GetOnlineLessonList(3, latestPage);
        }else { //最热
            if(isFirst){
                hottestPage=0;
                hottestNoMoreData=false;
            }else{
                hottestPage+=1;
            }
            request = new HttpRequest.GetOnlineLessonList(4, hottestPage);
        }
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if(responsePacket.code==0){
                    // A null reply is treated as empty, which also counts as a short page and ends
                    // paging for that order.
                    List<HttpStruct.ActiveLesson> list = responsePacket.getData(new TypeToken<List<HttpStruct.ActiveLesson>>(){}.getType());
                    if(list==null){
                        list = new ArrayList<>();
                    }
                    // False when the user switched tabs while the request was in flight; then only
                    // the cache is updated and the visible list is left alone.
                    boolean isShown = reqType==playBackType;

                    // An alias of playbackList, not a copy, so clearing or appending here changes
                    // what the adapter shows.
                    List<HttpStruct.ActiveLesson> tempList = playbackList;  //现在显示的回放列表
                    if(isFirst){
                        if(reqType==1){ //最热
                            hottestList.clear();
                            hottestList.addAll(list);
                        }else{ //最新
                            latestList.clear();
                            latestList.addAll(list);
                        }
                        if(isShown){
                            tempList.clear();
                            tempList.addAll(list);
                            playbackAdapter.notifyDataSetChanged();
                        }
                        // Example: a first page of 7 items finishes the refresh with no-more-data
                        // if its order is on screen. Otherwise it does a plain finish so the
                        // visible order's footer is untouched, and the stored flag is applied on
                        // the next tab switch.
                        if(list.size()<PAGE_SIZE){
                            if(isShown){
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                            }else{
                                smartRefreshLayout.finishRefresh();
                            }
                            if(reqType==1){ //最热
                                hottestNoMoreData=true;
                            }else{ //最新
                                latestNoMoreData=true;
                            }
                        }else{
                            smartRefreshLayout.finishRefresh();
                        }
                    }else{
                        // Load-more appends the page to the requested order's cache, and also to
                        // the shown list when that order is still selected.
                        if(reqType==1){ //最热
                            hottestList.addAll(list);
                        }else{ //最新
                            latestList.addAll(list);
                        }
                        if(isShown){
                            tempList.addAll(list);
                            playbackAdapter.notifyDataSetChanged();
                        }
                        // A short page ends paging the same way as in the first-load branch.
                        if (list.size() < PAGE_SIZE) {
                            if(isShown){
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
                                smartRefreshLayout.finishLoadMore();
                            }
                            if(reqType==1){ //最热
                                hottestNoMoreData=true;
                            }else{ //最新
                                latestNoMoreData=true;
                            }
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                    // The playback header appears after any successful reply, even an empty one.
                    head_playback.setVisibility(View.VISIBLE);

                }else{
                    // Undoes the page change made before the request, so the next load-more
                    // asks for the same page again. For example, 3 goes back to 2.
                    if(reqType==1){ //最热
                        hottestPage=prevPage;
                    }else{ //最新
                        latestPage=prevPage;
                    }
                    // Only stops the spinner; the no-more-data flags are not touched on failure.
                    if (isFirst) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String errorMsg) {
                // A network error rolls back the page counter and stops the spinner just as a
                // nonzero reply code does.
                if(reqType==1){ //最热
                    hottestPage=prevPage;
                }else{ //最新
                    latestPage=prevPage;
                }
                if (isFirst) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the upcoming and live lists are reloaded here; playback pages keep their current
        // contents.
        if (requestCode == LiveLessonDetailActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            getNotice_Live(0);
            getNotice_Live(1);
        }
    }

  /*  预告Adapter  */
    public class NoticeAdapter extends BaseMultiItemQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

        /**
         * Registers two row layouts, item type 1 and item type 2; the adapter picks one for each
         * item by that item's type.
         */
        public NoticeAdapter( List<HttpStruct.ActiveLesson> data) {
            super(data);
            addItemType(1, R.layout.item_live_notice_first);
            addItemType(2, R.layout.item_live_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
            // The category label is shown only when DataUtil2.StringNotNull accepts scate_name, and is
            // hidden otherwise.
            if(DataUtil2.StringNotNull(item.scate_name)){
                helper.setText(R.id.item_major_text,item.scate_name);
                helper.setGone(R.id.item_major_text,true);
            }else{
                helper.setGone(R.id.item_major_text,false);
            }
            helper.setText(R.id.item_notice_title,item.alesson_title);
            // Teacher avatar, name and title are set only when the lesson carries a teacher.
            if(item.teacher!=null){
                CircleImageView imageView = helper.getView(R.id.item_teacher_image);
                Glide.with(mContext).load(App.IMG_HOST+item.teacher.headimg).placeholder(R.mipmap.head_icon).into(imageView);
                helper.setText(R.id.item_teacher_name,item.teacher.uname);
                helper.setText(R.id.item_teacher_introduce,item.teacher.user_title);
            }
            helper.setText(R.id.item_buy_count,item.buyal_num);
            // The start time is parsed with Long.parseLong, so a null or non-numeric alstarttime
            // throws NumberFormatException while the row is bound.
            helper.setText(R.id.item_live_time,DateUtils.longDateToString2(Long.parseLong(item.alstarttime)));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole row opens the detail screen for this lesson's id.
                    LiveLessonDetailActivity.actionStart(context,item.id);
                }
            });
        }
    }

    /*  直播中Adapter  */
    public class LiveAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

        /**
         * Uses a single row layout for every live lesson.
         */
        public LiveAdapter(@Nullable List<HttpStruct.ActiveLesson> data) {
            super(R.layout.item_live_ing, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
            if(DataUtil2.StringNotNull(item.scate_name)){
                helper.setText(R.id.item_major_text,item.scate_name);
                helper.setGone(R.id.item_major_text,true);
            }else{
                helper.setGone(R.id.item_major_text,false);
            }
            helper.setText(R.id.item_live_title,item.alesson_title);
            ImageView cover = helper.getView(R.id.item_live_image);
            // The cover URL is App.IMG_HOST followed by the lesson's banner path, with a
            // placeholder while it loads.
            Glide.with(mContext).load(App.IMG_HOST+item.alesson_banner).placeholder(R.mipmap.banner).into(cover);
            helper.setText(R.id.item_duration,DateUtils.getDuration(item.almaybetime));
            // Fills the buyal_num value into the people-watching string resource.
            helper.setText(R.id.item_watching,getString(R.string._people_are_watching,item.buyal_num));
            if(item.teacher!=null){
                CircleImageView imageView = helper.getView(R.id.item_teacher_image);
                Glide.with(mContext).load(App.IMG_HOST+item.teacher.headimg).placeholder(R.mipmap.head_icon).into(imageView);
                helper.setText(R.id.item_teacher_name,item.teacher.uname);
                helper.setText(R.id.item_teacher_introduce,item.teacher.user_title);
            }
            // The video area and the watch button both open the same detail screen.
            helper.getView(R.id.item_video_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveLessonDetailActivity.actionStart(context,item.id);
                }
            });

            helper.getView(R.id.item_watch_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveLessonDetailActivity.actionStart(context,item.id);
                }
            });
        }
    }

    /*  回放Adapter  */
    public class PlaybackAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

        /**
         * Same binding as LiveAdapter, but with the playback row layout and the
         * people-have-watched string.
         */
        public PlaybackAdapter(@Nullable List<HttpStruct.ActiveLesson> data) {
            super(R.layout.item_live_playback, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
            if(DataUtil2.StringNotNull(item.scate_name)){
                helper.setText(R.id.item_major_text,item.scate_name);
                helper.setGone(R.id.item_major_text,true);
            }else{
                helper.setGone(R.id.item_major_text,false);
            }
            helper.setText(R.id.item_live_title,item.alesson_title);
            ImageView cover = helper.getView(R.id.item_live_image);
            Glide.with(mContext).load(App.IMG_HOST+item.alesson_banner).placeholder(R.mipmap.banner).into(cover);
            helper.setText(R.id.item_duration,DateUtils.getDuration(item.almaybetime));
            // Fills the buyal_num value into the people-have-watched string resource.
            helper.setText(R.id.item_have_watched,getString(R.string._people_have_watched,item.buyal_num));
            if(item.teacher!=null){
                CircleImageView imageView = helper.getView(R.id.item_teacher_image);
                Glide.with(mContext).load(App.IMG_HOST+item.teacher.headimg).placeholder(R.mipmap.head_icon).into(imageView);
                helper.setText(R.id.item_teacher_name,item.teacher.uname);
                helper.setText(R.id.item_teacher_introduce,item.teacher.user_title);
            }
            helper.getView(R.id.item_video_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveLessonDetailActivity.actionStart(context,item.id);
                }
            });
            helper.getView(R.id.item_watch_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveLessonDetailActivity.actionStart(context,item.id);
                }
            });
        }
    }
}
