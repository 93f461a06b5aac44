/*
 * Each nested class stands for one server endpoint: it extends HttpRequestPacket, passes a fixed
 * path string to the superclass constructor, and keeps its parameters in fields. None of these
 * classes sends a request, checks its input or converts values; a caller builds one instance and
 * hands it on, and that instance is all the state it has. A field that a constructor does not
 * assign keeps its Java default: null for String, arrays, objects and Long, and 0 for int.
 * Overloaded constructors therefore decide which keys carry values. Several classes reuse the same
 * path and differ only in which fields they fill.
 */
package com.dorleno.httputils;

import com.dorleno.bean.HttpStruct;

import java.util.List;
import java.util.Map;

/**
 * @description http 请求,将要传的数据封装好
 */
public class HttpRequest {


	/**
	 * The fields are private, so once the constructor returns nothing outside this class can read
	 * or change uid and tid except through reflection.
	 */
	public static class Chatroom_payment extends HttpRequestPacket{
		private String uid;
		private String tid;

		/**
		 * Both ids are stored exactly as passed. A null argument stays null, because the
		 * constructor does no check.
		 */
		public Chatroom_payment(String uid, String tid) {
			super("/chatroom/my_chatroom");
			this.uid = uid;
			this.tid = tid;
		}
	}
	/**
	 * This class has the same uid and tid shape as Chatroom_payment. Only the path passed to super
	 * tells the two apart.
	 */
	public static class Get_chatroom_detail extends HttpRequestPacket{
		private String uid;
		private String tid;

		public Get_chatroom_detail(String uid, String tid) {
			super("/chatroom/popular_detail");
			this.uid = uid;
			this.tid = tid;
		}
	}
	public static class Get_hot_chatroom extends HttpRequestPacket{
		private String uid;
		/**
		 * Unlike the String page fields elsewhere in this file, this page is a primitive int, so
		 * it can never be null.
		 */
		private int page;
		public Get_hot_chatroom(String uid, int page) {
			super("/chatroom/popular");
			this.uid = uid;
			this.page = page;
		}
	}
	/**
	 * This class has the same uid plus int page shape as Get_hot_chatroom but a different path.
	 * Its fields are also private.
	 */
	public static class Get_teacher_chatroom extends HttpRequestPacket{
		private String uid;
		private int page;
		public Get_teacher_chatroom(String uid, int page){
			super("/chatroom/master_hand");
			this.uid = uid;
			this.page = page;
		}
	}
	/**
	 * It takes the same single order_num as GetOrderStatus further down, but targets a separate
	 * path ending in get_order_status1.
	 */
	public static class GetOrderStatus1 extends HttpRequestPacket{
		public String order_num;
		public GetOrderStatus1(String order_num) {
			super("/examination/get_order_status1");
			this.order_num = order_num;
		}
	}

	/**
	 * Path strings in this file mix /Examination and /examination. Each is passed exactly as
	 * written, so keep the case when copying one into a new class.
	 */
	public static class ArtSpecialty extends HttpRequestPacket{
		public String uid;
		public ArtSpecialty(String uid) {
			super("/Examination/art_specialty");
			this.uid = uid;
		}
	}
	/**
	 * This class shares its path with AddExamOrganization. On top of the five organization fields,
	 * it adds type, email, scale and remark.
	 */
	public static class AddMeiYuanExamOrganization extends HttpRequestPacket{
		public String uid;
		public String oname;
		public String oaddress;
		public String ophone;
		public String ocharter;
		public String type;
		public String email;
		public String scale;
		public String remark;
		/**
		 * All nine arguments are copied straight into the fields with the same names. Nothing is
		 * required to be non-empty or non-null.
		 */
		public AddMeiYuanExamOrganization(String uid, String oname, String oaddress,
										  String ophone, String ocharter, String type, String email,
										  String scale, String remark) {
			super("/Examination/add_examination_organization");
			this.uid = uid;
			this.oname = oname;
			this.oaddress = oaddress;
			this.ophone = ophone;
			this.ocharter = ocharter;
			this.type = type;
			this.email = email;
			this.scale = scale;
			this.remark = remark;
		}
	}

	/**
	 * This is a parameterless request. The path alone identifies it, and it adds no fields of its
	 * own.
	 */
	public static class GetMeiYuanExamAds extends HttpRequestPacket{
		public GetMeiYuanExamAds() {
			super("/Examination/my_art");
		}
	}

	public static class MyOrderList extends HttpRequestPacket{
		public String uid;
		public MyOrderList(String uid) {
			super("/Examination/my_order_list");
			this.uid = uid;
		}
	}

	/**
	 * Both constructors send to the same path. They differ only in whether the second name/content
	 * pair is filled.
	 */
	public static class MyExamContent extends HttpRequestPacket{
		public String uid;
		public String oid;
		public String content;
		public String name;
		public String content2;
		public String name2;
		/**
		 * The parameters arrive as name, name2, content, content2, an order different from the
		 * field declarations. Callers must follow this signature, not the field list.
		 */
		public MyExamContent(String uid, String oid,String name, String name2,String content, String content2) {
			super("/Examination/my_examination_content");
			this.uid = uid;
			this.oid = oid;
			this.content = content;
			this.content2 = content2;
			this.name = name;
			this.name2 = name2;
		}
		/**
		 * In this single-entry form, name2 and content2 are never assigned and stay null.
		 */
		public MyExamContent(String uid, String oid,String name,String content) {
			super("/Examination/my_examination_content");
			this.uid = uid;
			this.oid = oid;
			this.content = content;
			this.name = name;
		}
	}
	public static class GetMeiYuanExamDetail extends HttpRequestPacket{
		public String id;
		public GetMeiYuanExamDetail(String id) {
			super("/Examination/my_examination");
			this.id = id;
		}
	}

	/**
	 * order_num is the only value carried. The path is used exactly as spelled in the super call.
	 */
	public static class GetExamApplay extends HttpRequestPacket{
		public String order_num;
		public GetExamApplay(String order_num) {
			super("/Examination/get_examinatio_applay");
			this.order_num = order_num;
		}
	}

	public static class AboutMeiYuanExamInfo extends HttpRequestPacket{
		public AboutMeiYuanExamInfo() {
			super("/Examination/about_information");
		}
	}

	public static class GetMeiYuanExamList extends HttpRequestPacket{
		public String uid;
		public GetMeiYuanExamList(String uid) {
			super("/Examination/order_list");
			this.uid = uid;
		}
	}
	/**
	 * This class has the same int page and String type pair as GetExamInfo, but a different path.
	 * Because page is an int, omitting it is impossible.
	 */
	public static class GetMeiYuanExamInfo extends HttpRequestPacket{
		public int page;
		public String type;
		public GetMeiYuanExamInfo(int page, String type) {
			super("/Examination/get_information");
			this.page = page;
			this.type = type;
		}
	}

	/**
	 * This class carries one HttpStruct.Userdetail object instead of flat fields. The object is
	 * kept by reference, so later changes the caller makes to it show in this packet.
	 */
	public static class AddMeiyuanExamUser extends HttpRequestPacket{
		public HttpStruct.Userdetail userdetail;
		public AddMeiyuanExamUser(HttpStruct.Userdetail userdetail) {
			super("/Examination/get_examinatio_arts");
			this.userdetail = userdetail;
		}
	}

	public static class GetMeiYuanMajor extends HttpRequestPacket{
		public GetMeiYuanMajor() {
			super("/Examination/get_arts");
		}
	}

	/**
	 * The price and balance amounts are Strings, so no numeric parsing, formatting or rounding
	 * happens here. Whatever text the caller builds is stored as is.
	 */
	public static class BuyCombo extends HttpRequestPacket{
		public String id;
		public String pkprice;
		public String active_idealmoney;
		public String recharge_idealmoney;
		public String uid;
		public BuyCombo(String id, String pkprice, String active_idealmoney,
						String recharge_idealmoney, String uid) {
			super("/package/buy_lesson");
			this.id = id;
			this.pkprice = pkprice;
			this.active_idealmoney = active_idealmoney;
			this.recharge_idealmoney = recharge_idealmoney;
			this.uid = uid;
		}
	}
	/**
	 * This is the package counterpart of GetPaymoneyBeforebuy. That class also carries a type,
	 * while this one carries only uid and objprice.
	 */
	public static class GetComboPaymoneyBeforebuy extends HttpRequestPacket{
		public String uid;
		public String objprice;
		public GetComboPaymoneyBeforebuy(String uid, String objprice) {
			super("/package/get_paymoney_beforebuy");
			this.uid = uid;
			this.objprice = objprice;
		}
	}
	public static class GetComboDetail extends HttpRequestPacket{
		public String id;
		public String uid;
		public GetComboDetail(String id, String uid) {
			super("/package/get_package_datail");
			this.id = id;
			this.uid = uid;
		}
		/**
		 * This single-argument form leaves uid null. It uses the same path as the two-argument
		 * form.
		 */
		public GetComboDetail(String id) {
			super("/package/get_package_datail");
			this.id = id;
		}

	}

	/**
	 * One id is the whole request. It is stored as a String, with no check that it is numeric.
	 */
	public static class GetComboList extends HttpRequestPacket{
		public String id;
		public GetComboList(String id) {
			super("/package/get_list");
			this.id = id;
		}
	}
	public static class GetPackageBanner extends HttpRequestPacket{

		public GetPackageBanner() {
			super("/package/get_package_bar");
		}
	}
	/**
	 * page is a String here, unlike the int page used by several other list requests. The caller
	 * supplies its text form.
	 */
	public static class GetPackageList extends HttpRequestPacket{
		public String page;
		public GetPackageList(String page) {
			super("/package/get_package_list");
			this.page = page;
		}
	}
	/**
	 * This has the same uid and applymoney pair as TeacherDrawMoney, but on an /Examination path.
	 * The class name starts in lower case, unlike its neighbours.
	 */
	public static class getExamApply extends HttpRequestPacket{
		public String uid;
		public String applymoney;
		public getExamApply(String uid, String applymoney) {
			super("/Examination/get_apply");
			this.uid = uid;
			this.applymoney = applymoney;
		}
	}
	/**
	 * It pages through one organization's records by id. Both values are Strings.
	 */
	public static class GetOrganizationMoneyDetail extends HttpRequestPacket{
		public String id;
		public String page;
		public GetOrganizationMoneyDetail(String id, String page) {
			super("/examination/get_money_detail");
			this.id = id;
			this.page = page;
		}
	}
	/**
	 * It sends the same single id field as GetAmount and GetEnterStudent. Only the path
	 * distinguishes the three.
	 */
	public static class GetOrganizationName extends HttpRequestPacket{
		public String id;
		public GetOrganizationName(String id) {
			super("/examination/get_name");
			this.id = id;
		}
	}
	public static class GetAmount extends HttpRequestPacket{
		public String id;
		public GetAmount(String id) {
			super("/examination/get_amount");
			this.id = id;
		}
	}

	/**
	 * uid is the only value carried. It is stored without validation.
	 */
	public static class GetShenHe extends HttpRequestPacket{
		public String uid;
		public GetShenHe(String uid) {
			super("/examination/get_shenhe");
			this.uid = uid;
		}
	}
	/**
	 * Like GetOrganizationMoneyDetail, it takes an id plus a String page, on its own path.
	 */
	public static class GetAllStudent extends HttpRequestPacket{
		public String id;
		public String page;
		public GetAllStudent(String id, String page) {
			super("/examination/get_all_student");
			this.id = id;
			this.page = page;
		}
	}
	public static class GetEnterStudent extends HttpRequestPacket{
		public String id;
		public GetEnterStudent(String id) {
			super("/examination/get_enter_student");
			this.id = id;
		}
	}
	/**
	 * price is text, not a number, so the caller decides its format.
	 */
	public static class OrderPayStatus extends HttpRequestPacket{
		public String id;
		public String price;
		public OrderPayStatus(String id, String price) {
			super("/Examination/order_pay_status");
			this.id = id;
			this.price = price;
		}
	}

	/**
	 * This is the sibling of GetOrderStatus1 with an identical field. The two differ only by their
	 * path.
	 */
	public static class GetOrderStatus extends HttpRequestPacket{
		public String order_num;
		public GetOrderStatus(String order_num) {
			super("/examination/get_order_status");
			this.order_num = order_num;
		}
	}

	/**
	 * SelectExamPaper and GetExamTest both carry a single id. Their paths end in paper_testwo and
	 * paper_test respectively.
	 */
	public static class SelectExamPaper extends HttpRequestPacket{
		public String id;
		public SelectExamPaper(String id) {
			super("/examination/paper_testwo");
			this.id = id;
		}
	}
	public static class GetExamTest extends HttpRequestPacket{
		public String id;
		public GetExamTest(String id) {
			super("/examination/paper_test");
			this.id = id;
		}
	}

	/**
	 * This mirrors AddExamUser but adds the record id and goes to get_editperson. Both the
	 * Userdetail object and the certificatepic array are kept by reference.
	 */
	public static class EditExamUserInfo extends HttpRequestPacket{
		public String id;
		public HttpStruct.Userdetail userdetail;
		public String[] certificatepic;
		public EditExamUserInfo(String id, HttpStruct.Userdetail userdetail, String[] certificatepic) {
			super("/examination/get_editperson");
			this.id = id;
			this.userdetail = userdetail;
			this.certificatepic = certificatepic;
		}
	}
	/**
	 * It carries one id. The same shape recurs in many classes here, so the path is what selects
	 * the server action.
	 */
	public static class GetPerson extends HttpRequestPacket{
		public String id;
		public GetPerson(String id) {
			super("/examination/get_person");
			this.id = id;
		}
	}
	/**
	 * This request has no parameters.
	 */
	public static class GetExamApplyAds extends HttpRequestPacket{

		public GetExamApplyAds() {
			super("/examination/getexam");
		}
	}

	/**
	 * It lists papers for one uid. The value is stored as given.
	 */
	public static class GetExamList extends HttpRequestPacket{
		public String uid;
		public GetExamList(String uid) {
			super("/examination/paper_list");
			this.uid = uid;
		}
	}
	/**
	 * page is a primitive int, so it is always present, with 0 as the value of an unset field.
	 */
	public static class GetExamLesson extends HttpRequestPacket{

		public int page;
		public GetExamLesson(int page) {
			super("/examination/get_examination_lession");
			this.page = page;
		}
	}
	/**
	 * GetLearnMenu and GetLearnAds take no arguments and differ only by path.
	 */
	public static class GetLearnMenu extends HttpRequestPacket{

		public GetLearnMenu() {
			super("/examination/get_menue");
		}
	}
	public static class GetLearnAds extends HttpRequestPacket{

		public GetLearnAds() {
			super("/examination/get_learn");
		}
	}

	/**
	 * 获取该专业下的推荐课程
	 */
	public static class GetExamRecommendLesson extends HttpRequestPacket{
		/**
		 * Both fields are private, so they cannot be read or reassigned from outside this class
		 * except by reflection.
		 */
		private String scateid;
		private String lessonid;
		public GetExamRecommendLesson(String scateid, String lessonid) {
			super("/Examination/get_recommend_lesson");
			this.scateid = scateid;
			this.lessonid = lessonid;
		}
	}
	/**
	 * 添加课程观看量
	 */
	public static class AddExamViewNum extends HttpRequestPacket{
		/**
		 * This is one of three view-count requests in this file. This one is on the /Examination
		 * path; the other two are on /OnlineLesson and /PublicLesson.
		 */
		public String lessonid;
		public AddExamViewNum(String lessonid) {
			super("/Examination/add_view_num");
			this.lessonid = lessonid;
		}
	}
	/**
	 * This request has no parameters.
	 */
	public static class GetAllVip extends HttpRequestPacket{
		public GetAllVip() {
			super("/Vip/get_all_vip");
		}
	}
	public static class AddExamContent extends HttpRequestPacket{
		/**
		 * The whole answer sheet travels as one HttpStruct.ExamAnswer object held by reference.
		 */
		public HttpStruct.ExamAnswer paper;

		public AddExamContent(HttpStruct.ExamAnswer paper) {
			super("/Examination/add_examination_content");
			this.paper = paper;
		}

	}
	public static class GetExamInfo extends HttpRequestPacket{
		public int page;
		public String type;

		/**
		 * The argument order is page first, then type. The fields are declared in the same order.
		 */
		public GetExamInfo(int page, String type) {
			super("/Examination/get_examination_information");
			this.page = page;
			this.type = type;
		}

	}
	public static class AddExamUser extends HttpRequestPacket{
		public HttpStruct.Userdetail userdetail;
		/**
		 * The array and the Userdetail object are both assigned as given. No copy is made for
		 * either.
		 */
		public String[] certificatepic;

		/**
		 * certificatepic is stored by reference, not copied.
		 */
		public AddExamUser(HttpStruct.Userdetail userdetail, String[] certificatepic) {
			super("/Examination/add_examination_user");
			this.userdetail = userdetail;
			this.certificatepic = certificatepic;
		}

	}

	/**
	 * Four parameterless classes follow whose names are close. Pick by path: get_agre,
	 * get_exam_notice, get_agreement, get_exam_no.
	 */
	public static class GetOrangizationAgre extends HttpRequestPacket{

		public GetOrangizationAgre() {
			super("/examination/get_agre");
		}
	}
	public static class GetOrangizationNotice extends HttpRequestPacket{

		public GetOrangizationNotice() {
			super("/examination/get_exam_notice");
		}
	}
/**
 * This class differs from GetOrangizationAgre only in its path, get_agreement versus get_agre.
 */
public static class GetOrganzationAgreement extends HttpRequestPacket{

		public GetOrganzationAgreement() {
			super("/examination/get_agreement");
		}
	}

public static class GetOrganzationExamNotice extends HttpRequestPacket{

	public GetOrganzationExamNotice() {
		super("/examination/get_exam_no");
	}
}
	/**
	 * type is a String, so any text is accepted, including null.
	 */
	public static class GetExamNotice extends HttpRequestPacket{
		public String type;

		public GetExamNotice(String type) {
			super("/Examination/get_examination_notice");
			this.type = type;
		}

	}
	/**
	 * This is the /Examination form of a lesson purchase. Unlike BuyLesson, it has no activemoney
	 * field.
	 */
	public static class BuyExamLesson extends HttpRequestPacket{
		public String uid;
		public String lessonid;
		public String objtype;
		public String rechargemoney;

		public BuyExamLesson(String uid, String lessonid, String objtype, String rechargemoney) {
			super("/Examination/buy_lesson");
			this.uid = uid;
			this.lessonid = lessonid;
			this.objtype = objtype;
			this.rechargemoney = rechargemoney;
		}

	}

	/**
	 * 删除评论
	 */
	public static class DelExamComment extends HttpRequestPacket{
		/**
		 * It uses the same commid field as DelComment, which posts to a /Comment path instead.
		 */
		public String commid;

		public DelExamComment(String commid) {
			super("/Examination/del_comment");
			this.commid = commid;
		}
	}

	/**
	 * 根据父评论id获取子评论
	 */
	public static class GetExamSecondComment extends HttpRequestPacket{
		public String commid;
		/**
		 * page is a String here, not an int.
		 */
		public String page;
		public GetExamSecondComment(String commid, String page) {
			super("/Examination/get_second_comment");
			this.commid = commid;
			this.page = page;
		}
	}
	/**
	 * 通过子评论id获取评论详情
	 */
	public static class GetExamCommentDetailBytop extends HttpRequestPacket{
		public String commid;

		public GetExamCommentDetailBytop(String commid) {
			super("/Examination/get_commentdetail_bytop");
			this.commid = commid;
		}
	}

	/**
	 * 添加评论
	 * @commlevel 评论等级 2评论 1回复
	 * @secondcommid 评论的id,回复为回复评论的id
	 */
	public static class AddExamSecondComment extends HttpRequestPacket{
		/**
		 * objtype is declared but this constructor never assigns it, so it stays null. This reply
		 * form fills secondcommid instead.
		 */
		public String objtype;
		public String uid;
		public String objid;
		public String commlevel;
		public String secondcommid;
		public String comment;

		/**
		 * The argument order is uid, objid, commlevel, secondcommid, comment. Swapping two Strings
		 * here compiles without error, so keep the order.
		 */
		public AddExamSecondComment(String uid, String objid, String commlevel, String secondcommid,
								String comment) {
			super("/Examination/add_user_comment");
			this.uid = uid;
			this.objid = objid;
			this.commlevel = commlevel;
			this.secondcommid = secondcommid;
			this.comment = comment;
		}

	}

	/**
	 * 添加评论
	 * @commlevel 评论等级 2评论 1回复
	 * @secondcommid 评论的id,回复为回复评论的id
	 */
	public static class AddExamComment extends HttpRequestPacket{
		/**
		 * This class posts to the same path as AddExamSecondComment. It fills objtype and leaves
		 * secondcommid null, so the two classes set opposite optional fields.
		 */
		public String objtype;
		public String uid;
		public String objid;
		public String commlevel;
		public String secondcommid;
		public String comment;

		/**
		 * objtype comes third, before commlevel, which differs from the reply form's parameter
		 * list.
		 */
		public AddExamComment(String uid, String objid, String objtype, String commlevel,
								String comment) {
			super("/Examination/add_user_comment");
			this.uid = uid;
			this.objid = objid;
			this.objtype = objtype;
			this.commlevel = commlevel;
			this.comment = comment;
		}
	}

	/**
	 * 评论分页
	 * @objecttype 资源类型 公开课1  视频讲座2  线上课程3  直播课程4  学习视频6  线上作业7  批量作业8 用户个人作业9 音频10
	 */
	public static class GetExamComment extends HttpRequestPacket{
		/**
		 * All three values are Strings, including page. The allowed objecttype codes are listed in
		 * the comment above.
		 */
		public String objectid;
		public String objecttype;
		public String page;

		public GetExamComment(String objectid, String objecttype, String page) {
			super("/Examination/get_comment");
			this.objectid = objectid;
			this.objecttype = objecttype;
			this.page = page;
		}
	}
	/**
	 * 根据lessonid获取课程的详细信息
	 */
	public static class GetExamLessonDetail extends HttpRequestPacket{

		/**
		 * The fields are private, like those of GetPublicLesson, which targets a /PublicLesson
		 * path with the same two values.
		 */
		private String lessonid;
		private String uid;

		public GetExamLessonDetail(String lessonid, String uid) {
			super("/Examination/get_lesson_detail");
			this.lessonid = lessonid;
			this.uid = uid;
		}

	}
	public static class GetPaper extends HttpRequestPacket{

		public String id;
		public String order_num;
		/**
		 * order_num comes first in the parameter list although id is declared first among the
		 * fields.
		 */
		public GetPaper(String order_num, String id) {
			super("/examination/get_paper");
			this.order_num = order_num;
			this.id = id;
		}

	}
	public static class CheckExamTime extends HttpRequestPacket{
		public String uid;
		public CheckExamTime(String uid) {
			super("/Examination/check_examination_time");
			this.uid = uid;
		}

	}
	public static class AddExamAddress extends HttpRequestPacket{
		public String id;
		public String lng;
		public String lat;
		/**
		 * Coordinates are stored as Strings, so their precision is whatever text the caller
		 * supplies. Longitude comes before latitude in the arguments.
		 */
		public AddExamAddress(String id, String lng, String lat) {
			super("/examination/get_near_address");
			this.id = id;
			this.lng = lng;
			this.lat = lat;
		}

	}
	/**
	 * This request carries no uid, only the contact name, phone and address.
	 */
	public static class AddExamOrganizationOrder extends HttpRequestPacket{
		public String name;
		public String phone;
		public String address;

		public AddExamOrganizationOrder(String name, String phone, String address) {
			super("/Examination/add_organization_order");
			this.name = name;
			this.phone = phone;
			this.address = address;
		}

	}
	public static class AddExamOrganization extends HttpRequestPacket{
		public String uid;
		public String oname;
		public String oaddress;
		public String ophone;
		public String ocharter;
		/**
		 * These are the same five organization fields that open AddMeiYuanExamOrganization, and
		 * the path is the same. Here the extra four stay null.
		 */
		public AddExamOrganization(String uid, String oname, String oaddress,
									 String ophone, String ocharter) {
			super("/Examination/add_examination_organization");
			this.uid = uid;
			this.oname = oname;
			this.oaddress = oaddress;
			this.ophone = ophone;
			this.ocharter = ocharter;
		}

	}

	/**
	 * 获取当前学习的课程
	 */
	public static class MyCurrentLesson extends HttpRequestPacket{
		public String uid;
		/**
		 * The field is named lesson_id with an underscore, unlike the lessonid fields used
		 * elsewhere.
		 */
		public String lesson_id;

		public MyCurrentLesson(String uid, String lesson_id) {
			super("/Examination/my_examination_lesson");
			this.uid = uid;
			this.lesson_id = lesson_id;
		}

	}

	/**
	 * 获取历史学习的课程
	 */
	public static class MyHistoryLesson extends HttpRequestPacket{
		public String uid;
		public MyHistoryLesson(String uid) {
			super("/Examination/my_history_lesson");
			this.uid = uid;
		}
	}
	/**
	 * GetCertificate and GetAllCertificate both carry only uid. Their paths differ in case of the
	 * first segment and in their last part.
	 */
	public static class GetCertificate extends HttpRequestPacket{
		public String uid;
		public GetCertificate(String uid) {
			super("/examination/get_certificate");
			this.uid = uid;
		}
	}
	public static class GetAllCertificate extends HttpRequestPacket{
		public String uid;
		public GetAllCertificate(String uid) {
			super("/Examination/get_all_certificate");
			this.uid = uid;
		}
	}
	/**
	 * uid is the only value carried.
	 */
	public static class GetAllOrder extends HttpRequestPacket{
		public String uid;
		public GetAllOrder(String uid) {
			super("/Examination/get_all_order");
			this.uid = uid;
		}
	}
	/**
	 * 获取更多推荐课程
	 */
	public static class GetMoreLesson extends HttpRequestPacket{
		/**
		 * This is the only request here that carries a field named tid by itself.
		 */
		public String tid;
		public GetMoreLesson(String tid){
			super("/Examination/get_more_lesson");
			this.tid = tid;
		}
	}
	/**
	 * This request has no parameters.
	 */
	public static class GetExamStudy extends HttpRequestPacket{
		public GetExamStudy(){
			super("/Examination/get_examination_study");
		}
	}
	/**
	 * 获取测试结果详情
	 */
	public static class GetResultDetail extends HttpRequestPacket{
		public String id;
		public GetResultDetail(String id){
			super("/Examination/get_result_detail");
			this.id = id;
		}
	}
	/**
	 * 查询订单
	 */
	public static class GetExamOrder extends HttpRequestPacket{
		/**
		 * The ids array is held by reference. An empty array is stored as is, and nothing checks
		 * its length.
		 */
		public String[] ids;
		public GetExamOrder(String[] ids){
			super("/Examination/get_order_list");
			this.ids = ids;
		}
	}
	/**
	 * 添加订单
	 */
	public static class AddExamOrder extends HttpRequestPacket{
		/**
		 * orderlist is a raw List, so element types are not checked at compile time. The list is
		 * held by reference, so edits the caller makes afterwards remain visible through this
		 * field.
		 */
		public List orderlist;
		public AddExamOrder(List orderlist){
			super("/Examination/add_examination_order");
			this.orderlist = orderlist;
		}
	}
	/**
	 * 获取考试结果
	 */
	public static class GetExamResult extends HttpRequestPacket{
		public String uid;
		public String page;

		public GetExamResult(String uid, String page) {
			super("/Examination/get_examination_result");
			this.uid = uid;
			this.page = page;
		}
	}

	/**
	 * 获取考试时间
	 */
	public static class GetExamTime extends HttpRequestPacket{
		/**
		 * sid and status are both Strings, and the constructor takes them in that order.
		 */
		public String sid;
		public String status;

		public GetExamTime(String sid, String status) {
			super("/Examination/get_examination_time");
			this.sid = sid;
			this.status = status;
		}
	}
	/**
	 * 获取考试内容
	 */
	public static class GetExamContent extends HttpRequestPacket{

		/**
		 * GetExamContent, AboutExamInfo and GetExamAds below take no arguments.
		 */
		public GetExamContent() {
			super("/Examination/get_examination_content");
		}
	}
	/**
	 * 获取考试相关信息
	 */
	public static class AboutExamInfo extends HttpRequestPacket{

		public AboutExamInfo() {
			super("/Examination/about_examination_information");
		}

	}
	/**
	 * 获取考试资讯详情
	 */
	public static class GetInfoDetail extends HttpRequestPacket{
		/**
		 * The field name is inforamtion_id as spelled. Any code that reads this field has to use
		 * that exact name.
		 */
		public String inforamtion_id;

		public GetInfoDetail(String inforamtion_id) {
			super("/Examination/get_information_detail");
			this.inforamtion_id = inforamtion_id;
		}

	}
	/**
	 * 获取考生个人信息
	 */
	public static class GetExamUser extends HttpRequestPacket{
		/**
		 * uid is stored as given.
		 */
		public String uid;

		public GetExamUser(String uid) {
			super("/Examination/get_examination_user");
			this.uid = uid;
		}

	}
	/**
	 * 获取考试广告
	 */
	public static class GetExamAds extends HttpRequestPacket{

		public GetExamAds() {
			super("/Examination/get_ads");
		}
	}

	/**
	 * This request has no parameters and uses an /App path.
	 */
	public static class GetBasisCate extends HttpRequestPacket{

		public GetBasisCate() {
			super("/App/get_basis_cate");
		}
	}
	/**
	 * 是否免费筛选课程
	 */
	public static class GetLessonType extends HttpRequestPacket{
		/**
		 * All five filters, including page, are Strings. Null is accepted for any of them.
		 */
		public String type;
		public String topcateid;
		public String learningstage;
		public String cateid;
		public String page;
		public GetLessonType(String type, String topcateid, String learningstage, String cateid, String page) {
			super("/PublicLesson/get_lesson_type");
			this.type = type;
			this.topcateid = topcateid;
			this.learningstage = learningstage;
			this.cateid = cateid;
			this.page = page;
		}
	}
	/**
	 * 购买音频课程
	 */
	public static class BuyAudio extends HttpRequestPacket{
		/**
		 * No audio id is carried: only the buyer uid and the two amounts, both as text.
		 */
		public String uid;
		public String rechargemoney;
		public String activemoney;

		public BuyAudio(String uid, String rechargemoney, String activemoney) {
			super("/Order/buy_audio");
			this.uid = uid;
			this.rechargemoney = rechargemoney;
			this.activemoney = activemoney;
		}
	}
	/**
	 * 是否已购买音频
	 */
	public static class AudioIsBuy extends HttpRequestPacket{
		public String uid;

		public AudioIsBuy(String uid) {
			super("/Audio/audio_isbuy");
			this.uid = uid;
		}

		/**
		 * This no-argument form leaves uid null. It uses the same path as the one-argument form.
		 */
		public AudioIsBuy() {
			super("/Audio/audio_isbuy");
		}
	}
	/**
	 * 添加播放量
	 */
	public static class AddPlayNum extends HttpRequestPacket{
		/**
		 * audioid is the only field.
		 */
		public String audioid;

		public AddPlayNum(String audioid) {
			super("/Audio/add_play_num");
			this.audioid = audioid;
		}
	}

	/**
	 * 获取音频学习的id列表
	 */
	public static class GetAudioIdList extends HttpRequestPacket{
		/**
		 * This request has no parameters.
		 */
		public GetAudioIdList() {
			super("/Audio/get_audio_idlist");
		}
	}
	/**
	 * 获取音频课程的详细信息
	 */
	public static class GetAudioDetail extends HttpRequestPacket{
		/**
		 * It carries uid and audioid in that order.
		 */
		public String uid;
		public String audioid;

		public GetAudioDetail(String uid, String audioid) {
			super("/Audio/get_audio_detail");
			this.uid = uid;
			this.audioid = audioid;
		}

	}
	/**
	 * 获取音频课程列表
	 */
	public static class GetAudioList extends HttpRequestPacket{

		/**
		 * This two-argument form fills num and leaves page null. The one-argument form below does
		 * the reverse.
		 */
		public GetAudioList(String num, String test) {
			super("/Audio/get_audio_list");
			this.num = num;
		}
		public GetAudioList(String page) {
			super("/Audio/get_audio_list");
			this.page = page;
		}
		/**
		 * The fields are declared after the constructors. With no initializers, this order has no
		 * effect on the values the constructors set.
		 */
		public String num;
		public String page;

	}
	/**
	 * This is the first of four /DailyTasks requests. UserSign further down is a fifth on the same
	 * path prefix.
	 */
	public static class CheckUnreceivedTasks extends HttpRequestPacket{
		public String uid;

		public CheckUnreceivedTasks(String uid) {
			super("/DailyTasks/check_unreceived_tasks");
			this.uid = uid;
		}

	}
	public static class GetTasksIntegral extends HttpRequestPacket{
		public String uid;
		public String type;
		public String integral;

		/**
		 * integral is passed as text together with uid and type. The constructor does no
		 * arithmetic on it.
		 */
		public GetTasksIntegral(String uid, String type, String integral) {
			super("/DailyTasks/get_tasks_integral");
			this.uid = uid;
			this.type = type;
			this.integral = integral;
		}
	}
	public static class WriteSharingLog extends HttpRequestPacket{
		public String uid;
		public String lessontype;
		public String lessonid;
		public String shareto;
		public String sharefrom;

		/**
		 * The argument order is uid, lessontype, lessonid, shareto, sharefrom. All five are
		 * Strings, so a swap compiles silently.
		 */
		public WriteSharingLog(String uid, String lessontype, String lessonid, String shareto,
								   String sharefrom) {
			super("/DailyTasks/write_sharing_log");
			this.uid = uid;
			this.lessontype = lessontype;
			this.lessonid = lessonid;
			this.shareto = shareto;
			this.sharefrom = sharefrom;
		}
	}
	public static class GetIntegralOrderList extends HttpRequestPacket{
		public String uid;
		public String page;

		/**
		 * page is a String in this list request.
		 */
		public GetIntegralOrderList(String uid, String page) {
			super("/DailyTasks/get_integral_order_list");
			this.uid = uid;
			this.page = page;
		}

	}
	public static class GetDailyTasks extends HttpRequestPacket{
		public String uid;

		/**
		 * uid is the only value carried.
		 */
		public GetDailyTasks(String uid) {
			super("/DailyTasks/get_daily_tasks");
			this.uid = uid;
		}
	}
	/**
	 * 根据条件筛选课程
	 */
	public static class GetLessonByConditions extends HttpRequestPacket{
		public String topcateid;
		public String cateid;
		public String learningstage;
		public int page;

		/**
		 * page is an int here, even though the other filters are Strings.
		 */
		public GetLessonByConditions(String topcateid, String cateid, String learningstage, int page) {
			super("/PublicLesson/get_lesson_byconditions");
			this.topcateid = topcateid;
			this.cateid = cateid;
			this.learningstage = learningstage;
			this.page = page;
		}


		/**
		 * This short form leaves topcateid and learningstage null and sets only cateid and page.
		 */
		public GetLessonByConditions(String cateid, int page) {
			super("/PublicLesson/get_lesson_byconditions");
			this.cateid = cateid;
			this.page = page;
		}
	}

	/**
	 * 获取二级分类
	 */
	public static class GetSecondCate extends HttpRequestPacket{
		public String topcateid;

		/**
		 * topcateid is the only value carried.
		 */
		public GetSecondCate(String topcateid) {
			super("/App/get_second_cate");
			this.topcateid = topcateid;
		}
	}
	/**
	 * 添加直播课程
	 */
	public static class AddOnlineLesson extends HttpRequestPacket{
		public String ateacher_id;
		public String alesson_title;
		public String alesson_cateid;
		public String alesson_des;
		public String alesson_banner;
		public String alesson_price;
		public String alstarttime;
		public String almaybetime;
		/**
		 * All eight values, including the price and both times, are Strings, so their formats are
		 * set entirely by the caller.
		 */
		public AddOnlineLesson(String ateacher_id, String alesson_title, String alesson_cateid, String alesson_des, String alesson_banner, String alesson_price, String alstarttime, String almaybetime) {
			super("/OnlineLesson/add_online_lesson");
			this.ateacher_id = ateacher_id;
			this.alesson_title = alesson_title;
			this.alesson_cateid = alesson_cateid;
			this.alesson_des = alesson_des;
			this.alesson_banner = alesson_banner;
			this.alesson_price = alesson_price;
			this.alstarttime = alstarttime;
			this.almaybetime = almaybetime;
		}

	}
	/**
	 * 获取accesstoken
	 */
	public static class GetAccessToken extends HttpRequestPacket{
		public String timespan;
		public String sign;

		/**
		 * The class does not compute sign. It stores whatever the caller supplies alongside
		 * timespan.
		 */
		public GetAccessToken(String timespan, String sign) {
			super("/Accesstoken/get_access_token");
			this.timespan = timespan;
			this.sign = sign;
		}
	}

	/**
	 * 改变聊天室在线人数
	 */
	public static class ChangeOnlineNumber extends HttpRequestPacket{
		public String type;
		public String chatid;

		/**
		 * type comes before chatid in the arguments.
		 */
		public ChangeOnlineNumber(String type, String chatid) {
			super("/Chatroom/change_online_number");
			this.type = type;
			this.chatid = chatid;
		}
	}
	/**
	 * 设置所有消息为已读
	 */
	public static class SetAllmessageReadNew extends HttpRequestPacket{
		/**
		 * It uses the same path as SetAllmessageRead further down. The two classes build identical
		 * packets.
		 */
		public String uid;
		public SetAllmessageReadNew(String uid) {
			super("/Message/set_allmessage_read_new");
			this.uid = uid;
		}
	}
	/**
	 * 根据消息的文章类型设置该类型下的所有消息为已读
	 */
	public static class SetArticleMessageReadBytype extends HttpRequestPacket{
		public String uid;
		public String type;
		/**
		 * It carries uid and type. SetMessageReadBytype below has the same shape on a different
		 * path.
		 */
		public SetArticleMessageReadBytype(String uid, String type) {
			super("/Message/set_articlemessage_read_bytype");
			this.uid = uid;
			this.type = type;
		}
	}
	/**
	 * 根据消息的类型设置该类型下的所有消息为已读
	 */
	public static class SetMessageReadBytype extends HttpRequestPacket{
		public String uid;
		public String type;
		public SetMessageReadBytype(String uid, String type) {
			super("/Message/set_message_read_bytype");
			this.uid = uid;
			this.type = type;
		}
	}
	/**
	 * 消息的详细信息(文章类型)
	 */
	public static class GetArticleMessageDetail extends HttpRequestPacket{
		/**
		 * messageid is the only value carried.
		 */
		public String messageid;
		public GetArticleMessageDetail(String messageid) {
			super("/Message/get_article_message_detail");
			this.messageid = messageid;
		}
	}
	/**
	 * 根据文章消息的类型获取该类型下的文章消息
	 */
	public static class GetArticleMessageList extends HttpRequestPacket{
		public String uid;
		public String type;
		/**
		 * page is an int here, while uid and type are Strings.
		 */
		public int page;
		public GetArticleMessageList(String uid, String type, int page) {
			super("/Message/get_article_message_list");
			this.uid = uid;
			this.type = type;
			this.page = page;
		}
	}
	/**
	 * 获取类型对应的数量 和最新的消息
	 */
	public static class GetUserMessage extends HttpRequestPacket{
		/**
		 * The path ends in get_usermessage_new.
		 */
		public String uid;
		public GetUserMessage(String uid) {
			super("/Message/get_usermessage_new");
			this.uid = uid;
		}
	}

	/**
	 * This is the /OnlineLesson view counter. AddViewNum below is the /PublicLesson one.
	 */
	public static class AddLivingViewNum extends HttpRequestPacket{
		public String lessonid;
		public AddLivingViewNum(String lessonid) {
			super("/OnlineLesson/add_view_num");
			this.lessonid = lessonid;
		}

	}

	/**
	 * lessonid is the only value carried.
	 */
	public static class AddViewNum extends HttpRequestPacket{
		public String lessonid;
		public AddViewNum(String lessonid) {
			super("/PublicLesson/add_view_num");
			this.lessonid = lessonid;
		}

	}
	/**
	 * chatid is the only value carried.
	 */
	public static class GetChatroomOnlinenum extends HttpRequestPacket {
		public String chatid;
		public GetChatroomOnlinenum(String chatid) {
			super("/Chatroom/get_chatroom_onlinenum");
			this.chatid = chatid;
		}
	}
	public static class GetUserClientid extends HttpRequestPacket{
		public String uid;
		public String device_type;
		public String clientid;

		/**
		 * Despite the class name, the request carries three values: uid, device_type and clientid.
		 */
		public GetUserClientid(String uid, String device_type, String clientid) {
			super("/User/get_user_clientid");
			this.uid = uid;
			this.device_type = device_type;
			this.clientid = clientid;
		}
	}
	public static class GetSystemArticle extends HttpRequestPacket {
		public String articleid;
		public GetSystemArticle(String articleid) {
			super("/App/get_system_article");
			this.articleid = articleid;
		}
	}
	/**
	 * This class uses userid, not uid, as its field name.
	 */
	public static class EditChatroom extends HttpRequestPacket{
		public String userid;
		public String announcement;

		public EditChatroom(String userid, String announcement) {
			super("/Chatroom/editchatroom");
			this.userid = userid;
			this.announcement = announcement;
		}
	}
	/**
	 * This request has no parameters.
	 */
	public static class GetMatchInfo extends HttpRequestPacket {
		public GetMatchInfo() {
			super("/App/get_match_info");
		}
	}
	/**
	 * page is a String here.
	 */
	public static class GetMatchpaperList extends HttpRequestPacket {
		public String uid;
		public String page;
		public GetMatchpaperList(String uid, String page) {
			super("/Paper/get_matchpaper_list");
			this.uid = uid;
			this.page = page;
		}
	}
	public static class UploadMatchPaper extends HttpRequestPacket {
		public HttpStruct.Paperdetail paperdetail;
		public String[] paperpic;
		/**
		 * The Paperdetail object and the paperpic array are kept by reference.
		 */
		public UploadMatchPaper( HttpStruct.Paperdetail paperdetail, String [] paperpic) {
			super("/Paper/upload_match_paper");
			this.paperdetail = paperdetail;
			this.paperpic = paperpic;
		}
	}
	/**
	 * This is the /Comment counterpart of DelExamComment, with the same single commid field.
	 */
	public static class DelComment extends HttpRequestPacket {
		public String commid;
		public DelComment(String commid) {
			super("/Comment/del_comment");
			this.commid = commid;
		}
	}
	public static class GetUnreadMessagenum extends HttpRequestPacket {
		public String uid;
		public GetUnreadMessagenum(String uid) {
			super("/User/get_unread_messagenum");
			this.uid = uid;
		}
	}
	public static class GetUserInvitedetail extends HttpRequestPacket {
		/**
		 * uid is a boxed Long, so it can be null, unlike the int fields used for pages.
		 */
		public Long uid;
		public GetUserInvitedetail(Long uid){
			super("/User/get_user_invitedetail");
			this.uid = uid;
		}
	}
	/**
	 * This is a /DailyTasks request that carries only uid.
	 */
	public static class UserSign extends HttpRequestPacket {
		public String uid;
		public UserSign(String uid){
			super("/DailyTasks/user_sign");
			this.uid = uid;
		}
	}
	public static class GetExperienceMission extends HttpRequestPacket {
		/**
		 * uid is a boxed Long here too.
		 */
		public Long uid;
		public GetExperienceMission(Long uid){
			super("/User/get_experience_mission");
			this.uid = uid;
		}
	}
	public static class GetIndexTeahcerlist extends HttpRequestPacket {

		/**
		 * This request has no parameters.
		 */
		public GetIndexTeahcerlist(){
			super("/Teacher/get_index_teahcerlist");
		}
	}
	public static class GetIndexWorkpaper extends HttpRequestPacket {
		/**
		 * This class pairs a Long userid, which may be null, with an int page, which is always
		 * set.
		 */
		public Long userid;
		public int page;
		public GetIndexWorkpaper(Long userid, int page){
			super("/Paper/new_get_index_workpaper");
			this.userid = userid;
			this.page = page;
		}
	}
	public static class AddTeacherIdent extends HttpRequestPacket {
		public Long uid;
		/**
		 * Ident is held by reference, next to a boxed Long uid.
		 */
		public HttpStruct.Ident ident;
		public AddTeacherIdent(Long uid,HttpStruct.Ident ident){
			super("/Teacher/add_teacher_ident");
			this.uid = uid;
			this.ident = ident;
		}
	}
	public static class TeacherDrawMoney extends HttpRequestPacket {
		public String uid;
		public String applymoney;

		/**
		 * It has the same uid and applymoney shape as getExamApply, on a /Teacher path.
		 */
		public TeacherDrawMoney(String uid, String applymoney) {
			super("/Teacher/teacher_draw_money");
			this.uid = uid;
			this.applymoney = applymoney;
		}
	}
	public static class IsAllowGetcash extends HttpRequestPacket {
		/**
		 * uid is the only value carried, as a Long.
		 */
		public Long uid;
		public IsAllowGetcash(Long uid){
			super("/Teacher/is_allow_getcash");
			this.uid = uid;
		}
	}

	/**
	 * The search requests below mostly take page first and the title second.
	 */
	public static class SearchOnlinelesson extends HttpRequestPacket {
		public String page;
		public String lessontitle;
		/**
		 * page comes before lessontitle.
		 */
		public SearchOnlinelesson(String page, String lessontitle){
			super("/OnlineLesson/search_onlinelesson");
			this.page = page;
			this.lessontitle = lessontitle;
		}
	}
	public static class SearchOfflinelesson extends HttpRequestPacket {
		public String page;
		public String lessontitle;
		/**
		 * It has the same shape and argument order as SearchOnlinelesson, with a path ending in
		 * search_offlinelesson.
		 */
		public SearchOfflinelesson(String page, String lessontitle){
			super("/OnlineLesson/search_offlinelesson");
			this.page = page;
			this.lessontitle = lessontitle;
		}
	}
	public static class SearchPublicLesson extends HttpRequestPacket {
		public String page;
		public String lessontitle;
		public SearchPublicLesson(String page, String lessontitle){
			super("/PublicLesson/search_publiclesson");
			this.page = page;
			this.lessontitle = lessontitle;
		}
	}
	/**
	 * The title field is named datatitle here.
	 */
	public static class SearchStudyData extends HttpRequestPacket {
		public String page;
		public String datatitle;
		public SearchStudyData(String page, String datatitle){
			super("/StudyData/search_studydata");
			this.page = page;
			this.datatitle = datatitle;
		}
	}
	public static class SearchAudio extends HttpRequestPacket {
		public String audiotitle;
		public String page;
		/**
		 * Unlike its neighbours, this constructor takes the title first and page second. Since
		 * both are Strings, swapped arguments still compile.
		 */
		public SearchAudio(String audiotitle, String page){
			super("/Audio/search_audio");
			this.audiotitle = audiotitle;
			this.page = page;
		}
	}
	public static class SearchTeacher extends HttpRequestPacket {
		public String uid;
		public String teachername;
		/**
		 * It carries uid and teachername and has no page field.
		 */
		public SearchTeacher(String uid, String teachername){
			super("/Teacher/search_teacher");
			this.uid = uid;
			this.teachername = teachername;
		}
	}
	public static class SearchAllData extends HttpRequestPacket {
		public String uid;
		public String searchtext;
		/**
		 * It carries uid and searchtext and has no page field.
		 */
		public SearchAllData(String uid, String searchtext){
			super("/Public/search_all_data");
			this.uid = uid;
			this.searchtext = searchtext;
		}
	}
	/**
	 * 修改地址信息
	 */
	public static class EditAddressInfo extends HttpRequestPacket {
		/**
		 * Three classes post to /User/edit_user_info and differ only in which fields they carry.
		 * This one sends the int provinceid and cityid.
		 */
		public String uid;
		public int provinceid;
		public int cityid;
		public EditAddressInfo(String uid, int provinceid, int cityid){
			super("/User/edit_user_info");
			this.uid = uid;
			this.provinceid = provinceid;
			this.cityid = cityid;
		}
	}
	/**
	 * 修改姓名
	 */
	public static class EditUserName extends HttpRequestPacket {
		/**
		 * It carries uid and uname on the shared edit_user_info path.
		 */
		public String uid;
		public String uname;
		public EditUserName(String uid, String uname){
			super("/User/edit_user_info");
			this.uid = uid;
			this.uname = uname;
		}
	}
	/**
	 * 编辑用户信息
	 */
	public static class EditUserInfo extends HttpRequestPacket {
		public String uid;
		public String uname;
		public String signature;
		public String headimg;
		public String[] direction;
		/**
		 * The field argument names which single field receives the shared value. For example, a
		 * field of "signature" with the value "hi" sets signature to "hi" and leaves uname and
		 * headimg null.
		 */
		public EditUserInfo(String uid, String unamesign,String field){
			super("/User/edit_user_info");
			this.uid = uid;
			// Calling equals on the literal avoids an exception when field is null. A null or
			// unmatched field takes no branch, so only uid is set.
			if("uname".equals(field)){
				this.uname = unamesign;
			}else if("signature".equals(field)){
				this.signature = unamesign;
			}else if("headimg".equals(field)){
				this.headimg = unamesign;
			}
		}
		/**
		 * This form sets only uid and the direction array, which is kept by reference.
		 */
		public EditUserInfo(String uid, String[] direction){
			super("/User/edit_user_info");
			this.uid = uid;
			this.direction = direction;
		}

	}

	/**
	 * 上传课件之前更新直播课程状态
	 * type为1时为课前资料，为2时为课后作业
	 **/

	public static class ChangeLiveState extends HttpRequestPacket {
		public String lessonid;
		public String type;

		/**
		 * lessonid comes first and type second. The meaning of each type value is given in the
		 * comment above.
		 */
		public ChangeLiveState(String lessonid, String type) {
			super("/OnlineLesson/change_lesson_state");
			this.lessonid = lessonid;
			this.type = type;
		}

	}
	public static class GetTeacherOnlineLessonList extends HttpRequestPacket {
		public String teacherid;
		public String page;

		/**
		 * The argument order is teacherid, page. GetTeacherOnlineLesson further down uses page
		 * first on a different path.
		 */
		public GetTeacherOnlineLessonList(String teacherid, String page) {
			super("/Teacher/get_teacher_onlinelesson_list");
			this.teacherid = teacherid;
			this.page = page;
		}

	}
	/**
	 * 订单详情
	 */

	public static class GetOrderDetail extends HttpRequestPacket {
		public String orderid;
		public String type;

		/**
		 * It carries orderid and type, both as Strings.
		 */
		public GetOrderDetail(String orderid, String type) {
			super("/Order/get_order_detail");
			this.orderid = orderid;
			this.type = type;
		}

	}
	/**
	 * 获取订单列表
	 */

	public static class GetOrderList extends HttpRequestPacket {
		public String uid;
		public String type;
		public String page;

		/**
		 * The argument order is uid, type, page, all as Strings.
		 */
		public GetOrderList(String uid, String type, String page) {
			super("/Order/get_order_list");
			this.uid = uid;
			this.type = type;
			this.page = page;
		}

	}
	/**
	 * 获取金额
	 */

	public static class GetMyIdealmoney extends HttpRequestPacket {
		public String uid;
		public String usertype;

		/**
		 * It carries uid and usertype.
		 */
		public GetMyIdealmoney(String uid, String usertype) {
			super("/Order/get_my_idealmoney");
			this.uid = uid;
			this.usertype = usertype;
		}

	}
	/**
	 * 设置所有消息已读
	 */

	public static class SetAllmessageRead extends HttpRequestPacket {
		public String uid;

		/**
		 * It uses the same path as SetAllmessageReadNew.
		 */
		public SetAllmessageRead(String uid) {
			super("/Message/set_allmessage_read_new");
			this.uid = uid;
		}

	}
	/**
	 * 设置单条消息已读
	 */

	public static class SetMessageRead extends HttpRequestPacket {
		public String messageid;

		/**
		 * It carries a single messageid. GetMessageDetail below uses the same field on another
		 * path.
		 */
		public SetMessageRead(String messageid) {
			super("/Message/set_message_read");
			this.messageid = messageid;
		}

	}
	/**
	 * 获取消息详情
	 */

	public static class GetMessageDetail extends HttpRequestPacket {
		public String messageid;

		public GetMessageDetail(String messageid) {
			super("/Message/get_message_detail");
			this.messageid = messageid;
		}

	}
	/**
	 * 获取信息列表
	 */

	public static class GetUsermessageBytype extends HttpRequestPacket {
		public String uid;
		public int type;
		public int page;

		/**
		 * type and page are ints, so neither can be null.
		 */
		public GetUsermessageBytype(String uid, int type, int page) {
			super("/Message/get_usermessage_bytype");
			this.uid = uid;
			this.type = type;
			this.page = page;
		}

	}
	/**
	 * 购买老师点评
	 */

	public static class BuyTeacherComment extends HttpRequestPacket {
		public String uid;
		public String type;
		public String paperid;
		public String commentid;
		public String rechargemoney;
		public String activemoney;

		/**
		 * This constructor takes six Strings, with paperid and commentid in the middle. The order
		 * must match the parameter list exactly.
		 */
		public BuyTeacherComment(String uid, String type, String paperid, String commentid, String rechargemoney, String activemoney) {
			super("/Order/buy_teacher_comment");
			this.uid = uid;
			this.type = type;
			this.paperid = paperid;
			this.commentid = commentid;
			this.rechargemoney = rechargemoney;
			this.activemoney = activemoney;
		}

	}
	/**
	 * 购买作业
	 */

	public static class BuyWorkpaper extends HttpRequestPacket {
		public String uid;
		public String paperid;
		public String rechargemoney;
		public String activemoney;

		/**
		 * It has the same two amount fields as BuyLesson and BuyAudio, keyed here by paperid.
		 */
		public BuyWorkpaper(String uid, String paperid, String rechargemoney, String activemoney) {
			super("/Order/buy_workpaper");
			this.uid = uid;
			this.paperid = paperid;
			this.rechargemoney = rechargemoney;
			this.activemoney = activemoney;
		}

	}
	/**
	 * 购买课程
	 * @objtype 资源类型 公开课1  视频讲座2  线上课程3  直播课程4  学习视频6  线上作业7  批量作业8 用户个人作业9
	 */

	public static class BuyLesson extends HttpRequestPacket {
		public String uid;
		public String lessonid;
		public String objtype;
		public String rechargemoney;
		public String activemoney;

		/**
		 * The allowed objtype codes are listed in the comment above. The value is stored as a
		 * String without checking it against that list.
		 */
		public BuyLesson(String uid, String lessonid, String objtype, String rechargemoney, String activemoney) {
			super("/Order/buy_lesson");
			this.uid = uid;
			this.lessonid = lessonid;
			this.objtype = objtype;
			this.rechargemoney = rechargemoney;
			this.activemoney = activemoney;
		}

	}
	/**
	 * 购买前获取支付金额
	 */

	public static class GetPaymoneyBeforebuy extends HttpRequestPacket {
		public String uid;
		public String type;
		public String objprice;

		/**
		 * This is the /Order form of the pre-purchase amount request. It adds type, which
		 * GetComboPaymoneyBeforebuy lacks.
		 */
		public GetPaymoneyBeforebuy(String uid, String type, String objprice) {
			super("/Order/get_paymoney_beforebuy");
			this.uid = uid;
			this.type = type;
			this.objprice = objprice;
		}

	}
	/**
	 * 获取院校详情
	 */

	public static class GetCollegeDetail extends HttpRequestPacket {
		public String collegeid;

		/**
		 * collegeid is the only value carried.
		 */
		public GetCollegeDetail(String collegeid) {
			super("/College/get_college_detail");
			this.collegeid = collegeid;
		}

	}
	/**
	 * 院校筛选列表
	 */

	public static class GetProvinceCollege extends HttpRequestPacket {
		public String provinceid;
		public String type;

		/**
		 * provinceid is a String here, while EditAddressInfo uses an int provinceid.
		 */
		public GetProvinceCollege(String provinceid, String type) {
			super("/College/get_province_college");
			this.provinceid = provinceid;
			this.type = type;
		}

	}
	/**
	 * 获取省份列表
	 */

	public static class GetCollegeProvince extends HttpRequestPacket {
		public int type;
		/**
		 * type is an int here.
		 */
		public GetCollegeProvince(int type) {
			super("/College/get_college_province");
			this.type = type;
		}
	}
	/**
	 * 添加子评论
	 * @commlevel 评论等级 2评论 1回复
	 * @secondcommid 评论的id,回复为回复评论的id
	 */
	public static class AddUserSecondComment extends HttpRequestPacket{
		public String objtype;
		public String uid;
		public String objid;
		public String commlevel;
		public String secondcommid;
		public String comment;

		/**
		 * This has the same reply pattern as AddExamSecondComment: secondcommid is filled and
		 * objtype stays null, but the path is /Comment/newadd_user_comment.
		 */
		public AddUserSecondComment(String uid, String objid, String commlevel, String secondcommid,
							  String comment) {
			super("/Comment/newadd_user_comment");
			this.uid = uid;
			this.objid = objid;
			this.commlevel = commlevel;
			this.secondcommid = secondcommid;
			this.comment = comment;
		}

	}
	/**
	 * 添加父评论
	 * @commlevel 评论等级 2评论 1回复
	 * @secondcommid 评论的id,回复为回复评论的id
	 */
	public static class AddUserComment extends HttpRequestPacket{
		public String objtype;
		public String uid;
		public String objid;
		public String commlevel;
		public String secondcommid;
		public String comment;

		/**
		 * This has the same top-level pattern as AddExamComment: objtype is filled and
		 * secondcommid stays null, on the shared /Comment path.
		 */
		public AddUserComment(String uid, String objid, String objtype, String commlevel,
								String comment) {
			super("/Comment/newadd_user_comment");
			this.uid = uid;
			this.objid = objid;
			this.objtype = objtype;
			this.commlevel = commlevel;
			this.comment = comment;
		}
	}
	/**
	 * 获取我的课程
	 */
	public static class GetMylesson extends HttpRequestPacket{
		public int type;
		public Long uid;
		public int page;

		/**
		 * type and page are ints, and uid is a boxed Long.
		 */
		public GetMylesson(int type, Long uid, int page) {
			super("/MyLesson/get_mylesson_list");
			this.type = type;
			this.uid = uid;
			this.page = page;
		}
	}
	/**
	 * 获取直播课广告
	 */
	public static class GetActivelessonAds extends HttpRequestPacket{

		/**
		 * This request has no parameters.
		 */
		public GetActivelessonAds() {
			super("/OnlineLesson/get_activelesson_ads");
		}
	}
	/**
	 * 获取二级分类课程
	 */
	public static class GetSecondCateLesson extends HttpRequestPacket{
		public int type;
		public String cateid;
		public int page;
		/**
		 * type and page are ints, and cateid is a String.
		 */
		public GetSecondCateLesson(int type, String cateid, int page) {
			super("/Public/get_secondcate_lesson");
			this.type = type;
			this.cateid = cateid;
			this.page = page;
		}
	}
	/**
	 * 获取直播课列表
	 */
	public static class GetActivelessonList extends HttpRequestPacket{
		public int type;
		public int page;

		/**
		 * type comes before page.
		 */
		public GetActivelessonList(int type, int page) {
			super("/OnlineLesson/get_activelesson_list");
			this.type = type;
			this.page = page;
		}
	}
	/**
	 * 通过子评论id获取评论详情
	 */
	public static class GetCommentDetailBytop extends HttpRequestPacket{
		public String commid;
		public Long uid;
		/**
		 * This form leaves uid null. The two-argument form below fills it.
		 */
		public GetCommentDetailBytop(String commid){
			super("/Comment/new_get_commentdetail_bytop");
			this.commid = commid;
		}
		public GetCommentDetailBytop(String commid, Long uid){
			super("/Comment/new_get_commentdetail_bytop");
			this.commid = commid;
			this.uid = uid;
		}
	}
	/**
	 * 取消点赞
	 */
	public static class commentDislike extends HttpRequestPacket{
		public String uid;
		public String id;
		/**
		 * commentDislike and commentLike below carry the same uid and id pair. Their paths end in
		 * get_nocollect and get_zan.
		 */
		public commentDislike(String uid, String id){
			super("/Comment/get_nocollect");
			this.uid = uid;
			this.id = id;
		}
	}
	/**
	 * 点赞
	 */
	public static class commentLike extends HttpRequestPacket{
		public String uid;
		public String id;
		public commentLike(String uid, String id){
			super("/Comment/get_zan");
			this.uid = uid;
			this.id = id;
		}
	}
	/**
	 * 获取下面的评论列表
	 */
	public static class GetSecondComments extends HttpRequestPacket{
		public String commid;
		public String page;
		public Long uid;
		/**
		 * This form leaves the Long uid null. The three-argument form sets it.
		 */
		public GetSecondComments(String commid,String page){
			super("/Comment/new_get_second_comments");
			this.commid = commid;
			this.page = page;
		}
		public GetSecondComments(String commid,String page, Long uid){
			super("/Comment/new_get_second_comments");
			this.commid = commid;
			this.page = page;
			this.uid = uid;
		}
	}
	/**
	 * 根据父评论id获取子评论
	 */
	public static class GetSecondComment extends HttpRequestPacket{
		public String commid;
		public String page;
		/**
		 * It carries commid and page but no uid, and posts to get_second_comment rather than the
		 * new_ path.
		 */
		public GetSecondComment(String commid, String page) {
			super("/Comment/get_second_comment");
			this.commid = commid;
			this.page = page;
		}
	}
	/**
	 * 评论分页
	 * @objecttype 资源类型 公开课1  视频讲座2  线上课程3  直播课程4  学习视频6  线上作业7  批量作业8 用户个人作业9
	 */
	public static class GetComment extends HttpRequestPacket{
		public String objectid;
		public String objecttype;
		public String page;
		public Long uid;

		/**
		 * This form leaves uid null. The four-argument form below adds it.
		 */
		public GetComment(String objectid, String objecttype, String page) {
			super("/Comment/new_get_comment");
			this.objectid = objectid;
			this.objecttype = objecttype;
			this.page = page;
		}
		public GetComment(String objectid, String objecttype, String page, Long uid) {
			super("/Comment/new_get_comment");
			this.objectid = objectid;
			this.objecttype = objecttype;
			this.page = page;
			this.uid = uid;
		}
	}
	/**
	 * 根据班级id获取二级方向下的老师
	 */
	public static class GetCollectTeacherlistBysecondcate extends HttpRequestPacket{
		public Long uid;
		public String cateid;
		/**
		 * uid is a Long here. GetTeacherlistBysecondcate below uses a String uid and adds page.
		 */
		public GetCollectTeacherlistBysecondcate(Long uid, String cateid) {
			super("/Teacher/get_collect_teacherlist_bysecondcate");
			this.uid = uid;
			this.cateid = cateid;
		}
	}
	/**
	 * 根据班级id获取二级方向下的老师
	 */
	public static class GetTeacherlistBysecondcate extends HttpRequestPacket{
		public String uid;
		public String cateid;
		public String page;
		public GetTeacherlistBysecondcate(String uid, String cateid, String page) {
			super("/Teacher/get_teacherlist_bysecondcate");
			this.uid = uid;
			this.cateid = cateid;
			this.page = page;
		}
	}
	/**
	 * 获取最新试卷
	 */
	public static class GetUserPushpaper extends HttpRequestPacket{
		public String userid;
		public int page;
		/**
		 * page is an int and userid a String.
		 */
		public GetUserPushpaper(String userid, int page) {
			super("/Paper/get_user_pushpaper");
			this.userid = userid;
			this.page = page;
		}
	}

	//是否收藏
	public static class isCollect extends HttpRequestPacket{
		/**
		 * The fields sit below the constructor. Their position does not affect the values
		 * assigned.
		 */
		public isCollect(Long uid, String objid) {
			super("/Collect/get_collects");
			this.uid = uid;
			this.objid = objid;
		}
		public Long uid;
		public String objid;
	}
	//是否点赞
	public static class isLike extends HttpRequestPacket{
		public isLike(Long uid, String objid) {
			super("/Collect/get_nums");
			this.uid = uid;
			this.objid = objid;
		}
		public Long uid;
		public String objid;
	}
	//获取点赞评论收藏数
	public static class getLikeCollectNum extends HttpRequestPacket{
		/**
		 * objid is the only value carried.
		 */
		public getLikeCollectNum(String objid) {
			super("/Collect/get_conments");
			this.objid = objid;
		}
		public String objid;
	}
	//取消收藏点赞
	public static class thumbsDown extends HttpRequestPacket{
		/**
		 * thumbsDown and thumbsUp share the uid and objid shape. Their paths end in get_collect
		 * and get_object.
		 */
		public thumbsDown(Long uid, String objid) {
			super("/Collect/get_collect");
			this.uid = uid;
			this.objid = objid;
		}
		public Long uid;
		public String objid;
	}
	//收藏点赞
	public static class thumbsUp extends HttpRequestPacket{
		public thumbsUp(Long uid, String objid) {
			super("/Collect/get_object");
			this.uid = uid;
			this.objid = objid;
		}
		public Long uid;
		public String objid;
	}
	//收藏某个对象
	public static class CollectObject extends HttpRequestPacket{
		/**
		 * The argument order is uid, type, objtype, objid. The last three are Strings, so keep
		 * them in order.
		 */
		public CollectObject(Long uid, String type, String objtype, String objid) {
			super("/Collect/collect_object");
			this.uid = uid;
			this.type = type;
			this.objtype = objtype;
			this.objid = objid;
		}
		public Long uid;
		public String type;
		public String objtype;
		public String objid;
	}
	//收藏某个老师
	public static class CollectUser extends HttpRequestPacket{
		/**
		 * cuid names the user being collected, and uid is the caller's own id.
		 */
		public CollectUser(Long uid, String cuid) {
			super("/Collect/collect_user");
			this.uid = uid;
			this.cuid = cuid;
		}
		public Long uid;
		public String cuid;
	}
	/**
	 * 用户个人信息
	 */
	public static class GetUserInfo extends HttpRequestPacket{
		public String uid;
		public GetUserInfo(String uid) {
			super("/User/new_get_user_info");
			this.uid = uid;
		}
	}

	public static class GetTopCate extends HttpRequestPacket{

		/**
		 * This request has no parameters.
		 */
		public GetTopCate() {
			super("/Teacher/get_top_category");
		}
	}
	public static class GetFansList extends HttpRequestPacket{

		public String uid;
		public String page;
		/**
		 * page is a String here.
		 */
		public GetFansList(String uid, String page) {
			super("/Teacher/get_fan_list");
			this.uid = uid;
			this.page = page;
		}
	}
	/**
	 * 获取用户收藏的老师
	 */
	public static class GetCollectUser extends HttpRequestPacket{
		public String uid;
		public String type;
		public String page;
		/**
		 * page is a String here. GetUserCollect below takes an int page.
		 */
		public GetCollectUser(String uid ,String type ,String page) {
			super("/User/get_collect_user");
			this.uid = uid;
			this.type = type;
			this.page = page;
		}
	}
	/**
	 * 获取所有的收藏
	 */
	public static class GetUserCollect extends HttpRequestPacket{
		public String uid;
		public String type;
		public int page;
		/**
		 * page is an int, so an unset page cannot be represented.
		 */
		public GetUserCollect(String uid ,String type ,int page) {
			super("/Collect/get_user_collect");
			this.uid = uid;
			this.type = type;
			this.page = page;
		}
	}
	public static class UploadWorkpaper extends HttpRequestPacket{
		public HttpStruct.Paperdetail paperdetail;
		public String[] paperpic;
		public String comment;
		/**
		 * The assignment order does not matter. The Paperdetail object and the paperpic array are
		 * kept by reference.
		 */
		public UploadWorkpaper(HttpStruct.Paperdetail paperdetail,String[] paperpic,String comment) {
			super("/Paper/upload_workpaper");
			this.comment = comment;
			this.paperdetail = paperdetail;
			this.paperpic = paperpic;
		}
	}
	/**
	 * 根据试卷id获取试卷详情
	 */
	public static class GetWorkPaperDetail extends HttpRequestPacket{
		public String userid;
		public String paperid;
		/**
		 * userid comes before paperid.
		 */
		public GetWorkPaperDetail(String userid, String paperid) {
			super("/Paper/new_get_workpaper_detail");
			this.userid = userid;
			this.paperid = paperid;
		}
	}
	/**
	 * type：0为驳回，1为通过
	 */
	public static class GetWorkPaperList extends HttpRequestPacket{
		public String userid;
		public String page;
		public String type;
		/**
		 * type is a String. Its two values are described in the comment above.
		 */
		public GetWorkPaperList(String userid, String page, String type) {
			super("/Paper/get_workpaper_list");
			this.userid = userid;
			this.page = page;
			this.type = type;
		}
	}

	public static class GetCate extends HttpRequestPacket{

		/**
		 * This request has no parameters.
		 */
		public GetCate() {
			super("/App/get_top_cate");
		}
	}

	//获取热门课程
	public static class GetHotPublicLesson extends HttpRequestPacket{
		public int page;

		/**
		 * The no-argument form leaves page at 0, the int default.
		 */
		public GetHotPublicLesson(){
			super("/App/get_hot_publiclesson");
		}
		public GetHotPublicLesson(int page){
			super("/App/get_hot_publiclesson");
			this.page = page;
		}
	}

	public static class GetChoosecateStaticlesson extends HttpRequestPacket{
		/**
		 * This request has no parameters.
		 */
		public GetChoosecateStaticlesson(){
			super("/PublicLesson/get_index_lessonlist_new");
		}
	}
	public static class GetDirectionStaticLesson extends HttpRequestPacket{
		public String uid;
		public String page;
		public String type;
		/**
		 * The argument order is uid, page, type, all Strings.
		 */
		public GetDirectionStaticLesson (String uid, String page, String type){
			super("/App/get_direction_staticlesson");
			this.uid = uid;
			this.page = page;
			this.type = type;
		}

	}

	public static class Get_Cate_tree extends HttpRequestPacket{
		/**
		 * This request has no parameters.
		 */
		public Get_Cate_tree (){
			super("/App/get_cate_tree");
		}
	}

	public static class AddTeacherComment extends HttpRequestPacket{
		public String uid;
		public String paperid;
		public String comment;
		/**
		 * The argument order is uid, paperid, comment, although comment is assigned first.
		 */
		public AddTeacherComment(String uid,String paperid, String comment) {
			super("/Comment/add_teacher_comment");
			this.comment = comment;
			this.uid = uid;
			this.paperid = paperid;
		}
	}

	public static class RefuseComment extends HttpRequestPacket{
		public String uid;
		public String paperid;
		/**
		 * It carries uid and paperid and has no comment text.
		 */
		public RefuseComment(String uid,String paperid) {
			super("/Teacher/refuse_comment");
			this.uid = uid;
			this.paperid = paperid;
		}
	}

	public static class GetTeacherCommpaper extends HttpRequestPacket{
		public String page;
		public String teacherid;
		public String type;
		/**
		 * page comes first, then teacherid and type.
		 */
		public GetTeacherCommpaper(String page,String teacherid, String type) {
			super("/Teacher/get_teacher_commpaper");
			this.page = page;
			this.teacherid = teacherid;
			this.type = type;
		}
	}

	public static class GetTeacherBanner extends HttpRequestPacket{

		/**
		 * This request has no parameters.
		 */
		public GetTeacherBanner() {
			super("/Teacher/get_ads");
		}
	}

	/**
	 * 获取老师直播课列表
	 */
	public static class GetTeacherOnlineLesson extends HttpRequestPacket{
		public String page;
		public String teacherid;
		/**
		 * page comes first here, the reverse of GetTeacherOnlineLessonList.
		 */
		public GetTeacherOnlineLesson(String page, String teacherid) {
			super("/Teacher/get_teacher_onlinelesson");
			this.page = page;
			this.teacherid = teacherid;
		}
	}
	/**
	 * 获取公开课列表
	 */
	public static class GetTeacherPublicLesson extends HttpRequestPacket{
		public String page;
		public String teacherid;
		/**
		 * It has the same page and teacherid order as GetTeacherOnlineLesson, on a public lesson
		 * path.
		 */
		public GetTeacherPublicLesson(String page, String teacherid) {
			super("/Teacher/get_teacher_publiclesson");
			this.page = page;
			this.teacherid = teacherid;
		}

	}

	public static class GetTeacherInfo extends HttpRequestPacket{
		public Long uid;
		public String teacherid ;
		public GetTeacherInfo(Long uid, String teacherid) {
			super("/Teacher/get_teacher_info");
			this.uid = uid;
			this.teacherid = teacherid;
		}
		/**
		 * This form leaves the Long uid null and sends only teacherid.
		 */
		public GetTeacherInfo(String teacherid) {
			super("/Teacher/get_teacher_info");
			this.teacherid = teacherid;
		}
	}

	public static class UpdateWorkpaper extends HttpRequestPacket{
		public String publisher_type;
		public String wp_type;
		public String publisher_id;
		public String publisher_name;
		public String wp_title;
		public String wpcateid;
		public String wpdes;
		public String wpteacher_id;
		public String wpteacher_name;
		public String wp_price;
		/**
		 * This constructor takes ten Strings and uses the same path as UploadWorkpaper, but flat
		 * fields replace the Paperdetail object. A swapped pair of arguments still compiles.
		 */
		public UpdateWorkpaper(String publisher_type, String wp_type, String publisher_id,
							   String publisher_name, String wp_title, String wpcateid, String wpdes,
							   String wpteacher_id, String wpteacher_name, String wp_price) {
			super("/Paper/upload_workpaper");
			this.publisher_type = publisher_type;
			this.wp_type = wp_type;
			this.publisher_id = publisher_id;
			this.publisher_name = publisher_name;
			this.wp_title = wp_title;
			this.wpcateid = wpcateid;
			this.wpdes = wpdes;
			this.wpteacher_id = wpteacher_id;
			this.wpteacher_name = wpteacher_name;
			this.wp_price = wp_price;
		}
	}

	/**
	 * 获取直播课广告
	 */
	public static class GetOnlineBanner extends HttpRequestPacket{

		/**
		 * This request has no parameters.
		 */
		public GetOnlineBanner() {
			super("/OnlineLesson/get_ads");
		}
	}

	/**
	 * Two parameterless classes follow whose names differ by a trailing 2. Their paths are
	 * new_get_recommend_lesson and get_recommend_lesson.
	 */
	public static class Get_Liverecommend_lesson2 extends HttpRequestPacket{
		public Get_Liverecommend_lesson2() {
			super("/OnlineLesson/new_get_recommend_lesson");
		}
	}

	public static class Get_Liverecommend_lesson extends HttpRequestPacket{
		public Get_Liverecommend_lesson() {
			super("/OnlineLesson/get_recommend_lesson");
		}
	}

	public static class Get_livelesson_students extends HttpRequestPacket{
		/**
		 * The field is named lesson_id with an underscore.
		 */
		public String lesson_id;
		public Get_livelesson_students(String lesson_id) {
			super("/OnlineLesson/new_student_list");
			this.lesson_id = lesson_id;
		}
	}

	public static class Get_livelesson_detail extends HttpRequestPacket{
		public String uid;
		public String lessonid;

		/**
		 * uid comes before lessonid.
		 */
		public Get_livelesson_detail(String uid, String lessonid) {
			super("/OnlineLesson/get_lesson_detail");
			this.uid = uid;
			this.lessonid = lessonid;
		}

	}

	public static class GetNotice_LiveLessonList extends HttpRequestPacket{
		public int status;
		/**
		 * status is an int, so it is always set.
		 */
		public GetNotice_LiveLessonList(int status) {
			super("/OnlineLesson/new_lesson_list");
			this.status = status;
		}
	}
	public static class GetOnlineLessonList extends HttpRequestPacket{
		public int page;
		public int type;
		/**
		 * This form leaves type at 0.
		 */
		public GetOnlineLessonList(int page) {
			super("/OnlineLesson/get_lesson_list");
			this.page = page;
		}
		/**
		 * In the two-argument form, type comes first and page second.
		 */
		public GetOnlineLessonList(int type, int page) {
			super("/OnlineLesson/get_lesson_list");
			this.page = page;
			this.type = type;
		}
	}

	public static class GetCateTeacher extends HttpRequestPacket{
		public String page;
		public String cateid;
		public String uid;
		/**
		 * The constructor takes uid, cateid, page, the reverse of the field declaration order.
		 */
		public GetCateTeacher(String uid,String cateid, String page) {
			super("/Teacher/get_cate_teacher");
			this.page = page;
			this.cateid = cateid;
			this.uid = uid;
		}
	}


	public static class Get_recommend_lesson extends HttpRequestPacket{
		/**
		 * cateid is private and set only by the constructor.
		 */
		private String cateid;

		public Get_recommend_lesson(String cateid) {
			super("/PublicLesson/new_get_recommend_lesson");
			this.cateid = cateid;
		}
	}

	/**
	 * 获取课程详情
	 */
	public static class GetPublicLesson extends HttpRequestPacket{
		/**
		 * Both fields are private and set only by the constructor.
		 */
		private String uid;
		private String lessonid;
		public GetPublicLesson(String uid, String lessonid) {
			super("/PublicLesson/get_lesson_detail");
			this.uid = uid;
			this.lessonid = lessonid;
		}

	}

	public static class GetMainSecondBanner extends HttpRequestPacket{

		/**
		 * This request has no parameters and uses an /examination path.
		 */
		public GetMainSecondBanner() {
			super("/examination/get_banner");
		}
	}
	/**
	 * 获取上面的轮播图片
	 */
	public static class GetIndexCourseBanner extends HttpRequestPacket{

		/**
		 * This request has no parameters.
		 */
		public GetIndexCourseBanner() {
			super("/App/get_ads");
		}
	}

	public static class ResetPassword extends HttpRequestPacket {
		public String mobile;
		public String newpass;
		/**
		 * This request carries no uid. The mobile number is the only account key in the packet.
		 */
		public ResetPassword(String mobile, String newpass) {
			super("/User/reset_password");
			this.mobile = mobile;
			this.newpass = newpass;
		}
	}

	public static class ChangePassword extends HttpRequestPacket {
		public String uid;
		public String oldpass;
		public String newpass;
		/**
		 * The argument order is uid, oldpass, newpass. All are Strings, so a swap compiles
		 * silently.
		 */
		public ChangePassword(String uid, String oldpass, String newpass) {
			super("/User/change_password");
			this.uid = uid;
			this.oldpass = oldpass;
			this.newpass = newpass;
		}
	}

	public static class EditUserAddress extends HttpRequestPacket {
		public int type;
		public HttpStruct.Address address;
		/**
		 * type is an int, and the Address object is kept by reference.
		 */
		public EditUserAddress(int type, HttpStruct.Address address) {
			super("/User/edit_user_address");
			this.type = type;
			this.address = address;
		}
	}

	public static class GetUserDefaultAddress extends HttpRequestPacket {
		public String uid;
		/**
		 * uid is the only value carried.
		 */
		public GetUserDefaultAddress(String uid) {
			super("/User/get_user_default_address");
			this.uid = uid;
		}
	}

	public static class GetUserAddressList extends HttpRequestPacket {
		public String uid;
		/**
		 * uid is the only value carried.
		 */
		public GetUserAddressList(String uid) {
			super("/User/get_user_address_list");
			this.uid = uid;
		}
	}

	public static class SetPayPassword extends HttpRequestPacket {
		public String uid;
		public String type;
		public String paypassword;
		public String repaypassword;
		public String oldpassword;

		/**
		 * This four-argument form leaves oldpassword null.
		 */
		public SetPayPassword(String uid, String type, String paypassword, String repaypassword) {
			super("/User/set_paypassword");
			this.uid = uid;
			this.type = type;
			this.paypassword = paypassword;
			this.repaypassword = repaypassword;
		}
		/**
		 * This five-argument form adds oldpassword and uses the same path.
		 */
		public SetPayPassword(String uid, String type, String paypassword, String repaypassword, String oldpassword) {
			super("/User/set_paypassword");
			this.uid = uid;
			this.type = type;
			this.paypassword = paypassword;
			this.repaypassword = repaypassword;
			this.oldpassword = oldpassword;
		}
	}

	public static class Login extends HttpRequestPacket {
		public String account;
		public String password;
		/**
		 * It carries account and password as given.
		 */
		public Login(String account, String password) {
			super("/User/newlogin");
			this.account = account;
			this.password = password;
		}
	}

	public static class GetStudyDataRecommend extends HttpRequestPacket {
		public int type;
		/**
		 * type is an int.
		 */
		public GetStudyDataRecommend(int type) {
			super("/StudyData/get_recommend_data");
			this.type = type;
		}
	}


	public static class GetStudyData extends HttpRequestPacket {
		public int type;
		public int page;
		/**
		 * It shares its path with GetLearningmaterialsList. Both carry int type and page.
		 */
		public GetStudyData(int type, int page) {
			super("/StudyData/get_studydata_list");
			this.type = type;
			this.page = page;
		}
	}

	public static class GetLearningmaterialsDetail extends HttpRequestPacket {
		public int studydataid;
		/**
		 * studydataid is an int here.
		 */
		public GetLearningmaterialsDetail(int studydataid) {
			super("/StudyData/get_studydata_detail");
			this.studydataid = studydataid;
		}
	}
	public static class GetLearningmaterialsList extends HttpRequestPacket {
		public int type;
		public int page;
		public int cateid;

		/**
		 * This two-argument form leaves cateid at 0.
		 */
		public GetLearningmaterialsList(int type, int page) {
			super("/StudyData/get_studydata_list");
			this.type = type;
			this.page = page;
		}
		/**
		 * cateid sits between type and page. All three are ints, so swapped arguments still
		 * compile.
		 */
		public GetLearningmaterialsList(int type, int cateid , int page) {
			super("/StudyData/get_studydata_list");
			this.type = type;
			this.cateid = cateid;
			this.page = page;
		}
	}

	public static class GetLearningmaterialsBanner extends HttpRequestPacket {
		/**
		 * This request has no parameters.
		 */
		public GetLearningmaterialsBanner() {
			super("/StudyData/get_ads");
		}
	}

	public static class GetNewsDetail extends HttpRequestPacket {
		public int informationid;
		/**
		 * informationid is an int, unlike the String inforamtion_id in GetInfoDetail.
		 */
		public GetNewsDetail(int informationid) {
			super("/Information/get_information_detail");
			this.informationid = informationid;
		}
	}
	public static class GetNewsRecommend extends HttpRequestPacket {
		public String type;
		/**
		 * type is a String here, while GetNewsList takes an int type.
		 */
		public GetNewsRecommend(String type) {
			super("/Information/get_recommend_information");
			this.type = type;
		}
	}
	public static class GetNewsList extends HttpRequestPacket {
		public int type;
		public int page ;
		/**
		 * type and page are both ints.
		 */
		public GetNewsList(int type, int page) {
			super("/Information/get_information_list");
			this.type = type;
			this.page = page;
		}
	}
	public static class GetNewsBanner extends HttpRequestPacket {
		/**
		 * This request has no parameters.
		 */
		public GetNewsBanner() {
			super("/Information/get_ads");
		}
	}

	/**
	 * 获取专业选项列表
	 */
	public static class GetPublicLessonList extends HttpRequestPacket {
		/**
		 * This request has no parameters.
		 */
		public GetPublicLessonList() {
			super("/PublicLesson/get_choose_cate_lesson");
		}
	}

	public static class Get_Chapter_Video extends HttpRequestPacket {
		public String uid;
		public String vid;
		/**
		 * uid comes before vid.
		 */
		public Get_Chapter_Video(String uid, String vid) {
			super("/PublicLesson/get_chapter_video");
			this.uid = uid;
			this.vid = vid;
		}
	}
	public static class GetCateLessonList extends HttpRequestPacket {
		public String cateid;
		public int page;
		/**
		 * cateid is a String and page an int.
		 */
		public GetCateLessonList(String cateid, int page) {
			super("/PublicLesson/get_cate_lesson_list");
			this.cateid = cateid;
			this.page = page;
		}
	}




	/**
	 * 课程类型0默认1免费2整科
	 */

	public static class GetLessonList extends HttpRequestPacket {
		public int page;
		public int type;
		/**
		 * In the two-argument form, type comes first and page second.
		 */
		public GetLessonList(int type ,int page){
			super("/PublicLesson/get_lesson_list");
			this.page = page;
			this.type = type;
		}

		/**
		 * This form leaves type at 0.
		 */
		public GetLessonList(int page) {
			super("/PublicLesson/get_lesson_list");
			this.page = page;
		}
	}

	public static class GetAds extends HttpRequestPacket {

		/**
		 * This request has no parameters.
		 */
		public GetAds() {
			super("/PublicLesson/get_ads");
		}
	}


	/**
	 * 绑定手机号
	 * @mobile 手机号码
	 * @thirdUUID 统一用户表中的uuid
	 */
	public static class BindWithThird extends HttpRequestPacket {

		public String mobile;
		public String thirdUUID;

		/**
		 * The constructor sets only the path. The caller has to assign mobile and thirdUUID before
		 * handing the packet on, or both stay null.
		 */
		public BindWithThird() {
			super("/User/bind_with_third");
		}
	}	/**
	 * 绑定手机号
	 * @mobile 手机号码
	 */
	public static class BindWithWechat extends HttpRequestPacket {

		public String mobile;
		public String unionid;
		public String wechatid;

		/**
		 * This constructor sets no fields. mobile, unionid and wechatid must be assigned by the
		 * caller, or they stay null.
		 */
		public BindWithWechat() {
			super("/User/new_bind_with_third");
		}
	}

	/**
	 * 第三方登录后如果没有注册过的话，首先要注册
	 * @thirdInfos 第三方的信息
	 * @thirdUUID 统一的用户uuid
	 * @thirdType	第三方类型
	 */
	public static class RegisterWithThird extends HttpRequestPacket {

		public String mobile;
		public String password;
		public Map<String, String> thirdInfos;
		public int thirdType;
		public String thirdUUID;

		/**
		 * The caller fills all five fields after construction. thirdInfos is held by reference
		 * once assigned, and thirdType stays 0 if not set.
		 */
		public RegisterWithThird() {
			super("/User/register_with_third");
		}
	}

	public static class Wechatlogin extends HttpRequestPacket {

		public String unionid;
		public String wechatid;
		public String headimg;
		/**
		 * Only unionid is set here. wechatid and headimg stay null unless the caller assigns them
		 * afterwards.
		 */
		public Wechatlogin(String unionid) {
			super("/User/new_login");
			this.unionid = unionid;
		}
	}	/**
	 * 第三方登录
	 * @uuid 第三方的uuid
	 * @type	第三方类型 wechat:1;qq:2
	 * @info	第三方用户详细信息
	 */
	public static class ThirdLogin extends HttpRequestPacket {

		/**
		 * These constants are values for type. The constructor accepts any int and does not check
		 * it against them.
		 */
		public static final int Wechat = 1;
		public static final int QQ = 2;

		public String uuid;
		public int type;
		public Map<String, String> info;

		public ThirdLogin(String uuid, int type, Map<String, String> info) {
			super("/User/third_login");
			this.uuid = uuid;
			this.type = type;
			this.info = info;
		}
	}

	public static class Verify_code extends HttpRequestPacket {

		public String mobile;
		public String code;
		public String type;

		/**
		 * The argument order is mobile, code, type, all Strings.
		 */
		public Verify_code(String mobile, String code, String type) {
			super("/Public/verify_code");
			this.mobile = mobile;
			this.code = code;
			this.type = type;
		}
	}

	public static class Verify_before_register extends HttpRequestPacket {

		public String mobile;
		public String vcode;
		public String password;

		/**
		 * The argument order is mobile, vcode, password.
		 */
		public Verify_before_register(String mobile, String vcode, String password) {
			super("/User/before_register");
			this.mobile = mobile;
			this.vcode = vcode;
			this.password = password;
		}
	}

	public static class Get_verification_code extends HttpRequestPacket {

		public String mobile;
		public String type;

		/**
		 * It carries mobile and type.
		 */
		public Get_verification_code(String mobile, String type) {
			super("/Public/get_verification_code_new");
			this.mobile = mobile;
			this.type = type;
		}
	}

	/**
	 *老师，补充信息
	 */
	public static class UpdateUserInfo extends HttpRequestPacket {
		public String uid;
		public HttpStruct.RegisterSimpleInfo baseinfo;
		public String[] direction;
		/**
		 * The baseinfo object and the direction array are kept by reference.
		 */
		public UpdateUserInfo(String uid, HttpStruct.RegisterSimpleInfo baseinfo, String[] direction) {
			super("/user/get_ident");
			this.uid = uid;
			this.baseinfo = baseinfo;
			this.direction = direction;
		}
	}

	/**
	 * 注册
	 */
	public static class Register extends HttpRequestPacket {
		public String usertype;
		public String incode;
		public HttpStruct.RegisterSimpleInfo baseinfo;
		/**
		 * The path here is /user/newregister, while RegisterTeacher uses /User/register.
		 */
		public Register(String usertype, String incode, HttpStruct.RegisterSimpleInfo baseinfo) {
			super("/user/newregister");
			this.usertype = usertype;
			this.incode = incode;
			this.baseinfo = baseinfo;
		}
	}

	/**
	 * 注册教师
	 */
	public static class RegisterTeacher extends HttpRequestPacket {
		public String usertype;
		public String incode;
		public HttpStruct.RegisterSimpleInfo baseinfo;
		public String[] direction;
		public HttpStruct.Ident ident;
		public String[] paperpic;

		/**
		 * The two constructors differ only in their last parameter type, HttpStruct.Ident or
		 * String[]. A literal null there is ambiguous and will not compile without a cast.
		 */
		public RegisterTeacher(String usertype,String incode, HttpStruct.RegisterSimpleInfo baseinfo,String[] direction, HttpStruct.Ident ident) {
			super("/User/register");
			this.usertype = usertype;
			this.incode = incode;
			this.baseinfo = baseinfo;
			this.direction = direction;
			this.ident = ident;
		}
		/**
		 * This form fills paperpic and leaves ident null. The other form does the reverse.
		 */
		public RegisterTeacher(String usertype,String incode, HttpStruct.RegisterSimpleInfo baseinfo,String[] direction, String[] paperpic) {
			super("/User/register");
			this.usertype = usertype;
			this.incode = incode;
			this.baseinfo = baseinfo;
			this.direction = direction;
			this.paperpic = paperpic;
		}
	}

	/**
	 * 检测手机号是否注册
	 */
	public static class Check_mobile extends HttpRequestPacket {
		public String mobile;
		/**
		 * mobile is the only value carried.
		 */
		public Check_mobile(String mobile) {
			super("/User/check_mobile");
			this.mobile = mobile;
		}
	}

	/**
	 * 上传图片
	 */
	public static class UploadImage extends HttpRequestPacket {
		public String num;
		public String type;
		/**
		 * No field here holds image data, only num and type.
		 */
		public UploadImage(String num, String type) {
			super("/Public/upload");
			this.num = num;
			this.type = type;
		}
	}


	/**
	 * 检测版本
	 */
	public static class Get_Version extends HttpRequestPacket {
		public String type;
		/**
		 * type is the only value carried.
		 */
		public Get_Version(String type) {
			super("/Public/get_version");
			this.type = type;
		}
	}


	/**
	 * 获取启动图片
	 */
	public static class Get_Starting extends HttpRequestPacket {
		/**
		 * This request has no parameters.
		 */
		public Get_Starting() {
			super("/Public/get_startimg");
		}
	}




}
