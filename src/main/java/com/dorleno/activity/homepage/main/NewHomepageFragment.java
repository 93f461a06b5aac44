/*
 * Builds a home page screen from several independent network requests: banners, four groups of
 * lessons, combo courses, teachers and comments. Each reply is parsed with Gson or the response
 * helpers and handed to a RecyclerView adapter or view. initView sets up the lists after initdatas
 * has started the requests. Pull-to-refresh resets comment paging and repeats a subset of those
 * requests, and taps open other activities through onClick. The host activity must implement both
 * nested listener interfaces, because initdatas casts it to each one. On resume, a logged-in
 * user's info is reloaded, and users of type "2" get the sign-in dialog. Chat room markers depend
 * on a day and year kept in default shared preferences.
 */
package com.dorleno.activity.homepage.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.adapter.FindCommentAdapter;
import com.dorleno.activity.homepage.chatroom.ChatActivity;
import com.dorleno.activity.homepage.combocourse.ComboCourseListActivity;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonActivity;
import com.dorleno.activity.homepage.course.main.ComboAdapter;
import com.dorleno.activity.homepage.course.main.IndexTeacherAdapter;
import com.dorleno.activity.homepage.course.main.IndexVideosListAdapter;
import com.dorleno.activity.homepage.course.publiclesson.BaseCourseActivity;
import com.dorleno.activity.homepage.course.publiclesson.HomepageCourseActivity;
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonActivity;
import com.dorleno.activity.homepage.course.subscribe.YuekeActivity;
import com.dorleno.activity.homepage.course.teachers.NewTeacherListActivity;
import com.dorleno.activity.homepage.exam.MainExamActivity;
import com.dorleno.activity.homepage.meiyuanzhilu.MainMeiYuanActivity;
import com.dorleno.activity.homepage.search.HomepageSearchActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.messagecenter.NewMessageCenterActivity;
import com.dorleno.adapter.driver.DividerGridItemDecoration;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.Sort;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.LoadMoreScrollView;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewHomepageFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Page length for the comment list. A reply shorter than this is treated as the last page; for
     * example, page 0 with 2 items resets mpage to 0 before the increment, so it ends at 1.
     */
    private static final int PAGE_SIZE = 3;
    /**
     * Next comment page to request. onRefresh sets it back to 0, and each successful comment reply
     * adds one.
     */
    private int mpage = 0;

    @BindView(R.id.rv_sort_openclass)
    RecyclerView mRv_sort_openclass;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //评价界面的view
    @BindView(R.id.rv_dianping)
    RecyclerView mRv_dianping;
    @BindView(R.id.sv_main)
    LoadMoreScrollView sv_main;
    @BindView(R.id.rv_teachers)
    RecyclerView mRv_teachers;
    /**
     * Starts empty so its paper list can seed the comment adapter in initView. Each comment reply
     * replaces it.
     */
    private HttpStruct.IndexWorkpaper indexpaper = new HttpStruct.IndexWorkpaper();
    @BindView(R.id.img_match)
    ImageView img_match;

    private IndexVideosListAdapter mIndexVideosAdapter;
    private FindCommentAdapter adapter;


    @BindView(R.id.tv_message_dot)
    TextView tv_message_dot;
    private UserBaseInfo userBaseInfo;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.chat_unread_view)
    View chat_unread_view;
    @BindView(R.id.chatroom_new)
    ImageView chatroom_new;
    /**
     * Full banner image URLs, each built as App.IMG_HOST plus a banner path. Both getBanner and
     * getSecondBanner clear it before they send their request.
     */
    private List<String> urlImages = new ArrayList<>();
    /**
     * Replaced by each banner reply. The banner click handler indexes into it by the clicked
     * position.
     */
    private List<HttpStruct.Banner> banners = new ArrayList<>();
    private List<Sort> type_images = new ArrayList<>();
    private List<HttpStruct.Lesson> lessons = new ArrayList<>();
    private List<HttpStruct.WorkPaper> workPapers = new ArrayList<>();
    private ComboAdapter mComboAdapter;
    /**
     * Replaced by each combo reply. The adapter is given at most its first four entries.
     */
    private ArrayList<HttpStruct.ComboCourse> comboCourse = new ArrayList<>();
    @BindView(R.id.rv_combocourse)
    RecyclerView rv_combocourse;
    /**
     * Set in initdatas by casting the host activity. A host that does not implement the interface
     * throws ClassCastException there.
     */
    private DianPingMoreListener mDianPingMoreListener;
    private MeFragmentTotalCenter mMeFragmentTotalCenter;
    /**
     * Built once by signInSuceedDialog. userSign fills the text views in signIndialog and then
     * shows the dialog.
     */
    private Dialog mDialog;
    private View signIndialog;
    //名师
    private IndexTeacherAdapter mTeacherAdapter;
    /**
     * The teacher list of this initial instance seeds the teacher adapter. getMingShiDatas
     * replaces the instance and pushes the new list.
     */
    private HttpStruct.IndexTeacher indexTeacher = new HttpStruct.IndexTeacher();
    //其他课程
    private HttpStruct.IndexCourse indexCourse = new HttpStruct.IndexCourse();
    /**
     * Four lesson groups built by getOtherLesson. The lesson adapter is created on this same list
     * object, so clearing it empties what that adapter shows.
     */
    private ArrayList<HttpStruct.IndexCourseAndAds> list = new ArrayList<>();
    /**
     * Looked up in the activity's view tree, not in the fragment's root, and passed to the comment
     * adapter.
     */
    private ImageWatcher mImageWatcher;

    /**
     * Implemented by the host activity. onClick calls it when the "more" link of the comment
     * section is tapped.
     */
    public interface DianPingMoreListener{
        void JumpDianPingFragment();
    }

    /**
     * Implemented by the host activity. It is called by the sign-in dialog's redirect button after
     * the dialog is dismissed.
     */
    public interface MeFragmentTotalCenter{
        void JumpMeFragmentTotalCenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_homepage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        DisplayUtils.setPaddingTopHeight(getActivity(), mRoot.findViewById(R.id.lin_base));
        // Starts the data requests and reads the chat markers before the adapters below are built.
        initdatas();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));
        // The adapter wraps list itself. getOtherLesson refills that list and passes it back
        // through setNewData.
        mIndexVideosAdapter = new IndexVideosListAdapter(list);
        mRv_sort_openclass.setHasFixedSize(true);
        mRv_sort_openclass.setFocusable(false);
        mRv_sort_openclass.setNestedScrollingEnabled(false);
        // Vertical scrolling is turned off, along with nested scrolling, so the lesson list lays
        // out at full height and the enclosing sv_main does the scrolling. The two other linear
        // lists below use the same override.
        LinearLayoutManager Llm = new LinearLayoutManager(mContext){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv_sort_openclass.setLayoutManager(Llm);
        mRv_sort_openclass.setAdapter(mIndexVideosAdapter);
        //整套课
        rv_combocourse.setHasFixedSize(true);
        LinearLayoutManager comb = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_combocourse.setLayoutManager(comb);
        mComboAdapter = new ComboAdapter(comboCourse);
        // The loading layout stays as the empty view until a reply supplies items.
        mComboAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_combocourse.getParent());
        mComboAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_combocourse.setAdapter(mComboAdapter);
        //名师 老师列表
        mTeacherAdapter = new IndexTeacherAdapter(indexTeacher.teacher);
        // A two-column grid with scrolling turned off, so that sv_main scrolls the teachers along
        // with the rest of the page.
        MyGridLayoutManger layoutManger = new MyGridLayoutManger(mContext, 2);
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManger.setScrollEnabled(false);
        mRv_teachers.setLayoutManager(layoutManger);
        // The divider sizes are given in dp and converted to pixels for the screen density.
        mRv_teachers.addItemDecoration(
                new DividerGridItemDecoration(mContext, DisplayUtils.dp2px(mContext, 0.0f), DisplayUtils.dp2px(mContext, 5.0f),
                        DisplayUtils.dp2px(mContext, 0.0f), DisplayUtils.dp2px(mContext, 5.0f), false));
        mRv_teachers.setHasFixedSize(true);
        mRv_teachers.setAdapter(mTeacherAdapter);
        //查看大图
        mImageWatcher = (ImageWatcher) getActivity().findViewById(R.id.imageWatcher);
        //点评
        mRv_dianping.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv_dianping.setLayoutManager(linearLayoutManager);
        adapter = new FindCommentAdapter(this, indexpaper.paper, mImageWatcher);
        // getDianPingDatas swaps this loading layout for empty_view when a reply has no comments
        // or fails.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_dianping.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv_dianping.setAdapter(adapter);
    }

    private void initdatas() {
        // User info is only requested when logged in, so the message dot keeps its layout
        // visibility for guests.
        if (AccountHelper.isLogin()) {
            initUserInfo();
        }
        // The dialog is built here so that userSign, run from onResume, only has to fill it in and
        // show it.
        signInSuceedDialog();
        getBanner();
        getSecondBanner();
        //预先填充四个空课程
        for (int i = 0; i < 4; i++) {
            HttpStruct.Lesson lesson = new HttpStruct.Lesson();
            lessons.add(lesson);
        }
        //定义点评更多点击事件
        mDianPingMoreListener = (DianPingMoreListener) getActivity();
        mMeFragmentTotalCenter = (MeFragmentTotalCenter)getActivity();
        getOtherLesson();
        getCombo();
        getMingShiDatas();
        // mpage is still 0 at this point, so the first comment page is requested.
        getDianPingDatas(mpage);
        //聊天未读提示，聊天室当天新标记
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            chat_unread_view.setVisibility(View.VISIBLE);
        } else {
            chat_unread_view.setVisibility(View.GONE);
        }
        // The stored values are the day of year (1–366) and the year of the last chat room visit.
        // The default of 0 never matches a real day, so the new marker shows until the first visit.
        SharedPreferences chatPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Calendar today = Calendar.getInstance();
        // The day and the year must both match. For example, a visit stored as day 40 of one year
        // does not hide the marker on day 40 of the next year.
        if (chatPrefs.getInt("chatroom_date", 0) == today.get(Calendar.DAY_OF_YEAR)
                && chatPrefs.getInt("chatroom_year", 0) == today.get(Calendar.YEAR)) {
            chatroom_new.setVisibility(View.GONE);
        } else {
            chatroom_new.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the banner list and sets up the carousel once a reply with code 0 arrives: Glide
     * image loading, a centred indicator, auto play every 3000 ms, and a click that opens the
     * target of the tapped banner. The drag listener at the end is set at once, without waiting
     * for the reply.
     */
    public void getBanner() {
        if (urlImages != null) urlImages.clear();
        HttpRequest.GetIndexCourseBanner banner = new HttpRequest.GetIndexCourseBanner();
        HttpNetwork.getInstance().request(banner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // Each parsed banner adds one URL in order, so a carousel position matches the
                    // same index in banners.
                    banners = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Banner>>() {
                    }.getType());
                    for (HttpStruct.Banner banner : banners) {
                        urlImages.add(App.IMG_HOST + banner.adsbanner);
                    }
                    NewHomepageFragment.this.banner.setImageLoader(new GlideImageLoader());
                    NewHomepageFragment.this.banner.setImages(urlImages);//图片路径
                    NewHomepageFragment.this.banner.setIndicatorGravity(BannerConfig.CENTER);   //position 小点的位置
                    NewHomepageFragment.this.banner.isAutoPlay(true); //自动轮播
                    NewHomepageFragment.this.banner.setDelayTime(3000);   //轮播时间间隔
                    NewHomepageFragment.this.banner.setIndicatorGravity(BannerConfig.CENTER);
                    NewHomepageFragment.this.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // jump_type must be a numeric string, since Integer.valueOf throws
                            // NumberFormatException otherwise.
                            DataUtil.bannerJump(mContext, Integer.valueOf(banners.get(position).jump_type), banners.get(position).adsurlid, banners.get(position).adstitle);
                        }
                    });
                    NewHomepageFragment.this.banner.start();
                } else {
                    // A non-zero code shows the server message. A network error does nothing.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) throws Exception {

            }
        });
        this.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            // Pull-to-refresh is turned off while the banner is dragged, so a sideways swipe is not
            // taken as a refresh, and turned back on once it settles.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * Requests one banner, loads its image into img_match with Glide, and makes a tap open that
     * banner's target through DataUtil.bannerJump. A failed code shows the server message, and a
     * network error does nothing.
     */
    public void getSecondBanner() {
        if (urlImages != null) urlImages.clear();
        HttpRequest.GetMainSecondBanner secondBanner = new HttpRequest.GetMainSecondBanner();
        HttpNetwork.getInstance().request(secondBanner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    final HttpStruct.Banner secondBanner = gson.fromJson(response.data, new TypeToken<HttpStruct.Banner>() {
                    }.getType());
                    Glide.with(mContext).load(App.IMG_HOST + secondBanner.adsbanner).into(img_match);
                    // Until this reply arrives, a tap on img_match goes through onClick, which
                    // opens MainExamActivity. This call replaces that listener.
                    img_match.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DataUtil.bannerJump(mContext, Integer.valueOf(secondBanner.jump_type), secondBanner.adsurlid, secondBanner.adstitle);
                        }
                    });
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) throws Exception {

            }
        });
        // Installs the same drag handling as getBanner, replacing the listener set there with an
        // equivalent one.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * Splits the first twelve lessons into four groups of three, in order: lessons 0–2 go to group
     * 0, 3–5 to group 1, 6–8 to group 2 and 9–11 to group 3. The reply must hold at least twelve
     * lessons, or get() throws IndexOutOfBoundsException. Each reply clears list before the new
     * groups are added.
     */
    public void getOtherLesson() {
        HttpRequest.GetChoosecateStaticlesson staticlesson = new HttpRequest.GetChoosecateStaticlesson();
        HttpNetwork.getInstance().request(staticlesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The parsed reply replaces indexCourse, and only its lesson and ads lists are
                    // read.
                    indexCourse = response.getData(HttpStruct.IndexCourse.class);
                    list.clear();
                    HttpStruct.IndexCourseAndAds course1 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> lessonslist1 = new ArrayList<>();
                    lessonslist1.add(indexCourse.lesson.get(0));
                    lessonslist1.add(indexCourse.lesson.get(1));
                    lessonslist1.add(indexCourse.lesson.get(2));
                    course1.lesson = lessonslist1;
                    list.add(course1);

                    HttpStruct.IndexCourseAndAds course2 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> lessonslist2 = new ArrayList<>();
                    lessonslist2.add(indexCourse.lesson.get(3));
                    lessonslist2.add(indexCourse.lesson.get(4));
                    lessonslist2.add(indexCourse.lesson.get(5));
                    course2.lesson = lessonslist2;
                    list.add(course2);

                    HttpStruct.IndexCourseAndAds course3 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> lessonslist3 = new ArrayList<>();
                    lessonslist3.add(indexCourse.lesson.get(6));
                    lessonslist3.add(indexCourse.lesson.get(7));
                    lessonslist3.add(indexCourse.lesson.get(8));
                    course3.lesson = lessonslist3;
                    list.add(course3);

                    HttpStruct.IndexCourseAndAds course4 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> lessonslist4 = new ArrayList<>();
                    lessonslist4.add(indexCourse.lesson.get(9));
                    lessonslist4.add(indexCourse.lesson.get(10));
                    lessonslist4.add(indexCourse.lesson.get(11));
                    course4.lesson = lessonslist4;
                    list.add(course4);
                    // Ad i is attached to group i. There are four groups, so ads.size() must not
                    // exceed four, or list.get throws.
                    for (int i = 0; i < indexCourse.ads.size(); i++) {
                        list.get(i).ads = indexCourse.ads.get(i);
                    }
                    // Hands back the same list object the adapter was built on.
                    mIndexVideosAdapter.setNewData(list);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {

            }
        });
    }

    /**
     * Requests the package list with the argument "0". No error callback is given, so a failure
     * leaves the loading view in place.
     */
    public void getCombo() {
        HttpRequest.GetPackageList packageList = new HttpRequest.GetPackageList("0");
        HttpNetwork.getInstance().request(packageList, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    comboCourse = gson.fromJson(response.data, new TypeToken<ArrayList<HttpStruct.ComboCourse>>() {
                    }.getType());
                    // subList shows a view of the first four items. For example, a reply of 6
                    // shows items 0 to 3, while a reply of 3 shows all three.
                    if (comboCourse.size() > 4) {
                        mComboAdapter.setNewData(comboCourse.subList(0, 4));
                    } else {
                        mComboAdapter.setNewData(comboCourse);
                    }
                }
            }
        });
    }

    /**
     * Replaces indexTeacher with the parsed reply and gives its teacher list to the grid adapter.
     * A non-zero code changes nothing.
     */
    private void getMingShiDatas() {
        HttpRequest.GetIndexTeahcerlist teahcerlist = new HttpRequest.GetIndexTeahcerlist();
        HttpNetwork.getInstance().request(teahcerlist, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    indexTeacher = gson.fromJson(response.data, new TypeToken<HttpStruct.IndexTeacher>() {
                    }.getType());
                    mTeacherAdapter.setNewData(indexTeacher.teacher);
                }
            }
        });
    }

    /**
     * Loads one page of comments for the current user. On page 0 the reply replaces the list, and
     * on later pages it is appended. An empty or missing list shows empty_view. Any successful
     * reply advances mpage and ends the refresh spinner. A network error only ends the spinner.
     */
    private void getDianPingDatas(final int page) {
        HttpRequest.GetIndexWorkpaper  Workpaper = new HttpRequest.GetIndexWorkpaper(AccountHelper.getUserId(), page);
        HttpNetwork.getInstance().request(Workpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    indexpaper = gson.fromJson(response.data, new TypeToken<HttpStruct.IndexWorkpaper>() {
                    }.getType());
                    workPapers = indexpaper.paper;
                    // A null or empty paper list swaps in empty_view, but the branches below still
                    // run.
                    if(workPapers == null ||workPapers.size() == 0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_dianping.getParent());
                    }
                    // Short page: page 0 replaces the items and resets mpage to 0, and a later
                    // page appends the items.
                    if (workPapers != null && workPapers.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                        } else {
                            adapter.addData(workPapers);
                        }
                    }else{
                        // A null list reaches this branch, because the check above requires
                        // non-null. On page 0 it is passed to setNewData, and on later pages
                        // nothing is added.
                        if(page == 0){
                            adapter.setNewData(workPapers);
                        }else{
                            if(workPapers == null ||workPapers.size() == 0){

                            }else{
                                adapter.addData(workPapers);
                            }

                        }
                    }
                    // Runs after every successful reply, so page 0 with 5 items leaves mpage at 1.
                    mpage ++ ;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_dianping.getParent());
                }
                // Also turns swiping back on in case a banner drag left it off.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Resets paging, then reloads the banner, lessons, comments and teachers. The combo list and
     * the second banner are not reloaded here.
     */
    @Override
    public void onRefresh() {
        mpage = 0;
        // The comment adapter is told to redraw before its empty view goes back to the loading
        // layout.
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_dianping.getParent());
        list.clear();
        // The lesson adapter reads list, so it is told at once.
        mIndexVideosAdapter.notifyDataSetChanged();
        getBanner();
        getOtherLesson();
        getDianPingDatas(mpage);
        getMingShiDatas();
        // Load more is turned off on the comment adapter after each refresh.
        adapter.setEnableLoadMore(false);
    }

    /**
     * Butterknife binds every id in the annotation to this method. A tap on an id with no case
     * below does nothing.
     */
    @OnClick({R.id.tv_seach, R.id.iv_message_center, R.id.ll_live_lesson, R.id.ll_college, R.id.ll_active_lesson, R.id.ll_exam, R.id.tv_openclass_more, R.id.ll_teachers_list,
            R.id.tv_teacher_more,R.id.tv_dianping_more, R.id.tv_combocourse_more, 2131296941, R.id.ll_public_lesson, R.id.ll_chat_room, R.id.ll_base_courses, R.id.ll_appraisal, R.id.ll_profession_course, R.id.ll_advance_course, R.id.img_match})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_seach:
                HomepageSearchActivity.actionStart(mContext);
                break;
            case R.id.iv_message_center:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // userBaseInfo is null until initUserInfo's reply arrives, and getMessage may
                    // not be numeric. Either case throws, and the catch opens the message centre
                    // with a count of 0.
                    try {
                        NewMessageCenterActivity.actionStart(mContext, Integer.parseInt(userBaseInfo.getMessage()));
                    } catch (Exception e) {
                        NewMessageCenterActivity.actionStart(mContext, 0);
                    }

                }
                break;
            case R.id.ll_live_lesson:
                LiveLessonActivity.start(mContext);
                break;
            case R.id.ll_college:  //美院之旅
                MainMeiYuanActivity.actionStart(mContext);
                break;
            case R.id.ll_exam:  //考试专区
                MainExamActivity.actionStart(mContext);
                break;
            case R.id.img_match:
                MainExamActivity.actionStart(mContext);
                break;
            case R.id.tv_combocourse_more:
                //整套课更多
                ComboCourseListActivity.actionStart(mContext);
                break;
            case R.id.tv_dianping_more:
                //点评更多
                mDianPingMoreListener.JumpDianPingFragment();
                break;
            case R.id.tv_teacher_more:
            case R.id.ll_teachers_list:
                //名师的老师列表
                NewTeacherListActivity.actionStart(mContext);
                break;
            case R.id.tv_openclass_more:
            case R.id.ll_public_lesson:
                //公开课更多
                PublicLessonActivity.actionStart(mContext);
                break;
            case R.id.ll_base_courses:
                BaseCourseActivity.actionStart(mContext, "1");
                //基础课
                break;
            case R.id.ll_appraisal:
                BaseCourseActivity.actionStart(mContext, "2");
                //评估课
                break;
            case R.id.ll_profession_course:
                HomepageCourseActivity.actionStart(mContext, "3");
                //职业课
                break;
            case R.id.ll_active_lesson:
                YuekeActivity.actionStart(mContext);
                //约课
                break;
            case R.id.ll_advance_course:
                HomepageCourseActivity.actionStart(mContext, "2");
                //高级课
                break;
            case R.id.ll_chat_room:
                // The request code 124 is the one onActivityResult checks to clear the chat
                // markers.
                startActivityForResult(new Intent(getActivity(), ChatActivity.class), 124);
                //聊天室
                break;

        }
    }

    /**
     * Fetches the user's info. Only the userstatus value is copied into the cached account info,
     * which is then saved. The message dot shows when the message count is above zero, so "0"
     * hides it. A non-zero code or a network error leaves everything as it was.
     */
    private void initUserInfo() {
        HttpRequest.GetUserInfo mUserInfo = new HttpRequest.GetUserInfo(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(mUserInfo, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code != 0) {
                    return;
                }
                Type userType = new TypeToken<UserBaseInfo>() {
                }.getType();
                userBaseInfo = response.getData(userType);
                AccountHelper.getUserBaseInfo().getBaseinfo().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                // getMessage must be a numeric string, or Integer.valueOf throws
                // NumberFormatException.
                if (Integer.valueOf(userBaseInfo.getMessage()) <= 0) {
                    tv_message_dot.setVisibility(View.GONE);
                } else {
                    tv_message_dot.setVisibility(View.VISIBLE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a logged-in user of type "2" sends the sign request and may see
        // the dialog each time the fragment resumes.
        if (AccountHelper.isLogin()) {
            initUserInfo();
            String usertype = AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype();
            if ("2".equals(usertype)) {
                userSign();
            }
        }
    }

    /**
     * Sends the sign request and, on code 0, writes the day count and points into the dialog views
     * before showing it. It relies on signInSuceedDialog having already built mDialog and
     * signIndialog.
     */
    private void userSign() {
        HttpRequest.UserSign userSign = new HttpRequest.UserSign(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(userSign, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    HttpStruct.UserSign userSign = gson.fromJson(response.data, new TypeToken<HttpStruct.UserSign>() {
                    }.getType());
                    ((TextView) signIndialog.findViewById(R.id.tv_days)).setText(userSign.days);
                    ((TextView) signIndialog.findViewById(R.id.tv_gain_integral_count)).setText("您已获得" + userSign.integral + "积分");
                    mDialog.show();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result 109, data must be non-null. When isbuy is "1", the first teacher comment of
        // the item at index adapter.getItemNum() is marked as bought, and the list is redrawn.
        if (resultCode == 109) {
            if ("1".equals(data.getStringExtra("isbuy"))) {  //已购买的话
                HttpStruct.WorkPaper paper = adapter.getItem(adapter.getItemNum());
                paper.teacher_comment.get(0).is_buy = "1";
                adapter.notifyDataSetChanged();
            }
        }
        // Runs on return from the chat room whatever the result code. It hides both markers and
        // stores today's day of year and year, so the new marker stays hidden for the rest of the
        // day.
        if (requestCode == 124) {     //进入了聊天室后更新
            chat_unread_view.setVisibility(View.GONE);
            chatroom_new.setVisibility(View.GONE);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            Calendar mCalendar = Calendar.getInstance();
            editor.putInt("chatroom_date",mCalendar.get(Calendar.DAY_OF_YEAR));
            editor.putInt("chatroom_year", mCalendar.get(Calendar.YEAR));
            editor.apply();
        }

    }
    /**
     * Builds the sign-in dialog once: centred, full width and as tall as its content, with a fade
     * animation style. The close icon only dismisses it. The redirect button dismisses it and then
     * asks the host activity to switch to its total centre.
     */
    void signInSuceedDialog() {
        mDialog = new Dialog(mContext, R.style.DialogTheme);
        signIndialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_sigin_in_succeed, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.setContentView(signIndialog);
        ImageView tv_dialog_close = (ImageView) signIndialog.findViewById(R.id.tv_dialog_close);
        TextView btn_total_center_redirect = (TextView) signIndialog.findViewById(R.id.btn_total_center_redirect);
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        btn_total_center_redirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                mMeFragmentTotalCenter.JumpMeFragmentTotalCenter();
            }
        });
    }
}
