/*
 * Holds one user's profile as a Serializable bean, so it can travel whole in intents and bundles.
 * Every field is private. Ten are read-only through getters, and five (uname, headimg, signature,
 * userstatus, paypassword) also have setters, so local edits can touch only those.
 */
package com.dorleno.bean;

import java.io.Serializable;

/**
 * The user's basic record as the server sends it (UserBaseInfo.baseinfo). String fields hold
 * codes and amounts as text, e.g. usertype "1" teacher / "2" student.
 */
public class Baseinfo implements Serializable {

    /**
     * Boxed Long, so an id missing from the data stays null and callers must check before
     * unboxing.
     */
    private Long id;
    private String uname;
    private String headimg;
    private String signature;
    private String mobile;
    private String accid;
    private String acctoken;
    /**
     * Text, not a number: compare it with "1" or "2" as strings.
     */
    private String usertype;
    private String userstatus;
    private String paypassword;
    private String level_name;
    private String invitation_code;
    private String isallow_watch_lesson;
    private String now_active_idealmoney;
    private String now_recharge_idealmoney;

    public Long getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccid() {
        return accid;
    }

    public String getAcctoken() {
        return acctoken;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getIsallow_watch_lesson() {
        return isallow_watch_lesson;
    }

    /**
     * Both amounts are returned as the text received. Arithmetic needs parsing first, and a null
     * or empty value would fail to parse.
     */
    public String getNow_active_idealmoney() {
        return now_active_idealmoney;
    }

    public String getNow_recharge_idealmoney() {
        return now_recharge_idealmoney;
    }
}
