// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (sharing can't be had): show() builds the share for
// WeChat, the stand-in's one platform, lets the customize callback adjust it, and opens a plain panel showing what
// would be shared (platform, title, text, link) with a button that closes it. Nothing leaves the phone.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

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
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        rows.setPadding(pad, pad / 2, pad, 0);
        for (String line : new String[]{params.getTitle(), params.getText(), params.getUrl()}) {
            TextView row = new TextView(context);
            row.setText(line);
            row.setPadding(0, pad / 4, 0, pad / 4);
            rows.addView(row);
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到微信")
                .setView(rows)
                .setPositiveButton("关闭", null)
                .show();
    }
}
