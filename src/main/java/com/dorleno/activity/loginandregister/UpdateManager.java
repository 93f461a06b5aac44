package com.dorleno.activity.loginandregister;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.ToastUtil;


/**
 * Asks the server for the newest Android version (Get_Version type "1") and hands it to the
 * caller when it is newer than this app. In the answer, value is the version code, value2 the
 * news, value3 the apk URL, value4 "1" for a forced update and value5 the version name.
 * With isShowDialog the check shows a wait dialog and says so when there is nothing new.
 */
public class UpdateManager {

    private Activity mContext;
    private boolean isShowDialog;
    private RequestPermissions mCaller;
    private ProgressDialog mWaitDialog;

    public interface RequestPermissions {
        void call(HttpStruct.Version version);
    }

    public UpdateManager(Activity context, boolean isShowDialog) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
    }

    public void setCaller(RequestPermissions caller) {
        this.mCaller = caller;
    }

    public void checkUpdate() {
        if (isShowDialog) {
            mWaitDialog = DialogHelper.getProgressDialog(mContext, "正在检查新版本...");
            mWaitDialog.show();
        }
        HttpRequest.Get_Version request = new HttpRequest.Get_Version("1");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                dismissWaitDialog();
                if (response.code != 0) {
                    if (isShowDialog) ToastUtil.showToast(response.message);
                    return;
                }
                HttpStruct.Version version = response.getData(HttpStruct.Version.class);
                if (version != null && isNewer(version)) {
                    if (mCaller != null) mCaller.call(version);
                } else if (isShowDialog) {
                    ToastUtil.showToast("已经是最新版本了");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                dismissWaitDialog();
                if (isShowDialog) ToastUtil.showToast("检查更新失败");
            }
        });
    }

    private boolean isNewer(HttpStruct.Version version) {
        try {
            int serverCode = Integer.parseInt(version.value.trim());
            int appCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            return serverCode > appCode;
        } catch (NumberFormatException | NullPointerException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
