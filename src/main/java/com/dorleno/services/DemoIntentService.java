/*
 * Receives callbacks from the push SDK's intent service, and only the pass-through message
 * callback does any real work. For each message it sends a feedback receipt to the SDK and logs
 * the message metadata. It then decodes the payload into a string, removes the quoting around a
 * nested JSON object, and parses the result with Gson into HttpStruct.PushJump. Based on
 * pushJump.Type, it starts one detail screen and passes Message.jump_id as an extra. The other
 * callbacks are empty or only log.
 */
package com.dorleno.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonDetailActivity;
import com.dorleno.activity.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.activity.homepage.news.detail.StudyDataWebViewDetailActivity;
import com.dorleno.activity.homepage.school.SchoolDetailActivity;
import com.dorleno.activity.me.messagecenter.YikeDetailActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.bean.HttpStruct;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoIntentService extends GTIntentService {

    private static final String TAG = "GTIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The receipt result is only logged and does not change how the message is handled.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset.
            String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);

            // 去掉嵌套 JSON 字符串外的引号和转义
            data = data.replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"");

            // Example: {"Type":"1","Message":"{\"jump_id\":\"42\"}"} becomes
            // {"Type":"1","Message":{"jump_id":"42"}} after the three replacements, so Message
            // parses as an object instead of a string.
            HttpStruct.PushJump pushJump =  new Gson().fromJson(data, HttpStruct.PushJump.class);
            Intent intent;
            // Type codes without a case, for example "4", start no screen and fall through to the
            // final log line.
            switch (pushJump.Type) {
                case "1":
                    intent = new Intent(context, VideoCourseDetailsActivity.class);
                    intent.putExtra("lessonid", pushJump.Message.jump_id);
                    // The lesson screen receives an empty category id alongside the lesson id.
                    intent.putExtra("cateid", "");
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context is a service, not an
                    // activity. CLEAR_TOP removes the activities above an existing instance of the
                    // target in its task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "2":
                    // Types "2" and "3" open the same live lesson screen with identical extras.
                    intent = new Intent(context, LiveLessonDetailActivity.class);
                    intent.putExtra("lessonId", pushJump.Message.jump_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "3":
                    intent = new Intent(context, LiveLessonDetailActivity.class);
                    intent.putExtra("lessonId", pushJump.Message.jump_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "5":
                    // The teacher page takes a whole Teacher object, but only its id is filled
                    // from the push.
                    HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                    teacher.id = pushJump.Message.jump_id;
                    intent = new Intent(context, TeacherPageActivity.class);
                    intent.putExtra("teacher", teacher);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "6":
                    HttpStruct.College college = new HttpStruct.College();
                    college.id = pushJump.Message.jump_id;
                    // The college name is set to an empty string rather than left unset.
                    college.college_name="";
                    intent = new Intent(context, SchoolDetailActivity.class);
                    intent.putExtra("college", college);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "7":
                    intent = new Intent(context, NewsWebViewDetailActivity.class);
                    // Types "7" and "8" pass the id as an int. A non-numeric jump_id throws
                    // NumberFormatException here, before any screen starts.
                    intent.putExtra("informationid", Integer.parseInt(pushJump.Message.jump_id));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "8":
                    intent = new Intent(context, StudyDataWebViewDetailActivity.class);
                    intent.putExtra("informationid", Integer.parseInt(pushJump.Message.jump_id));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "11":
                    intent = new Intent(context, FindCommentDetailActivity.class);
                    intent.putExtra("paperid", pushJump.Message.jump_id);
                    // Opens the comment detail by paper id, with both isComment and isToukan set
                    // to false.
                    intent.putExtra("isComment", false);
                    intent.putExtra("isToukan", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "13":
                    intent = new Intent(context, YikeDetailActivity.class);
                    intent.putExtra("messageid", pushJump.Message.jump_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }

        }
        // This separator is logged for every message, including one with a null payload.
        Log.d(TAG, "----------------------------------------------------------------------------------------------");

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged, not stored or sent anywhere.
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);


    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

}
