/*
 * Turns integer type codes from banners, messages, comment entries and exam entries into screen
 * launches, each method being a stateless switch or if-chain that passes the given Context and id
 * on to the target activity. Codes a method does not list open nothing and raise no error. The
 * methods share no state, so they can be called in any order.
 */
package com.dorleno.utils;

import android.content.Context;
import android.content.Intent;

import com.dorleno.activity.comment.AllDianPingCommentActivity;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.homepage.combocourse.ComboCourseDetailActivity;
import com.dorleno.activity.homepage.combocourse.ComboCourseListActivity;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonDetailActivity;
import com.dorleno.activity.homepage.course.other.AllCommentActivity;
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonActivity;
import com.dorleno.activity.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.activity.homepage.course.teachers.NewTeacherListActivity;
import com.dorleno.activity.homepage.exam.ExamAboutDetailActivity;
import com.dorleno.activity.homepage.exam.ExamNewsDetailActivity;
import com.dorleno.activity.homepage.exam.MainExamActivity;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.activity.homepage.news.detail.StudyDataWebViewDetailActivity;
import com.dorleno.activity.homepage.school.SchoolDetailActivity;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.bean.HttpStruct;

public class DataUtil {
    /**
     * Returns true only when both strings are non-null and non-empty and learn_times as an integer
     * is at least learn_length; for example "5","5" gives true and "3","5" gives false. A null or
     * empty argument gives false, while a non-numeric one makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static Boolean isEnd(String learn_times, String learn_length) {
        Boolean end = false;
        if (learn_times != null && !"".equals(learn_times) && learn_length != null && !"".equals(learn_length) && Integer.valueOf(learn_times) >= Integer.valueOf(learn_length)) {
            end = true;
        }
        return end;
    }


    /**
     * Codes 0, 9 and 14, and any code outside 0 to 17, open nothing; college_name is read only for
     * code 6.
     */
    public static void bannerJump(Context context, int bannerType, String bannerId, String college_name) {
        switch (bannerType) {
            case 0:
                //普通链接，不处理
                break;
            case 1:
                //视频课
                VideoCourseDetailsActivity.actionStart(context, bannerId, "");
                break;
            case 2:
                //面授直播
                LiveLessonDetailActivity.actionStart(context, bannerId);
                break;
            // Code 3 opens the same live lesson screen as code 2.
            case 3:
                //三分屏
                LiveLessonDetailActivity.actionStart(context, bannerId);
                break;
            case 4:
                ComboCourseDetailActivity.actionStart(context, bannerId);
                //套餐课程
                break;
            // Only the id is set on the new Teacher; its other fields keep their defaults.
            case 5:
                HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                teacher.id = bannerId;
                //教师
                TeacherPageActivity.actionStart(context, teacher);
                break;
            case 6:
                HttpStruct.College college = new HttpStruct.College();
                college.id = bannerId;
                college.college_name = college_name;
                //院校
                SchoolDetailActivity.actionStart(context, college);
                break;
            // bannerId must hold a decimal integer here and in case 8, otherwise Integer.valueOf
            // throws NumberFormatException.
            case 7:
                NewsWebViewDetailActivity.actionStart(context, Integer.valueOf(bannerId));
                //新闻公告
                break;
            case 8:
                StudyDataWebViewDetailActivity.actionStart(context, Integer.valueOf(bannerId));
                //学习资料
                break;
            case 9:
                //app版本,不处理
                break;
            case 10:
                PublicLessonActivity.actionStart(context);
                break;
            case 11:
                NewTeacherListActivity.actionStart(context);
                break;
            // Codes 12 and 13 both open MainActivity, passing "0" and "1" respectively as its
            // string argument.
            case 12:
                MainActivity.actionStart(context, "0");
                break;
            case 13:
                MainActivity.actionStart(context, "1");
                break;
            case 14:
                //金币兑换,不处理
                break;
            case 15:
                MainExamActivity.actionStart(context);
                //公考
                break;
            case 16:
                ComboCourseListActivity.actionStart(context);
                //组合课程
                break;
            // This is the VideoCourseDetailsActivity from the exam course package, not the one
            // imported and used for code 1.
            case 17:
                com.dorleno.activity.homepage.exam.course.VideoCourseDetailsActivity.actionStart(context,bannerId,"");
                //视频课详情
                break;
        }
    }

    /**
     * Shares codes 1 to 8, 16 and 17 with bannerJump, but here 10 opens the comment list and 11
     * the comment detail for bannerId. Codes 0, 9, 12 to 15 and any others open nothing.
     */
    public static void MessageJump(Context context, int bannerType, String bannerId, String college_name) {
        switch (bannerType) {
            case 1:
                //视频课
                VideoCourseDetailsActivity.actionStart(context, bannerId, "");
                break;
            case 2:
                //面授直播
                LiveLessonDetailActivity.actionStart(context, bannerId);
                break;
            case 3:
                //三分屏
                LiveLessonDetailActivity.actionStart(context, bannerId);
                break;
            case 4:
                ComboCourseDetailActivity.actionStart(context, bannerId);
                //套餐课程
                break;
            case 5:
                HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                teacher.id = bannerId;
                //教师
                TeacherPageActivity.actionStart(context, teacher);
                break;
            case 6:
                HttpStruct.College college = new HttpStruct.College();
                college.id = bannerId;
                college.college_name = college_name;
                //院校
                SchoolDetailActivity.actionStart(context, college);
                break;
            case 7:
                NewsWebViewDetailActivity.actionStart(context, Integer.valueOf(bannerId));
                //新闻公告
                break;
            case 8:
                StudyDataWebViewDetailActivity.actionStart(context, Integer.valueOf(bannerId));
                //学习资料
                break;
            case 10:
                AllCommentActivity.actionStart(context);
                //点评列表
                break;
            case 11:
                // The comment detail screen gets bannerId as the comment id and false for both
                // flags.
                FindCommentDetailActivity.actionStart(context, bannerId, false, false);
                //点评详情
                break;
            case 16:
                ComboCourseListActivity.actionStart(context);
                //组合课程
                break;
            case 17:
                com.dorleno.activity.homepage.exam.course.VideoCourseDetailsActivity.actionStart(context,bannerId,"");
                //视频课详情
                break;
        }
    }

    /**
     * When commentType is 0, videoType chooses the screen: 1 opens the video course, 3 opens the
     * review list for id, and 2 opens nothing. For any other commentType, videoType 1, 2 and 3 all
     * open AllCommentActivity in the same way, and other values open nothing.
     */
    public static void commentJump(Context context, int videoType, int commentType, String id, HttpStruct.Comment mcomment) {
        //commentType  0视频学员点评  1免费视频评论或回复
        if (commentType==0){
            if (1 == videoType) {
                //视频课
                VideoCourseDetailsActivity.actionStart(context, id, "");
            } else if (2 == videoType) {
                //回放
            } else if (3 == videoType) {
                //点评
                AllDianPingCommentActivity.actionStart(context,id);
            }
        }else {
            if (videoType==1){
                // The Intent is built directly rather than through actionStart so that mcomment
                // can travel under "comment" together with "secondcomment" under "string".
                Intent intent=new Intent(context, AllCommentActivity.class);
                intent.putExtra("comment",mcomment);
                intent.putExtra("string","secondcomment");
                context.startActivity(intent);
            }else if (videoType==2){
                Intent intent1=new Intent(context, AllCommentActivity.class);
                intent1.putExtra("comment",mcomment);
                intent1.putExtra("string","secondcomment");
                context.startActivity(intent1);
            }else if (videoType==3){
                Intent intent2=new Intent(context, AllCommentActivity.class);
                intent2.putExtra("comment",mcomment);
                intent2.putExtra("string","secondcomment");
                context.startActivity(intent2);
            }
        }
    }

    /**
     * Codes 1 and 5 open the same ExamNewsDetailActivity with "1"; code 2 opens the strategy
     * screen without an id; 0, 4 and unknown codes open nothing.
     */
    public static void examJump(Context context, int type, String id ,String paper_class_id) {
        switch (type) {
            case 0:
                //不处理
                break;
            case 1:
                //跳转真题
                ExamNewsDetailActivity.actionStart(context, id,"1");
                break;
            case 2:
                //备考攻略
                ExamAboutDetailActivity.actionStart(context);
                break;
            case 3:
                //跳转视频课程
                com.dorleno.activity.homepage.exam.course.VideoCourseDetailsActivity.actionStart(context,id,"0");

                break;
            case 4:
                //考试介绍 H5  不处理
                break;
            case 5:
                //跳转模拟试卷
                ExamNewsDetailActivity.actionStart(context, id,"1");
                break;
        }
    }
}
