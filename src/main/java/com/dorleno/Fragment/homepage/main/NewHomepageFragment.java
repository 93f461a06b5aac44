/*
 * Builds a homepage made of a banner carousel, groups of lessons paired with ads, a two-column
 * teacher grid, a paged dianping list and a row of shortcut buttons. initView() first calls
 * initdatas(), which requests user info, builds the sign-in dialog and requests every content
 * section. initView() then sets up the three RecyclerViews. Each network callback stores its
 * result in a field and hands it to the matching adapter or to the banner. Pull-to-refresh reloads
 * all sections from page 0. Reaching the bottom of sv_main loads the next dianping page, using
 * mpage as the page counter and mLoadingMore to guard against overlapping requests. The hosting
 * activity must implement DianPingMoreListener and MeFragmentTotalCenter.
 */
package com.dorleno.Fragment.homepage.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.comment.Match.MatchActivity;
import com.dorleno.Fragment.comment.adapter.FindCommentAdapter;
import com.dorleno.Fragment.homepage.course.main.HomepageSearchActivity;
import com.dorleno.Fragment.homepage.course.main.IndexTeacherAdapter;
import com.dorleno.Fragment.homepage.course.main.IndexVideosListAdapter;
import com.dorleno.Fragment.homepage.course.onlinelesson.OnlineLessonActivity;
import com.dorleno.Fragment.homepage.course.publiclesson.PublicLessonActivity;
import com.dorleno.Fragment.homepage.course.publiclesson.PublicLessonSortListActivity;
import com.dorleno.Fragment.homepage.course.subscribe.YuekeActivity;
import com.dorleno.Fragment.homepage.course.teachers.NewTeacherListActivity;
import com.dorleno.Fragment.homepage.news.MainNewsActivity;
import com.dorleno.Fragment.homepage.sort.main.SortActivity;
import com.dorleno.Fragment.homepage.teachersaid.TeacherSaidActivity;
import com.dorleno.Fragment.me.messagecenter.NewMessageCenterActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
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
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DensityUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.LoadMoreScrollView;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is its own listener for three events: pull-to-refresh (onRefresh), the bound clicks
 * (onClick) and reaching the bottom of the scroll view (onBottom).
 */
public class NewHomepageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadMoreScrollView.onScrollBottomListener {

    @Bind(R.id.sv_main)
    LoadMoreScrollView sv_main;
    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_sort_openclass)
    RecyclerView mRv_sort_openclass;
    @Bind(R.id.rv_dianping)
    RecyclerView mRv_dianping;
    @Bind(R.id.rv_teachers)
    RecyclerView mRv_teachers;
    @Bind(R.id.img_match)
    ImageView img_match;
    @Bind(R.id.tv_message_dot)
    TextView tv_message_dot;
    /**
     * A dianping response with fewer items than this marks the list as fully loaded. For example,
     * a page of 2 items switches the footer to its final text.
     */
    private static final int PAGE_SIZE = 3;//每页加载的条目数量
    /**
     * Holds the index of the next dianping page to request. It goes up by one after each
     * successful response and is set back to 0 by onRefresh.
     */
    private int mpage = 0;
    /**
     * Stays true from onBottom until the dianping response or error arrives. While it is true,
     * further onBottom calls return at once.
     */
    private boolean mLoadingMore = false;
    /**
     * Starts as an empty object so the dianping adapter can be built from indexpaper.paper before
     * any data arrives. getDianPingDatas replaces it with each parsed page.
     */
    private HttpStruct.IndexWorkpaper indexpaper = new HttpStruct.IndexWorkpaper();
    /**
     * Holds the full image URLs given to the banner. They are built by prefixing each banner's
     * adsbanner path, and the list is cleared at the start of every getBanner call.
     */
    private List<String> urlImages = new ArrayList<>();
    private List<HttpStruct.Banner> banners = new ArrayList<>();//返回的banner的详细集合
    private List<Sort> type_images = new ArrayList<>();//分类的类型和图片(本地)
    private List<HttpStruct.Lesson> lessons = new ArrayList<>();

    private List<HttpStruct.WorkPaper> workPapers = new ArrayList<>();
    private HttpStruct.IndexTeacher indexTeacher = new HttpStruct.IndexTeacher();
    private HttpStruct.IndexCourse indexCourse = new HttpStruct.IndexCourse();
    /**
     * Lesson groups for the public lesson list. onRefresh() and each lesson response clear it
     * before the new groups are added.
     */
    private ArrayList<HttpStruct.IndexCourseAndAds> list = new ArrayList<>();
    private IndexVideosListAdapter mIndexVideosAdapter;
    private IndexTeacherAdapter mTeacherAdapter;
    private FindCommentAdapter adapter;
    private View footview;
    private TextView tv_load;
    private ProgressBar pg_load;
    private DianPingMoreListener mDianPingMoreListener;
    private MeFragmentTotalCenter mMeFragmentTotalCenter;
    private ImageWatcher mImageWatcher;//控制大图浏览
    private Dialog mDialog;
    private View signIndialog;
    /**
     * Stays null until initUserInfo succeeds. onClick copes with that by falling back to a message
     * count of 0.
     */
    private UserBaseInfo userBaseInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_homepage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initdatas();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        sv_main.setOnScrollBottomListener(this);
        // Loads a fixed image into img_match, independent of any server response.
        Glide.with(mContext).load("http://api.lessons.example/Upload/banner/MatchDefault.jpg").into(img_match);
        //公开课Adapter
        mIndexVideosAdapter = new IndexVideosListAdapter(list);

        // Fixed size, no focus and no nested scrolling, together with the layout manager that
        // refuses vertical scrolling, make the list lay out all its rows. Scrolling is then left
        // to the outer sv_main.
        mRv_sort_openclass.setHasFixedSize(true);
        mRv_sort_openclass.setFocusable(false);
        mRv_sort_openclass.setNestedScrollingEnabled(false);

        LinearLayoutManager indexPublicLessonManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv_sort_openclass.setLayoutManager(indexPublicLessonManager);
        mRv_sort_openclass.setAdapter(mIndexVideosAdapter);

        //名师Adapter
        mTeacherAdapter = new IndexTeacherAdapter(indexTeacher.teacher);

        // A two-column grid whose own scrolling is switched off through setScrollEnabled(false),
        // so the teacher rows also scroll with sv_main.
        MyGridLayoutManger layoutManagerMingShi = new MyGridLayoutManger(mContext, 2);
        layoutManagerMingShi.setOrientation(LinearLayoutManager.VERTICAL);
        // All four spacing values are given in dp and converted to pixels with dp2px. What each
        // position means is defined by DividerGridItemDecoration.
        mRv_teachers.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtils.dp2px(mContext, 0),
                DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 0), DensityUtils.dp2px(mContext, 5), false));
        mRv_teachers.setLayoutManager(layoutManagerMingShi);
        mRv_teachers.setHasFixedSize(true);
        layoutManagerMingShi.setScrollEnabled(false);
        mRv_teachers.setLayoutManager(layoutManagerMingShi);
        mRv_teachers.setAdapter(mTeacherAdapter);

        // Looked up in the activity's view tree rather than in this fragment's layout, so the
        // hosting activity's layout must contain R.id.imageWatcher. It is passed to
        // FindCommentAdapter.
        mImageWatcher = (ImageWatcher) getActivity().findViewById(R.id.imageWatcher);

        //点评列表
        mRv_dianping.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv_dianping.setLayoutManager(linearLayoutManager);
        adapter = new FindCommentAdapter(getActivity(), indexpaper.paper, mImageWatcher);
        // Shows the loading layout until the first dianping response replaces it with data or with
        // empty_view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_dianping.getParent());
        adapter.openLoadAnimation(1);
        //footview
        footview = View.inflate(mContext, R.layout.load_more, null);
        tv_load = (TextView) footview.findViewById(R.id.tv_loadmore);
        pg_load = (ProgressBar) footview.findViewById(R.id.progressBar);
        adapter.addFooterView(footview);
        mRv_dianping.setAdapter(adapter);
    }

    /**
     * signInSuceedDialog must run here, before userSign can run from onResume, because userSign
     * fills and shows mDialog and signIndialog. The two casts require the hosting activity to
     * implement both listener interfaces; otherwise they throw ClassCastException.
     */
    private void initdatas() {
        initUserInfo();
        signInSuceedDialog();
        //轮播图
        getBanner();
        //样式集合
        for (int i = 0; i < 4; i++) {
            HttpStruct.Lesson lesson = new HttpStruct.Lesson();
            lessons.add(lesson);
        }
        mDianPingMoreListener = (DianPingMoreListener) getActivity();
        mMeFragmentTotalCenter = (MeFragmentTotalCenter) getActivity();
        //公开课
        getOtherLesson();
        //名师
        getMingShiDatas();
        //点评
        getDianPingDatas(mpage);
    }

    /**
     * Clears the old URLs and requests the banner list. On code 0 it rebuilds and starts the
     * carousel; on any other code it shows the server's message as a toast. A network error is
     * ignored. The page-change listener is attached on every call, whether or not the request
     * succeeds.
     */
    public void getBanner() {
        if (urlImages != null) {
            urlImages.clear();
        }
        HttpRequest.GetIndexCourseBanner cmdbanner = new HttpRequest.GetIndexCourseBanner();
        HttpNetwork.getInstance().request(cmdbanner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();//new一个gson
                    String data = response.data;
                    //new一个Type获得数据类型。
                    Type listType = new TypeToken<List<HttpStruct.Banner>>() {
                    }.getType();
                    //通过返回的数据和type类型得到返回的数据对象，这种方法不用cast
                    banners = gson.fromJson(data, listType);
                    // Each adsbanner value is appended to the host prefix, so urlImages keeps the
                    // same order as banners. That order matters for the click handler below.
                    for (HttpStruct.Banner banner : banners) {
                        urlImages.add("http://api.lessons.example" + banner.adsbanner);
                    }
                    //设置图片加载器
                    mBanner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    mBanner.setImages(urlImages);
                    //设置指示器小点的位置
                    mBanner.setIndicatorGravity(6);
                    //设置是否自动播放
                    mBanner.isAutoPlay(true);
                    //设置自动播放的时间间隔
                    mBanner.setDelayTime(3000);
                    //设置指示器的位置
                    mBanner.setIndicatorGravity(6);
                    //设置点击监听回调
                    mBanner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The click position is reduced by one before indexing banners, so
                            // position 1 opens banners.get(0). jump_type is a string that
                            // Integer.valueOf parses, so a non-numeric value throws
                            // NumberFormatException.
                            DataUtil.bannerJump(mContext, Integer.valueOf(banners.get(position - 1).jump_type), banners.get(position - 1).adsurlid, banners.get(position - 1).adstitle);
                        }
                    });

                    //banner设置方法全部调用完毕时最后调用
                    mBanner.start();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) throws Exception {

            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager state 1 is SCROLL_STATE_DRAGGING and state 0 is SCROLL_STATE_IDLE.
                // Disabling refresh while the banner is dragged keeps a horizontal swipe from
                // being taken as a pull-to-refresh. State 2, settling, leaves the current setting
                // as it is.
                if (state == 1) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    //获取12门课程，每3门一组并配上广告
    public void getOtherLesson() {
        // Fills four groups with lessons 0 to 11, three per group, so the response must carry at
        // least twelve lessons; any lessons after index 11 are ignored. Ad i goes to group i,
        // which limits ads to four. For example, with two ads, groups 0 and 1 get one ad each and
        // groups 2 and 3 keep no ad. A non-zero code or a network error leaves list as it was.
        HttpRequest.GetChoosecateStaticlesson cmd = new HttpRequest.GetChoosecateStaticlesson();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    indexCourse = response.getData(HttpStruct.IndexCourse.class);
                    list.clear();

                    HttpStruct.IndexCourseAndAds indexCourseAndAds1 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> list1 = new ArrayList<>();
                    list1.add(indexCourse.lesson.get(0));
                    list1.add(indexCourse.lesson.get(1));
                    list1.add(indexCourse.lesson.get(2));
                    indexCourseAndAds1.lesson = list1;
                    list.add(indexCourseAndAds1);

                    HttpStruct.IndexCourseAndAds indexCourseAndAds2 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> list2 = new ArrayList<>();
                    list2.add(indexCourse.lesson.get(3));
                    list2.add(indexCourse.lesson.get(4));
                    list2.add(indexCourse.lesson.get(5));
                    indexCourseAndAds2.lesson = list2;
                    list.add(indexCourseAndAds2);

                    HttpStruct.IndexCourseAndAds indexCourseAndAds3 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> list3 = new ArrayList<>();
                    list3.add(indexCourse.lesson.get(6));
                    list3.add(indexCourse.lesson.get(7));
                    list3.add(indexCourse.lesson.get(8));
                    indexCourseAndAds3.lesson = list3;
                    list.add(indexCourseAndAds3);

                    HttpStruct.IndexCourseAndAds indexCourseAndAds4 = new HttpStruct.IndexCourseAndAds();
                    ArrayList<HttpStruct.Lesson> list4 = new ArrayList<>();
                    list4.add(indexCourse.lesson.get(9));
                    list4.add(indexCourse.lesson.get(10));
                    list4.add(indexCourse.lesson.get(11));
                    indexCourseAndAds4.lesson = list4;
                    list.add(indexCourseAndAds4);

                    for (int i = 0; i < indexCourse.ads.size(); i++) {
                        list.get(i).ads = indexCourse.ads.get(i);
                    }
                    mIndexVideosAdapter.setNewData(list);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    /**
     * Replaces indexTeacher with the parsed response and passes its teacher list to the grid
     * adapter. A non-zero code or a network error leaves the grid unchanged.
     */
    private void getMingShiDatas() {
        HttpRequest.GetIndexTeahcerlist cmd = new HttpRequest.GetIndexTeahcerlist();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();//new一个gson
                    String data = response.data;
                    //new一个Type获得数据类型。
                    Type listType = new TypeToken<HttpStruct.IndexTeacher>() {
                    }.getType();
                    //通过返回的数据和type类型得到返回的数据对象，这种方法不用cast
                    indexTeacher = gson.fromJson(data, listType);
                    mTeacherAdapter.setNewData(indexTeacher.teacher);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    /**
     * page is final so the callbacks can tell a first page, which replaces the list, from a later
     * page, which is appended. mpage itself only changes after a successful response.
     */
    private void getDianPingDatas(final int page) {
        HttpRequest.GetIndexWorkpaper cmd = new HttpRequest.GetIndexWorkpaper(AccountHelper.getUserId(), page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Cleared before checking the code so that any response, good or bad, lets
                // onBottom request again.
                mLoadingMore = false;
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    //new一个Type获得数据类型。
                    Type listType = new TypeToken<HttpStruct.IndexWorkpaper>() {
                    }.getType();
                    //通过返回的数据和type类型得到返回的数据对象，这种方法不用cast
                    indexpaper = gson.fromJson(data, listType);
                    workPapers = indexpaper.paper;
                    // A null or empty page swaps in empty_view. An empty list still goes on to the
                    // short-page branch below, because its size 0 is less than PAGE_SIZE.
                    if (workPapers == null || workPapers.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_dianping.getParent());
                    }
                    // Trace: page 0 returning 2 items calls setNewData, sets mpage to 0 and then
                    // the increment below makes it 1, and the footer shows the final text. Page 2
                    // returning 1 item appends it and leaves mpage at 3. A null page skips this
                    // branch; on page 0 it goes to setNewData(null).
                    if (workPapers != null && workPapers.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                        } else {
                            adapter.addData(workPapers);
                        }
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("已全部加载");
                        pg_load.setVisibility(View.GONE);
                        tv_load.setEnabled(false);
                    } else {
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                        } else {
                            // Later pages are appended only when they hold items, so a null page
                            // never reaches addData.
                            if (workPapers != null && workPapers.size() != 0) {
                                adapter.addData(workPapers);
                            }
                        }
                        tv_load.setVisibility(View.VISIBLE);
                        tv_load.setText("正在加载中");
                        pg_load.setVisibility(View.VISIBLE);
                    }
                    // Advances only on code 0, so the next onBottom asks for the following page.
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_dianping.getParent());
                }
                // Re-enables refresh in case a banner drag left it disabled, and ends the refresh
                // spinner once dianping data has arrived.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                mLoadingMore = false;
                mSwipeRefreshLayout.setRefreshing(false);
                tv_load.setVisibility(View.VISIBLE);
                pg_load.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        mpage = 0;
        tv_load.setEnabled(true);
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_dianping.getParent());
        // Clears the old groups at once, and tells their adapter; the lesson response clears list
        // again before adding.
        list.clear();
        mIndexVideosAdapter.notifyDataSetChanged();
        getBanner();
        getOtherLesson();
        getDianPingDatas(mpage);
        getMingShiDatas();
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(false);
    }

    /**
     * Implemented by the hosting activity, which initdatas casts to this type. onClick calls it
     * for the more-dianping link.
     */
    public interface DianPingMoreListener {
        public void JumpDianPingFragment();
    }

    /**
     * Implemented by the hosting activity. The sign-in dialog's redirect button calls it after
     * dismissing the dialog.
     */
    public interface MeFragmentTotalCenter {
        public void JumpMeFragmentTotalCenter();
    }

    @Override
    @OnClick({R.id.ll_public_lesson, R.id.ll_teachers_list, R.id.tv_seach, R.id.ll_active_lesson, R.id.ll_live_lesson, R.id.ll_courses, R.id.ll_teacher_said, R.id.ll_news, R.id.img_match, R.id.ll_free_lesson, R.id.tv_openclass_more, R.id.tv_teacher_more, R.id.tv_dianping_more, R.id.iv_message_center})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_seach:
                HomepageSearchActivity.actionStart(mContext);
                break;
            case R.id.iv_message_center://消息中心
                // A logged-out user is sent to Login, and break leaves the switch without opening
                // the message center.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                    break;
                }
                // The message count is parsed from userBaseInfo. For example, "5" passes 5. If
                // userBaseInfo is still null or the text is not an integer, the catch passes 0.
                try {
                    NewMessageCenterActivity.actionStart(mContext, Integer.parseInt(userBaseInfo.getMessage()));//传递消息数量
                } catch (Exception e) {
                    NewMessageCenterActivity.actionStart(mContext, 0);
                }
                break;
            case R.id.ll_public_lesson://公开课
                PublicLessonActivity.actionStart(mContext);
                break;
            case R.id.ll_teachers_list://名师列表
                NewTeacherListActivity.actionStart(mContext);
                break;
            case R.id.ll_active_lesson://活动讲义
                YuekeActivity.actionStart(mContext);
                break;
            case R.id.ll_live_lesson://外邀讲座
                OnlineLessonActivity.actionStart(mContext);
                break;
            case R.id.ll_courses://课程体系
                SortActivity.actionStart(mContext);
                break;
            case R.id.ll_teacher_said:
                TeacherSaidActivity.actionStart(mContext);
                break;
            case R.id.ll_news://头条列表
                MainNewsActivity.actionStart(mContext);
                break;
            case R.id.ll_free_lesson://免费课程列表
                PublicLessonSortListActivity.actionStart(mContext, "32");
                break;
            case R.id.img_match://美术比赛
                MatchActivity.actionStart(mContext);
                break;
            case R.id.tv_openclass_more://更多公开课
                PublicLessonActivity.actionStart(mContext);
                break;
            case R.id.tv_teacher_more://更多名师
                NewTeacherListActivity.actionStart(mContext);
                break;
            case R.id.tv_dianping_more://更多点评
                mDianPingMoreListener.JumpDianPingFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户的基本个人信息
     */
    private void initUserInfo() {
        HttpRequest.GetUserInfo cmd = new HttpRequest.GetUserInfo(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code != 0) {
                    return;
                }
                Type listType = new TypeToken<UserBaseInfo>() {
                }.getType();
                userBaseInfo = response.getData(listType);
                if (userBaseInfo == null) {
                    return;
                }
                if (AccountHelper.getUser() != null) {
                    AccountHelper.getUser().setUserstatus(userBaseInfo.getBaseinfo().getUserstatus());
                    AccountHelper.updateUserCache(AccountHelper.getUser());
                }

                if (Integer.valueOf(userBaseInfo.getMessage()) <= 0) {
                    tv_message_dot.setVisibility(View.GONE);
                } else {
                    tv_message_dot.setVisibility(View.VISIBLE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    @Override
    public void onBottom() {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        pg_load.setVisibility(View.VISIBLE);
        tv_load.setVisibility(View.GONE);
        getDianPingDatas(mpage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccountHelper.isLogin()) {
            initUserInfo();
            //请求后台判断是否已经签到过,没登陆不去请求
            if (AccountHelper.getUser().getUsertype() == 2) {
                userSign();
            }
        }
    }

    /**
     * 每次执行都会请求后台，判断是否进行过签到，没有就会弹出签到获得积分的提示窗
     */
    private void userSign() {
        HttpRequest.UserSign cmd = new HttpRequest.UserSign(AccountHelper.getUserId() + "");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    //new一个Type获得数据类型，转换为实体类。
                    Type listType = new TypeToken<HttpStruct.UserSign>() {
                    }.getType();
                    HttpStruct.UserSign userSign = gson.fromJson(data, listType);
                    //天数
                    TextView tv_days = (TextView) signIndialog.findViewById(R.id.tv_days);
                    tv_days.setText(userSign.days);
                    //获得的积分
                    TextView tv_gain_integral_count = (TextView) signIndialog.findViewById(R.id.tv_gain_integral_count);
                    tv_gain_integral_count.setText("您已获得" + userSign.integral + "积分");
                    mDialog.show();

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 109:
                String isbuy = data.getStringExtra("isbuy");
                if ("1".equals(isbuy)) {
                    adapter.getItem(adapter.getItemNum()).teacher_comment.get(0).is_buy = "1";
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Built once from initdatas and reused by every userSign call. The window is centered, full
     * width and only as tall as its content. Both buttons dismiss the dialog, and the redirect
     * button then asks the hosting activity to open the total center.
     */
    void signInSuceedDialog() {
        mDialog = new Dialog(mContext, R.style.DialogTheme);
        signIndialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_sigin_in_succeed, null);

        Window window = mDialog.getWindow();
        //设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        mDialog.setContentView(signIndialog);
        ImageView tv_dialog_close = (ImageView) signIndialog.findViewById(R.id.tv_dialog_close);
        TextView btn_total_center_redirect = (TextView) signIndialog.findViewById(R.id.btn_total_center_redirect);
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btn_total_center_redirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mMeFragmentTotalCenter.JumpMeFragmentTotalCenter();
            }
        });
    }
}
