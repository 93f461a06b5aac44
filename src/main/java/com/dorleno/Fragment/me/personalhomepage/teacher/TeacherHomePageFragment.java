/*
 * Shows one teacher's profile. The page has a header with name, title, a round avatar and a follow
 * button, an HTML introduction in a WebView, a horizontal strip of the teacher's atlas pictures
 * read straight from mTeacher, and a horizontal strip of HttpStruct.Commpaper items fetched from
 * the server. initView fills the header, the introduction and the atlas strip, then builds
 * XizuoAdapter before getXIZuoData runs, because the network callbacks call into adapter. onResume
 * reloads the avatar from the signed-in account when the page belongs to that account. The follow
 * button sends a request and rewrites its label and mTeacher.is_collect from the response code.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.comment.FindCommentDetailActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile page for one teacher. mTeacher must be non-null before initView and onResume run. The
 * one-argument constructor sets it and puts it in the arguments, from which initView reads it
 * back, also on a page recreated by the system.
 */
public class TeacherHomePageFragment extends BaseFragment {
    @Bind(R.id.rel_introduce)
    RelativeLayout mRel_introduce;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.btn_follow)
    TextView btn_follow;
    @Bind(R.id.rv_teacher_said)
    RecyclerView rv_teacher_said;
    @Bind(R.id.tv_teacher_said_label)
    TextView tv_teacher_said_label;
    @Bind(R.id.v_teacher_said_line)
    View v_teacher_said_line;
    @Bind(R.id.tv_main_artcle_label)
    TextView tv_main_artcle_label;
    @Bind(R.id.rv_main_artcle)
    RecyclerView rv_main_artcle;
    /**
     * Looked up in the hosting activity's layout, not in this fragment's view, during initView.
     */
    ImageWatcher mImageWatcher;
    private XizuoAdapter adapter;
    private TeacherAtlasAdapter teacherAtlasAdapter;
    /**
     * Next page number to request; it is incremented after each response with code 0 and reset to
     * 0 when a short first page arrives.
     */
    private int mpage = 0;
    /**
     * A response list shorter than this ends loading; for example 7 items ends it, while 10 items
     * leaves it open.
     */
    private static final int PAGE_SIZE = 10;
    private static final String IMAGE_PREFIX = "http://api.media-host.example";
    /**
     * Handed to XizuoAdapter at construction and then replaced by each response list; after that
     * the adapter only receives new items through setNewData or addData.
     */
    private ArrayList<HttpStruct.Commpaper> mDatas = new ArrayList<>();
    private ArrayList<HttpStruct.TeacherAtlas> atlases = new ArrayList<>();
    private HttpStruct.Teacher mTeacher;
    public TeacherHomePageFragment() {

    }

    /**
     * The key "teacher" written here must match the key initView reads back.
     */
    public TeacherHomePageFragment(HttpStruct.Teacher teacher) {
        mTeacher = teacher;
        Bundle args = new Bundle();
        args.putSerializable("teacher", teacher);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_homepage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is a String while getUserId() is turned into text with + "", so the match is
        // textual; for example id "42" matches user id 42.
        if (mTeacher.id.equals((AccountHelper.getUserId() + ""))) {
            Glide.with(mContext)
                    .load(IMAGE_PREFIX + AccountHelper.getUser().getHeadimg())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(iv_head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv_head.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The ImageWatcher belongs to the activity, so this lookup depends on the host layout
        // containing info_imagewatcher.
        mImageWatcher = (ImageWatcher) getActivity().findViewById(R.id.info_imagewatcher);
        // Reading from the arguments restores the teacher even when the fragment was built with
        // the empty constructor.
        mTeacher = (HttpStruct.Teacher) getArguments().getSerializable("teacher");

        tv_teacher_name.setText(mTeacher.uname);
        tv_des.setText(mTeacher.user_title);
        Glide.with(mContext)
                .load(IMAGE_PREFIX + mTeacher.headimg)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.head_icon)
                .into(new BitmapImageViewTarget(iv_head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv_head.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // mTeacher.atlas must be non-null here; an empty list hides both the label and the strip,
        // and no atlas adapter is created.
        if (mTeacher.atlas.size() == 0) {
            tv_main_artcle_label.setVisibility(View.GONE);
            rv_main_artcle.setVisibility(View.GONE);
        } else {
            tv_main_artcle_label.setVisibility(View.VISIBLE);
            rv_main_artcle.setVisibility(View.VISIBLE);
            // atlases now refers to the same list as mTeacher.atlas, so the adapter shows that
            // list itself.
            atlases = mTeacher.atlas;
            initArtcleAdapter();

        }
        // The button is hidden on the signed-in user's own page or when the account's usertype is
        // 1. Otherwise its label follows is_collect: 0 gives the not-followed label and any other
        // value gives the followed one.
        if (mTeacher.id.equals((AccountHelper.getUserId() + "")) || (AccountHelper.getUser().getUsertype() == 1)) {
            btn_follow.setVisibility(View.GONE);
        } else {
            btn_follow.setText(mTeacher.is_collect == 0 ? "+关注" : "已关注");
            btn_follow.setVisibility(View.VISIBLE);
            btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a login it opens the login screen and sends no request.
                    if (!AccountHelper.isLogin()) {
                        Login.actionStart(mContext);
                    } else {
                        HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), mTeacher.id);
                        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                // Only codes 2 and 1 change the button. Code 2 marks the teacher
                                // followed, and code 1 shows the server's message and marks it not
                                // followed. Any other code leaves the label and is_collect as they
                                // were.
                                if (response.code == 2) {
                                    ToastUtil.showToast("关注成功!");
                                    btn_follow.setText("已关注");
                                    mTeacher.is_collect = 1;
                                } else if (response.code == 1) {
                                    Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                                    btn_follow.setText("+关注");
                                    mTeacher.is_collect = 0;
                                }
                            }
                        }, new HttpNetwork.NetErrorCallback() {
                            @Override
                            public void onError(HttpRequestPacket request, String errorMsg) {
                                ToastUtil.showToast("关注失败!");
                            }
                        });
                    }
                }
            });
        }
        if (mTeacher != null) {
            WebSettings webSettings = webView.getSettings();
            // SINGLE_COLUMN makes the WebView lay the HTML out to its own width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            String content = mTeacher.introduce;
            if ("".equals(content)) {
                mRel_introduce.setVisibility(View.GONE);
            }
            // Adds width="100%" to each <img tag so pictures scale to the WebView width; for
            // example <img src=a> becomes <img width="100%" src=a>.
            content = content.replace("<img", "<img width=\"100%\"");
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        // initAdapter must run before getXIZuoData, because both the response and the error
        // callback call methods on adapter.
        initAdapter();
        getXIZuoData(mpage);
    }

    /**
     * Builds the horizontal atlas strip; it is called only when the teacher has at least one atlas
     * entry.
     */
    private void initArtcleAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_main_artcle.setLayoutManager(linearLayoutManager);
        teacherAtlasAdapter = new TeacherAtlasAdapter(atlases);
        rv_main_artcle.setAdapter(teacherAtlasAdapter);
    }

    /**
     * Builds the horizontal strip for the fetched items over the initial, empty mDatas list.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_teacher_said.setLayoutManager(linearLayoutManager);
        adapter = new XizuoAdapter(mDatas);
        rv_teacher_said.setAdapter(adapter);
    }

    private void getXIZuoData(int page) {
        // The request is built from mTeacher.id with a second argument of 0. The page argument
        // only decides between replacing and appending the adapter's data.
        HttpRequest.GetUserPushpaper cmd = new HttpRequest.GetUserPushpaper(mTeacher.id, 0);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {
                    }.getType();
                    // The parsed list may be null; the null and size checks below handle that case
                    // as well as an empty list.
                    mDatas = (ArrayList<HttpStruct.Commpaper>) response.getData(listType);
                    // A missing or empty list hides the strip with its label and divider and ends
                    // load-more, while a non-empty one shows all three.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        rv_teacher_said.setVisibility(View.GONE);
                        tv_teacher_said_label.setVisibility(View.GONE);
                        v_teacher_said_line.setVisibility(View.GONE);
                    } else {
                        rv_teacher_said.setVisibility(View.VISIBLE);
                        tv_teacher_said_label.setVisibility(View.VISIBLE);
                        v_teacher_said_line.setVisibility(View.VISIBLE);
                    }
                    try {
                        //成功之后的逻辑
                        if (mDatas != null && mDatas.size() > 0) {
                            // Worked cases with PAGE_SIZE 10: 7 items on page 0 replace the data,
                            // reset mpage to 0 and end loading, so mpage ends as 1 after the
                            // increment below. 7 items on a later page are appended and loading
                            // ends. 10 items on page 0 replace the data and leave loading open,
                            // and 10 items on a later page are appended.
                            if (mDatas != null && mDatas.size() < PAGE_SIZE) {//最后一页
                                if (page == 0) {
                                    adapter.setNewData(mDatas);
                                    mpage = 0;
                                } else {
                                    adapter.addData(mDatas);
                                }
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            } else {
                                if (page == 0) {
                                    adapter.setNewData(mDatas);
                                    adapter.loadMoreComplete();
                                } else {
                                    if (mDatas != null && mDatas.size() != 0) {
                                        adapter.addData(mDatas);
                                        adapter.loadMoreComplete();
                                    }
                                }
                            }

                        }
                        // Runs for every code-0 response, including an empty one, so the page
                        // number advances even when nothing was added.
                        mpage++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any non-zero code hides the strip, label and divider without changing mpage
                    // or the adapter's load state.
                    rv_teacher_said.setVisibility(View.GONE);
                    tv_teacher_said_label.setVisibility(View.GONE);
                    v_teacher_said_line.setVisibility(View.GONE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            // Marks load-more as failed; the strip's visibility stays as it was.
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                //失败之后的逻辑
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Shows each Commpaper's wp_banner image with a rectangular placeholder. Tapping an item opens
     * FindCommentDetailActivity for that item's id with both flags false.
     */
    private class XizuoAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {
        public XizuoAdapter(List<HttpStruct.Commpaper> mData) {
            super(R.layout.item_teacher_homepage_teachersaid, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            ImageView img_xizuo = helper.getView(R.id.img_xizuo);
            Glide.with(mContext)
                    .load(IMAGE_PREFIX + item.wp_banner)
                    .placeholder(R.mipmap.zhanweitu_rect)
                    .into(img_xizuo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindCommentDetailActivity.actionStart(mContext, item.id, false, false);
                }
            });
        }
    }

    /**
     * Uses the same item layout and image view id as XizuoAdapter, but loads each atlas entry's
     * pic_m image.
     */
    private class TeacherAtlasAdapter extends BaseQuickAdapter<HttpStruct.TeacherAtlas, BaseViewHolder> {
        public TeacherAtlasAdapter(List<HttpStruct.TeacherAtlas> mData) {
            super(R.layout.item_teacher_homepage_teachersaid, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.TeacherAtlas item) {
            ImageView img_xizuo = helper.getView(R.id.img_xizuo);
            Glide.with(mContext)
                    .load(IMAGE_PREFIX + item.pic_m)
                    .placeholder(R.mipmap.zhanweitu_rect)
                    .into(img_xizuo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
