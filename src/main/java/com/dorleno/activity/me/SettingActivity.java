/*
 * Settings screen that shows the cache size, a traffic-play toggle, the app version, and a logout
 * row that is visible only while logged in. Taps on the bound rows all arrive in onClick, which
 * dispatches by view id to cache clearing, the toggle, about, the update check or logout. The
 * actions that change data first ask for confirmation through a CustomDialog. The update check is
 * a chain: UpdateManager reports the version through call(), the version is stored in mVersion,
 * and DownloadService starts only once EasyPermissions has the storage permission. clearAppCache
 * is static and is shared by the cache-clearing and logout paths.
 */
package com.dorleno.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.DownloadService;
import com.dorleno.activity.loginandregister.UpdateManager;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.application.AppContext;
import com.dorleno.application.AppOperator;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.nim.preference.Preferences;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.user.UserInfo;
import com.dorleno.utils.Config;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.MethodsCompat;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseBackActivity implements View.OnClickListener,
		EasyPermissions.PermissionCallbacks, UpdateManager.RequestPermissions {

	//存储权限的请求码
	private static final int RC_EXTERNAL_STORAGE = 0x04;

	@BindView(R.id.tv_cache_size)
	TextView tv_cache_size;
	@BindView(R.id.tb_traffic_play)
	ToggleButton tb_traffic_play;
	@BindView(R.id.tv_version_name)
	TextView mVersionName;


	private CustomDialog customDialog;
	private Dialog mDialog;

	private TextView tv_dialog_close;
	private RecyclerView rv_list;
	private HttpStruct.Version vesion;

	/**
	 * Set by call() before requestExternalStorage runs, so the download, possibly delayed by the
	 * permission prompt, uses the version the update check returned.
	 */
	private HttpStruct.Version mVersion;

	@BindView(R.id.ll_clean_cache)
	LinearLayout ll_clean_cache;
	@BindView(R.id.ll_logout)
	LinearLayout ll_logout;

	public static void actionStart(Context context){
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_setting;
	}

	@Override
	public void initView() {
		setTopTitle("设置");
		// Stays unchecked until initData reads the saved preference.
		tb_traffic_play.setChecked(false);
		mVersionName.setText(TDevice.getVersionName());
	}

	@Override
	public void onResume() {
		super.onResume();
		// INVISIBLE rather than GONE keeps the row's space in the layout. Checking on every resume
		// updates the row after a login or logout elsewhere.
		if (!AccountHelper.isLogin()) {
			ll_logout.setVisibility(View.INVISIBLE);
		} else {
			ll_logout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		// Defaults to false when the key was never stored, so the toggle starts off.
		boolean isTraffPlay = AppContext.get("KEY_TRAFFIC_PLAY", false);
		if (isTraffPlay) {
			tb_traffic_play.setChecked(true);
		} else {
			tb_traffic_play.setChecked(false);
		}
		calculateCacheSize();
	}

	@OnClick({R.id.tb_traffic_play, R.id.ll_clean_cache, R.id.ll_play, R.id.ll_about, R.id.ll_check_update, R.id.ll_logout})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//清除缓存
			case R.id.ll_clean_cache:
				onClickCleanCache();
				break;
			case R.id.tb_traffic_play:
				// A ToggleButton flips its checked state before the click reaches here, so this
				// stores the new state.
				AppContext.set("KEY_TRAFFIC_PLAY", tb_traffic_play.isChecked());
				break;
			// The row is not the toggle itself, so this stores the inverted state and then flips
			// the button, which keeps the stored and shown values equal.
			case R.id.ll_play:
				AppContext.set("KEY_TRAFFIC_PLAY", !tb_traffic_play.isChecked());
				tb_traffic_play.setChecked(!tb_traffic_play.isChecked());
				break;
			case R.id.ll_about:
				AboutActivity.actionStart(this);
				break;
			case R.id.ll_check_update:
				onClickUpdate();
				break;
			case R.id.ll_logout:
				onClickLogout();
				break;

		}
	}

	/**
	 * 注销登录
	 */
	private void onClickLogout() {

		customDialog = new CustomDialog(this);
		customDialog.setMessage("是否退出当前账户?");
		customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
					@Override
					public void onYesClick() {
						// Clears the cache (with a result toast), the saved credentials, the
						// shared prefs file, the WeChat authorization and the messaging tokens,
						// then hands off to AccountHelper. Its runnable resets the screen and
						// restarts MainActivity.
						SettingActivity.clearAppCache(true);
						Config.getInstance().set("password","");
						Config.getInstance().set("username","");
						Config.getInstance().setBoolean("third_login", false);
						UserInfo.getInstance().clear();

						SharedPreferences mSharedPreferences = getSharedPreferences("creativelocker.pref", MODE_PRIVATE);
						if (mSharedPreferences != null){
							mSharedPreferences.edit().clear().apply();
						}
						Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
						if (wxPlatform != null){
							wxPlatform.removeAccount(true);
						}

						Preferences.saveUserAccount("");
						Preferences.saveUserToken("");
						Preferences.saveVodToken("");
						NimUIKit.logout();
						AccountHelper.logout(ll_logout, new Runnable() {
							@SuppressLint("SetTextI18n")
							@Override
							public void run() {
								SettingActivity.this.tv_cache_size.setText("0KB");
								ToastUtil.showToast("注销成功");
								ll_logout.setVisibility(View.INVISIBLE);
								finish();
								Intent intent = new Intent(SettingActivity.this, MainActivity.class);
								// NEW_TASK together with CLEAR_TASK empties the back stack, so no
								// screen from the logged-in session stays reachable.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							}
						});
						// The dialog is dismissed as soon as AccountHelper.logout returns, not
						// from inside the runnable.
						customDialog.dismiss();
					}
				});
		customDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
					@Override
					public void onNoClick() {
						customDialog.dismiss();
					}
				});
		customDialog.show();
	}


	private void onClickCleanCache() {
		customDialog = new CustomDialog(this);
		customDialog.setMessage("要清除缓存吗?");
		customDialog.setYesOnclickListener("清除", new CustomDialog.onYesOnclickListener() {
					@Override
					public void onYesClick() {
						SettingActivity.clearAppCache(true);
						// The label shows 0KB at once, while the clearing runs on another thread
						// and its toast reports the outcome later.
						SettingActivity.this.tv_cache_size.setText("0KB");
						customDialog.dismiss();
					}
				});
		customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
					@Override
					public void onNoClick() {
						customDialog.dismiss();
					}
				});
		customDialog.show();

	}


	/**
	 * When notify is true, the Handler is created on the calling thread, which must have a Looper
	 * (normally the main thread). The worker posts what=1 on success or -1 on any exception, and
	 * the handler toasts accordingly. When notify is false nothing is reported.
	 */
	public static void clearAppCache(final boolean notify) {
		Handler handler = null;
		if (notify) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 1) {
						ToastUtil.showToast("缓存清除成功");
					} else {
						ToastUtil.showToast("缓存清除失败");
					}
				}

			};
		}
		final Handler tempHandler = handler;
		AppOperator.runOnThread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					AppContext.getInstance().clearAppCache();
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				if (tempHandler != null) {
					tempHandler.sendMessage(msg);
				}
			}
		});
	}

    /**
     * Adds up the internal files dir, the cache dir, and the external cache dir when
     * AppContext.isMethodsCompat accepts FROYO. A total of 0 shows "0KB" instead of a formatted
     * size.
     */
    private void calculateCacheSize() {
        File fileCacheDir=getFilesDir() ;
		File cacheDir=getCacheDir() ;
		long dataSize=FileUtil.getDirSize(fileCacheDir);
		dataSize += FileUtil.getDirSize(cacheDir);
		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            dataSize += FileUtil.getDirSize(MethodsCompat.getExternalCacheDir(this));
        }
		String cacheSize="0KB";
		if(dataSize>0)
			cacheSize=FileUtil.formatFileSize(dataSize);
		tv_cache_size.setText(cacheSize);
    }

	/**
	 * Because this activity is set as caller, a found version comes back through call().
	 */
	private void onClickUpdate() {
		UpdateManager updateManager = new UpdateManager(this, true);
		updateManager.setCaller(this);
		updateManager.checkUpdate();
	}

	/**
	 * Runs once directly from call(), and again through EasyPermissions after the user grants the
	 * permission. If the permission is already held, the download starts at once.
	 */
	@AfterPermissionGranted(RC_EXTERNAL_STORAGE)
	@SuppressLint("InlinedApi")
	public void requestExternalStorage() {
		if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			DownloadService.startService(this, mVersion);
		} else {
			EasyPermissions.requestPermissions(this, "", RC_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void call(HttpStruct.Version info) {
		mVersion = info;
		// mVersion is assigned first because requestExternalStorage reads it now or after the
		// permission prompt.
		requestExternalStorage();
	}

	@Override
	public void onPermissionsGranted(int i, List<String> list) {

	}

	@Override
	public void onPermissionsDenied(int i, List<String> list) {
		// Offers a shortcut to the system application settings, where the storage permission can
		// be turned on by hand.
		DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启艺术课堂对您手机的存储权限才能下载安装，是否现在开启",
				"去开启", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int j) {
						startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
					}
				}).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Forwarding the result lets EasyPermissions call onPermissionsGranted or
		// onPermissionsDenied and re-run the method annotated with this request code.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Each row toasts its adapter position when tapped; convert binds no item text.
	 */
	private class DownloadPathAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

		public DownloadPathAdapter(List<String> data) {
			super(R.layout.item_dialog_download_path, data);
		}

		@Override
		protected void convert(final BaseViewHolder helper, String item) {
			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtil.showToast("点击"+ helper.getAdapterPosition());
				}
			});
		}
	}
}
