/*
 * Serializable holder for a user's profile data: base info, level, a list of directions, a
 * message, two counts kept as strings and a vip value, all set and read through getters and
 * setters.
 */
package com.dorleno.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, so Baseinfo, HttpStruct.Level and the list's Direction
 * elements must also be serializable, or writing the object fails.
 */
public class UserBaseInfo implements Serializable{

	private Baseinfo baseinfo;
	private HttpStruct.Level userlevel;
	private List<HttpStruct.Direction> direction;
	private String message;
	private String onlinelesson_num; // 网课数目
	private String undealpaper_num; // 练习数目
	/**
	 * An int, so an unset value reads as 0.
	 */
	private int vip;

	public Baseinfo getBaseinfo() {
		return baseinfo;
	}

	public void setBaseinfo(Baseinfo baseinfo) {
		this.baseinfo = baseinfo;
	}

	public HttpStruct.Level getUserlevel() {
		return userlevel;
	}

	public void setUserlevel(HttpStruct.Level userlevel) {
		this.userlevel = userlevel;
	}

	public List<HttpStruct.Direction> getDirection() {
		return direction;
	}

	public void setDirection(List<HttpStruct.Direction> direction) {
		this.direction = direction;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOnlinelesson_num() {
		return onlinelesson_num;
	}

	public void setOnlinelesson_num(String onlinelesson_num) {
		this.onlinelesson_num = onlinelesson_num;
	}

	public String getUndealpaper_num() {
		return undealpaper_num;
	}

	public void setUndealpaper_num(String undealpaper_num) {
		this.undealpaper_num = undealpaper_num;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

}
