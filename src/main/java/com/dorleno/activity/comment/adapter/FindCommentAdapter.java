/*
 * Binds each WorkPaper in the list to an item_new row and wires that row's buttons. The row shows
 * the author header, images, counters, a follow button and a teacher-comment panel whose content
 * depends on login state, user type and status, and purchase flag. Taps either open Login when no
 * user is signed in, send an HttpNetwork request and redraw the row from the reply, or open
 * FindCommentDetailActivity through the host fragment with request code 109. Each tap that opens
 * the detail screen first stores the row's adapter position, and getItemNum reads it back.
 */
package com.dorleno.activity.comment.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.SuperTextView;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.dorleno.activity.comment.Match.PicturesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One row type backed by R.layout.item_new; BaseQuickAdapter calls convert for every bind, so a
 * recycled view arrives still holding the previous item's visibility, text and listeners.
 */
public class FindCommentAdapter extends BaseQuickAdapter<HttpStruct.WorkPaper, BaseViewHolder> {
    private CustomDialog customDialog;
    private String papreId;
    private Dialog jubaodialog;
    /**
     * Adapter position of the row whose tap last opened FindCommentDetailActivity; it is written
     * only by those click handlers and stays 0 until the first such tap.
     */
    private int postion = 0;
    /**
     * Taken once from fragment.getContext() at construction and used for string, colour and VIP
     * lookups, so the fragment must already be attached when the adapter is built, since
     * getContext() is null before that.
     */
    private Context context;
    private Fragment fragment;
    ImageWatcher mImageWatcher;

    /**
     * The detail screen is started through this fragment's startActivityForResult, so the result
     * for request code 109 is delivered to the fragment's onActivityResult rather than to the
     * activity.
     */
    public FindCommentAdapter(Fragment fragment, List<HttpStruct.WorkPaper> selectedList, ImageWatcher mImageWatcher) {
        super(R.layout.item_new, selectedList);
        this.mImageWatcher = mImageWatcher;
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    /**
     * Returns the position recorded by the last detail-opening tap; getAdapterPosition can yield
     * RecyclerView.NO_POSITION (-1) if the row was leaving the list when tapped.
     */
    public int getItemNum() {
        return postion;
    }

    /**
     * Fills one row and attaches fresh listeners; the listeners capture both helper and item, so a
     * reply arriving later writes to the views and item that were bound at click time.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final HttpStruct.WorkPaper item) {
        LinearLayout linearLayout = helper.getView(R.id.lin_teyao);

        if (AccountHelper.isLogin()) {
            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                ((View) helper.getView(R.id.rl_follow)).setVisibility(View.GONE);
            }
        }
        TextView tv_content1 = helper.getView(R.id.tv_comment);
        SuperTextView superTextView = helper.getView(R.id.stv_toukan);
        // Only the first element of teacher_comment is ever read; a null or empty list hides the
        // whole panel and attaches no price-button listener.
        if (item.teacher_comment == null || item.teacher_comment.size() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_teacher, item.teacher_comment.get(0).cuname);
            superTextView.setText("偷看价：" + item.teacher_comment.get(0).view_price + "课点");
            // The commenter's own account always sees the full text; getUserId() is turned into a
            // string before the comparison, so an id of 42 matches cuid "42".
            if (item.teacher_comment.get(0).cuid.equals(AccountHelper.getUserId() + "")) {
                tv_content1.setText(item.teacher_comment.get(0).comment);
                superTextView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                // A usertype "1" account sees the text only with userstatus "2"; any other status
                // gets the placeholder text plus the price button.
                if (AccountHelper.isLogin() && "1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                    //是老师
                    if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {
                        tv_content1.setText(item.teacher_comment.get(0).comment);
                        linearLayout.setVisibility(View.VISIBLE);
                        superTextView.setVisibility(View.GONE);
                    } else {
                        tv_content1.setText("特邀点评已隐藏");
                        superTextView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                } else if (!AccountHelper.isLogin() || "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                    //是学生
                    if ("0".equals(item.teacher_comment.get(0).is_buy)) {
                        tv_content1.setText("特邀点评已隐藏");
                        superTextView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                    } else if ("1".equals(item.teacher_comment.get(0).is_buy)) {
                        tv_content1.setText(item.teacher_comment.get(0).comment);
                        linearLayout.setVisibility(View.VISIBLE);
                        superTextView.setVisibility(View.GONE);
                    }
                }
            }
            superTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order of checks matters: login first, then the usertype "1" status gate,
                    // which toasts and returns without recording a position or opening anything.
                    if (!AccountHelper.isLogin()) {
                        Login.actionStart(mContext);
                    } else {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            if (!"2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {
                                ToastUtil.showToast("请等待审核通过");
                                return;
                            }
                        }
                        // Position is saved before the activity starts, so getItemNum refers to
                        // this row when the result comes back.
                        postion = helper.getAdapterPosition();
                        Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                        intent.putExtra("paperid", item.id);
                        intent.putExtra("isComment", false);
                        // isToukan true with isComment false distinguishes this entry from the
                        // comment and plain-detail taps, which send the same paperid.
                        intent.putExtra("isToukan", true);
                        fragment.startActivityForResult(intent, 109);
                    }
                }
            });
        }
        // Image URLs are plain concatenation of App.IMG_HOST with the relative path from the item;
        // the same prefix is applied to the atlas pictures below.
        GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.avator), App.IMG_HOST + item.headimg);

        helper.setText(R.id.tv_author, item.publisher_name)
                .setText(R.id.tv_addtime, DateUtils.getBeforeStandardDate(item.addtime))
                .setText(R.id.tv_type, item.scate_name)
                .setText(R.id.tv_title, item.wp_title)
                .setText(R.id.tv_desc, item.wp_des)
                .setText(R.id.tv_upnums, item.admire_num);
        //设置会员
        DataUtil2.vip(context, (ImageView) helper.getView(R.id.vip_image), item.is_vip);

        // Each atlas entry becomes one Image with datu from paperpic and xiaotu from paperpic_m;
        // an empty atlas passes a zero-length array to PicturesLayout.
        List<HttpStruct.Image> images = new ArrayList<>();
        for (int i = 0; i < item.atlas.size(); i++) {
            HttpStruct.Image img = new HttpStruct.Image();
            img.datu = App.IMG_HOST + item.atlas.get(i).paperpic;
            img.xiaotu = App.IMG_HOST + item.atlas.get(i).paperpic_m;
            images.add(img);
        }
        PicturesLayout pictures_layout_id = helper.getView(R.id.picturelayout);
        pictures_layout_id.setImage(images.toArray(new HttpStruct.Image[images.size()]));

        // Resetting to button-visible, spinner-hidden is needed because a recycled row may still
        // show the spinner left by a follow request started on an earlier item.
        final TextView tvfollow = helper.getView(R.id.tv_follow);
        tvfollow.setVisibility(View.VISIBLE);
        helper.getView(R.id.pb_follow).setVisibility(View.GONE);
        if (item.is_collect_user == 0) {
            tvfollow.setText("+ 关注");
        } else {
            tvfollow.setText("已关注");
        }

        // This block decides the final look and overrides the text set just above: is_collect_user
        // 1 gives the already_focus string in orange on the stroked background, any other value
        // gives the filled button with white text.
        if (item.is_collect_user == 1) {
            tvfollow.setText(context.getString(R.string.already_focus));
            tvfollow.setTextColor(ContextCompat.getColor(context, R.color.orange));
            tvfollow.setBackgroundResource(R.drawable.bg_cr_stroke_orange3);
        } else {
            tvfollow.setText("+ 关注");
            tvfollow.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvfollow.setBackgroundResource(R.drawable.bg_cr_orange_red3);
        }
        tvfollow.setOnClickListener(new View.OnClickListener() {//关注按钮
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // The button is swapped for the pb_follow spinner while the request is in
                    // flight. Every reply and the error callback swap it back.
                    tvfollow.setVisibility(View.GONE);
                    helper.getView(R.id.pb_follow).setVisibility(View.VISIBLE);
                    // Follows the item's publisher on behalf of the signed-in user; the reply
                    // code, not the current button state, decides what is drawn.
                    HttpRequest.CollectUser request = new HttpRequest.CollectUser(AccountHelper.getUserId(), item.publisher_id);
                    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket req, HttpResponsePacket rsp) {
                            // Code 2 sets is_collect_user to 1 and draws the followed style, code
                            // 1 toasts the server message, sets it to 0 and draws the unfollowed
                            // style, and any other code only restores the button without changing
                            // the item.
                            if (rsp.code == 2) {
                                ToastUtil.showToast("关注成功!");
                                item.is_collect_user = 1;
                                tvfollow.setText(context.getString(R.string.already_focus));
                                tvfollow.setTextColor(ContextCompat.getColor(context, R.color.orange));
                                tvfollow.setBackgroundResource(R.drawable.bg_cr_stroke_orange3);
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            } else if (rsp.code == 1) {
                                ToastUtil.showToast(rsp.message);
                                item.is_collect_user = 0;
                                tvfollow.setText("+ 关注");
                                tvfollow.setTextColor(ContextCompat.getColor(context, R.color.white));
                                tvfollow.setBackgroundResource(R.drawable.bg_cr_orange_red3);
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            } else {
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket req, String ex) {
                            // Network failure leaves item.is_collect_user and the button style
                            // untouched and only swaps the spinner back out.
                            ToastUtil.showToast("操作失败!");
                            tvfollow.setVisibility(View.VISIBLE);
                            helper.getView(R.id.pb_follow).setVisibility(View.GONE);

                        }
                    });
                }
            }
        });

        LinearLayout ll_like = helper.getView(R.id.ll_like);
        final ImageView img_zan = helper.getView(R.id.img_zan);
        final TextView tv_upnums = helper.getView(R.id.tv_upnums);
        final TextView tv_like = helper.getView(R.id.tv_like);
        // admire_num must hold an integer string, since parseInt throws on null or non-numeric
        // text; "3" shows 3, while "0" shows the thumb_up label instead of a zero.
        if (Integer.parseInt(item.admire_num) >= 1) {
            tv_like.setText(item.admire_num);
        } else {
            tv_like.setText(R.string.thumb_up);
        }
        tv_upnums.setText(item.admire_num);

        // Only "1" and "0" pick an icon; other values keep whatever icon the recycled view already
        // had.
        if ("1".equals(item.is_admire)) {
            img_zan.setImageResource(R.mipmap.thumbs_up_o);
        } else if ("0".equals(item.is_admire)) {
            img_zan.setImageResource(R.mipmap.thumbs_up);
        }
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // The like and favourite requests differ only in the second argument, "1" here
                    // and "0" below; there is no spinner, so each tap sends another request.
                    HttpRequest.CollectObject request = new HttpRequest.CollectObject(AccountHelper.getUserId(), "1", "4", item.id);
                    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket req, HttpResponsePacket rsp) {
                            // The reply body is the new total: code 2 draws the filled icon, code
                            // 1 the outline, and both write is_admire and admire_num back so a
                            // later rebind matches; rsp.data must parse as an integer or the
                            // callback throws.
                            if (rsp.code == 2) {
                                if (Integer.parseInt(rsp.data) >= 1) {
                                    tv_like.setText(rsp.data);
                                } else {
                                    tv_like.setText(R.string.thumb_up);
                                }
                                img_zan.setImageResource(R.mipmap.thumbs_up_o);
                                item.is_admire = "1";
                                item.admire_num = rsp.data;
                            } else if (rsp.code == 1) {
                                if (Integer.parseInt(rsp.data) >= 1) {
                                    tv_like.setText(rsp.data);
                                } else {
                                    tv_like.setText(R.string.thumb_up);
                                }
                                img_zan.setImageResource(R.mipmap.thumbs_up);
                                item.is_admire = "0";
                                item.admire_num = rsp.data;
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket req, String ex) {
                            // On failure the icon, count and item fields all keep their previous
                            // values.
                            ToastUtil.showToast("点赞失败!");
                        }
                    });
                }

            }
        });

        // Same numeric rule as the like count: comment_num must parse as an integer, and anything
        // below 1 shows the comment label.
        if (Integer.parseInt(item.comment_num) >= 1) {
            helper.setText(R.id.tv_comment_num, item.comment_num);
        } else {
            helper.setText(R.id.tv_comment_num, R.string.comment);
        }

        LinearLayout ll_comments = helper.getView(R.id.ll_comments);
        ll_comments.setOnClickListener(new View.OnClickListener() {//评论按钮
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // isComment true opens the detail screen in comment mode; unlike a whole-row
                    // tap, this entry requires a signed-in user.
                    postion = helper.getAdapterPosition();
                    Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                    intent.putExtra("paperid", item.id);
                    intent.putExtra("isComment", true);
                    intent.putExtra("isToukan", false);
                    fragment.startActivityForResult(intent, 109);
                }
            }
        });
        //-------------------------收藏--------------------------//
        LinearLayout ll_favourite = helper.getView(R.id.ll_favourite);
        final ImageView img_shoucang = helper.getView(R.id.img_shoucang);
        final TextView tv_shoucang = helper.getView(R.id.tv_shoucang);
        // collectwp_num follows the same parse rule; is_collect_obj "1" gives the filled heart,
        // "0" the grey one, and other values leave the icon unchanged.
        if (Integer.parseInt(item.collectwp_num) >= 1) {
            tv_shoucang.setText(item.collectwp_num);
        } else {
            tv_shoucang.setText(R.string.collect);
        }
        if ("1".equals(item.is_collect_obj)) {
            img_shoucang.setImageResource(R.mipmap.h_love_o);
        } else if ("0".equals(item.is_collect_obj)) {
            img_shoucang.setImageResource(R.mipmap.h_love_gray);
        }
        ll_favourite.setOnClickListener(new View.OnClickListener() {//收藏按钮
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // The reply updates only the heart icon and count text; item.collectwp_num and
                    // item.is_collect_obj keep their loaded values, so a later rebind draws from
                    // those.
                    HttpRequest.CollectObject request = new HttpRequest.CollectObject(AccountHelper.getUserId(), "0", "4", item.id);//收藏
                    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket req, HttpResponsePacket rsp) {
                            // Code 2 draws the filled heart and code 1 the grey one, each with the
                            // count taken from rsp.data; other codes change nothing.
                            if (rsp.code == 2) {
                                if (Integer.parseInt(rsp.data) >= 1) {
                                    tv_shoucang.setText(rsp.data);
                                } else {
                                    tv_shoucang.setText(R.string.collect);
                                }

                                img_shoucang.setImageResource(R.mipmap.h_love_o);
                            } else if (rsp.code == 1) {
                                if (Integer.parseInt(rsp.data) >= 1) {
                                    tv_shoucang.setText(rsp.data);
                                } else {
                                    tv_shoucang.setText(R.string.collect);
                                }
                                img_shoucang.setImageResource(R.mipmap.h_love_gray);
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket req, String ex) {
                            ToastUtil.showToast("操作失败!");
                        }
                    });
                }

            }
        });

//-----------------------------------------------------------跳转事件---------------------------------------------------//
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole-row tap opens the detail screen with both flags false and, unlike the
                // buttons, does not check login first.
                postion = helper.getAdapterPosition();
                Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                intent.putExtra("paperid", item.id);
                intent.putExtra("isComment", false);
                intent.putExtra("isToukan", false);
                fragment.startActivityForResult(intent, 109);
            }
        });
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // Same extras as a whole-row tap, but behind a login check.
                    postion = helper.getAdapterPosition();
                    Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                    intent.putExtra("paperid", item.id);
                    intent.putExtra("isComment", false);
                    intent.putExtra("isToukan", false);
                    fragment.startActivityForResult(intent, 109);
                }
            }
        });

        helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publisher_type "1" opens TeacherPageActivity with a Teacher assembled from the
                // item's header fields; every other value opens NewStudentPageActivity with
                // publisher_id passed as a Long.
                if ("1".equals(item.publisher_type)) {
                    HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                    teacher.headimg = item.headimg;
                    teacher.id = item.publisher_id;
                    teacher.uname = item.publisher_name;
                    TeacherPageActivity.actionStart(mContext, teacher);
                } else {
                    NewStudentPageActivity.actionStart(mContext, Long.valueOf(item.publisher_id));
                }
            }
        });

    }

}
