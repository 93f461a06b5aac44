// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in user's data. No one is ever signed in,
// so every value is null.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String get(String key) {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
