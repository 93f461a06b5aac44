/*
 * Builds a teacher's profile page from the Teacher passed in the arguments: name, title, round
 * head image, an HTML introduction in a WebView, a horizontal strip of atlas images and a follow
 * button. A second horizontal strip lists the teacher's papers. getXIZuoData fetches them after
 * initView has created their adapter, and the strip, its label and its divider are hidden when the
 * fetch fails or returns nothing. The follow button sends a collect request and sets its label and
 * is_collect from the response code. onResume reloads the head image whenever the page shows the
 * logged-in user's own profile.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeacherHomePageFragment extends BaseFragment {

    /**
     * The fetched list is compared with this length to decide whether to end load-more or leave it
     * open.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.btn_follow)
    TextView btn_follow;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rel_introduce)
    RelativeLayout mRel_introduce;
    @BindView(R.id.tv_teacher_said_label)
    TextView tv_teacher_said_label;
    @BindView(R.id.v_teacher_said_line)
    View v_teacher_said_line;
    @BindView(R.id.rv_teacher_said)
    RecyclerView rv_teacher_said;
    @BindView(R.id.tv_main_artcle_label)
    TextView tv_main_artcle_label;

    @BindView(R.id.rv_main_artcle)
    RecyclerView rv_main_artcle;

    /**
     * onResume reads mTeacher.id, so initView must set this before the first resume.
     */
    private HttpStruct.Teacher mTeacher;


    private XizuoAdapter adapter;
    private TeacherAtlasAdapter teacherAtlasAdapter;
    /**
     * Goes up by one for each successful fetch; in this file getXIZuoData is called with it only
     * once, from initView.
     */
    private int mpage = 0;
    /**
     * Starts as an empty list so that XizuoAdapter has a list before the fetch; each response then
     * replaces the field.
     */
    private ArrayList<HttpStruct.Commpaper> mDatas = new ArrayList<>();
    /**
     * Replaced by the Teacher's own atlas list when that list is non-empty.
     */
    private ArrayList<HttpStruct.TeacherAtlas> atlases = new ArrayList<>();
    ImageWatcher mImageWatcher;

    public static TeacherHomePageFragment newInstance(HttpStruct.Teacher tea) {
        TeacherHomePageFragment fragment = new TeacherHomePageFragment();
        Bundle args = new Bundle();
        args.putSerializable("teacher", tea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is turned into a string so that it can be compared with the Teacher's string
        // id. On a match, the head image comes from the current account info rather than from the
        // argument.
        if (mTeacher.id.equals(AccountHelper.getUserId() + "")) {
            GlideUtils.loadRoundImage(iv_head, App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_homepage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageWatcher = (ImageWatcher) getActivity().findViewById(R.id.info_imagewatcher);
        mTeacher = (HttpStruct.Teacher) getArguments().getSerializable("teacher");
        tv_teacher_name.setText(mTeacher.uname);
        tv_des.setText(mTeacher.user_title);
        GlideUtils.loadRoundImage(iv_head, App.IMG_HOST + mTeacher.headimg);
        // With no atlas entries, the label and strip are hidden and no adapter is ever created for
        // them.
        if (mTeacher.atlas.size() == 0) {
            tv_main_artcle_label.setVisibility(View.GONE);
            rv_main_artcle.setVisibility(View.GONE);
        } else {
            tv_main_artcle_label.setVisibility(View.VISIBLE);
            rv_main_artcle.setVisibility(View.VISIBLE);
            atlases = mTeacher.atlas;
            initArtcleAdapter();
        }
        // 0 means the teacher is not followed; any other value shows the followed label.
        int is_follow = mTeacher.is_collect;
        if (!AccountHelper.isLogin()) {
            btn_follow.setVisibility(View.GONE);
        } else {
            // The button stays hidden on the user's own profile and for accounts whose usertype is
            // "1".
            if (mTeacher.id.equals(AccountHelper.getUserId() + "") || "1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                btn_follow.setVisibility(View.GONE);
            } else {
                btn_follow.setText(is_follow == 0 ? "+关注" : "已关注");
                btn_follow.setVisibility(View.VISIBLE);
                btn_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked again at click time, because the listener is set only
                        // once and the login state can change afterwards.
                        if (!AccountHelper.isLogin()) {
                            Login.actionStart(mContext);
                            return;
                        }
                        // The same request is sent whatever the current state, and the response
                        // code decides the new state.
                        HttpRequest.CollectUser request = new HttpRequest.CollectUser(AccountHelper.getUserId(), mTeacher.id);
                        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket requesst, HttpResponsePacket response) {
                                // Code 2 sets followed, and code 1 sets not-followed and shows the
                                // server's message. Any other code leaves the label and is_collect
                                // unchanged.
                                if (response.code == 2) {
                                    ToastUtil.showToast("关注成功!");
                                    btn_follow.setText("已关注");
                                    mTeacher.is_collect = 1;
                                } else if (response.code == 1) {
                                    ToastUtil.showToast(response.message);
                                    btn_follow.setText("+关注");
                                    mTeacher.is_collect = 0;
                                }
                            }
                        }, new HttpNetwork.NetErrorCallback() {
                            @Override
                            public void onError(HttpRequestPacket requesst, String msg) {
                                // A network error only shows a toast, so the label keeps its
                                // previous state.
                                ToastUtil.showToast("关注失败!");
                            }
                        });
                    }
                });
            }
        }
        if (mTeacher != null) {
            WebSettings settings = webView.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 网页内容的宽度自适应屏幕
            String introduce = mTeacher.introduce;
            // An empty introduction hides its section, but the HTML below is still loaded.
            if ("".equals(introduce)) {
                mRel_introduce.setVisibility(View.GONE);
            }
            // Example: <img src="a.png"> becomes <img width="100%" src="a.png">, so each image
            // fits the WebView width.
            String html = introduce.replace("<img", "<img width=\"100%\""); // 图片宽度100%，高度自适应
            // With a null base URL the WebView loads the page as about:blank, so relative links in
            // the introduction do not resolve against any host.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }

        // The adapter must exist before the fetch, because the response callback calls methods on
        // it.
        initAdapter();
        getXIZuoData(mpage);
    }

    /**
     * Lays out the atlas images in one horizontal row, backed by the atlases list.
     */
    private void initArtcleAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_main_artcle.setLayoutManager(manager);
        teacherAtlasAdapter = new TeacherAtlasAdapter(atlases);
        rv_main_artcle.setAdapter(teacherAtlasAdapter);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_teacher_said.setLayoutManager(manager);
        adapter = new XizuoAdapter(mDatas);
        rv_teacher_said.setAdapter(adapter);

    }

    /**
     * page only chooses between replacing the adapter data (0) and appending to it.
     */
    private void getXIZuoData(final int page) {
        HttpRequest.GetUserPushpaper request = new HttpRequest.GetUserPushpaper(mTeacher.id, 0);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requesst, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {
                    }.getType();
                    mDatas = response.getData(type);
                    // Nothing fetched ends load-more and hides the strip, its label and the
                    // divider together; otherwise all three are shown.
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
                        // Example: 3 papers on page 0 gives 3 < 10, so setNewData and loadMoreEnd.
                        // 12 papers on page 0 gives setNewData and loadMoreComplete, which leaves
                        // load-more open.
                        if (mDatas != null && mDatas.size() > 0) {
                            if (mDatas != null && mDatas.size() < PAGE_SIZE) {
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
                                } else if (mDatas != null && mDatas.size() != 0) {
                                    adapter.addData(mDatas);
                                    adapter.loadMoreComplete();
                                }

                            }
                        }
                        // This also runs when the list is empty. An exception thrown above skips
                        // it, so mpage stays unchanged.
                        mpage++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero code hides the papers section, just as an empty result does.
                    rv_teacher_said.setVisibility(View.GONE);
                    tv_teacher_said_label.setVisibility(View.GONE);
                    v_teacher_said_line.setVisibility(View.GONE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requesst, String msg) {
                // A network error only marks the load-more as failed and leaves the visibility of
                // the papers section unchanged.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Each paper shows its banner image, and a tap opens the comment detail screen for that
     * paper's id.
     */
    private class XizuoAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {

        public XizuoAdapter(List<HttpStruct.Commpaper> data) {
            super(R.layout.item_teacher_homepage_teachersaid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            ImageView img_xizuo = helper.getView(R.id.img_xizuo);
            // The image URL is IMG_HOST followed by the paper's wp_banner, and the placeholder
            // shows until the image has loaded.
            Glide.with(mContext).load(App.IMG_HOST + item.wp_banner)
                    .placeholder(R.mipmap.zhanweitu_rect).into(img_xizuo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindCommentDetailActivity.actionStart(mContext, item.id, false, false);
                }
            });

        }
    }

    /**
     * Uses the same item layout and image view as XizuoAdapter, but loads each atlas entry's
     * pic_m.
     */
    private class TeacherAtlasAdapter extends BaseQuickAdapter<HttpStruct.TeacherAtlas, BaseViewHolder> {

        public TeacherAtlasAdapter(List<HttpStruct.TeacherAtlas> data) {
            super(R.layout.item_teacher_homepage_teachersaid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.TeacherAtlas item) {
            ImageView img_xizuo = helper.getView(R.id.img_xizuo);
            Glide.with(mContext).load(App.IMG_HOST + item.pic_m)
                    .placeholder(R.mipmap.zhanweitu_rect).into(img_xizuo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }
}
