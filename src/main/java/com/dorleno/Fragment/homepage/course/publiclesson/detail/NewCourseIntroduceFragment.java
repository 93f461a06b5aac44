/*
 * Shows the introduction tab of a public lesson: title, description, update status, teacher card,
 * a horizontal chapter strip and a list of recommended lessons. The lesson detail and the category
 * id travel through the fragment arguments, and initView reads them back, fills the header,
 * attaches the recommendation adapter, sends the recommendation request and attaches
 * ChapterAdapter. Taps on the favourite icon and the follow button send toggle requests for
 * logged-in users and open Login for everyone else. The reply code of each request then decides
 * the icon or button text. Tapping a chapter marks it selected and, when allowed, fetches its
 * video and hands it to the host activity through ChangevideoListener.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.publiclesson.PublicLessonAdapter;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课详情-简介
 */

public class NewCourseIntroduceFragment extends BaseFragment {
    @Bind(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @Bind(R.id.im_love)
    ImageView mImLove;
    @Bind(R.id.tv_course_detail)
    TextView mTvCourseDetail;
    @Bind(R.id.image_head)
    ImageView mImageHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.btn_follow)
    TextView mBtnFollow;
    @Bind(R.id.rv_xiangguan)
    RecyclerView mRvXiangguan;
    @Bind(R.id.tv_course_update)
    TextView mTv_course_update;
    @Bind(R.id.tv_user_title)
    TextView tv_user_title;
    @Bind(R.id.rv_chapter)
    RecyclerView rv_chapter;
    @Bind(R.id.tv_chapter_count)
    TextView tv_chapter_count;

    /**
     * Shows the recommended lessons; initAdapter creates it over datas, and getData later hands it
     * the parsed list through setNewData.
     */
    private PublicLessonAdapter adapter;
    private HttpStruct.PublicLessonDetail mPublicLessonDetail;
    /**
     * Holds the last video parsed by getVideo, which passes it on to the listener.
     */
    private HttpStruct.Video video;
    /**
     * Category id that getData sends with the recommendation request; initView replaces it with
     * the value stored in the arguments.
     */
    private String mCateid = "";
    private ChapterAdapter chapterAdapter;
    /**
     * Starts as an empty list so that initAdapter has something to wrap before any reply arrives;
     * getData replaces the reference with the parsed list.
     */
    private List<HttpStruct.Lesson> datas = new ArrayList<>();


    /**
     * Used by the system to recreate the page; initView reads the detail and cateid back from the
     * arguments.
     */
    public NewCourseIntroduceFragment() {
    }

    /**
     * Passes an empty category id on to the two-argument constructor.
     */
    public NewCourseIntroduceFragment(HttpStruct.PublicLessonDetail publicLessonDetail) {
        this(publicLessonDetail, "");
    }

    /**
     * Also writes both values into the arguments bundle, which is what initView actually reads, so
     * the pair survives the system recreating the fragment; putSerializable needs the detail type
     * to be Serializable.
     */
    public NewCourseIntroduceFragment(HttpStruct.PublicLessonDetail publicLessonDetail, String cateid) {
        mCateid = cateid;
        mPublicLessonDetail = publicLessonDetail;
        Bundle args = new Bundle();
        args.putSerializable("publicLessonDetail", publicLessonDetail);
        args.putString("cateid", cateid);
        setArguments(args);
    }

    /**
     * Receives the chapter video picked in ChapterAdapter; initView overwrites it with the host
     * activity, so a listener passed to setChangevideo before initView runs is replaced.
     */
    private ChangevideoListener mChangeVideoListener;

    /**
     * setVideoUrl receives the parsed video together with the chapter title and its is_free value,
     * both taken unchanged from the tapped chapter item.
     */
    public interface ChangevideoListener {
        void setVideoUrl(HttpStruct.Video mVideo, String title, String isfree);
    }

    public void setChangevideo(ChangevideoListener mChangevideo) {
        mChangeVideoListener = mChangevideo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_introduce_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads from the arguments rather than the constructor fields, so the values still hold
        // after recreation; if the empty constructor was used and no arguments were ever set,
        // getArguments returns null here.
        mPublicLessonDetail = (HttpStruct.PublicLessonDetail) getArguments().getSerializable("publicLessonDetail");
        mCateid = getArguments().getString("cateid");
        if (mPublicLessonDetail != null) {
            Log.i(TAG, "initView: " + mPublicLessonDetail.is_collect_obj);
            // Only "0" and "1" choose an icon; any other value leaves the image that the layout
            // declares.
            if (mPublicLessonDetail.is_collect_obj.equals("0")){
                mImLove.setImageResource(R.mipmap.icon_comment_favourite);
            }else if (mPublicLessonDetail.is_collect_obj.equals("1")){
                mImLove.setImageResource(R.mipmap.icon_comment_favourite_selected);
            }
            // Logged-in users with usertype 1 never see the follow button, although its text is
            // still set below.
            if (AccountHelper.isLogin() && AccountHelper.getUser().getUsertype()==1){
                mBtnFollow.setVisibility(View.GONE);
            }
            // is_collect 0 shows the follow label and 1 the followed label; focus() later switches
            // between the same two labels according to server replies.
            if (mPublicLessonDetail.teacher.is_collect == 0) {
                mBtnFollow.setText("+关注");
            } else if (mPublicLessonDetail.teacher.is_collect == 1) {
                mBtnFollow.setText("已关注");
            }
            mTvCourseTitle.setText(mPublicLessonDetail.lesson.slesson_title);
            mTvCourseDetail.setText(mPublicLessonDetail.lesson.slesson_des);
            tv_user_title.setText(mPublicLessonDetail.teacher.user_title);
            // DataUtil.isEnd chooses between the finished text and the serialising text based on
            // nowchapter and allchapter; for example, nowchapter 3 with viewsl_allnum 120 gives
            // "连载中: 已更新3节 / 120人观看" when isEnd is false.
            if (DataUtil.isEnd(mPublicLessonDetail.lesson.nowchapter, mPublicLessonDetail.lesson.allchapter)) {
                mTv_course_update.setText("已完结 / " + mPublicLessonDetail.lesson.viewsl_allnum + "人观看");
            } else {
                mTv_course_update.setText("连载中: 已更新" + mPublicLessonDetail.lesson.nowchapter + "节 / " + mPublicLessonDetail.lesson.viewsl_allnum + "人观看");
            }
            // Counts the entries in the detail's chapter list, so 5 entries give "共 5 节"; the same
            // list backs ChapterAdapter below.
            tv_chapter_count.setText("共 " + mPublicLessonDetail.chapter.size() + " 节");
            // The headimg path is appended to a fixed base address. The bitmap is centre-cropped
            // and head_icon shows until it loads, and setResource is overridden so the image is
            // drawn as a circle instead of the plain bitmap.
            Glide.with(mContext).load("http://api.example" + mPublicLessonDetail.teacher.headimg)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(mImageHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mImageHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            mTvName.setText(mPublicLessonDetail.teacher.uname);
        }


        // getData's callbacks call methods on adapter, so initAdapter has to create it before the
        // request is sent.
        initAdapter();
        getData(mCateid);
        // The host activity must implement ChangevideoListener, otherwise this cast throws
        // ClassCastException; the assignment replaces any listener set earlier.
        mChangeVideoListener = (ChangevideoListener) getActivity();

        //row
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_chapter.setLayoutManager(linearLayoutManager);
        // ChapterAdapter is given the detail's chapter list, and its convert reads
        // mPublicLessonDetail again to get the is_buy flag.
        chapterAdapter = new ChapterAdapter(mPublicLessonDetail.chapter);
        rv_chapter.setAdapter(chapterAdapter);
    }

    private void initAdapter() {
        mRvXiangguan.setHasFixedSize(true);
        mRvXiangguan.setLayoutManager(new LinearLayoutManager(mContext));
        mRvXiangguan.setNestedScrollingEnabled(false);
        adapter = new PublicLessonAdapter(datas);
        // The loading layout serves as the empty view, attached to the list's parent, until
        // getData swaps in the empty layout, the error layout or real data.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvXiangguan.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRvXiangguan.setAdapter(adapter);
    }

    @OnClick({R.id.im_love, R.id.btn_follow, R.id.image_head})
    public void onClick(View view) {
        // Favourite and follow need a logged-in user and open Login otherwise; the avatar opens
        // the teacher page whether or not anyone is logged in.
        switch (view.getId()) {
            case R.id.im_love:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    dianzanOrshoucang("0");
                }
                break;
            case R.id.btn_follow:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    focus();
                }
                break;
            case R.id.image_head:
                // Copies only headimg, id and uname into a new Teacher for TeacherpageActivity.
                HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                teacher.headimg = mPublicLessonDetail.teacher.headimg;
                teacher.id = mPublicLessonDetail.teacher.id;
                teacher.uname = mPublicLessonDetail.teacher.uname;
                TeacherpageActivity.actionStart(mContext, teacher);
                break;
        }
    }

    /**
     * Sends a CollectObject request for this lesson with the given type and a fixed "2" argument;
     * onClick passes "0". The reply sets the new state: code 2 shows the selected icon, code 1 the
     * plain one, and other codes change nothing and show no message.
     */
    public void dianzanOrshoucang(String type) {
        HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(), type, "2", mPublicLessonDetail.lesson.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    //收藏成功
                    mImLove.setImageResource(R.mipmap.icon_comment_favourite_selected);
                    ToastUtil.showToast("收藏成功");
                } else if (response.code == 1) {
                    //取消收藏
                    mImLove.setImageResource(R.mipmap.icon_comment_favourite);
                    ToastUtil.showToast("取消收藏");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // Any transport error shows the same failure toast and leaves the icon as it was.
                ToastUtil.showToast("点赞失败");
            }
        });
    }

    /**
     * Toggles following of this lesson's teacher; unlike the favourite request, reply codes other
     * than 1 and 2 also show a failure toast.
     */
    public void focus() {
        HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), mPublicLessonDetail.teacher.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    //关注成功
                    mBtnFollow.setText("已关注");
                    ToastUtil.showToast("关注成功");
                } else if (response.code == 1) {
                    //取消关注
                    mBtnFollow.setText("+关注");
                    ToastUtil.showToast("取消关注");
                } else {
                    ToastUtil.showToast("操作失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("操作失败");
            }
        });
    }

    /**
     * Here reply code 0 means success, and the data JSON is parsed into a lesson list. A non-zero
     * code, a null or empty list, or a transport error instead swaps the adapter's empty view to
     * empty_view or network_error in place of the loading view.
     */
    public void getData(String cateid) {
        HttpRequest.Get_recommend_lesson cmd = new HttpRequest.Get_recommend_lesson(cateid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code != 0) {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvXiangguan.getParent());
                } else {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The parsed list replaces datas, so the list first given to the adapter is no
                    // longer the field's value; setNewData hands the new list over.
                    datas = gson.fromJson(data, new TypeToken<List<HttpStruct.Lesson>>() {
                    }.getType());
                    if (datas == null || datas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvXiangguan.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // The last element of the reply is dropped before display: a reply of 6
                        // lessons shows 5, and a reply of one lesson ends as an empty list.
                        datas.remove(datas.size() - 1);
                        adapter.setNewData(datas);
                    }
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvXiangguan.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Fetches the chapter video by vid; on code 0 it parses the video and forwards it, with the
     * title and free flag, to mChangeVideoListener, and other codes show the server's message as a
     * toast.
     */
    public void getVideo(String vid, final String title, final String isfree) {
        HttpRequest.Get_Chapter_Video cmdbanner = new HttpRequest.Get_Chapter_Video(vid);
        HttpNetwork.getInstance().request(cmdbanner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    video = gson.fromJson(data, HttpStruct.Video.class);
                    mChangeVideoListener.setVideoUrl(video, title, isfree);
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * Binds one chapter per row. selectedPosition holds the last tapped row; its start value of -5
     * can never equal an adapter position, so no row counts as selected before the first tap.
     */
    public class ChapterAdapter extends BaseQuickAdapter<HttpStruct.Chapter, BaseViewHolder> {
        private int selectedPosition = -5;

        public ChapterAdapter(List<HttpStruct.Chapter> data) {
            super(R.layout.item_chapter, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Chapter item) {
            helper.setText(R.id.tv_item_title, item.chapter_title)
                    .setText(R.id.tv_time, item.video_length)
                    .setText(R.id.tv_chapter_des, item.chapter_des);
            // Gaining focus paints the row as playing. Losing focus does not undo this, and
            // convert never resets the background, the play icon or the playing text.
            helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.i(TAG, "onFocusChange: " + hasFocus);
                    if (hasFocus) {
                        helper.itemView.setBackgroundResource(R.color.detail_playing);
                        helper.setImageResource(R.id.im_item_play, R.mipmap.detail_runing);
                        helper.setText(R.id.tv_item_playnum, "正在播放");
                    }
                }
            });

            // The selected state decides the title colour below: orange when the row is selected
            // and black otherwise.
            helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());
            Log.i(TAG, "convert: " + helper.itemView.isSelected() + helper.getAdapterPosition());
            // Users who have bought the lesson or have usertype 1, and whose isallow_watch_lesson
            // is "0", get the colour rule on every row. Everyone else, logged-out users included,
            // gets it on the first row only, and the other rows are not recoloured.
            if (AccountHelper.isLogin()) {
                if (("1".equals(mPublicLessonDetail.is_buy) || AccountHelper.getUser().getUsertype() == 1) &&
                        "0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getIsallow_watch_lesson())) {
                    if (!helper.itemView.isSelected()) {
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_black));
                    } else {
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_orange));
                    }
                } else {
                    if (helper.getAdapterPosition() == 0){
                        if (!helper.itemView.isSelected()) {
                            ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_black));
                        } else {
                            ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_orange));
                        }
                    }
                }
            } else {
                if (helper.getAdapterPosition() == 0){
                    if (!helper.itemView.isSelected()) {
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_black));
                    } else {
                        ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.main_orange));
                    }
                }
            }
            // Sets the same value as the first assignment, since nothing in between changes
            // selectedPosition.
            helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every branch records the tapped row. A logged-in user whose
                    // isallow_watch_lesson is not "0" gets a toast instead of a video unless the
                    // chapter's is_free is "1", and logged-out users always reach getVideo. For
                    // example, tapping row 2 sets selectedPosition to 2 and rebinds the rows, so
                    // row 2 turns orange and the previously selected row turns black, subject to
                    // the colour rule above.
                    if (AccountHelper.isLogin()) {
                        if (!"0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getIsallow_watch_lesson()) &&
                                !"1".equals(item.is_free)) {
                            ToastUtil.showToast("您的账号暂时无法观看课程,请登录学生账号观看!");
                            selectedPosition = helper.getAdapterPosition();
                            notifyItemChanged(selectedPosition);
                            // notifyDataSetChanged rebinds every row, which is what clears the
                            // colour of the previously selected row; notifyItemChanged alone would
                            // refresh only the new one.
                            notifyDataSetChanged();
                        } else {
                            selectedPosition = helper.getAdapterPosition();
                            notifyItemChanged(selectedPosition);
                            notifyDataSetChanged();
                            getVideo(item.video_vid, item.chapter_title, item.is_free);
                        }
                    } else {
                        selectedPosition = helper.getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        notifyDataSetChanged();
                        getVideo(item.video_vid, item.chapter_title, item.is_free);
                    }
                }
            });
        }
    }
}
