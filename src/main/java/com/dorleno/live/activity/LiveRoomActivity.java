package com.dorleno.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.live.liveStreaming.PublishParam;

/**
 * Stand-in for the live room: the live-streaming renderer (NetEase LiveStreaming / player) is not
 * available, so this screen only shows the room, the teacher and the stream URL it would push
 * (teacher) or pull (audience), with a close button.
 */
public class LiveRoomActivity extends BaseActivity {

    /** The teacher starts his own lesson: the stream is pushed to param.pushUrl. */
    public static void startLive(Context context, HttpStruct.Chatroom chatroom, PublishParam param, HttpStruct.Teacher teacher) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("chatroom", chatroom);
        intent.putExtra("teacher", teacher);
        intent.putExtra("url", param.pushUrl);
        intent.putExtra("isLive", true);
        context.startActivity(intent);
    }

    /** A viewer enters: the stream is pulled from url. */
    public static void startAudience(Context context, HttpStruct.Chatroom chatroom, String url, boolean softDecode, HttpStruct.Teacher teacher) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("chatroom", chatroom);
        intent.putExtra("teacher", teacher);
        intent.putExtra("url", url);
        intent.putExtra("isLive", false);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initView() {
        HttpStruct.Chatroom chatroom = (HttpStruct.Chatroom) getIntent().getSerializableExtra("chatroom");
        HttpStruct.Teacher teacher = (HttpStruct.Teacher) getIntent().getSerializableExtra("teacher");
        boolean isLive = getIntent().getBooleanExtra("isLive", false);
        ((TextView) findViewById(R.id.tv_live_room)).setText(chatroom == null ? "" : chatroom.roomname);
        ((TextView) findViewById(R.id.tv_live_teacher)).setText(teacher == null ? "" : "老师：" + teacher.uname);
        ((TextView) findViewById(R.id.tv_live_mode)).setText(isLive ? "直播中（推流）" : "观看直播（拉流）");
        ((TextView) findViewById(R.id.tv_live_url)).setText(getIntent().getStringExtra("url"));
        findViewById(R.id.tv_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
