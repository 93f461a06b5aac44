/*
 * Defines the records the app fills in and passes around. Each nested class is a bag of public
 * fields, mostly Strings, and most are static and Serializable. Records nest into one another, so
 * one detail object carries its lesson, chapters, teacher, chat room and video together. Few types
 * hold logic: Image checks and gathers picture URLs, ActiveLesson and SecondCommentDetail choose a
 * list row type, MySection wraps a Lesson as a section header or item, Teacher hands its name to
 * an index base class, and CountInfo can be cloned. No static state is shared and no call order is
 * required.
 */
package com.dorleno.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorleno.indexbar.bean.BaseIndexPinyinBean;
import com.dorleno.utils.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer class has no fields or methods of its own. Static nested classes here can be created
 * without an HttpStruct instance. Token and MessageCenterArticle are inner classes, as are the two
 * classes inside MessageCenter, so each needs an enclosing instance.
 */
public class HttpStruct {

    /**
     * ChatroomVo keeps two lists of this record, member and teacher, so one shape serves both
     * roles. vip is an int rather than a String, so on a freshly built object it reads as 0.
     */
    public static class ChatroomMember implements Serializable {
        public String id;
        public String uname;
        public String headimg;//头像
        public int vip;//是否是vip 1是 0不是
    }

    /**
     * Counts such as num, student_num and teacher_num arrive as Strings, as does price, and must
     * be parsed before any arithmetic. By contrast, state, type and status are ints compared
     * against fixed codes. Both lists may be null when absent, so check them before iterating.
     */
    public static class ChatroomVo implements Serializable {
        public String id;
        public String tid;
        public String name;
        public String price;
        public String banner;
        public String num;
        public String content;
        public String student_num;
        public String teacher_num;//老师
        public String banner_t;
        public String banner_s;
        public String banner_o;
        public String members_num;//赞分享浏览
        public String surplus;//距离开课时间
        public String ratings;//好评率
        public String major;
        public String describe;
        public List<ChatroomMember> member;
        public List<ChatroomMember> teacher;
        public int state;//是否开播 1正在直播 2回播
        public int type;//直播类型 1免费 2收费
        //status为2表示该课堂没有相关课程  1状态为录播 否则为直播
        public int status;
    }

    public static class MeiyuanMajor implements Serializable {
        public String id;
        public String name;
        public String major;
    }

    /**
     * isbuy is a String, so any bought check is a string comparison. vip_price and zong_price sit
     * beside package_price as separate values, and none of them is computed from another in this
     * class.
     */
    public static class ComboDetail implements Serializable {
        public String package_banner;
        public String package_title;
        public String package_price;
        public String package_des;
        public String vip_price;
        public String zong_price;
        public String isbuy;
    }

    public static class ComboCourse implements Serializable {
        public String id;
        public String package_title;
        public String package_price;
        public String package_des;
        public String package_banner;
    }

    /**
     * Each row links a payer name to an amount and two category names. money is text and has to be
     * parsed before it can be summed across rows. A null or non-numeric value makes
     * Double.parseDouble throw.
     */
    public static class OgranizationEarning implements Serializable {
        public String uname;
        public String money;
        public String excate_name;
        public String scate_name;
        public String addtime;
        public String name;
        public String script;
        public String id;
    }

    /**
     * latitude and longitude are Strings, so map code must parse them first, and a null or
     * malformed value throws on parsing. zong, kao and xue are likewise text, not numbers.
     */
    public static class OrganizationInfo implements Serializable {
        public String id;
        public String uid;
        public String oname;
        public String oaddress;
        public String ophone;
        public String ocharter;
        public String ostate;
        public String area;
        public String zong;
        public String kao;
        public String xue;
        public String headimg;
        public String latitude;
        public String longitude;
        public String addtime;
        public String name;
    }

    /**
     * Same field names as OgranizationEarning (uname, money, excate_name, scate_name), so both
     * kinds of row can be shown by the same field-to-view mapping. This record also carries a
     * mobile field.
     */
    public static class EnterStudent implements Serializable {
        public String mobile;
        public String id;
        public String uname;
        public String excate_name;
        public String name;
        public String scate_name;
        public String money;
    }

    /**
     * Two independent status strings are kept side by side. Nothing in this class combines them,
     * so a caller that needs a single state must read both.
     */
    public static class ExamOrderStatus implements Serializable {
        public String status;
        public String order_state;
    }

    public static class ExamPaper implements Serializable {
        public String id;
        public String title;
        public String time_id;
        public String content;
        public String addtime;
        public String status;
    }

    /**
     * tcate_id and scate_id use the same names as the fields on AddExamOrder and ExamAnswer.
     * Values read here can therefore be copied into those records field for field. Every id is a
     * String, so compare ids with equals and not with ==.
     */
    public static class ExamPaperList implements Serializable {
        public String id;
        public String addtime;
        public String name;
        public String specialty;
        public String start_time;
        public String end_time;
        public String address;
        public String order_num;
        public String major;
        public String excate_name;
        public String scate_name;
        public String type;
        public String status; //0未缴费  1已缴费
        public String paper_id;
        public String tcate_id;
        public String test_status;
        public String scate_id;
        public String paper;
        public String exam_id;
    }

    public static class ExamLessonSort implements Serializable {
        public String id;
        public String excate_name;
        public String pic;
    }

    public static class ExamLessonBanner implements Serializable {
        public String id;
        public String examination_sid;
        public String slesson_banner;
        public String slesson_title;
        public String slesson_price;
        public String slesson_des;
        public String allchapter;
        public String is_status;
    }

    /**
     * average is stored as its own field and is not computed here from price and month. Both of
     * those are Strings and would need parsing for any per-month figure.
     */
    public static class VipGrade implements Serializable {
        public String id;
        public String addtime;
        public String title;
        public String price;
        public String month;
        public String tip;
        public String average;
        public String first;
        public String content;
    }

    /**
     * content starts as a fresh non-null String, so reading or appending to it before any
     * assignment does not throw. The other fields stay null until they are set.
     */
    public static class ExamAnswer implements Serializable {
        public String content = new String();
        public String uid;
        public String ex_uid;
        public String oid;
        public String time_id;
        public String tcate_id;
        public String scate_id;
    }


    /**
     * ReUploadUserInfo and UploadUserInfo both embed this record. ExamUserInfo repeats most of
     * these fields in flat form rather than holding a Userdetail, so moving data between the two
     * means copying field by field.
     */
    public static class Userdetail implements Serializable {
        public String id;
        public String uid;
        public String user_num;
        public String sex;
        public String datetime;
        public String headimg;
        public String mobile;
        public String name;
        public String id_card;
        public String address;
        public String school;
        public String major;
        public String school_learn;
        public String grade;
        public String teacher;
        public String teacher_tel;
        public String card_plus;
        public String card_minus;
        public String nation;

    }

    /**
     * certificate here is a plain String array, while UploadUserInfo keeps a List of Certificate
     * plus a separate array. Arrays default to null, so check for null before reading length.
     */
    public static class ReUploadUserInfo implements Serializable {
        public Userdetail detail;
        public String id;
        public String[] certificate;
    }


    public static class UploadUserInfo implements Serializable {
        public List<Certificate> certificate;
        public Userdetail userdetail;
        public String[] certificatepic;
    }

    public static class ExamContentDetail implements Serializable {
        public String id;
        public String end_time;
        public String title;
        public String addtime;
        public String time_id;
        public String content;
        public String status;
    }

    public static class ExamAddress implements Serializable {
        public String id;
        public String addresname;
    }

    public static class Now_Lesson implements Serializable {
        public String id;
        public String slesson_title;
        public String steacher_name;
        public String slesson_banner;
        public String examination_tid;
        public String slesson_price;
        public String buysl_num;
    }

    /**
     * now_lesson holds Now_Lesson rows, not Lesson. Code that also handles Lesson has to map
     * between the two shapes, which share only id, slesson_title and slesson_banner by name.
     */
    public static class ExamCurrentStudy implements Serializable {
        public String id;
        public String excate_name;
        public List<Now_Lesson> now_lesson;
    }

    public static class ExamSacte implements Serializable {
        public String id;
        public String scate_name;
        public List<Lesson> lesson;
    }

    /**
     * Forms a three-level tree. ExamStudy holds a scate list of ExamSacte, and each ExamSacte
     * holds a lesson list of Lesson. Any level may be null, so a walk down the tree needs a null
     * check at each step.
     */
    public static class ExamStudy implements Serializable {
        public String id;
        public String excate_name;
        public List<ExamSacte> scate;
    }

    public static class Certificate implements Serializable {
        public String certificate_img;
        public String certificate_name;
    }

    /**
     * price and order_price are separate Strings with no rule here linking them. major_one and
     * major_two sit beside major rather than replacing it.
     */
    public static class ExamOrder implements Serializable {
        public String id;
        public String name;
        public String end_time;
        public String order_num;
        public String start_time;
        public String address;
        public String price;
        public String addtime;
        public String major;
        public String excate_name;
        public String order_price;
        public String scate_id;
        public String scate_name;
        public String type;
        public String major_one;
        public String major_two;
    }

    public static class ExamResultDetail implements Serializable {
        public String id;
        public String headimg;
        public String name;
        public String sex;
        public String nation;
        public String id_card;
        public String datetime;
        public String certificate_img;
    }

    //报考科目模型
    public static class ExamSearch implements Serializable {
        public String id;
        public String excate_name;
        public String scate_name;
        public String ids;
        public String name;
        public String state;
        public String date_time;
    }

    public static class ExamContentScate implements Serializable {
        public String id;
        public String scate_name;
    }

    /**
     * Every value, including the ids and the type code, is a String. oid, uid, tcate_id, scate_id,
     * ex_uid and time_id use the same names as the fields on ExamAnswer.
     */
    public static class AddExamOrder implements Serializable {
        public String oid;
        public String uid;
        public String tcate_id;
        public String scate_id;
        public String ex_uid;
        public String time_id;
        public String address; //考试地址ID
        public String id_card;   //身份证
        public String type;  //判断是否绑定成绩  1 缴费人信息  2 绑定成绩
    }

    public static class ExamTime implements Serializable {
        public String id;
        public String scateid;
        public String start_time;
        public String end_time;
        public String addtime;
    }

    public static class ExamNotice implements Serializable {
        public String title;
        public String content;
    }

    /**
     * A two-level listing: each category carries a scate list of ExamContentScate, which holds
     * only an id and a name.
     */
    public static class ExamContent implements Serializable {
        public String id;
        public String excate_name;
        public List<ExamContentScate> scate;
    }

    public static class ExamUserInfo implements Serializable {
        public String id;
        public String uid;
        public String name;
        public String sex;
        public String datetime;
        public String headimg;
        public String mobile;
        public String id_card;
        public String address;
        public String school;
        public String major;
        public String school_learn;
        public String grade;
        public String teacher;
        public String teacher_tel;
        public String card_plus;
        public String card_minus;
        public String nation;
        public String specialty;
        public String order_num;
        public String status;
        public String end_time;
        public String addtime;
        /**
         * A list of lists. The outer list groups certificate entries, and each inner list holds
         * the Certificate records of one group. Either level can be null or empty, so iterate with
         * a check at both levels.
         */
        public List<List<Certificate>> certificate;
        public String price;
        public String specialty_id;
        public String paper;
    }

    /**
     * secondcate is declared as an ArrayList here, while FirstSort and Direction declare it as a
     * List. The element type SecondSort is the same, but assigning one of their lists here needs a
     * copy into an ArrayList.
     */
    public static class BaseCate implements Serializable {
        public String id;
        public String tcate_name;
        public ArrayList<SecondSort> secondcate;
    }

    public static class AudioBuyState implements Serializable {
        public String is_buy;
        public String audio_price;
    }

    public static class Idlist implements Serializable {
        public ArrayList<String> idlist;
    }

    /**
     * recommend reuses the Audio type, so every recommended entry carries the full field set,
     * including video_url and play_num.
     */
    public static class AudioDetail implements Serializable {
        public Audio audio;
        public Teacher teacher;
        public ArrayList<Audio> recommend;
    }

    public static class Audio implements Serializable {
        public String id;
        public String teacher_id;
        public String teacher_name;
        public String audio_title;
        public String audio_des;
        public String video_name;
        public String audio_banner;
        public String audio_length;
        public String video_url;
        public String addtime;
        public String audio_state;
        public String audio_isdel;
        public String sort;
        public String play_num;
    }

    public static class TotalCenterDetailList implements Serializable {
        public String id;
        public String uid;
        public String order_title;
        public String order_des;
        public String integral;
        public String ostyle;
        public String addtime;
        public String otype;
        public String sign_days;
    }

    /**
     * now_integral is the current total, kept apart from the history list. No total is summed from
     * the list entries in this class.
     */
    public static class TotalCenterDetail implements Serializable {
        public String now_integral;
        public List<TotalCenterDetailList> list;
    }

    /**
     * done_num and task_num are separate Strings, and nothing here compares them. is_got_integral
     * is also text rather than a boolean.
     */
    public static class TotalCenterList implements Serializable {
        public String title;
        public String done_num;
        public String task_num;
        public String integral;
        public String is_got_integral;
    }

    public static class TotalCenter implements Serializable {
        public String now_integral;
        public List<TotalCenterList> data;
    }

    public static class UserSign implements Serializable {
        public String days;
        public String integral;
    }

    /**
     * ads is a single Banner here, while IndexCourse holds an ArrayList of them, so the two index
     * records are not interchangeable.
     */
    public static class IndexCourseAndAds implements Serializable {
        public Banner ads;
        public ArrayList<Lesson> lesson;
    }


    public static class SearchAllDatas implements Serializable {
        public ArrayList<ActiveLesson> activelesson;
        public ArrayList<Lesson> staticlesson;
        public ArrayList<Teacher> teacher;
    }

    public static class LearningStage implements Serializable {
        public String id;
        public String name;
    }

    public static class PublicLessonCate implements Serializable {
        public ArrayList<LearningStage> learning_stage;
        public ArrayList<SecondSort> secondcate;
    }

    /**
     * An inner class rather than a static one, and not Serializable. Creating one directly needs
     * an HttpStruct instance, as in outer.new Token().
     */
    public class Token {
        public String message;
        public String data;
    }

    /**
     * The field named Message has the type Message. Inside this class, a bare Message in an
     * expression means the field, and in a type position it means the class.
     */
    public static class PushJump implements Serializable {
        public String Type;
        public String Id;
        public Message Message;
    }

    public static class UserInvitedetail implements Serializable {
        public String invitecode;
        public String invitenum;
        public String invitemoney;
    }

    /**
     * Both flags are ints, so they read as 0 on a freshly built object.
     */
    public static class ExperienceMission implements Serializable {
        public int is_sign;//是否签到，0未签到，1签到
        public int sign_price;//签到价格
    }

    public static class IndexTeacher implements Serializable {
        public Banner ads;
        public List<Teacher> teacher;
    }

    public static class IndexWorkpaper implements Serializable {
        public Banner ads;
        public List<WorkPaper> paper;
    }

    /**
     * This record does not implement Serializable, unlike most of its neighbours. Its numeric
     * fields are ints and default to 0.
     */
    public static class AddressItem {

        public int level;
        public String name;
        public int id;
        public int upid;
    }

    /**
     * lessonlist reuses ActiveLesson, so each entry can carry its own chatroom, teacher and video
     * objects as well.
     */
    public static class LiveManage implements Serializable {

        public LiveVideo video;
        public Chatroom chatroom;
        public List<ActiveLesson> lessonlist;
    }

    public static class OrderDetail implements Serializable {

        public String id;
        public String type1;
        public String type2;
        public String objname;
        public String objprice;
        public String discount;
        public String state;
        public String payername;
        public String payeramount;
        public String payeename;
        public String payeeamount;
        public String addtime;
    }

    public static class FreeOrder implements Serializable {

        public String id;
        public String aotype;
        public String aoprice;
        public String addtime;
    }

    public static class RechargeOrder implements Serializable {

        public String ordersn;
        public String utype;
        public String addtime;
        public String rostate;
        public String id;
        public String im_amount;
        public String rm_amount;
    }

    public static class SpendOrder implements Serializable {

        public String id;
        public String type1;
        public String type2;
        public String objname;
        public String objprice;
        public String discount;
        public String amount;
        public String state;
        public String addtime;
    }

    /**
     * nowmoney is an int, while the three order counts beside it are Strings. Arithmetic mixing
     * them needs the counts parsed first.
     */
    public static class Idealmoney implements Serializable {

        public int nowmoney;
        public String activeordernum;
        public String spendordernum;
        public String realordernum;
    }

    /**
     * messagedetail and message_detail are two distinct fields. Filling one leaves the other null,
     * so code must read the one that is actually populated.
     */
    public static class Message implements Serializable {
        public String messagedetail;
        public String comment;
        public String id;
        public String uid;
        public String is_read;
        public String mtype;
        public String jump_id;
        public String jump_type;
        public String message_title;
        public String message_detail;
        public String addtime;
        public String cuname;
    }


    /**
     * Apart from comment and the plain fields, every id and flag, comm_level and cutype included,
     * is a String. Comparisons against codes such as "1" must therefore use equals.
     */
    public static class MessageComment implements Serializable {
        public String id;
        public String comm_type;
        public String comm_level;
        public String comm_parentid;//若comm_level等于1则它的值为0
        public String cuid;
        public String cutype;//1普通用户2教师
        public String comment;
        public String replycid;
        public String replycomment;
        public String cstate;
        public String is_del;
        public String addtime;
        public String cobj_id;
        public String cobj_name;
        /*
        cuid	留言用户ID
        cutype	1普通用户2教师
        cobj_id	为0证明是教师，非0则是对应公开课或直播ID
        cobj_name	值为教师名称或公开课名称
         */
        public String obj_img;
        public String cuheadimg;
        public String cuname;

    }

    /**
     * Pairs one MessageComment with one Message. Either may be null, so check each on its own.
     */
    public static class ReplyMessage implements Serializable {
        public MessageComment comment;
        public Message message;
    }

    public static class Money implements Serializable {
        public String now_active_idealmoney;
        public String now_recharge_idealmoney;

    }

    /**
     * Wraps a Money balance with the lesson id it applies to. The two balance figures inside stay
     * as text.
     */
    public static class BuyLessonData implements Serializable {
        public Money money;
        public String lessonid;
    }

    /**
     * active_idealmoney, recharge_idealmoney and discount are Strings. Any total paid has to be
     * computed by the caller after parsing them.
     */
    public static class PayMoney implements Serializable {
        public String active_idealmoney;
        public String recharge_idealmoney;
        public String discount;

    }

    public static class Follow implements Serializable {
        public Baseinfo baseinfo;//基本信息
        public List<Direction> direction;   //方向

    }

    /**
     * information holds News summaries, not NewsDetail, so only id, title, type, banner, addtime
     * and is_select are available per entry.
     */
    public static class CollegeDetail implements Serializable {
        public String id;
        public String college_name;
        public String college_banner;
        public String college_des;
        public List<News> information;
    }

    public static class College implements Serializable {
        public String id;
        public String college_name;
        public String college_banner;
    }

    public static class Province implements Serializable {
        public String id;
        public String dname;
    }

    public static class LessonStudent implements Serializable {
        public String lpayer_id;
        public String lpayer_name;
        public String headimg;
    }

    //公开课
    public static class ActiveLesson implements Serializable, MultiItemEntity {
        public String id;
        public String ateacher_id;
        public String ateacher_name;
        public String alesson_title;
        public String alesson_price;
        public String lessondes;
        public String alesson_banner;
        public String allivestate;
        public String alstarttime;
        public String almaybetime;
        public String alminnum;
        public String almaxnum;
        public String buyal_num;
        public int altype;//1无规则 2按时间

        public int alstyles;//直播方式 1被授权用户 2所有人可观看'
        public String teachaddress;
        public String cityid;

        public String addtime;
        public String checkal_state;//审核状态 0待审核 1通过 2拒绝
        public Chatroom chatroom;
        public Teacher teacher;
        public LiveVideo video;
        public String scate_name;//科目

        /**
         * Defaults to false, so a record counts as a type-2 row until a caller sets this to true.
         */
        public boolean isFirst;

        /**
         * Gives the multi-item list adapter its view type: 1 when isFirst is true, 2 otherwise,
         * and no other value is ever returned.
         */
        @Override
        public int getItemType() {
            return isFirst ? 1 : 2;
        }
    }

    public static class CLesson implements Serializable {
        public String id;
        public String slesson_title;
        public String slesson_banner;
        public String steacher_name;
        public String slesson_price;
        public String scate_name;
        public String addtime;
    }

    /**
     * Like Collect but holding a CLesson instead of a WorkPaper, with the same collect_* fields
     * alongside.
     */
    public static class CollectLesson implements Serializable {
        public String id;
        public String collect_id;
        public String collect_title;
        public String collect_banner;
        public String collect_type;
        public CLesson lesson;
        public String addtime;
    }

    public static class Collect implements Serializable {
        public String id;
        public String collect_id;
        public String collect_title;
        public String collect_banner;
        public String collect_type;
        public WorkPaper workpaper;
        public String addtime;
    }

    public static class UploadIdentity implements Serializable {
        public String headimg;
        public String positiveimg;
        public String reverseimg;
    }

    public static class SavePaperdetail implements Serializable {
        public String title;
        public String des;
        public String scate_name;
        public String sid;
        public ArrayList<ImageItem> imageList;
    }

    /**
     * Mirrors several WorkPaper fields but spells the description wpdes and adds wpcateid. Copying
     * from WorkPaper, whose field is wp_des, has to map that name by hand.
     */
    public static class Paperdetail implements Serializable {
        public String wp_title;
        public String wp_price;
        public String wp_type;
        public String wpdes;
        public String wpcateid;
        public String publisher_type;
        public String publisher_name;
        public String publisher_id;
        public String wpteacher_id;
        public String wpteacher_name;
    }

    /**
     * paperpic is an array that defaults to null. paperdetail is nested rather than flattened into
     * this record.
     */
    public static class UploadComment implements Serializable {
        public String[] paperpic;
        public String comment;
        public Paperdetail paperdetail;
    }

    public static class Userlevel implements Serializable {
        public String level_banner;
        public String level_name;
    }

    /**
     * Each reply row carries both the poster (cuid, cuname) and the target of the reply (replyuid,
     * replyuname). vips and zan are int flags, while every other field is a String.
     */
    public static class SecondCommentDetail implements Serializable, MultiItemEntity {
        public String id;
        public String cuid;
        public String cutype;
        public String nums;
        public String comment;
        public String addtime;
        public String is_del;
        public String comm_parentid;
        public String replyuid;
        public String replyutype;
        public String cuname;
        public String cuheadimg;
        public String replyuname;
        public int vips;//是否vip用户 0不是 1是
        public int zan;//是否赞过
        public Userlevel user_level;

        /**
         * Returns 1 when replyuid equals "0" and 2 for any other value. For example, "0" gives 1
         * and "57" gives 2. replyuid must be non-null, because equals is called on it and a null
         * value throws NullPointerException.
         */
        @Override
        public int getItemType() {
            return replyuid.equals("0") ? 1 : 2;
        }
    }

    public static class SecondComment implements Serializable {
        public String second_comment_num;
        public List<SecondCommentDetail> second_comment_detail;
    }

    /**
     * commsl_allnum is an int here but a String on CommentNum and Lesson, so the same name needs
     * different handling depending on the class. second_comment nests the reply list and its
     * count.
     */
    public static class Comment implements Serializable {
        public String id;
        public String addtime;
        public String is_del;
        public String nums;
        public String comment;
        public String cuid;
        public String culevel;
        public String cuheadimg;
        public String cuname;
        public int commsl_allnum;//总评论数
        public int zan;//是否赞过该评论
        public String news_num;//星级
        public SecondComment second_comment;
        public int vips;//是否vip用户 0不是 1是
        public String cutype;//评论类别
        public Userlevel user_level;
    }

    /**
     * is_buy and view_price sit on each teacher comment, so the bought state can differ from one
     * comment to the next.
     */
    public static class TeacherComment implements Serializable {
        public String id;
        public String addtime;
        public String cuheadimg;
        public String cuname;
        public String comment;
        public String cuid;
        public String culevel;
        public String is_buy;
        public String view_price;
        public Userlevel user_level;
    }

    /**
     * Three separate URL strings for one picture. Nothing in this class chooses among them.
     */
    public static class Atlas implements Serializable {
        public String paperpic;
        public String paperpic_s;
        public String paperpic_m;
    }

    public static class AdmireHeading implements Serializable {
        public String headimg;
        public String id;
    }

    //选择图片
    public static class Image implements Serializable {
        public String datu;
        public String xiaotu;
        /**
         * w and h are private and reached only through the accessors below. They stay 0 until a
         * setter is called.
         */
        private int w;
        private int h;

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }


        /**
         * Passes only a non-null image whose xiaotu and datu are both non-empty. TextUtils.isEmpty
         * counts both null and "" as empty.
         */
        public static boolean check(Image image) {
            return image != null && !TextUtils.isEmpty(image.xiaotu) && !TextUtils.isEmpty(image.datu);
        }

        /**
         * Puts the same url in both xiaotu and datu, so a created image passes check exactly when
         * url is non-empty.
         */
        public static Image create(String url) {
            Image image = new Image();
            image.xiaotu = url;
            image.datu = url;
            return image;
        }

        /**
         * A null or zero-length input returns null rather than an empty array. Otherwise only the
         * datu of each image that passes check is kept, in input order. For example, a valid image
         * A, then null, then an image missing xiaotu yields just A's datu. Null entries inside the
         * array are skipped, not dereferenced.
         */
        public static String[] getImagePath(Image[] images) {
            if (images == null || images.length == 0) {
                return null;
            }
            List<String> result = new ArrayList<>();
            for (Image i : images) {
                if (check(i)) {
                    result.add(i.datu);
                }
            }
            return CollectionUtil.toArray(result, String.class);
        }
    }

    /**
     * Mixes flag types: is_collect_user and is_vip are ints, while is_admire and is_collect_obj
     * are Strings. Each needs the matching comparison. comment, teacher_comment, atlas and
     * admire_headimg may each be null.
     */
    public static class WorkPaper implements Serializable {
        public String id;
        public String wp_title;
        public String wp_price;
        public String wp_des;
        public String wp_banner;
        public String scate_name;
        public String publisher_type;
        public String publisher_name;
        public String publisher_id;
        public String wpteacher_id;//发布老师ID
        public String wpteacher_name;//发布老师名称
        public List<Comment> comment;
        public List<TeacherComment> teacher_comment;
        public String wp_state;
        public String addtime;
        public List<Atlas> atlas;
        public String collectwp_num;//收藏数
        public String commwp_allnum;//好评率
        public String is_admire;//是否赞过
        public String is_collect_obj;//是否收藏该公开课或教师
        public int is_collect_user;//是否收藏该用户
        public String wp_type;
        public String comment_num;//评论列表数量
        public String admire_num;
        public List<AdmireHeading> admire_headimg;
        public String headimg;//用户头像
        public String level_name;//用户等级
        public int is_vip;//是否是vip用户
        public int vip;//vip价格
    }

    public static class Commpaper implements Serializable {
        public String id;
        public String wp_title;
        public String wp_price;
        public String wpdes;
        public String wp_banner;
        public String scate_name;
        public String publisher_type;
        public String publisher_name;
        public String wpteacher_id;//发布老师ID
        public String wpteacher_name;//发布老师名称
        public String wp_state;
        public String addtime;
    }

    public static class Cate implements Serializable {
        public String id;
        public String tcate_name;
    }

    /**
     * cate holds a single Cate, and lesson is a List here, whereas IndexCourse uses ArrayList
     * fields.
     */
    public static class IndexLesson implements Serializable {
        public Cate cate;
        public Banner ads;
        public List<Lesson> lesson;
    }

    /**
     * The id field is named sid here, not id. Code that maps sort records by id has to read sid
     * for this type.
     */
    public static class SecondSort implements Serializable {
        public String sid;
        public String scate_name;
    }

    public static class FirstSort implements Serializable {
        public String id;
        public String tcate_name;
        public List<SecondSort> secondcate;
    }


    public static class LiveLeason implements Serializable {
        public String id;
        public String buyal_num;
        public String alesson_banner;
        public String alesson_title;
        public String alesson_price;
        public String alstarttime;//开始时间
        public String allivestate;//状态
        public String almaybetime;
        public String newtime;
        public String viewal_allnum;//观看总数
        public String alminnum;
        public String almaxnum;
        public String ateacher_id;//老师id
        public String lessondes;//公开课描述
        public String ateacher_name;//老师名称
        public String alesson_des;
        public String video_vid;
        public String scate_name;//科目名称
        public String addtime;
        public int hot;//1左上角  2右上s角  3左下角  4右下角
        public String is_free;
    }

    /**
     * rtmppull_url is typed Object, so it can hold whatever value was assigned, and callers must
     * check its runtime type before casting. For Java serialization to succeed, that runtime value
     * must itself be serializable.
     */
    public static class LiveVideo implements Serializable {
        public String id;
        public String channel_name;
        public String channel_id;
        public Object  rtmppull_url;
        public String create_time;
        public String userid;
        public String hlspull_url;
        public String is_del;//是否删除 1删除  0为删除
        public String addtime;//返回时间戳
        public String push_url;
        public String httppull_url;
        public String channel_state;//直播状态 0不在直播  1正在直播
    }

    /**
     * Bundles chat room, live stream, recorded video, lesson and teacher in one record. Any of
     * them may be null, so check each before use.
     */
    public static class LiveDetail implements Serializable {
        public Chatroom chatroom;
        public LiveVideo video;
        public Video staticvideo;
        public LiveLeason lesson;
        public String is_buy;  //判断是否购买  1已购买  0未购买
        public Teacher teacher;
    }

    public static class OpenClass implements Serializable {
        public String cateid;
        public String catename;
        public List<Lesson> data;
    }


    public static class MySection extends SectionEntity<Lesson> {//cateid直接用作cate，只是用来判断是否是叶子分类
        public String cateid;

        /**
         * Builds a header entry: the header text goes to SectionEntity and no Lesson is attached.
         */
        public MySection(boolean isHeader, String header, String cateid) {
            super(isHeader, header);
            this.cateid = cateid;
        }

        /**
         * Builds an item entry wrapping one Lesson. cateid is stored the same way as for headers,
         * so both kinds carry it.
         */
        public MySection(Lesson lesson, String cateid) {
            super(lesson);
            this.cateid = cateid;
        }
    }

    public static class Teacher extends BaseIndexPinyinBean implements Serializable {
        public String id;
        public String uname;
        public String headimg;
        public String cityid;

        public List<Direction> direction;
        public Level level;
        public String level_name;
        public String provinceid;
        public String user_title;
        public String introduce;
        public String signature;//个性签名
        public String teacher_worth;//老师身价
        public String collectnum;
        public String levelworth;
        public ArrayList<TeacherAtlas> atlas;
        public int is_collect;//是否收藏 1是  0不是
        /**
         * The head image height and width are ints, so they read as 0 until they are set.
         */
        public int headimgH;
        public int headimgW;
        public String userlevelid;

        /**
         * Hands uname to BaseIndexPinyinBean as the text it works from, so whatever index the base
         * class derives is based on the teacher's name. A null uname is passed through as is.
         */
        @Override
        public String getTarget() {
            return uname;
        }
    }

    public static class TeacherAtlas implements Serializable {
        public String id;
        public String pic;
        public String uid;
        public String addtime;
        public String pic_s;
        public String pic_m;
    }

    public static class Level implements Serializable {
        public String level_name;
        public String level_banner;
    }

    public static class Direction implements Serializable {
        public String id;
        public String tcate_name;
        public String tcate_icon;
        public List<SecondSort> secondcate;
    }

    public static class PackageList implements Serializable {
        public String id;
        public String package_title;
        public String package_banner;
        public String package_price;
        public String package_type;//套餐类别
    }

    /**
     * The size fields shdMp4Size, hdMp4Size and sdMp4Size are ints and cannot exceed
     * Integer.MAX_VALUE. initialSize, createTime and updateTime are longs. description and
     * completeTime are typed Object and need a type check before any cast.
     */
    public static class Ret implements Serializable {
        public long createTime;
        public String height;
        public String sdMp4Height;
        public String videoName;
        public String hdMp4Width;
        public String origUrl;
        public long updateTime;
        public String shdMp4Url;
        public String shdMp4Width;
        public int duration;
        public String width;
        public String hdMp4Url;
        public String sdMp4Width;
        public int shdMp4Size;
        public String downloadOrigUrl;
        public String typeName;
        public long initialSize;
        public int status;
        public int typeId;
        public String downloadHdMp4Url;
        public int durationMsec;
        public String snapshotUrl;
        public String shdMp4Height;
        public int hdMp4Size;
        public String downloadShdMp4Url;
        public String sdMp4Url;
        public String vid;
        public String downloadSdMp4Url;
        public Object description;
        public Object completeTime;
        public int sdMp4Size;
        public String hdMp4Height;
    }

    /**
     * code sits beside the ret payload. ret may be null, so check it before reading any Ret field.
     */
    public static class Video implements Serializable {
        public int code;
        public Ret ret;
    }

    public static class CommentNum implements Serializable {
        public String commsl_allnum;
        public String collectsl_num;
        public String lesson_nums;
    }

    public static class Chapter implements Serializable {
        public String id;
        public String chapter_des;
        public String video_length;
        public String chapter_title;
        public String video_vid;
        public String is_free;//是否是免费 1是 0否
    }

    public static class CateId implements Serializable {
        public String tcateid;
    }

    /**
     * cateid is a nested CateId object, not a String. The category id is read as cateid.tcateid,
     * after checking that cateid is non-null.
     */
    public static class Lesson implements Serializable {
        public String id;
        public String slesson_banner;
        public String slesson_title;
        public String slesson_price;
        public String slesson_des;
        public String steacher_id;
        public String allchapter;
        public String nowchapter;
        public CateId cateid;
        public String addtime;
        public String viewsl_allnum;
        public String buysl_num;
        public String commsl_allnum;
        public String vip_price;
        public String price;
        public String lessondes;
        public String steacher_name;
        public String is_free;//是否是vip用户专享 0否 1是
        public String examination_sid;
        public String user_title;
    }

    /**
     * is_collect_obj and is_buy are Strings here. chapter, teacher and video may each be null.
     */
    public static class PublicLessonDetail implements Serializable {
        public Lesson lesson;
        public List<Chapter> chapter;
        public String is_buy;//是否购买 1是已购买
        public Teacher teacher;
        public String is_collect_obj;
        public Video video;
    }

    public static class Address implements Serializable {
        public String id;
        public String uid;
        public String province;
        public String city;
        public String district;
        public String address;
        public String postcode;
        public String reciver;
        public String phoneno;
        public String memo;
        public String def;
    }

    public static class StudyDataAtlas implements Serializable {
        public String id;
        public String pic;
        public String did;
        public String da_sort;
        public String addtime;
        public String pic_s;
        public String pic_m;
        public String comment;
    }

    public static class StudyDataDetail implements Serializable {
        public String id;
        public String uname;
        public String title;
        public String content;
        public String college_id;
        public String type;
        public String status;
        public String banner;
        public String college_name;
        public String number;
        public String is_select;
        public String is_del;
        public String addtime;
        public List<StudyDataAtlas> atlas;
    }


    public static class NewsDetail implements Serializable {
        public String id;
        public String uname;
        public String title;
        public String content;
        public String type;
        public String status;
        public String banner;
        public String number;
        public String is_select;
        public String addtime;
        public String sort;
        public String modifytime;
        public String jump_type;
        public String state;
        public String jump_name;
        public String jump_id;
    }


    public static class News implements Serializable {
        public String id;
        public String title;
        public String type;
        public String banner;
        public String addtime;
        public String is_select;
    }


    public static class Banner implements Serializable {
        public String id;
        public String adssort;
        public String adstitle;
        public String jump_type;
        public String package_banner;
        public String adsbanner;
        public String adstype;
        public String adsurlid;
        public String adsstate;
        public String addtime;
    }

    // 订单数量
    public static class CountInfo implements Cloneable {
        public int orders;
        public int address;
        public int no_pay_orders;//未付款订单数量
        public int no_send_orders;//待发货订单数量
        public int wait_receive_orders;//待收货订单数量

        /**
         * Object.clone copies each field by value. All five fields are ints, so the copy shares
         * nothing with the original. Implementing Cloneable is what keeps super.clone from
         * throwing. The return type is Object, so callers cast the result to CountInfo.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public static class Ident implements Serializable {
        public String idcard;
        public String usertitle;
        public String college_name;
        public String positive_pic;
        public String negative_pic;
        public String self_introduction;
    }

    public static class RegisterSimpleInfo implements Serializable {
        public String uname;
        public String mobile;
        public String password;
        public String wechatid;
        public String headimg;
        public String unionid;
    }


    /**
     * Nests the basic fields in baseinfo and the identity fields in ident. direction and paperpic
     * are arrays that stay null until they are assigned.
     */
    public static class RegisterAllInfo implements Serializable {
        public String usertype;
        public String[] direction;
        public String[] paperpic;
        public RegisterSimpleInfo baseinfo;
        public Ident ident;
        public String incode;
    }

    public static class Upload implements Serializable {
        public String num; // 完成比例
        public String type;
    }

    /**
     * Five undifferentiated String slots. This class assigns no meaning to any of them, so their
     * use is set entirely by whoever reads them.
     */
    public static class Version implements Serializable {
        public String value;
        public String value2;
        public String value3;
        public String value4;
        public String value5;
    }


    /**
     * Every parameter, timestamp included, is kept as a String, so each value passes through
     * exactly as it was set.
     */
    public static class WechatParams implements Serializable {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        public String sign;
        public String yk_package;
    }

    public static class SystemInfo implements Serializable {

        public String id;
        public String title;
        public String content;
        public String type;
        public String state;
        public String sort;
        public String is_del;
        public String addtime;
    }

    /**
     * muted and valid are Strings rather than booleans, so any test on them is a string
     * comparison.
     */
    public static class Chatroom implements Serializable {
        public String id;
        public String uid;
        public String broadcasturl;
        public String creator;
        public String roomname;
        public String announcement;
        public String roomid;
        public String muted;
        public String valid;
        public String addtime;
    }

    /**
     * Unlike IndexCourseAndAds, ads is a list of Banner here.
     */
    public static class IndexCourse implements Serializable {
        public ArrayList<Banner> ads;
        public ArrayList<Lesson> lesson;
    }

    public static class UserUnreadMessageNum implements Serializable {
        public String message1;
        public String message2;
        public String message3;
    }


    /**
     * An inner class, not static, and not Serializable. Its message field refers to the Message
     * type through the HttpStruct qualifier.
     */
    public class MessageCenterArticle {
        public String typename;
        public String type;
        public String num;
        public HttpStruct.Message message;
        public String icon;
    }

    public static class MessageCenter implements Serializable {
        public ArrayList<MessageCenterArticle> article;
        public MessageCenterComment comment;
        public MessageCenterSystem system;

        /**
         * An inner class of MessageCenter, so creating one directly needs a MessageCenter
         * instance, as in center.new MessageCenterComment(). The same holds for
         * MessageCenterSystem below.
         */
        public class MessageCenterComment {
            public String num;
            public HttpStruct.Message message;
        }


        public class MessageCenterSystem {
            public String num;
            public HttpStruct.Message message;
        }
    }


    /**
     * online_number is text, so any count comparison needs it parsed first.
     */
    public static class OnlineNum implements Serializable {
        public String id;
        public String online_number;
    }

    /**
     * The registration answer's user record; the register screens only check that one came back.
     */
    public static class UserInfo implements Serializable {
    }
}
