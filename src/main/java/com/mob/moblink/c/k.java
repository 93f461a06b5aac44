/*
 * Builds request endpoints, a client identity string and an encrypted key envelope, and starts
 * background request objects that report back through a Handler callback. A static initializer
 * fills the shared helper fields from the SDK context when the class loads, so the endpoint and
 * packing methods can read them without an explicit setup call. Each endpoint method prefers a
 * host read from the shared c object and falls back to a fixed default host. Results come back
 * through b, which posts them to the UI thread.
 */
package com.mob.moblink.c;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.MobRSA;
import com.mob.tools.utils.UIHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

public class k {
	
	private static final String g = "http://api.moblink.mob.com";
	private static final String h = "http://d.moblink.mob.com";
	static com.mob.moblink.a.a c;
	static DeviceHelper d_3;
	static NetworkHelper e;
	static Hashon f;
	
	static String a_3;
	static String b;
	
	static {
		Context context = MobSDK.getContext();
		a(context);
	}
	
	public static void a(Context context) {
		f = new Hashon();
		e = new NetworkHelper();
		c = com.mob.moblink.a.a.a();
		d_3 = DeviceHelper.getInstance(MobSDK.getContext());
		// Produces "packageName/appVersionName;osVersionName;200"; a later call to a(Context)
		// replaces every helper and this string.
		b = context.getPackageName() + "/" + d_3.getAppVersionName()
				+ ";" + d_3.getOSVersionName() + ";200";
	}
	
	public static void a(String appKey){
		// Only stored here; nothing in this class reads it.
		k.a_3 = appKey;
	}
	
	static String k() {
		String sAppLinkHost = c.f();
		// A null or empty configured host falls back to g; any other value is used as is, so it
		// must not end in "/".
		if(TextUtils.isEmpty(sAppLinkHost)) {
			return g + "/conf";
		}else {
			return sAppLinkHost + "/conf";
		}
	}
	
	static String l() {
		String sAppLinkHost = c.f();
		if(TextUtils.isEmpty(sAppLinkHost)) {
			return g + "/link/mobid";
		}else {
			return sAppLinkHost + "/link/mobid";
		}
	}
	
	static String m() {
		String sAppLinkHost = c.f();
		if(TextUtils.isEmpty(sAppLinkHost)) {
			return g + "/link/reco";
		}else {
			return sAppLinkHost + "/link/reco";
		}
	}
	
	static String n() {
		// The event path reads its host from c.g() and falls back to h, not g.
		String sDLinkHost = c.g();
		if(TextUtils.isEmpty(sDLinkHost)) {
			return h + "/event/jlog";
		}else {
			return sDLinkHost + "/event/jlog";
		}
	}

	public static void a(boolean configFlag, Handler.Callback ic) {
		// Each of these four entry points hands its arguments, a label and the callback to a new
		// l, m, n or o object and calls start() on it.
		new l("getConfig", ic, configFlag).start();
	}

	public static void a(HashMap<String, Object> vapKeyReportData, String previousScene,
			String previousParams, Handler.Callback callback) {
		new m("getMobID", callback, previousScene, previousParams, vapKeyReportData).start();
	}
	
	public static void a(int restoreCount, Handler.Callback callback) {
		new n("getRestoreSceneDate", callback, restoreCount).start();
	}
	
	public static void a(String capkeys, String logs, Handler.Callback ic) {
		new o("uploadLog", ic, capkeys, logs).start();
	}

	static void b(int what, Object obj, Handler.Callback ic) {
		// A what of 0 with a non-null obj is read as a failure and cast to Throwable, so obj must
		// then be a Throwable.
		if(what == 0 && obj != null) {
			Throwable t = (Throwable)obj;
			if(ic == null) {
				d.b().d("=====================");
				d.b().d("throwResult catches error but callback param is null");
				d.b().d(t);
				d.b().d("=====================");
				return;
			}
		}
		// With no callback, a result is dropped silently, while a failure is at least written to
		// the log.
		if(ic == null){
			return;
		}
		Message rltMsg = new Message();
		rltMsg.arg1 = what;
		rltMsg.obj = obj;
		// The callback sees what in arg1 and the payload in obj, delivered through UIHandler.
		UIHandler.sendMessage(rltMsg, ic);
	}
	
	static byte[] c(String sAppKey) throws Throwable {
		Random random = new SecureRandom();
		long id = random.nextLong();
		long timestamp = random.nextLong();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// The secret is 16 bytes from two SecureRandom longs, written big-endian; the second long
		// is random too, despite its variable name.
		dos.writeLong(id);
		dos.writeLong(timestamp);
		dos.flush();
		dos.close();
		byte[] pwdData = baos.toByteArray();
		byte[] aesData = Data.AES128Encode(pwdData, sAppKey);
		MobRSA rsa = new MobRSA(1024);
		BigInteger pubKey = new BigInteger("d6c42369216f886092bea6cc42977ec0b917508b9d21e2e3b3447d47f500551ddcf1b41a294f081da5fad98b270fd8b99479a5958db8528f9231a4156742b847", 16);
		BigInteger modulus = new BigInteger("160cb541521f5eafde6138e6c1a3583f529cba9c06618f373e7923460ec5adf715b1d49fda021d6f227e6c7f1c456d4914988d6748b6aab17226f91be6825a730dd0b6aed2f06c877d655bd8c165f60792c518280a46c1695da131f8e4a6c0d5bd1b1ab34f2ec96bae2d796272d1f099a05af736a81b1c6a5969b5a0618abde5", 16);
		// The same 16 bytes go through both AES keyed by the app key and RSA with the fixed key
		// pair.
		byte[] rsaData = rsa.encode(pwdData, pubKey, modulus);
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		// The layout is [int RSA length][RSA bytes][int AES length][AES bytes], each int being 4
		// big-endian bytes; for example, 64 RSA bytes and 16 AES bytes give 4+64+4+16 = 88 bytes.
		dos.writeInt(rsaData.length);
		dos.write(rsaData);
		dos.writeInt(aesData.length);
		dos.write(aesData);
		dos.flush();
		dos.close();
		return baos.toByteArray();
	}
}
