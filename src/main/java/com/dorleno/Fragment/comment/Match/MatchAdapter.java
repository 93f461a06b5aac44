/*
 * Binds each WorkPaper into a card row and wires the row's actions. The author avatar and each
 * liker avatar are loaded with Glide and cropped to a circle. The text fields and the picture grid
 * are filled, and a horizontal strip of liker avatars gets its own nested HeadAdapter. Follow,
 * like, favourite, report, comment and "more" first send a logged-out user to Login. Follow, like
 * and favourite then call the HttpNetwork singleton and update the views from response code 2
 * (turned on) or 1 (turned off). The comment, row and "more" clicks open MatchDetailActivity
 * through the host activity with request code 109, recording the clicked position in postion
 * first.
 */
package com.dorleno.Fragment.comment.Match;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.HttpStruct.AdmireHeading;
import com.dorleno.bean.HttpStruct.Image;
import com.dorleno.bean.HttpStruct.WorkPaper;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Card adapter over the item_match layout, showing the WorkPaper list handed to the constructor;
 * every listener is created inside convert so it captures that bind's item and views.
 */
public class MatchAdapter extends BaseQuickAdapter<WorkPaper, BaseViewHolder> {

    /**
     * Detail screens are started from this activity with startActivityForResult, so their results
     * arrive in its onActivityResult.
     */
    private Activity mActivity;
    /**
     * Adapter position of the last row whose detail screen was opened; written by the comment, row
     * and "more" click handlers just before launching.
     */
    private int postion = 0;
    private CustomDialog customDialog;
    private Dialog jubaodialog;
    private String papreId;

    ImageWatcher mImageWatcher;

    /**
     * The activity is kept separately from the adapter's mContext because only an Activity can
     * start another one for a result.
     */
    public MatchAdapter(Activity activity, List<WorkPaper> mData, ImageWatcher imageWatcher) {
        super(R.layout.item_match, mData);

        mImageWatcher = imageWatcher;
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPaper item) {
        // Reset to visible first because row views are recycled; a view hidden for an earlier item
        // would otherwise stay hidden.
        helper.getView(R.id.rl_follow).setVisibility(View.VISIBLE);
        if (AccountHelper.isLogin()) {
           // The follow button is hidden for users of type 1 and on the user's own posts; the user
           // id is turned into a string to compare with publisher_id, e.g. 42 becomes "42".
           if( AccountHelper.getUser().getUsertype() == 1){
               helper.getView(R.id.rl_follow).setVisibility(View.GONE);
           }
           if((AccountHelper.getUserId()+"").equals(item.publisher_id)){
               helper.getView(R.id.rl_follow).setVisibility(View.GONE);
           }
        }




        //加载点赞头像到recyclerview中
        RecyclerView rv_head = helper.getView(R.id.rv_head);
        // A new layout manager and HeadAdapter are made on each bind, so comparing
        // rv_head.getAdapter() with headAdapter later tells whether the row still shows this bind.
        MyLayoutManager mlmhead = new MyLayoutManager(mContext);
        mlmhead.setScrollEnabled(false);//禁止RecyclerView滑动，这样父ScrollView就可以滑动了
        mlmhead.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head.setLayoutManager(mlmhead);
        // The strip is fed item.admire_headimg, which must not be null because its size is read on
        // the next log line.
        HeadAdapter headAdapter = new HeadAdapter(item.admire_headimg);
        rv_head.setAdapter(headAdapter);

        Log.i(TAG, "convert: " + item.admire_headimg.size());

        //作者头像
        ImageView head = helper.getView(R.id.avator);
        // The relative headimg path is appended to the API host; asBitmap makes Glide hand a
        // Bitmap to setResource, where it is wrapped in a circular drawable instead of being set
        // directly.
        Glide.with(mContext).load("http://api.sample.example" + item.headimg)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.head_icon)
                .into(new BitmapImageViewTarget(head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular crops the drawable to a circle whose diameter is the shorter
                        // side of the bitmap.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        head.setImageDrawable(circularBitmapDrawable);
                    }
                });


        // Each setText returns the helper, so the calls chain; addtime goes through
        // DateUtils.getBeforeDate before it is shown.
        helper.setText(R.id.tv_author, item.publisher_name)//作者名
                .setText(R.id.tv_addtime, DateUtils.getBeforeDate(item.addtime))//投稿日期
                .setText(R.id.tv_type, item.scate_name)//分类
                .setText(R.id.tv_title, item.wp_title)//标题
                .setText(R.id.tv_desc, item.wp_des)//描述
                .setText(R.id.tv_status, item.level_name)//状态
                .setText(R.id.tv_upnums, item.admire_num);//点赞人数

        //加载图片
        List<Image> images = new ArrayList<>();
        // One Image per atlas entry: datu comes from paperpic and xiaotu from paperpic_m, both
        // prefixed with the host. Three atlas entries give a three-element array, and an empty
        // atlas gives an empty one.
        for (int i = 0; i < item.atlas.size(); i++) {
            Image image = new Image();
            image.datu = "http://api.sample.example" + item.atlas.get(i).paperpic;
            image.xiaotu = "http://api.sample.example" + item.atlas.get(i).paperpic_m;
            images.add(image);
        }
        PicturesLayout picturelayout = helper.getView(R.id.picturelayout);
        // With an array of exactly the list's size, toArray fills that same array and returns it.
        Image[] imageArray = (Image[]) images.toArray(new Image[images.size()]);
        picturelayout.setImage(imageArray);

        final TextView tvfollow = helper.getView(R.id.tv_follow);
        // Only 0 shows "+关注"; any other value of is_collect_user shows "已关注".
        if (item.is_collect_user == 0) {
            tvfollow.setText("+关注");
        } else {
            tvfollow.setText("已关注");
        }
        tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // The label is hidden and a progress bar shown while the request runs; every
                    // response branch and the error callback restore both views, so the label
                    // cannot stay hidden.
                    tvfollow.setVisibility(View.GONE);
                    helper.getView(R.id.pb_follow).setVisibility(View.VISIBLE);
                    HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(),
                            item.publisher_id);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Code 2 means the follow was made. Code 1 means it was removed, and
                            // the server message is shown. Any other code only restores the views
                            // and keeps the current label.
                            if (response.code == 2) {
                                ToastUtil.showToast("关注成功");
                                tvfollow.setText("已关注");
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);

                            } else if (response.code == 1) {
                                ToastUtil.showToast(response.message);
                                tvfollow.setText("+关注");
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            } else {
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMsg) {
                            ToastUtil.showToast("操作失败!");
                            tvfollow.setVisibility(View.VISIBLE);
                            helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        //点赞
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        // Captured as finals so the network callbacks can update them after convert has returned.
        final ImageView img_zan = helper.getView(R.id.img_zan);
        final TextView tv_upnums = helper.getView(R.id.tv_upnums);
        final TextView tv_like = helper.getView(R.id.tv_like);
        // admire_num must hold a plain integer, because the like handler parses it to adjust the
        // count.
        tv_upnums.setText(item.admire_num);

        Log.i(TAG, "convert: userid" + AccountHelper.getUserId() + "" +
                "ID" + item.id + "publishid" + item.publisher_id + "点赞" + item.is_admire + "收藏" + item.is_collect_obj + "点赞人数" + item.admire_num + "是否关注用户" + item.is_collect_user);
        // is_admire is a string; a value other than "1" or "0" leaves whatever label and icon the
        // recycled view last had.
        if ("1".equals(item.is_admire)) {
            tv_like.setText("已点赞");
            img_zan.setBackgroundResource(R.mipmap.icon_comment_like_selected);
        } else if ("0".equals(item.is_admire)) {
            tv_like.setText("点赞");
            img_zan.setBackgroundResource(R.mipmap.icon_comment_like);
        }
        ll_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // Like and favourite use the same request class; the second argument is "1"
                    // here and "0" in the favourite handler, with "4" and the paper id in both.
                    HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(),
                            "1", "4", item.id);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Code 2 means the like was added.
                            if (response.code == 2) {
                                // The count is kept on item, so repeated taps build on each
                                // other, e.g. "12" becomes "13" and then "12" again. The views
                                // are changed only while the row still shows this bind.
                                int i = Integer.valueOf(item.admire_num) + 1;
                                item.is_admire = "1";
                                item.admire_num = "" + i;
                                if (rv_head.getAdapter() == headAdapter) {
                                    tv_like.setText("已点赞");
                                    img_zan.setBackgroundResource(R.mipmap.icon_comment_like_selected);
                                    tv_upnums.setText("" + i);
                                }
                                //更新recyclerview
                                AdmireHeading meHeading = new AdmireHeading();
                                meHeading.id = "" + AccountHelper.getUserId();
                                meHeading.headimg = AccountHelper.getUser().getHeadimg();
                                headAdapter.addData(meHeading);

                            } else if (response.code == 1) {
                                int i = Integer.valueOf(item.admire_num) - 1;
                                item.is_admire = "0";
                                item.admire_num = "" + i;
                                if (rv_head.getAdapter() == headAdapter) {
                                    tv_like.setText("点赞");
                                    img_zan.setBackgroundResource(R.mipmap.icon_comment_like);
                                    tv_upnums.setText("" + i);
                                }
                                //更新recyclerview
                                List<AdmireHeading> admire_headimg = headAdapter.getData();
                                int count = 0;
                                boolean isExist = false;
                                for (AdmireHeading meHeading : admire_headimg) {
                                    if (("" + AccountHelper.getUserId()).equals(meHeading.id)) {
                                        isExist = true;
                                        break;
                                    }
                                    count++;
                                }
                                if (isExist) {
                                    headAdapter.remove(count);
                                }

                            }

                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMsg) {
                            ToastUtil.showToast("点赞失败!");
                        }
                    });
                }
            }
        });

        //评论
        LinearLayout ll_comments = helper.getView(R.id.ll_comments);
        ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // The position is read at click time, not at bind time, because rows can move
                    // after binding; RecyclerView reports NO_POSITION (-1) while the row is being
                    // laid out or removed.
                    postion = helper.getAdapterPosition();
                    System.out.println("postion=" + postion);
                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    intent.putExtra("paperid", item.id);//传递作品的id
                    intent.putExtra("isComment", true);//进入详情之后，如果判断为true,就需要直接跳出评论窗口
                    // All three detail launches share request code 109, so the host activity
                    // cannot tell them apart by the code.
                    mActivity.startActivityForResult(intent, 109);
                }
            }
        });
        //收藏
        LinearLayout ll_favourite = helper.getView(R.id.ll_favourite);
        final ImageView img_shoucang = helper.getView(R.id.img_shoucang);
        final TextView tv_shoucang = helper.getView(R.id.tv_shoucang);
        // Same string convention as is_admire: values other than "1" or "0" keep the recycled
        // view's state.
        if ("1".equals(item.is_collect_obj)) {
            tv_shoucang.setText("已收藏");
            img_shoucang.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
        } else if ("0".equals(item.is_collect_obj)) {
            tv_shoucang.setText("收藏");
            img_shoucang.setBackgroundResource(R.mipmap.icon_comment_favourite);
        }
        ll_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(),
                            "0", "4", item.id);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Code 2 means the paper was favourited and code 1 that it was
                            // removed; other codes change nothing, and item.is_collect_obj is left
                            // as it was.
                            if (response.code == 2) {
                                tv_shoucang.setText("已收藏");
                                img_shoucang.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
                                ToastUtil.showToast("收藏成功");
                            } else if (response.code == 1) {
                                tv_shoucang.setText("收藏");
                                img_shoucang.setBackgroundResource(R.mipmap.icon_comment_favourite);
                                ToastUtil.showToast("已取消收藏");
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMsg) {
                            ToastUtil.showToast("操作失败!");
                        }
                    });
                }
            }
        });

        //举报
        LinearLayout ll_jubao = helper.getView(R.id.ll_jubao);
        ll_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // A new dialog is built on each click and kept in jubaodialog; the submit and
                    // close listeners dismiss through that field, so they act on the most recently
                    // created dialog.
                    jubaodialog = new Dialog(mContext, R.style.jubaoDialog);
                    // Inflated with no parent, because the dialog's window becomes the parent once
                    // setContentView runs.
                    @SuppressLint("InflateParams") View dialogComment = LayoutInflater.from(mContext).inflate(R.layout.dialog_jubao, null);
                    Window window1 = jubaodialog.getWindow();
                    window1.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
                    window1.setWindowAnimations(R.style.dialogStyleAlpha);  //添加动画  即“淡入淡出”
                    // The attributes are read, changed and written back with setAttributes, so the
                    // full-width, content-height size takes effect on this window.
                    WindowManager.LayoutParams lp1 = window1.getAttributes();
                    lp1.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置dialog宽度为屏幕的宽度
                    lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置dialog高度自适应内容
                    window1.setAttributes(lp1);
                    jubaodialog.setContentView(dialogComment);
                    TextView tv_submit = (TextView) dialogComment.findViewById(R.id.tv_submit);
                    final EditText text = (EditText) dialogComment.findViewById(R.id.et_jubao);
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TODO 提交举报内容,然后dismiss,提示已举报
                            jubaodialog.dismiss();
                            ToastUtil.showToast("感谢您的举报, 我们会及时做出反馈");
                        }
                    });
                    // Close dismisses the dialog without a toast.
                    TextView tv_dialog_close = (TextView) dialogComment.findViewById(R.id.tv_dialog_close);
                    tv_dialog_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jubaodialog.dismiss();
                        }
                    });
                    jubaodialog.show();
                }
            }
        });

        //条目点击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postion = helper.getAdapterPosition();
                System.out.println("postion=" + postion);
                Intent intent = new Intent(mContext, MatchDetailActivity.class);
                intent.putExtra("paperid", item.id);//传递作品的id
                intent.putExtra("isComment", false);//进入详情之后，如果判断为true,就需要直接跳出评论窗口
                mActivity.startActivityForResult(intent, 109);
            }
        });
        //全文
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    postion = helper.getAdapterPosition();
                    System.out.println("postion=" + postion);
                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    intent.putExtra("paperid", item.id);//传递作品的id
                    intent.putExtra("isComment", false);//进入详情之后，如果判断为true,就需要直接跳出评论窗口
                    mActivity.startActivityForResult(intent, 109);
                }
            }
        });
        //头像
        helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs no login; publisher_id is parsed with Long.valueOf, which throws
                // NumberFormatException if it is not numeric.
                NewStudentPageActivity.actionStart(mContext, Long.valueOf(item.publisher_id));
            }
        });

    }

    /**
     * Binds one liker avatar per AdmireHeading into item_uphead, using the same host prefix and
     * circular crop as the author avatar.
     */
    public class HeadAdapter extends BaseQuickAdapter<HttpStruct.AdmireHeading, BaseViewHolder> {

        public HeadAdapter(List<AdmireHeading> data) {
            super(R.layout.item_uphead, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.AdmireHeading item) {
            final ImageView head = helper.getView(R.id.cimg_head);
            // The placeholder shows while loading and stays in place if the load does not deliver
            // a bitmap.
            Glide.with(mContext).load("http://api.sample.example" + item.headimg)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            head.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }
}
