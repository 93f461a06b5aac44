/*
 * Renders one critique row per WorkPaper: a header with a round avatar, author, relative time,
 * category, title, description, level and like count; an image grid; and a section for the first
 * invited teacher comment, whose text shows or hides depending on the logged-in account. Buttons
 * on the row send follow, like and favourite requests through HttpNetwork and set their own labels
 * from the response code, open a report dialog, or open FindCommentDetailActivity for result with
 * request code 109. Each of the four detail launches that run from a row button stores that row's
 * adapter position in postion before starting, and getItemNum returns it. Most actions first send
 * the user to Login when AccountHelper reports no login.
 */
package com.dorleno.Fragment.comment.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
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
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.Match.PicturesLayout;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.SuperTextView;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each WorkPaper into R.layout.item_teachersaid_work (the critique row with the level and a
 * report button). The Context passed in must be an Activity, because every detail launch casts it
 * to Activity to call startActivityForResult.
 */
public class FindCommentAdapter extends BaseQuickAdapter<HttpStruct.WorkPaper,BaseViewHolder> {
     ImageWatcher mImageWatcher;
    /**
     * Holds the most recently built report dialog. Each click on a report button replaces it, and
     * the submit and close listeners dismiss whatever this field holds when they are clicked.
     */
    private Dialog jubaodialog;
    /**
     * Adapter position of the row that last launched the detail screen. It stays 0 until such a
     * click, and each later launch overwrites it whichever row it came from.
     */
    private int postion=0;
    private CustomDialog customDialog;
    private String papreId;

    /**
     * The context is kept apart from the base adapter's mContext because detail launches cast this
     * one to Activity. The ImageWatcher is only stored here.
     */
    public FindCommentAdapter(Context context, List<HttpStruct.WorkPaper> mData,ImageWatcher imageWatcher){
        super(R.layout.item_teachersaid_work,mData);
        this.mImageWatcher = imageWatcher;
        this.context=context;
    }
     private Context context;

    /**
     * Returns the position saved by the last detail launch, not a count of items, so it is 0 if no
     * launch has happened yet.
     */
    public int getItemNum(){
        return postion;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final HttpStruct.WorkPaper item) {
        final LinearLayout lin_teyao=helper.getView(R.id.lin_teyao);
        // For a logged-in account whose usertype is "1", rl_follow is hidden.
        if(AccountHelper.isLogin()){
            if("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
                helper.getView(R.id.rl_follow).setVisibility(View.GONE);
            }
        }

        final TextView tv_comment=helper.getView(R.id.tv_comment);
        final SuperTextView stv_toukan=helper.getView(R.id.stv_toukan);
        // Only the first entry of teacher_comment is shown. If the viewer wrote it, the full text
        // shows. For usertype "1" with userstatus "2", the full text shows; with any other status,
        // the hidden text and the peek button show. For usertype "2", is_buy "0" shows the hidden
        // text and the button, and is_buy "1" shows the full text.
        if(item.teacher_comment!=null&&item.teacher_comment.size()!=0){
            helper.setText(R.id.tv_teacher,item.teacher_comment.get(0).cuname);
            // The peek price label is built from view_price, so a view_price of "5" reads 偷看价：5课点.
            stv_toukan.setText("偷看价："+item.teacher_comment.get(0).view_price+"课点");
            // cuid is compared as a string with the user id turned into text, so a user id of 42
            // matches only the cuid "42".
            if (item.teacher_comment.get(0).cuid.equals(AccountHelper.getUserId()+"")){
                tv_comment.setText(item.teacher_comment.get(0).comment);
                stv_toukan.setVisibility(View.GONE);
                lin_teyao.setVisibility(View.VISIBLE);
            }else {
                if("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
                    if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())){
                        tv_comment.setText(item.teacher_comment.get(0).comment);
                        stv_toukan.setVisibility(View.GONE);
                        lin_teyao.setVisibility(View.VISIBLE);
                    }else {
                        tv_comment.setText("特邀点评已隐藏");
                        stv_toukan.setVisibility(View.VISIBLE);
                        lin_teyao.setVisibility(View.VISIBLE);
                    }
                }else if("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
                    if ("0".equals(item.teacher_comment.get(0).is_buy)){
                        tv_comment.setText("特邀点评已隐藏");
                        stv_toukan.setVisibility(View.VISIBLE);
                        lin_teyao.setVisibility(View.VISIBLE);
                    }else if ("1".equals(item.teacher_comment.get(0).is_buy)){
                        tv_comment.setText(item.teacher_comment.get(0).comment);
                        stv_toukan.setVisibility(View.GONE);
                        lin_teyao.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Peek click: with no login it goes to Login. For usertype "1" whose userstatus is not
            // "2", it shows a wait-for-approval toast. Otherwise it opens the detail screen with
            // isToukan true.
            stv_toukan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AccountHelper.isLogin()){
                        Login.actionStart(mContext);
                        return;
                    }else if(("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()))&&!("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) ){
                        ToastUtil.showToast("请等待审核通过");
                    }else {
                        // Saved before the launch so that getItemNum reports this row once the
                        // detail screen returns.
                        postion=helper.getAdapterPosition();
                        System.out.println("postion="+postion);
                        Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                        intent.putExtra("paperid", item.id);
                        intent.putExtra("isComment",false);
                        intent.putExtra("isToukan",true);
                        ((Activity) context).startActivityForResult(intent, 109);
                    }
                }
            });
        }else{
            // Rows without a teacher comment hide the whole section, and no peek listener is
            // attached for them.
            lin_teyao.setVisibility(View.GONE);
        }


        final ImageView head = helper.getView(R.id.avator);
        // headimg is a path appended to the image host. asBitmap is needed because
        // BitmapImageViewTarget receives a Bitmap. The placeholder shows until the load finishes.
        Glide.with(mContext)
                .asBitmap()
                .load(App.IMG_HOST + item.headimg)
                .centerCrop()
                .placeholder(R.mipmap.head_icon)
                .into(new BitmapImageViewTarget(head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Glide hands over the decoded bitmap, and wrapping it in a
                        // RoundedBitmapDrawable with setCircular draws the avatar as a circle
                        // instead of a square.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        head.setImageDrawable(circularBitmapDrawable);
                    }
                });


        // addtime is turned into relative text by DateUtils.getRemarkBeforeDate. tv_upnums is set
        // again further down, where the like section binds it.
        helper.setText(R.id.tv_author, item.publisher_name).
                setText(R.id.tv_addtime, DateUtils.
                        getRemarkBeforeDate(item.addtime))
                .setText(R.id.tv_type, item.scate_name)
                .setText(R.id.tv_title, item.wp_title)
                .setText(R.id.tv_desc, item.wp_des)
                .setText(R.id.tv_status, item.level_name)
                .setText(R.id.tv_upnums, item.admire_num);
        // Builds one Image per atlas entry, so an empty atlas hands PicturesLayout an empty array.
        final List<HttpStruct.Image> images=new ArrayList<>();

        for(int i=0;i<item.atlas.size();i++){
            HttpStruct.Image image=new HttpStruct.Image();
            // datu takes paperpic and xiaotu takes paperpic_m, each with the same fixed host prefix
            // (not App.IMG_HOST, which the avatar uses).
            image.datu="http://api.sample-host.example"+item.atlas.get(i).paperpic;
            image.xiaotu="http://api.sample-host.example"+item.atlas.get(i).paperpic_m;
            images.add(image);
        }
        PicturesLayout picturelayout = helper.getView(R.id.picturelayout);
        // The array is presized to the list size, so toArray fills it directly instead of
        // allocating a new one.
        picturelayout.setImage(images.toArray(new HttpStruct.Image[images.size()]));
        final TextView tvfollow=helper.getView(R.id.tv_follow);
        // is_collect_user is an int: 0 shows the follow label, and any other value shows the
        // followed label.
        if(item.is_collect_user==0){
            tvfollow.setText("+关注");
        }else {
            tvfollow.setText("已关注");
        }
        // Follow click: the label is hidden and pb_follow is shown while CollectUser for the
        // current user and the publisher is in flight. Code 2 shows the followed label with a
        // toast. Code 1 shows the server's message and the follow label. Any other code, or a
        // network error (which also shows a failure toast), only brings the label back and hides
        // the spinner.
        tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                    return;
                }
                else {
                tvfollow.setVisibility(View.GONE);
                helper.getView(R.id.pb_follow).setVisibility(View.VISIBLE);
                HttpRequest.CollectUser cmd=new HttpRequest.CollectUser(AccountHelper.getUserId(),item.publisher_id);
                HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if(response.code==2){
                            ToastUtil.showToast("关注成功!");
                            tvfollow.setText("已关注");
                            tvfollow.setVisibility(View.VISIBLE);
                            helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                        }else if(response.code==1){
                            ToastUtil.showToast(response.message);
                            tvfollow.setText("+关注");
                            tvfollow.setVisibility(View.VISIBLE);
                            helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                        }else {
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

        final LinearLayout ll_like=helper.getView(R.id.ll_like);
        final ImageView img_zan=helper.getView(R.id.img_zan);
        final TextView tv_upnums=helper.getView(R.id.tv_upnums);
        final TextView tv_like=helper.getView(R.id.tv_like);
        tv_upnums.setText(item.admire_num);
        // Only "1" and "0" change the like label and icon; any other is_admire value leaves them
        // as they were.
        if("1".equals(item.is_admire)){
            tv_like.setText("已点赞");
            img_zan.setBackgroundResource(R.mipmap.icon_comment_like_selected);
        }else if("0".equals(item.is_admire)){
            tv_like.setText("点赞");
            img_zan.setBackgroundResource(R.mipmap.icon_comment_like);
        }

        // Like click: with no login it goes to Login; otherwise it sends CollectObject and updates
        // the label, icon and count from the response code.
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                    return;
                }
                // CollectObject takes the user id, "1", "4" and the paper id; the favourite button
                // below sends the same request with "0" in place of "1".
                HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(),"1","4", item.id);
                HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        // The count is changed locally from the displayed text rather than fetched
                        // again. With "12" shown, code 2 makes it 13, and code 1 makes it 11.
                        if (response.code == 2) {
                            tv_like.setText("已点赞");
                            img_zan.setBackgroundResource(R.mipmap.icon_comment_like_selected);
                            tv_upnums.setText(Integer.valueOf(tv_upnums.getText().toString())+1+"");

                        } else if (response.code == 1) {
                            tv_like.setText("点赞");
                            img_zan.setBackgroundResource(R.mipmap.icon_comment_like);
                            // When code 1 arrives while the count shows 0, it stays at 0 instead
                            // of going to -1.
                            if(Integer.valueOf(tv_upnums.getText().toString())==0){
                                tv_upnums.setText("0");
                            }else {
                                tv_upnums.setText(Integer.valueOf(tv_upnums.getText().toString())-1+"");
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
        });
        LinearLayout ll_comments=helper.getView(R.id.ll_comments);
        // Comments click: with no login it goes to Login; otherwise it opens the detail screen
        // with isComment true and isToukan false, after saving the row position.
        ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                    return;
                }
                else {
                    postion=helper.getAdapterPosition();
                    System.out.println("postion="+postion);
                    Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                    intent.putExtra("paperid", item.id);
                    intent.putExtra("isComment",true);
                    intent.putExtra("isToukan",false);
                    hideDot();
                    ((Activity) context).startActivityForResult(intent, 109);
            }
            }

            private void hideDot() {

            }
        });

        final LinearLayout ll_favourite=helper.getView(R.id.ll_favourite);
        final ImageView img_shoucang=helper.getView(R.id.img_shoucang);
        final TextView tv_shoucang=helper.getView(R.id.tv_shoucang);
        // Only "1" and "0" change the favourite label and icon, the same pattern the like button
        // uses.
        if("1".equals(item.is_collect_obj)){
            tv_shoucang.setText("已收藏");
            img_shoucang.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
        }else if("0".equals(item.is_collect_obj)){
            tv_shoucang.setText("收藏");
            img_shoucang.setBackgroundResource(R.mipmap.icon_comment_favourite);
        }
        // Favourite click: with no login it goes to Login; otherwise it sends CollectObject with
        // "0".
        ll_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                    return;
                }
                else {
                HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(),"0","4", item.id);
                HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        // Code 2 marks the item as favourited with a toast, and code 1 marks it as
                        // not favourited with a toast. Any other code changes nothing, and a
                        // network error only shows a failure toast.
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

        final LinearLayout ll_jubao=helper.getView(R.id.ll_jubao);
        // Report click: with no login it goes to Login; otherwise it builds and shows a new dialog
        // each time.
        ll_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                    return;
                }
                else {
                // The dialog uses the jubaoDialog style. Its content is inflated with a null
                // parent, so the window attributes set below decide its size: full width, content
                // height, centred, with the alpha animation style.
                jubaodialog = new Dialog(mContext, R.style.jubaoDialog);
                View dialogComment = LayoutInflater.from(mContext).inflate(R.layout.dialog_jubao, null);
                Window window = jubaodialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialogStyleAlpha);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                jubaodialog.setContentView(dialogComment);
                TextView tv_submit = (TextView) dialogComment.findViewById(R.id.tv_submit);
                EditText et_jubao=(EditText)dialogComment.findViewById(R.id.et_jubao);
                // Submit dismisses the dialog and shows a thank-you toast.
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jubaodialog.dismiss();
                        ToastUtil.showToast("感谢您的举报, 我们会及时做出反馈");
                    }
                });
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

        // A click anywhere on the row opens the detail screen without checking login, unlike the
        // other buttons, and sets both isComment and isToukan to false.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                postion=helper.getAdapterPosition();
                System.out.println("postion="+postion);
                Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                intent.putExtra("paperid", item.id);//作业id
                intent.putExtra("isComment",false);
                intent.putExtra("isToukan",false);
                ((Activity) context).startActivityForResult(intent, 109);
            }
        });
        // tv_more sends the same extras as the row click but sends the user to Login first when no
        // one is logged in.
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                    return;
                }
                else {
                postion=helper.getAdapterPosition();
                System.out.println("postion="+postion);
                Intent intent = new Intent(mContext, FindCommentDetailActivity.class);
                intent.putExtra("paperid", item.id);//作业id
                intent.putExtra("isComment", false);
                intent.putExtra("isToukan",false);
                ((Activity) context).startActivityForResult(intent, 109);
            }
            }
        });

        // Avatar click: publisher_type "1" opens TeacherPageActivity with a Teacher built from the
        // row's publisher fields. Any other type opens NewStudentPageActivity with publisher_id
        // parsed by Long.valueOf, which throws NumberFormatException if the id is not numeric.
        helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(item.publisher_type)){
                    HttpStruct.Teacher teacher=new HttpStruct.Teacher();
                    teacher.headimg = item.headimg;
                    teacher.id = item.publisher_id;
                    teacher.uname = item.publisher_name;
                    TeacherPageActivity.actionStart(mContext,teacher);
                } else {
                    NewStudentPageActivity.actionStart(mContext, Long.valueOf(item.publisher_id));
                }
            }
        });
    }

}
