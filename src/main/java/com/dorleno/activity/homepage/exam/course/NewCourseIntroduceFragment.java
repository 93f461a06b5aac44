/*
 * Shows one lesson's introduction: a teacher header with a follow toggle, the title, the
 * description, the update status, a horizontal strip of chapters and a list of recommended
 * lessons. The lesson arrives as a serialized PublicLessonDetail plus a category id in the
 * arguments. initView reads them, fills the header, builds both adapters and fetches the
 * recommendations. Tapping a chapter asks the server for its video and hands the result to the
 * host activity through ChangevideoListener. The follow button leads to login or the follow
 * request, and the head image opens the teacher page.
 */
package com.dorleno.activity.homepage.exam.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewCourseIntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_chapter_count)
    TextView tv_chapter_count;
    @BindView(R.id.tv_user_title)
    TextView tv_user_title;
    @BindView(R.id.btn_follow)
    TextView mBtnFollow;
    @BindView(R.id.image_head)
    ImageView mImageHead;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_course_update)
    TextView mTv_course_update;
    @BindView(R.id.tv_course_detail)
    TextView mTvCourseDetail;
    @BindView(R.id.rv_xiangguan)
    RecyclerView mRvXiangguan;
    @BindView(R.id.rv_chapter)
    RecyclerView rv_chapter;
    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;


    /**
     * Receives the video of the chapter picked on this page; initView assigns the host activity
     * here.
     */
    private ChangevideoListener mChangeVideoListener;
    private RecommendLessonAdapter adapter;
    private HttpStruct.PublicLessonDetail mPublicLessonDetail;
    /**
     * Starts empty so the recommendation adapter has a list before the request answers; getData
     * later replaces this reference with the parsed list.
     */
    private List<HttpStruct.Lesson> datas = new ArrayList<>();
    private ChapterAdapter chapterAdapter;
    private String cateid;
    private HttpStruct.Video video;
    /**
     * The implementer gets the fetched video, the chapter's full title and the chapter's is_free
     * flag.
     */
    public interface ChangevideoListener {
        void setVideoUrl(HttpStruct.Video video,String title,String isfree);
    }
  public NewCourseIntroduceFragment()
  {
  }
    /**
     * The values are set on the fields and also put in the arguments bundle, so initView can
     * restore them when the fragment is rebuilt through the no-argument constructor.
     */
    public NewCourseIntroduceFragment(HttpStruct.PublicLessonDetail mPublicLessonDetail, String cateid)
    {
        this.cateid = cateid;
        this.mPublicLessonDetail = mPublicLessonDetail;
        Bundle args = new Bundle();
        args.putSerializable("publicLessonDetail", mPublicLessonDetail);
        args.putString("cateid", cateid);
        setArguments(args);
    }
    /**
     * initView later assigns the host activity, cast to ChangevideoListener, to this field and
     * replaces the listener set here. The host must therefore implement the interface.
     */
    public void setChangevideo(ChangevideoListener listener)
    {
        mChangeVideoListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_course_introduce_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system keeps both values in the arguments.
        if (getArguments() != null) {
            mPublicLessonDetail = (HttpStruct.PublicLessonDetail) getArguments().getSerializable("publicLessonDetail");
            cateid = getArguments().getString("cateid");
        }
        if (mPublicLessonDetail != null) {

            Log.i(TAG, "initView: "+mPublicLessonDetail.is_collect_obj);
            // A logged-in user whose usertype is "1" sees no follow button. The login check comes
            // first, so a guest never reaches getUserBaseInfo.
            if (AccountHelper.isLogin() && "1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()))
            {
                mBtnFollow.setVisibility(View.GONE);
            }
           // is_collect 0 means not followed and 1 means followed; any other value leaves the
           // button's layout text.
           if (mPublicLessonDetail.teacher.is_collect==0)
            {
                mBtnFollow.setText("+关注");
            } else if (mPublicLessonDetail.teacher.is_collect==1)
            {
                mBtnFollow.setText("已关注");
            }


            mTvCourseTitle.setText(mPublicLessonDetail.lesson.slesson_title);
            mTvCourseDetail.setText(mPublicLessonDetail.lesson.slesson_des);
            tv_user_title.setText(mPublicLessonDetail.teacher.user_title);
            // DataUtil.isEnd decides from nowchapter and allchapter whether the lesson is
            // finished. Otherwise the text also gives the number of chapters out, e.g. nowchapter
            // 5 with 1200 views reads "连载中: 已更新5节 / 1200人观看".
            if (DataUtil.isEnd(mPublicLessonDetail.lesson.nowchapter, mPublicLessonDetail.lesson.allchapter)) {
                mTv_course_update.setText("已完结 / " + mPublicLessonDetail.lesson.viewsl_allnum + "人观看");
            } else
                mTv_course_update.setText("连载中: 已更新" + mPublicLessonDetail.lesson.nowchapter + "节" + " / " + mPublicLessonDetail.lesson.viewsl_allnum + "人观看");

            // Counts the entries in the detail's chapter list, so 12 chapters read "共 12 节".
            tv_chapter_count.setText("共 "+mPublicLessonDetail.chapter.size()+" 节");
            GlideUtils.loadRoundImage(mImageHead, App.IMG_HOST + mPublicLessonDetail.teacher.headimg);
            mTvName.setText(mPublicLessonDetail.teacher.uname);


        }
        // Built before the fetch below so the response callback has an adapter to fill.
        initAdapter();
        // A cateid of "0" or a missing lesson detail hides recommendations and skips the request.
        // Otherwise a null cateid does not equal "0", so it takes the fetch branch.
        if ("0".equals(cateid) || mPublicLessonDetail == null)
            ll_recommend.setVisibility(View.GONE);
        else {
            ll_recommend.setVisibility(View.VISIBLE);
            getData(cateid, mPublicLessonDetail.lesson.id);
        }
        ///章节adapter
        mChangeVideoListener= (ChangevideoListener) getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_chapter.setLayoutManager(mLayoutManager);
        chapterAdapter = new ChapterAdapter(mPublicLessonDetail != null ? mPublicLessonDetail.chapter : null);
        rv_chapter.setAdapter(chapterAdapter);

    }


    /**
     * With nested scrolling off, the list scrolls with its parent. The loading view stays until
     * getData swaps in data, the empty view or the network error view.
     */
    private void initAdapter() {
        mRvXiangguan.setHasFixedSize(true);
        mRvXiangguan.setLayoutManager(new LinearLayoutManager(mContext));
        mRvXiangguan.setNestedScrollingEnabled(false);
        adapter = new RecommendLessonAdapter(datas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvXiangguan.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRvXiangguan.setAdapter(adapter);
    }


    /**
     * Butter Knife routes taps on the follow button and the teacher's head image here.
     */
    @OnClick({R.id.btn_follow, R.id.image_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    //执行关注逻辑
                    focus();
                }
                break;
            case R.id.image_head:
                //教师详情
                HttpStruct.Teacher teacher=new HttpStruct.Teacher();
                teacher.headimg=mPublicLessonDetail.teacher.headimg;
                teacher.id=mPublicLessonDetail.teacher.id;
                teacher.uname=mPublicLessonDetail.teacher.uname;
                TeacherPageActivity.actionStart(mContext,teacher);
                break;
        }
    }

    /**
     * Follow and unfollow send the same request, and the server's code tells which happened. Code
     * 2 means now followed and code 1 means unfollowed. Any other code, or a network error, shows
     * a failure toast and leaves the button text as it was.
     */
    public void focus() {
        HttpRequest.CollectUser collectUser = new HttpRequest.CollectUser(AccountHelper.getUserId(), mPublicLessonDetail.teacher.id);
        HttpNetwork.getInstance().request(collectUser, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                //关注
                if (response.code == 2) {
                    mBtnFollow.setText("已关注");
                    ToastUtil.showToast("关注成功");
                }
                //取消
                else if (response.code == 1) {
                    mBtnFollow.setText("+关注");
                    ToastUtil.showToast("取消关注");

                } else {
                    ToastUtil.showToast("操作失败");

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                ToastUtil.showToast("操作失败");

            }
        });

    }

    /**
     * Asks for lessons recommended for this category and lesson; only code 0 is parsed as a JSON
     * list of lessons.
     */
    public void getData(final String cate_id, String lesson_id) {

        HttpRequest.GetExamRecommendLesson getCourseLesson = new HttpRequest.GetExamRecommendLesson(cate_id, lesson_id);
        HttpNetwork.getInstance().request(getCourseLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    final String data = response.data;
                    // The parsed list replaces the field, and the adapter sees it only through
                    // setNewData below.
                    datas = gson.fromJson(data, new TypeToken<List<HttpStruct.Lesson>>() {
                    }.getType());
                    // A null or empty answer swaps the loading view for the empty view and ends
                    // load-more.
                    if (null == datas || datas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvXiangguan.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    } else {
                        // The last returned lesson is dropped before display: four lessons from
                        // the server show as three.
                        datas.remove(datas.size() - 1);
                            adapter.setNewData(datas);
                    }
                } else {
                    //加载更多数据失败
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvXiangguan.getParent());

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                //加载更多数据失败
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvXiangguan.getParent());
                // A transport failure shows the network error view, unlike a server-side failure
                // code, which shows the empty view.
                adapter.loadMoreFail();
            }
        });
    }
    /**
     * Lists recommended lessons with title, description and banner; the price area is hidden on
     * every row.
     */
    public class RecommendLessonAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

        public RecommendLessonAdapter(List<HttpStruct.Lesson> datas) {
            super(R.layout.item_exam_study_expandable_lv1, datas);

        }


        @Override
        protected void convert(final BaseViewHolder holder, final HttpStruct.Lesson item) {
            holder.setText(R.id.tv_title, item.slesson_title)
                    .setText(R.id.tv_introduce, item.slesson_des);
            holder.getView(R.id.ll_money).setVisibility(View.GONE);
            // Banner paths get App.IMG_HOST prepended, and the course image shows while loading.
            Glide.with(mContext)
                    .load(App.IMG_HOST + item.slesson_banner)
                    .placeholder(R.mipmap.course)
                    .into((ImageView) holder.getView(R.id.iv_video_image));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }


    }

    public class ChapterAdapter extends BaseQuickAdapter<HttpStruct.Chapter, BaseViewHolder> {

        /**
         * Starts at -5, which no adapter position equals, so no chapter is selected until one is
         * tapped.
         */
        private int selectedPosition = -5;

        public ChapterAdapter(List<HttpStruct.Chapter> datas) {
            super(R.layout.item_chapter, datas);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Chapter item) {
            // DataUtil2.splitOne shapes the title for display; the click handler still passes the
            // full chapter_title to getVideo.
            helper.setText(R.id.tv_item_title, DataUtil2.splitOne(item.chapter_title)).
                    setText(R.id.tv_time, item.video_length).
                    setText(R.id.tv_chapter_des, item.chapter_des);

            // Gaining focus marks the row as playing with the highlighted background, the running
            // icon and "正在播放". Losing focus changes nothing here.
            helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.i(TAG, "onFocusChange: "+hasFocus);
                    if (hasFocus) {
                        helper.itemView.setBackgroundResource(R.color.detail_playing);
                        helper.setImageResource(R.id.im_item_play, R.mipmap.detail_runing);
                        helper.setText(R.id.tv_item_playnum, "正在播放");
                    }

                }
            });
            // Selection is set before the colouring because the colour branches read isSelected.
            helper.itemView.setSelected(selectedPosition==helper.getAdapterPosition());
            Log.i(TAG, "convert: "+helper.itemView.isSelected()+helper.getAdapterPosition());
            //已登录
            if (AccountHelper.isLogin()) {
                // Every row is coloured for a logged-in user with isallow_watch_lesson "0" who
                // bought the lesson or has usertype "1". The selected row turns orange and the
                // others black. For anyone else only the first row is coloured this way, and the
                // other rows' title colour is left untouched.
                if (("1".equals(mPublicLessonDetail.is_buy) || "1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) && "0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getIsallow_watch_lesson())
                        ) {
                    if (!helper.itemView.isSelected()) {
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_black));
                    } else
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_orange));

                }
                else {
                    if (helper.getAdapterPosition() == 0) {
                        if (!helper.itemView.isSelected()) {
                            ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_black));

                        } else
                            ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_orange));

                    }

                }
                //未登录
            } else {
                if (helper.getAdapterPosition() == 0) {
                    if (!helper.itemView.isSelected()) {
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_black));

                    } else
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_orange));

                }
            }
            helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());

            // A logged-in user whose isallow_watch_lesson is not "0" who taps a chapter whose
            // is_free is not "1" gets a toast and a highlight but no video. Every other tap
            // highlights the row and fetches its video. notifyDataSetChanged rebinds every row, so
            // the previously selected row loses its highlight.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //已登录
                    if (AccountHelper.isLogin()) {
                        if ((!"0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getIsallow_watch_lesson()))&&!"1".equals(item.is_free)) {
                                ToastUtil.showToast("您的账号暂时无法观看课程,请登录学生账号观看!");
                                selectedPosition = helper.getAdapterPosition();
                                notifyItemChanged(selectedPosition);
                            notifyDataSetChanged();

                        }
                        else {

                                selectedPosition = helper.getAdapterPosition();
                                notifyItemChanged(selectedPosition);
                            notifyDataSetChanged();
                            getVideo(item.video_vid,item.chapter_title,item.is_free);

                        }
                        //未登录
                    } else {
                            selectedPosition = helper.getAdapterPosition();
                            notifyItemChanged(selectedPosition);
                            notifyDataSetChanged();
                        getVideo(item.video_vid,item.chapter_title,item.is_free);

                    }
                }
            });
        }

    }

    /**
     * The user id is turned into a String by concatenation. On code 0 the data is parsed as a
     * Video, kept in the video field and passed on with the title and free flag, and any other
     * code shows the server's message. Only a response callback is given to the request.
     */
    public void getVideo(String video_vid,String title,String isFree) {
        HttpRequest.Get_Chapter_Video getVideoUrl = new HttpRequest.Get_Chapter_Video("" + AccountHelper.getUserId(), video_vid);
        HttpNetwork.getInstance().request(getVideoUrl, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    video = gson.fromJson(data, HttpStruct.Video.class);
                    mChangeVideoListener.setVideoUrl(video,title,isFree);

                } else {
                    ToastUtil.showToast(response.message);

                }
            }
        });
    }
}
