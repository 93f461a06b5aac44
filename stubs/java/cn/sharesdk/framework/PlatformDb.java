// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in user's data. The phone's WeChat
// account is the one named by signedInUnionid (-Dwechat.unionid=..., or set by a test); while none is named,
// or before the app has asked for the profile, every value is null.
package cn.sharesdk.framework;

public class PlatformDb {

    /** The unionid of the WeChat account signed in on this phone; null: none. */
    public static String signedInUnionid = System.getProperty("wechat.unionid");

    private String unionid;

    /** The profile was handed to the app (Platform.showUser). */
    void authorize() {
        unionid = signedInUnionid;
    }

    boolean isAuthorized() {
        return unionid != null;
    }

    public String getUserId() {
        return unionid == null ? null : "openid-" + unionid;
    }

    public String get(String key) {
        return "unionid".equals(key) ? unionid : null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
