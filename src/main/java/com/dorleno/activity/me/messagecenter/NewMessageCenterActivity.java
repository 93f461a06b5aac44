/*
 * Message center screen with three sections. The system notice row and the comment reply row are
 * filled by hand, and a RecyclerView lists classroom article categories through ArtcleAdapter.
 * initView colors the mark-all-read button from the unread count passed in, builds the adapter,
 * and requests the user's messages, whose response fills all three sections. Tapping a section
 * opens its list and asks the server to mark that type read; each success callback hides the
 * matching red dot. A successful mark-all-read greys the button, hides both dots and flags the
 * article categories as read before rebinding.
 */
package com.dorleno.activity.me.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新消息中心
 */
public class NewMessageCenterActivity extends BaseBackActivity implements View.OnClickListener {
    @BindView(R.id.tv_all_read)
    TextView tv_all_read;
    @BindView(R.id.tv_system_message_content)
    TextView tv_system_message_content;
    @BindView(R.id.tv_system_message_addtime)
    TextView tv_system_message_addtime;
    @BindView(R.id.tv_system_message_dot)
    TextView tv_system_message_dot;
    @BindView(R.id.tv_comment_reply_cuname)
    TextView tv_comment_reply_cuname;
    @BindView(R.id.tv_comment_reply_label)
    TextView tv_comment_reply_label;
    @BindView(R.id.tv_comment_reply_content)
    TextView tv_comment_reply_content;
    @BindView(R.id.tv_comment_reply_addtime)
    TextView tv_comment_reply_addtime;
    @BindView(R.id.tv_comment_reply_dot)
    TextView tv_comment_reply_dot;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * Set from the launching screen's extra; 0 when the extra is missing.
     */
    private int mNotReadNum;  //传递的未读消息数

    private List<HttpStruct.MessageCenterArticle> artcleList = new ArrayList<>();  //易课堂列表
    private ArtcleAdapter adapter;

    public static void actionStart(Context context, int notReadNum) {
        Intent intent = new Intent(context, NewMessageCenterActivity.class);
        intent.putExtra("notReadNum", notReadNum);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_message_center;
    }

    @Override
    protected void initView() {
        setTopTitle("消息中心");

        mNotReadNum = getIntent().getIntExtra("notReadNum", 0);
        // With nothing unread the button is grey and ignores taps; any other count, for example 3,
        // makes it red and clickable.
        if (mNotReadNum == 0){
            tv_all_read.setTextColor(getResources().getColor(R.color.main_gray));
            tv_all_read.setClickable(false);
        }else{
            tv_all_read.setTextColor(getResources().getColor(R.color.main_red));
            tv_all_read.setClickable(true);
        }
        initAdapter();
        initdata();
    }

    /**
     * 初始化易课堂列表
     */
    private void initAdapter() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts on the empty list, and initdata later swaps in the server's list with
        // setNewData.
        adapter = new ArtcleAdapter(artcleList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    protected void initdata() {
        // Requests every message section for the signed-in user's id.
        HttpRequest.GetUserMessage cmd = new HttpRequest.GetUserMessage(String.valueOf(AccountHelper.getUserId()));
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // The whole data payload is parsed as one MessageCenter object that holds the
                // system, comment and article sections.
                Type listType = new TypeToken<HttpStruct.MessageCenter>(){}.getType();
                final HttpStruct.MessageCenter messageCenter = response.getData(listType);
                System.out.println(response.data);
                // artcleList is pointed at the list handed to the adapter, and allMessageRead
                // later walks it to flag items read.
                artcleList = messageCenter.article;
                adapter.setNewData(artcleList);
                adapter.loadMoreComplete();

                //填充系统公告、评论回复 和 易课堂（易课堂直接用adapter填充，系统公告，评论回复需要手动填充）
                tv_system_message_content.setText(messageCenter.system.message.message_title);
                // addtime is a numeric timestamp string, parsed to a long and formatted by
                // DateUtils as year-month-day.
                tv_system_message_addtime.setText(DateUtils.TimestampToYearMonthDay(Long.valueOf(Long.parseLong(messageCenter.system.message.addtime))));
                // If the latest notice has is_read "0", the dot shows the system unread count num
                // as its text; any other value hides the dot.
                if ("0".equals(messageCenter.system.message.is_read)){
                    tv_system_message_dot.setVisibility(View.VISIBLE);
                    tv_system_message_dot.setText(messageCenter.system.num);
                }else{
                    tv_system_message_dot.setVisibility(View.INVISIBLE);
                }
                // An empty comment text means there is no reply, so the label says there are no
                // new messages and the time is hidden. Otherwise the row reads as the replier's
                // name, then " 回复了 ", then the reply and its date.
                if (!"".equals(messageCenter.comment.message.comment)) {
                    tv_comment_reply_cuname.setText(messageCenter.comment.message.cuname);
                    tv_comment_reply_content.setText(messageCenter.comment.message.comment);
                    tv_comment_reply_addtime.setText(DateUtils.TimestampToYearMonthDay(Long.valueOf(Long.parseLong(messageCenter.comment.message.addtime))));
                    tv_comment_reply_label.setText(" 回复了 ");
                } else {
                    tv_comment_reply_label.setText("暂无新消息");
                    tv_comment_reply_addtime.setVisibility(View.INVISIBLE);
                }
                // The comment dot depends only on comment.num: any value other than "0" shows it,
                // whatever the reply text is.
                if (!"0".equals(messageCenter.comment.num)){
                    tv_comment_reply_dot.setVisibility(View.VISIBLE);
                }else{
                    tv_comment_reply_dot.setVisibility(View.INVISIBLE);
                }
            }
        },new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
            }
        });
    }


    /**
     * Each section tap opens its screen first and then asks the server to mark that section read.
     * System notices use type "1" and comment replies use type "2".
     */
    @Override
    @OnClick({R.id.tv_all_read, R.id.ll_system_notice, R.id.ll_comment_reply_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_read:
                allMessageRead();
                break;
            case R.id.ll_system_notice:            //系统公告
                SystemAnnouncementActivity.actionStart(this);
                readDone("1");

                break;
            case R.id.ll_comment_reply_center:     //评论回复
                CommentReplyCenterActivity.actionStart(this);
                readDone("2");
                break;
        }
    }

    /**
     * Marks one section read for the user. On code 0, type "1" hides the system dot and type "2"
     * hides the comment dot; other codes leave the dots showing, and errors are ignored.
     */
    private void readDone(final String type) {
        HttpRequest.SetMessageReadBytype cmd = new HttpRequest.SetMessageReadBytype(String.valueOf(AccountHelper.getUserId()),type);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    if ("1".equals(type)){
                        tv_system_message_dot.setVisibility(View.INVISIBLE);
                    }else if ("2".equals(type)){
                        tv_comment_reply_dot.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
            }
        });
    }

    /**
     * Marks every message read for the user. On code 0 the screen mirrors that locally instead of
     * fetching the data again.
     */
    private void allMessageRead() {
        HttpRequest.SetAllmessageReadNew cmd = new HttpRequest.SetAllmessageReadNew(String.valueOf(AccountHelper.getUserId()));
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    tv_all_read.setTextColor(getResources().getColor(R.color.main_gray));
                    tv_all_read.setClickable(false);
                    tv_system_message_dot.setVisibility(View.INVISIBLE);
                    tv_comment_reply_dot.setVisibility(View.INVISIBLE);
                    // Each category that has a latest message gets is_read "1", which convert then
                    // draws as a hidden dot. Categories without a message already show no dot.
                    if (artcleList != null) {
                        for (HttpStruct.MessageCenterArticle artcle : artcleList) {
                            if (artcle.message != null) {
                                artcle.message.is_read = "1";
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
            }
        });
    }

    /**
     * Binds one article category per row: its typename, its latest message title, an unread dot
     * and its icon.
     */
    public class ArtcleAdapter extends BaseQuickAdapter<HttpStruct.MessageCenterArticle, BaseViewHolder> {

        public ArtcleAdapter(List<HttpStruct.MessageCenterArticle> mData) {
            super(R.layout.item_artcle, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.MessageCenterArticle item) {
            helper.setText(R.id.tv_typename, item.typename);
            // A category with no message shows the no-new-messages text and no dot. Otherwise the
            // dot is hidden only when is_read is exactly "1", so any other value, including null,
            // shows it.
            if (item.message != null) {
                helper.setText(R.id.tv_message, item.message.message_title);
                if ("1".equals(item.message.is_read)) {
                    helper.getView(R.id.tv_yike_message_dot).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.tv_yike_message_dot).setVisibility(View.VISIBLE);
                }
            }else {
                helper.setText(R.id.tv_message, "暂无新消息");
                helper.getView(R.id.tv_yike_message_dot).setVisibility(View.INVISIBLE);
            }

            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // icon is a path on the image host. The placeholder is shown while the image loads.
            Glide.with(mContext).load(App.IMG_HOST + item.icon).placeholder(R.mipmap.head_icon).into(iv_icon);
            // Tapping a row opens that type's list and marks the whole type read. On success the
            // item's read flag is set and the list rebinds.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category screen opens at once, before the read request's result is
                    // known.
                    YikeCenterActivity.actionStart(mContext, item.type);
                    setYikeReadDone(item.type);
                }

                /**
                 * 某个类型的易课堂文章全部已读
                 *
                 * @param type
                 */
                private void setYikeReadDone(final String type) {
                    // The read request uses the item's type, the same value passed to the list
                    // screen.
                    HttpRequest.SetArticleMessageReadBytype cmd = new HttpRequest.SetArticleMessageReadBytype(String.valueOf(AccountHelper.getUserId()), type);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                // The item captured here is the one bound in this convert call, so
                                // its flag is the one the row shows after the rebind.
                                if (item.message != null) {
                                    item.message.is_read = "1";
                                }
                                ArtcleAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket request, String errorMsg) {
                        }
                    });
                }
            });
        }
    }

}
