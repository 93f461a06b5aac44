// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (sharing can't be had): show() opens no panel and
// sends nothing. It builds the share for WeChat, the stand-in's one platform, lets the customize callback adjust
// it, and keeps the result in lastShown (for tests).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    /** The content of the latest show(), after the customize callback; null before any. */
    public static volatile Platform.ShareParams lastShown;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;

    public OnekeyShare(String appKey, String appSecret) {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        if (customizeCallback != null) {
            customizeCallback.onShare(new Wechat(), params);
        }
        lastShown = params;
    }
}
