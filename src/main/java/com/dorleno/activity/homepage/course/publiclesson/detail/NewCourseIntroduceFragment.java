/*
 * Shows the introduction page of a recorded course. It reads a PublicLessonDetail and a category
 * id from the fragment arguments, then fills in the teacher, course and price details, a
 * horizontal chapter strip and a grid of recommended lessons. It also sends four independent
 * requests: recommendations, like and collect counts, like state and collect state. The like,
 * dislike, collect and follow controls each hide their icon behind a progress bar until the reply
 * or error arrives. Tapping a chapter fetches its video and passes it to a ChangevideoListener
 * taken from the host activity. VideoEvents posted on EventBus move the chapter highlight and show
 * the bought badge, and the registration made in initView is removed in onDestroy.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.Baseinfo;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.VideoEvent;
import com.dorleno.common.CommonAdapter;
import com.dorleno.common.ViewHolder;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.ExpandableTextView;
import com.dorleno.widget.MyGridView;
import com.dorleno.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程介绍(录播)
 */
public class NewCourseIntroduceFragment extends BaseFragment {

    @BindView(R.id.image_head)
    ImageView mImageHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_user_title)
    TextView tv_user_title;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.watch_num_text)
    TextView watch_num_text;
    @BindView(R.id.sign_up_text)
    TextView sign_up_text;
    @BindView(R.id.update_text)
    TextView update_text;
    @BindView(R.id.tv_course_detail)
    ExpandableTextView mTvCourseDetail;
    @BindView(R.id.focus_btn)
    TextView mBtnFollow;
    @BindView(R.id.recommend_grid_view)
    MyGridView recommend_grid_view;
    /**
     * Category id from the arguments; initView passes it to getData to load lessons recommended
     * for the same category.
     */
    private String mCateid = "";
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.like_text)
    TextView like_text;
    @BindView(R.id.collect_text)
    TextView collect_text;
    @BindView(R.id.like_image)
    ImageView like_image;
    @BindView(R.id.dislike_image)
    ImageView dislike_image;
    @BindView(R.id.collect_image)
    ImageView collect_image;
    @BindView(R.id.like_progressbar)
    ProgressBar like_progressbar;
    @BindView(R.id.dislike_progressbar)
    ProgressBar dislike_progressbar;
    @BindView(R.id.collect_progressbar)
    ProgressBar collect_progressbar;
    @BindView(R.id.focus_progressbar)
    ProgressBar focus_progressbar;
    @BindView(R.id.like_layout)
    LinearLayout like_layout;
    @BindView(R.id.dislike_layout)
    LinearLayout dislike_layout;
    @BindView(R.id.collect_layout)
    LinearLayout collect_layout;
    @BindView(R.id.focus_layout)
    FrameLayout focus_layout;
    @BindView(R.id.share_text)
    TextView share_text;
    @BindView(R.id.already_buy_text)
    TextView already_buy_text;
    @BindView(R.id.rv_chapter)
    RecyclerView rv_chapter;
    @BindView(R.id.tv_chapter_count)
    TextView tv_chapter_count;
    @BindView(R.id.ll_chapter)
    LinearLayout ll_chapter;

    /**
     * Built in initView over recommendList, so it shows whatever that list holds when notified.
     */
    private CommonAdapter<HttpStruct.Lesson> recommendAdapter;
    /**
     * Shared by the grid adapter and the grid click listener; getData clears and refills this same
     * instance, so both keep seeing current data.
     */
    private List<HttpStruct.Lesson> recommendList = new ArrayList<>();
    /**
     * Set in initView by casting the host activity, and replaceable through setChangevideo;
     * getVideo reports each fetched chapter video through it.
     */
    private ChangevideoListener mChangeVideoListener;
    /**
     * Course detail passed in the arguments; like, dislike, collect, the count and state requests,
     * follow and the teacher-head tap all read lesson.id or teacher fields from it.
     */
    private HttpStruct.PublicLessonDetail mPublicLessonDetail;
    /**
     * Most recent like/collect counts parsed by getLikeCollectNum.
     */
    private HttpStruct.CommentNum commentNum;
    /**
     * Most recent chapter video parsed by getVideo, before it is handed to the listener.
     */
    private HttpStruct.Video video;
    private Context context;
    /**
     * Adapter position of the highlighted chapter; starts at -1 and changes only through
     * VideoEvents, which ChapterAdapter.convert compares against each item's position.
     */
    private int selectedPosition = -1;
    /**
     * Chapter reported as playing by the latest not-bought VideoEvent with the playing flag set.
     */
    private int playingPosition = -1;
    /**
     * Playing flag copied from the latest VideoEvent, updated only when the course is not bought.
     */
    private boolean isPlaying;
    /**
     * Created only when the detail carries a chapter list.
     */
    private ChapterAdapter chapterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_introduce_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept for colors, strings and dp conversion, including inside the adapters' bind code.
        context = getActivity();
        // getArguments() must be non-null here; the detail is deserialized from the
        // "publicLessonDetail" key.
        mPublicLessonDetail = (HttpStruct.PublicLessonDetail) getArguments().getSerializable("publicLessonDetail");
        mCateid = getArguments().getString("cateid");
        // Subscribes onMessageEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Without a detail nothing is bound and no request is sent, so the views keep their layout
        // defaults.
        if (null != mPublicLessonDetail) {
            Log.i(TAG, "initView: " + mPublicLessonDetail.is_collect_obj);
            if (AccountHelper.isLogin()){
                // Only logged-in users whose usertype is "1" lose both the follow frame and its
                // button.
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){//老师不能关注
                    focus_layout.setVisibility(View.GONE);
                    mBtnFollow.setVisibility(View.GONE);
                }
            }

            //是否关注
            if (mPublicLessonDetail.teacher.is_collect == 0) {/*0:未关注，1已经关注*/
                mBtnFollow.setText("+ 关注");
                mBtnFollow.setTextColor(ContextCompat.getColor(context, R.color.white));
                mBtnFollow.setBackgroundResource(R.drawable.bg_cr_orange_red3);
            } else if (mPublicLessonDetail.teacher.is_collect == 1) {
                mBtnFollow.setText(context.getString(R.string.already_focus));
                mBtnFollow.setTextColor(ContextCompat.getColor(context, R.color.orange));
                mBtnFollow.setBackgroundResource(R.drawable.bg_cr_stroke_orange3);
            }

            //是否已购买
            if ("1".equals(mPublicLessonDetail.is_buy)) {
                already_buy_text.setVisibility(View.VISIBLE);
            } else {
                already_buy_text.setVisibility(View.GONE);
            }
            mTvCourseTitle.setText(mPublicLessonDetail.lesson.slesson_title);
            mTvCourseDetail.setText(mPublicLessonDetail.lesson.slesson_des);
            tv_user_title.setText(mPublicLessonDetail.teacher.user_title);
            // Raw counts go through DataUtil2.numTransform before being placed in the string
            // templates.
            watch_num_text.setText(getString(R.string._num_watch, DataUtil2.numTransform(mPublicLessonDetail.lesson.viewsl_allnum)));
            sign_up_text.setText(getString(R.string._person_sign_up, DataUtil2.numTransform(mPublicLessonDetail.lesson.buysl_num)));
            // DataUtil.isEnd decides between finished and still updating; finished shows the total
            // chapter count, otherwise the count published so far.
            if (DataUtil.isEnd(mPublicLessonDetail.lesson.nowchapter, mPublicLessonDetail.lesson.allchapter)) {
                update_text.setText(R.string.end);
                tv_chapter_count.setText("共" + mPublicLessonDetail.lesson.allchapter + "节");
            } else {
                update_text.setText(R.string.serialization);
                tv_chapter_count.setText("已更新" + mPublicLessonDetail.lesson.nowchapter + "节");
            }
            //教师头像，姓名
            GlideUtils.loadRoundImage(mImageHead, App.IMG_HOST + mPublicLessonDetail.teacher.headimg);
            mTvName.setText(mPublicLessonDetail.teacher.uname);
            //章节列表
            if (mPublicLessonDetail.chapter != null) {

                // Chapters scroll horizontally in one row.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_chapter.setLayoutManager(manager);
                chapterAdapter = new ChapterAdapter(mPublicLessonDetail.chapter);
                rv_chapter.setAdapter(chapterAdapter);
                // Exactly one chapter hides the chapter section; an empty list still shows it.
                if (mPublicLessonDetail.chapter.size() == 1) {
                    ll_chapter.setVisibility(View.GONE);
                } else {
                    ll_chapter.setVisibility(View.VISIBLE);
                }
            }
            //推荐列表
            recommendAdapter = new CommonAdapter<HttpStruct.Lesson>(context, recommendList, R.layout.item_course_recommend) {
                @Override
                protected void convert(ViewHolder viewHolder, HttpStruct.Lesson lesson, int position) {
                    // The course placeholder shows until the banner loads or if it fails.
                    Glide.with(NewCourseIntroduceFragment.this.mContext).load(App.IMG_HOST + lesson.slesson_banner).placeholder(R.mipmap.course).into((RoundImageView) viewHolder.getView(R.id.lesson_image));
                    viewHolder.setText(R.id.lesson_title, lesson.slesson_title);
                    // A missing watch count shows the fixed zero-watch string instead of a
                    // formatted number.
                    if (DataUtil2.StringNotNull(lesson.viewsl_allnum)) {
                        viewHolder.setText(R.id.course_watch_num_text, getString(R.string._num_watch, DataUtil2.numTransform(lesson.viewsl_allnum)));
                    } else
                        viewHolder.setText(R.id.course_watch_num_text, getString(R.string.zero_num_watch));

                    // The finished/updating label is only set when both chapter counts are
                    // present; otherwise that view is left as it was.
                    if (DataUtil2.StringNotNull(lesson.nowchapter) && DataUtil2.StringNotNull(lesson.allchapter)) {
                        if (DataUtil.isEnd(lesson.nowchapter, lesson.allchapter)) {
                            viewHolder.setText(R.id.course_state_text, R.string.end);
                            viewHolder.setTextColor(R.id.course_state_text, ContextCompat.getColor(NewCourseIntroduceFragment.this.context, R.color.gray_9));
                            viewHolder.setBackgroundRes(R.id.course_state_text, R.drawable.bg_stroke_gray);
                        } else {
                            viewHolder.setText(R.id.course_state_text, R.string.serialization);
                            viewHolder.setTextColor(R.id.course_state_text, ContextCompat.getColor(NewCourseIntroduceFragment.this.context, R.color.main_orange));
                            viewHolder.setBackgroundRes(R.id.course_state_text, R.drawable.bg_stroke_orange);
                        }
                    }
                    // A missing price or "0" counts as a free course: both price layouts are
                    // hidden and the free label is shown, with both price texts set to 0.
                    if (DataUtil2.StringNotNull(lesson.slesson_price) && !"0".equals(lesson.slesson_price)) {
                        viewHolder.setVisible(R.id.original_price_layout);
                        viewHolder.setVisible(R.id.vip_price_layout);
                        viewHolder.setGone(R.id.free_text);
                        viewHolder.setText(R.id.course_price_text, getString(R.string._price, lesson.slesson_price));
                        // The VIP price is shown as received, without its own null check.
                        viewHolder.setText(R.id.vip_price_text, getString(R.string._price, lesson.vip_price));

                    } else {/*零元体验课程*/
                        viewHolder.setGone(R.id.original_price_layout);
                        viewHolder.setGone(R.id.vip_price_layout);
                        viewHolder.setVisible(R.id.free_text);
                        viewHolder.setText(R.id.course_price_text, getString(R.string._price, "0"));
                        viewHolder.setText(R.id.vip_price_text, getString(R.string._price, "0"));
                    }

                    // A missing sign-up count falls back to the fixed zero sign-up string.
                    if (DataUtil2.StringNotNull(lesson.buysl_num)) {
                        viewHolder.setText(R.id.person_sign_up_text, getString(R.string._person_sign_up, DataUtil2.numTransform(lesson.buysl_num)));
                    } else {
                        viewHolder.setText(R.id.person_sign_up_text, getString(R.string.zero_person_sign_up));
                    }

                }
            };
            recommend_grid_view.setAdapter(recommendAdapter);

            // The position indexes recommendList directly, so it relies on the grid showing that
            // list unchanged.
            recommend_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VideoCourseDetailsActivity.actionStart(mContext, recommendList.get(position).id, "");
                }
            });
            // The host activity must implement ChangevideoListener or this cast throws
            // ClassCastException.
            mChangeVideoListener = (ChangevideoListener) getActivity();
            // Collapsing the description scrolls the page back to the top; expanding does nothing
            // extra.
            mTvCourseDetail.setExpandListener(new ExpandableTextView.OnExpandListener() {
                @Override
                public void onShrink(ExpandableTextView view) {
                    scroll_view.scrollTo(0, 0);
                }

                @Override
                public void onExpand(ExpandableTextView view) {
                }
            });
            // The four requests are sent together and their replies can arrive in any order, each
            // updating only its own views.
            getData(mCateid);
            getLikeCollectNum();
            getIsLike();
            getIsCollect();
        }
    }

    /**
     * Loads lessons recommended for cateid and swaps them into recommendList on a code 0 reply.
     * Odd-sized lists longer than two lose their last item, for example 5 becomes 4 and 3 becomes
     * 2, while 1 or 2 items are kept as they are.
     */
    public void getData(String cateid) {
        HttpRequest.Get_recommend_lesson recommend_lesson = new HttpRequest.Get_recommend_lesson(cateid);
        HttpNetwork.getInstance().request(recommend_lesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    List<HttpStruct.Lesson> list = new Gson().fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>() {
                    }.getType());
                    // A null or empty result leaves the previously shown recommendations in place.
                    if (null != list && list.size() > 0) {
                        int size = list.size();
                        // keep an even number of items for the two-column grid
                        if (size > 2) {
                            if (size % 2 == 1)
                                list.remove(size - 1);
                        }
                        // Refilled in place rather than reassigned, because the adapter and the
                        // click listener hold this list reference.
                        recommendList.clear();
                        recommendList.addAll(list);
                        recommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            // Network errors are ignored and the grid keeps its current contents.
            @Override
            public void onError(HttpRequestPacket request, String errorStr) {

            }
        });
    }

    /**
     * Runs on the main thread, so views can be changed directly. For example, an unbought playing
     * event at position 3 sets both selected and playing to 3; a playing event without a position
     * marks the current selection as playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoEvent event) {
        // The selected chapter follows the event whenever it carries a position, whether or not the
        // course is bought; the chapter list is only redrawn in the not-bought branch.
        selectedPosition = event.getChapterPosition() != null ? event.getChapterPosition() : selectedPosition;
        // In the bought branch the badge is shown, but the chapter highlight only moves on the
        // next rebind of the list.
        if (event.isBuy()) {//已购买
            already_buy_text.setVisibility(View.VISIBLE);
        } else {
            isPlaying = event.isPlaying();
            if (isPlaying) {//正在播放当前章节
                if (event.getChapterPosition() != null) {
                    selectedPosition = event.getChapterPosition();
                    playingPosition = event.getChapterPosition();
                } else {
                    playingPosition = selectedPosition;
                }
            }
            // A full rebind is what moves the highlight, because each item compares its position
            // with selectedPosition in convert.
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Like, collect, dislike and follow need a login and otherwise open the Login screen; share
     * and the teacher head work without one.
     */
    @OnClick({R.id.like_layout, R.id.collect_layout, R.id.dislike_layout, R.id.focus_btn, R.id.image_head, R.id.share_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_layout:
                if (AccountHelper.isLogin()) {
                    collect();
                } else {
                    Login.actionStart(mContext);
                }
                break;
            case R.id.like_layout:
                if (AccountHelper.isLogin()) {
                    like();
                } else {
                    Login.actionStart(mContext);
                }
                break;
            case R.id.dislike_layout:
                if (AccountHelper.isLogin()) {
                    dislike();
                } else {
                    Login.actionStart(mContext);
                }
                break;
            case R.id.focus_btn:
                if (AccountHelper.isLogin()) {
                    focus();
                } else {
                    Login.actionStart(mContext);
                }
                break;
            case R.id.share_layout:
                // Sharing is delegated to the host activity, which must be a
                // VideoCourseDetailsActivity; it is skipped once the activity is destroyed.
                VideoCourseDetailsActivity activity = (VideoCourseDetailsActivity) getActivity();
                if (null != activity && !activity.isDestroyed()) {
                    activity.getMobIDToShare(mPublicLessonDetail);
                }
                break;
            case R.id.image_head:
                // Only the head image, id and name are copied into the Teacher handed to the
                // teacher page.
                HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                teacher.headimg = mPublicLessonDetail.teacher.headimg;
                teacher.id = mPublicLessonDetail.teacher.id;
                teacher.uname = mPublicLessonDetail.teacher.uname;
                TeacherPageActivity.actionStart(mContext, teacher);
                break;
        }
    }

    /**
     * Shows the like count when it parses to a positive integer, otherwise the thumb-up label; for
     * example "12" shows 12, and "0", "" or null show the label. Text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void likeText(String numMessage) {
        if (null != numMessage && !"".equals(numMessage) && Integer.parseInt(numMessage) > 0) {
            like_text.setText(numMessage);
        } else
            like_text.setText(R.string.thumb_up);
    }

    /**
     * Same rule as likeText, applied to the collect count and the collect label.
     */
    private void collectText(String numMessage) {
        if (null != numMessage && !"".equals(numMessage) && Integer.parseInt(numMessage) > 0) {
            collect_text.setText(numMessage);
        } else
            collect_text.setText(R.string.collect);
    }

    //点赞
    public void like() {
        // The layout is disabled and the icon swapped for a progress bar, so repeat taps are
        // ignored until the reply or error restores them.
        like_layout.setEnabled(false);
        like_image.setVisibility(View.GONE);
        like_progressbar.setVisibility(View.VISIBLE);
        HttpRequest.thumbsUp up = new HttpRequest.thumbsUp(AccountHelper.getUserId(), mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(up, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) throws Exception {
                // Code 2 shows the filled thumb-up and code 3 the plain one; both reset the
                // dislike icon and take the new like count from data. Any other code only restores
                // the controls.
                if (response.code == 2) {
                    like_image.setImageResource(R.mipmap.thumbs_up_o);
                    likeText(response.data);
                    dislike_image.setImageResource(R.mipmap.thumbs_down);
                } else if (response.code == 3) {
                    like_image.setImageResource(R.mipmap.thumbs_up);
                    likeText(response.data);
                    dislike_image.setImageResource(R.mipmap.thumbs_down);
                }
                like_layout.setEnabled(true);
                like_image.setVisibility(View.VISIBLE);
                like_progressbar.setVisibility(View.GONE);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) throws Exception {
                like_layout.setEnabled(true);
                like_image.setVisibility(View.VISIBLE);
                like_progressbar.setVisibility(View.GONE);
            }
        });
    }

    //踩
    private void dislike() {
        // Mirrors like() for the dislike control, with the same disable and progress handling.
        dislike_layout.setEnabled(false);
        dislike_image.setVisibility(View.GONE);
        dislike_progressbar.setVisibility(View.VISIBLE);
        HttpRequest.thumbsDown down = new HttpRequest.thumbsDown(AccountHelper.getUserId(), mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(down, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) throws Exception {
                // Code 1 shows the filled thumb-down and code 3 the plain one; both reset the like
                // icon, and the like count is refreshed from this reply's data.
                if (response.code == 1) {
                    dislike_image.setImageResource(R.mipmap.thumbs_down_o);
                    like_image.setImageResource(R.mipmap.thumbs_up);
                    likeText(response.data);
                } else if (response.code == 3) {
                    dislike_image.setImageResource(R.mipmap.thumbs_down);
                    like_image.setImageResource(R.mipmap.thumbs_up);
                    likeText(response.data);
                }
                dislike_layout.setEnabled(true);
                dislike_image.setVisibility(View.VISIBLE);
                dislike_progressbar.setVisibility(View.GONE);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) throws Exception {
                dislike_layout.setEnabled(true);
                dislike_image.setVisibility(View.VISIBLE);
                dislike_progressbar.setVisibility(View.GONE);
            }
        });
    }

    //收藏
    public void collect() {
        // Same lock-and-restore pattern as like(), applied to the collect control.
        collect_layout.setEnabled(false);
        collect_image.setVisibility(View.GONE);
        collect_progressbar.setVisibility(View.VISIBLE);

        // The two fixed string arguments are sent as they are, alongside the user and lesson ids.
        HttpRequest.CollectObject object = new HttpRequest.CollectObject(AccountHelper.getUserId(), "0", "2", mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(object, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Here code 1 gives the gray heart and code 2 the filled one, each with the count
                // from data; getIsCollect maps the two codes the other way round.
                if (response.code == 1) {
                    collect_image.setImageResource(R.mipmap.h_love_gray);
                    collectText(response.data);
                } else if (response.code == 2) {
                    collect_image.setImageResource(R.mipmap.h_love_o);
                    collectText(response.data);
                }
                collect_layout.setEnabled(true);
                collect_image.setVisibility(View.VISIBLE);
                collect_progressbar.setVisibility(View.GONE);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) {
                collect_layout.setEnabled(true);
                collect_image.setVisibility(View.VISIBLE);
                collect_progressbar.setVisibility(View.GONE);
            }
        });
    }

    //收藏数，点赞数
    private void getLikeCollectNum() {
        // On code 0, collectsl_num feeds the collect label and lesson_nums the like label; errors
        // leave the layout defaults.
        HttpRequest.getLikeCollectNum likeCollectNum = new HttpRequest.getLikeCollectNum(mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(likeCollectNum, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    commentNum = new Gson().fromJson(response.data, new TypeToken<HttpStruct.CommentNum>() {
                    }.getType());
                    if (null != commentNum) {
                        collectText(commentNum.collectsl_num);
                        likeText(commentNum.lesson_nums);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) {
            }
        });
    }

    private void getIsLike() {
        HttpRequest.isLike like = new HttpRequest.isLike(AccountHelper.getUserId(), mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(like, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only sets filled icons, using the same codes as like() and dislike(): 2 for
                // liked, 1 for disliked. Any other code keeps the defaults.
                if (response.code == 2) {
                    like_image.setImageResource(R.mipmap.thumbs_up_o);
                } else if (response.code == 1) {
                    dislike_image.setImageResource(R.mipmap.thumbs_down_o);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) {
            }
        });
    }

    private void getIsCollect() {
        HttpRequest.isCollect isCollect = new HttpRequest.isCollect(AccountHelper.getUserId(), mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(isCollect, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 1 shows the filled heart and code 2 the gray one; other codes leave the
                // icon unchanged.
                if (response.code == 1) {
                    collect_image.setImageResource(R.mipmap.h_love_o);
                }
                if (response.code == 2) {
                    collect_image.setImageResource(R.mipmap.h_love_gray);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) {
            }
        });
    }

    //关注
    public void focus() {
        // The button is hidden behind the progress bar until the reply or error makes it visible
        // again.
        mBtnFollow.setVisibility(View.GONE);
        focus_progressbar.setVisibility(View.VISIBLE);
        HttpRequest.CollectUser user = new HttpRequest.CollectUser(AccountHelper.getUserId(), mPublicLessonDetail.teacher.id);
        HttpNetwork.getInstance().request(user, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                mBtnFollow.setVisibility(View.VISIBLE);
                focus_progressbar.setVisibility(View.GONE);
                // The styles set here match the two set in initView, so the button toggles between
                // the same looks.
                if (response.code == 2) {//关注成功
                    mBtnFollow.setText(context.getString(R.string.already_focus));
                    mBtnFollow.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    mBtnFollow.setBackgroundResource(R.drawable.bg_cr_stroke_orange3);
                    ToastUtil.showToast("关注成功");
                } else if (response.code == 1) {//取消关注
                    mBtnFollow.setText("+ 关注");
                    mBtnFollow.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mBtnFollow.setBackgroundResource(R.drawable.bg_cr_orange_red3);
                    ToastUtil.showToast("取消关注");
                } else
                    ToastUtil.showToast("操作失败");
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorStr) {
                mBtnFollow.setVisibility(View.VISIBLE);
                focus_progressbar.setVisibility(View.GONE);
                ToastUtil.showToast("操作失败");
            }
        });
    }

    /**
     * Requests the chapter's video for the current user id, converted to a string. On code 0 it
     * stores the parsed Video and passes it to the listener with the title, free flag and chapter
     * position; other codes show the server message.
     */
    public void getVideo(String video_id, final String chapter_title, final String is_free, final int chapterPos) {
        HttpRequest.Get_Chapter_Video get_chapter_video = new HttpRequest.Get_Chapter_Video(AccountHelper.getUserId() + "", video_id);
        HttpNetwork.getInstance().request(get_chapter_video, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    video = gson.fromJson(response.data, HttpStruct.Video.class);
                    mChangeVideoListener.setVideoUrl(video, chapter_title, is_free, chapterPos);
                } else
                    ToastUtil.showToast(response.message);

            }
        });
    }

    /**
     * initView overwrites this listener with the host activity, so a listener set before initView
     * runs is replaced.
     */
    public void setChangevideo(ChangevideoListener listener) {
        mChangeVideoListener = listener;
    }

    //切换视频接口
    public interface ChangevideoListener {
        /**
         * Receives the parsed video with the chapter title, its free flag and the tapped adapter
         * position.
         */
        void setVideoUrl(HttpStruct.Video video, String chapter_title, String is_free, int chapterPosition);
    }

    @Override
    public void onDestroy() {
        // Unregistering here keeps EventBus from delivering events to a destroyed fragment's
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds the chapter strip; the highlight depends on the outer selectedPosition, so moving it
     * needs a rebind, which onMessageEvent triggers.
     */
    public class ChapterAdapter extends BaseQuickAdapter<HttpStruct.Chapter, BaseViewHolder> {

        public ChapterAdapter(List<HttpStruct.Chapter> data) {
            super(R.layout.item_chapter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Chapter item) {

            // The chapter title is shown through DataUtil2.splitOne rather than as stored.
            helper.setText(R.id.tv_item_title, DataUtil2.splitOne(item.chapter_title));
            helper.setText(R.id.tv_chapter_des, item.chapter_des);
            helper.setText(R.id.tv_time, item.video_length);
            LinearLayout ll_main = helper.getView(R.id.ll_main);
            // Only the item whose adapter position equals selectedPosition gets the orange
            // background and its own tv_state visibility; every other item is reset.
            if (selectedPosition == helper.getAdapterPosition()) {
                helper.setGone(R.id.tv_state, true);
                ll_main.setBackgroundResource(R.drawable.bg_chapter_orange);
            } else {
                helper.setGone(R.id.tv_state, false);
                ll_main.setBackgroundResource(R.drawable.bg_chapter);
            }
            // Padding is set again after the background change, because setting a background
            // resource can replace the view's padding with the drawable's; the values are 11, 9,
            // 10 and 9 dp.
            ll_main.setPadding(DisplayUtils.dp2px(context, 11), DisplayUtils.dp2px(context, 9),
                    DisplayUtils.dp2px(context, 10), DisplayUtils.dp2px(context, 9));
            // The selected state lets state-based drawables inside the item follow the same
            // highlight.
            helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());
            Log.i(TAG, "convert: " + helper.itemView.isSelected() + helper.getAdapterPosition());
            // Starts as an empty Baseinfo; if the user lookup throws NullPointerException, Login
            // is opened during binding and the empty instance is kept.
            Baseinfo baseinfo = new Baseinfo();
            try {
                baseinfo = AccountHelper.getUserBaseInfo().getBaseinfo();
            } catch (NullPointerException e) {
                Login.actionStart(mContext);
            }
            // Final copy so the click listener below can capture it.
            final Baseinfo finalBaseinfo = baseinfo;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logged-in users play a chapter when isallow_watch_lesson is "0" or the
                    // chapter is free, because && binds before ||. For example, "1" with a free
                    // chapter plays, while "1" with a paid chapter shows the toast. Logged-out
                    // users always request the video.
                    if (AccountHelper.isLogin()) {
                        if (null != finalBaseinfo && "0".equals(finalBaseinfo.getIsallow_watch_lesson()) || "1".equals(item.is_free)) {
                            // The position is read at click time, so the listener reports where
                            // the item is now.
                            getVideo(item.video_vid, item.chapter_title, item.is_free, helper.getAdapterPosition());
                        } else {
                            ToastUtil.showToast("您的账号暂时无法观看课程,请登录学生账号观看!");
                        }
                    } else {
                        getVideo(item.video_vid, item.chapter_title, item.is_free, helper.getAdapterPosition());
                    }
                }
            });

        }
    }

}
