/*
 * Holds static constants shared across the app: integer request codes for choosing, previewing and
 * photographing images, codes for the exam screens, string codes for the two user roles and two
 * course types, and a negative marker for the image list.
 */
package com.dorleno.base;

public class ParameterConfig {
	/***图片请求码****/
	public static final int REQUEST_CODE_SELECT = 100;
	public static final int REQUEST_CODE_PREVIEW = 101;
	public static final int REQUEST_CODE_PORTRAIT_ID_TAKEPHOTO = 102;
	public static final int REQUEST_CODE_PORTRAIT_ID_PICTURELIST = 103;

	/**
	 * The ID card codes occupy 110 to 113, apart from the 100 to 103 image codes above.
	 */
	public static final int UPLOAD_ID_CARD_POSITIVE_TAKEPHOTO = 110;
	public static final int UPLOAD_ID_CARD_POSITIVE_PICTURELIST = 111;
	public static final int UPLOAD_ID_CARD_REVERSE_TAKEPHOTO = 112;
	public static final int UPLOAD_ID_CARD_REVERSE_PICTURELIST = 113;


	/****课程搜索分类ID****/
	public static final int EXAM_EXCATE_ID = 101;

	/****报名页面用户信息请求码****/
	public static final int EXAM_USERINFO_ID = 102;

	/****考试详情进入地址页****/
	public static final int EXAM_ADDRESS_INFO = 103;

	/**
	 * 老师
	 ***/
	public static final String TEACHER = "1";
	/**
	 * 学生
	 ***/
	public static final String STUDENT = "2";

	/****上传照片data****/
	public static final int IMAGE_ITEM_ADD = -1;

	/****选择老师****/
	public static final int SELECT_TEACHER = 105;

	/****选择课程标签****/
	public static final int SELECT_LABEL = 106;

	/****网课****/
	public static final String EXAM_ONLINE = "0";
	/****面授课程****/
	public static final String EXAM_OFFLINE = "1";
}
