// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in user's data. The phone's WeChat
// account is the one named by signedInUnionid (-Dwechat.unionid=..., or set by a test); as in ShareSDK the
// authorization is kept once per phone, from the app's first profile request (Platform.showUser) until
// Platform.removeAccount; until then every value is null.
package cn.sharesdk.framework;

public class PlatformDb {

    /** The unionid of the WeChat account signed in on this phone; null: none. */
    public static String signedInUnionid = System.getProperty("wechat.unionid");

    /** The account whose profile was handed to the app; null: not authorized. */
    private static String unionid;

    /** The profile was handed to the app (Platform.showUser). */
    void authorize() {
        unionid = signedInUnionid;
    }

    void removeAccount() {
        unionid = null;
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
