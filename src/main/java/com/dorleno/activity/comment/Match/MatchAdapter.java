/*
 * Binds each work-paper row in a list. It fills in the author, the texts and the picture grid,
 * builds a horizontal strip of admirer avatars, and wires the follow, like, favourite, comment,
 * report and detail actions. Every click handler except the avatar and whole-row taps checks login
 * first and opens the login screen when the user is not logged in. Follow, like and favourite send
 * a request through the shared HttpNetwork instance, and the reply callback writes the new state
 * back into the bound WorkPaper so that a later rebind shows it. Comment, row and "more" taps open
 * MatchDetailActivity for a result with request code 109 through the host activity passed to the
 * constructor.
 */
package com.dorleno.activity.comment.Match;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one HttpStruct.WorkPaper. Click listeners are anonymous classes created inside
 * convert, so each one captures that bind's item, holder and views.
 */
public class MatchAdapter extends BaseQuickAdapter<HttpStruct.WorkPaper,BaseViewHolder>{
     /**
      * Holds the report dialog most recently built. Each report tap replaces it, and the submit
      * and close listeners dismiss it through this field.
      */
     private Dialog jubaodialog;
     private String papreId;
     /**
      * Set to the row's adapter position just before a detail screen is launched.
      */
     private int postion=0;
     private CustomDialog customDialog;
     private Activity mActivity;
     ImageWatcher mImageWatcher;
    /**
     * mActivity is kept because startActivityForResult needs an Activity, while the other calls
     * use the base adapter's mContext. mImageWatcher is only stored here.
     */
    public MatchAdapter(Activity mActivity, List<HttpStruct.WorkPaper> data, ImageWatcher mImageWatcher) {
        super(R.layout.item_match, data);
        this.mImageWatcher=mImageWatcher;
        this.mActivity = mActivity;
    }
    @Override
    protected void convert(BaseViewHolder helper, HttpStruct.WorkPaper item) {
        // The follow area is reset to visible first because the holder may be recycled from a row
        // where it was hidden. It is then hidden when the viewer's user type is "1" or the viewer
        // published this work. Logged-out users always see it.
        helper.getView(R.id.rl_follow).setVisibility(View.VISIBLE);
        if(AccountHelper.isLogin()){
           if(String.valueOf(1).equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
               helper.getView(R.id.rl_follow).setVisibility(View.GONE);
           }
           if((""+AccountHelper.getUserId()).equals(item.publisher_id)){
               helper.getView(R.id.rl_follow).setVisibility(View.GONE);
           }
        }
        RecyclerView rvHead=helper.getView(R.id.rv_head);

        //禁止recyclerview滑动
        MyLayoutManager manager=new MyLayoutManager(mContext);
        manager.setScrollEnabled(false);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHead.setLayoutManager(manager);
        // A new HeadAdapter is created for every bind over item.admire_headimg. The like callback
        // later compares this instance with rvHead.getAdapter(), and a mismatch means the row has
        // since been rebound to another item.
        HeadAdapter headAdapter=new HeadAdapter(item.admire_headimg);
        rvHead.setAdapter(headAdapter);
        // admire_headimg must be non-null here, because size() is called on it directly.
        Log.i(TAG, "convert: "+item.admire_headimg.size());
        // headimg and the atlas picture paths are relative and get App.IMG_HOST prefixed before
        // loading.
        GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.avator),App.IMG_HOST+item.headimg);
        helper.setText(R.id.tv_author,item.publisher_name)
                .setText(R.id.tv_addtime, DateUtils.getBeforeDate(item.addtime))
                .setText(R.id.tv_type,item.scate_name)
                .setText(R.id.tv_title,item.wp_title)
                .setText(R.id.tv_desc,item.wp_des)
                .setText(R.id.tv_status,item.level_name)
                .setText(R.id.tv_upnums,item.admire_num);
        // Each atlas entry becomes one Image, with datu taken from paperpic and xiaotu from
        // paperpic_m, both prefixed with the host. An empty atlas passes an empty array to the
        // layout.
        List<HttpStruct.Image> imageList=new ArrayList<>();
        for (int i=0;i<item.atlas.size();i++){
            HttpStruct.Image image=new HttpStruct.Image();
            image.datu=App.IMG_HOST+item.atlas.get(i).paperpic;
            image.xiaotu=App.IMG_HOST+item.atlas.get(i).paperpic_m;
            imageList.add(image);
        }
        PicturesLayout picturesLayout=helper.getView(R.id.picturelayout);
        picturesLayout.setImage(imageList.toArray(new HttpStruct.Image[imageList.size()]));

//关注*******************************************************************************************************************
        final TextView tvfollow=helper.getView(R.id.tv_follow);
        // Restores the button and hides the progress bar, since a recycled holder may still show
        // the spinner from a request started on an earlier bind.
        tvfollow.setVisibility(View.VISIBLE);
        helper.getView(R.id.pb_follow).setVisibility(View.GONE);
        // An is_collect_user of 0 shows the follow label. Any other value shows the followed
        // label.
        if(item.is_collect_user==0){
            tvfollow.setText("+关注");
        }else{
            tvfollow.setText("已关注");
        }
        tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                }else{
                    // The button is swapped for a progress bar while the request runs. Every
                    // reply and the error callback swap them back.
                    tvfollow.setVisibility(View.GONE);
                    helper.getView(R.id.pb_follow).setVisibility(View.VISIBLE);
                    HttpRequest.CollectUser collectUser=new HttpRequest.CollectUser(
                            AccountHelper.getUserId(), item.publisher_id
                    );
                    HttpNetwork.getInstance().request(collectUser, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Code 2 means the viewer now follows the publisher. Code 1 means they
                            // do not, and the server's message is shown. Any other code only
                            // restores the button, leaving item and the label unchanged.
                            if(response.code==2){
                                ToastUtil.showToast("关注成功");
                                item.is_collect_user=1;
                                tvfollow.setText("已关注");
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            }else if(response.code==1){
                                ToastUtil.showToast(response.message);
                                item.is_collect_user=0;
                                tvfollow.setText("+关注");
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            }else{
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMessage) {
                            ToastUtil.showToast("操作失败!");
                            tvfollow.setVisibility(View.VISIBLE);
                            helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                        }
                    });

                }
            }
        });

        //赞*****************************************************************************************************************
        LinearLayout llLike=helper.getView(R.id.ll_like);
        ImageView imgZan=helper.getView(R.id.img_zan);
        TextView tvZan=helper.getView(R.id.tv_upnums);
        TextView tvLike=helper.getView(R.id.tv_like);
        tvZan.setText(item.admire_num);
        Log.i(TAG, "convert: userid"+AccountHelper.getUserId()+ "ID"+item.id+"publishid"+item.publisher_id+"点赞"+item.is_admire+"收藏"+item.is_collect_obj+"点赞人数"+item.admire_num+"是否关注用户"+item.is_collect_user);
        // The flag is compared as the strings "1" and "0". Any other value, or null, leaves the
        // label and icon set by the previous bind of this holder.
        if("1".equals(item.is_admire)){
            tvLike.setText("已点赞");
            imgZan.setBackgroundResource(R.mipmap.icon_comment_like_selected);
        }else  if("0".equals(item.is_admire)){
            tvLike.setText("点赞");
            imgZan.setBackgroundResource(R.mipmap.icon_comment_like);
        }
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                }else{
                    // Sends the viewer id, "1", "4" and the work id. The favourite request further
                    // down differs only in its second argument.
                    HttpRequest.CollectObject collectObject = new HttpRequest.CollectObject(
                            AccountHelper.getUserId(), "1", "4", item.id);
                    HttpNetwork.getInstance().request(collectObject, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Code 2 means the post is now liked. The count is kept on item, so
                            // "12" becomes "13", and it must parse as an integer. The views change
                            // only while the row still shows this bind. The user's own avatar is
                            // appended to the strip.
                            if(response.code==2){
                                int cnt = Integer.valueOf(item.admire_num);
                                cnt++;
                                item.is_admire="1";
                                item.admire_num=cnt+"";
                                if(rvHead.getAdapter()==headAdapter){
                                    tvLike.setText("已点赞");
                                    imgZan.setBackgroundResource(R.mipmap.icon_comment_like_selected);
                                    tvZan.setText(cnt+"");
                                }
                                // The new strip entry holds the viewer's id and raw headimg.
                                // HeadAdapter prefixes the host when it draws the entry.
                                HttpStruct.AdmireHeading admireHeading=new HttpStruct.AdmireHeading();
                                admireHeading.id=""+AccountHelper.getUserId();
                                admireHeading.headimg=AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                headAdapter.addData(admireHeading);
                            }else if(response.code==1){
                                int cnt = Integer.valueOf(item.admire_num);
                                cnt--;
                                item.is_admire="0";
                                item.admire_num=cnt+"";
                                if(rvHead.getAdapter()==headAdapter){
                                    tvLike.setText("点赞");
                                    imgZan.setBackgroundResource(R.mipmap.icon_comment_like);
                                    tvZan.setText(cnt+"");
                                }
                                // Searches the strip for the viewer's id and removes the first
                                // match. For ids [a, me, b], i stops at 1 and that entry is
                                // removed. If the viewer is absent, found stays false and nothing
                                // is removed.
                                boolean found=false;
                                int i=0;
                                for(HttpStruct.AdmireHeading admireHeading:headAdapter.getData()){
                                    if ((""+AccountHelper.getUserId()).equals(admireHeading.id)){
                                        found=true;
                                        break;
                                    }
                                    i++;
                                }
                             if(found){
                                 headAdapter.remove(i);
                             }
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMessage) {
                            // On a network error the count, flag and views are left exactly as
                            // they were.
                            ToastUtil.showToast("点赞失败!");
                        }
                    });

                }

            }
        });
//点赞*******************************************************************************************************************
    //评论*******************************************************************************************************************
        LinearLayout llComments=helper.getView(R.id.ll_comments);
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AccountHelper.isLogin()){
                   Login.actionStart(mContext);
                }else{
                    // The comment entry differs from the row and "more" taps only by passing
                    // isComment true. The result comes back to mActivity under request code 109.
                    postion=helper.getAdapterPosition();
                    Intent intent=new Intent(mContext,MatchDetailActivity.class);
                    intent.putExtra("paperid",item.id);
                    intent.putExtra("isComment",true);
                    mActivity.startActivityForResult(intent,109);

                }
            }
        });
//评论*******************************************************************************************************************
//收藏********************************************************************************************************************
        LinearLayout llFavourite=helper.getView(R.id.ll_favourite);
        ImageView imgShoucang=helper.getView(R.id.img_shoucang);
        TextView tvShoucang=helper.getView(R.id.tv_shoucang);
        // Same string convention as the like flag: "1" means favourited, "0" means not, and any
        // other value keeps the previous bind's label and icon.
        if("1".equals(item.is_collect_obj)){
            tvShoucang.setText("已收藏");
            imgShoucang.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
        }else  if("0".equals(item.is_collect_obj)){
            tvShoucang.setText("收藏");
            imgShoucang.setBackgroundResource(R.mipmap.icon_comment_favourite);
        }
        llFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                }else{
                    HttpRequest.CollectObject collectObject = new HttpRequest.CollectObject(
                            AccountHelper.getUserId(), "0", "4", item.id);
                    HttpNetwork.getInstance().request(collectObject, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Code 2 means the work is now favourited and code 1 means it was
                            // removed. Unlike the like handler, these views are updated without
                            // checking whether the row was rebound. Other codes change nothing.
                            if(response.code==2){
                                tvShoucang.setText("已收藏");
                                imgShoucang.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
                                ToastUtil.showToast("收藏成功");
                                item.is_collect_obj="1";
                            }else if(response.code==1){
                                tvShoucang.setText("收藏");
                                imgShoucang.setBackgroundResource(R.mipmap.icon_comment_favourite);
                                ToastUtil.showToast("已取消收藏");
                                item.is_collect_obj="0";
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMessage) {
                            ToastUtil.showToast("操作失败!");
                        }
                    });

                }


            }
        });

//收藏*******************************************************************************************************************
//举报*******************************************************************************************************************
        LinearLayout llJubao=helper.getView(R.id.ll_jubao);
        llJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                }else{
                    //弹出举报框
                    jubaodialog = new Dialog(mContext, R.style.jubaoDialog);
                    View dialogView = LayoutInflater.from(mContext).inflate(
                            R.layout.dialog_jubao, null);
                    Window whindow = jubaodialog
                            .getWindow();
                    whindow.setGravity(Gravity.CENTER);
                    whindow.setWindowAnimations(R.style.dialogStyleAlpha);


                    WindowManager.LayoutParams wl = whindow.getAttributes();
                    wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    whindow.setAttributes(wl);
                    jubaodialog.setContentView(dialogView);

                    TextView tvsubmit=dialogView.findViewById(R.id.tv_submit);
                    EditText etJubao=dialogView.findViewById(R.id.et_jubao);
                    // Submit dismisses the dialog and shows a thank-you toast. Close only
                    // dismisses it.
                    tvsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jubaodialog.dismiss();
                            ToastUtil.showToast("感谢您的举报, 我们会及时做出反馈");
                        }
                    });
                    TextView tvDialogClose=dialogView.findViewById(R.id.tv_dialog_close);
                    tvDialogClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jubaodialog.dismiss();
                        }
                    });
                    jubaodialog.show();
                }

            }
        });

//举报*******************************************************************************************************************
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postion=helper.getAdapterPosition();
                Intent intent=new Intent(mContext,MatchDetailActivity.class);
                intent.putExtra("paperid",item.id);
                intent.putExtra("isComment",false);
                mActivity.startActivityForResult(intent,109);
            }
        });
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountHelper.isLogin()){
                    Login.actionStart(mContext);
                }else{
                    postion=helper.getAdapterPosition();
                    Intent intent=new Intent(mContext,MatchDetailActivity.class);
                    intent.putExtra("paperid",item.id);
                    intent.putExtra("isComment",false);
                    mActivity.startActivityForResult(intent,109);

                }
            }
        });
//博文头像
        helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publisher_id must parse as a long, otherwise Long.valueOf throws
                // NumberFormatException. The tap works whether or not the user is logged in.
                NewStudentPageActivity.actionStart(mContext,Long.valueOf(item.publisher_id));
            }
        });

    }
    /**
     * Draws the admirer strip: one item_uphead cell per AdmireHeading, showing a round image
     * loaded from App.IMG_HOST plus its headimg. The like callback adds and removes entries
     * through addData and remove.
     */
    public class HeadAdapter extends BaseQuickAdapter<HttpStruct.AdmireHeading, BaseViewHolder> {

        public HeadAdapter(List<HttpStruct.AdmireHeading> data) {
            super(R.layout.item_uphead, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.AdmireHeading item) {
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.cimg_head), App.IMG_HOST+item.headimg);
        }
    }


}
