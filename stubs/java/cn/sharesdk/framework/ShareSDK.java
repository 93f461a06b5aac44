// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: WeChat is the only platform of the stand-in.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** null for any platform but Wechat.NAME. */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
