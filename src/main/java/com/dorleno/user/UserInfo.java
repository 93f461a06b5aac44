/*
 * Keeps one shared store over the private "userInfo" SharedPreferences file, saving a
 * SavePaperdetail as Gson JSON under "uploadComment". init must run before getInstance, which
 * otherwise returns null, and every init call replaces the instance.
 */
package com.dorleno.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorleno.bean.HttpStruct;

public class UserInfo {

    private Context context;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private Gson gson;
    private static UserInfo userInfo;

    public static synchronized UserInfo getInstance() {
        return userInfo;
    }


    public static void init(Context context) {
        userInfo = new UserInfo(context);
    }

    private UserInfo(Context context) {
        this.context = context;
        shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();
        gson = new Gson();
    }

    public void setUploadComment(HttpStruct.SavePaperdetail savePaperdetail) {
        String json = gson.toJson(savePaperdetail);
        editor.putString("uploadComment", json).apply();
    }

    /**
     * With nothing saved the lookup falls back to an empty string, which Gson turns into null, so
     * callers must handle a null result.
     */
    public HttpStruct.SavePaperdetail getUploadComment() {
        String json = shared.getString("uploadComment", "");
        return gson.fromJson(json, HttpStruct.SavePaperdetail.class);
    }

    /**
     * Removes every key in the "userInfo" file, not only "uploadComment".
     */
    public void clear() {
        editor.clear().apply();
    }

}
