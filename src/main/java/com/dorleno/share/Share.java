/*
 * Builds and shows a OnekeyShare share panel from a title, text, link and image, using app key and
 * secret credentials passed in on each call. A callback registered on the panel runs when the user
 * picks a platform, and it rewrites the outgoing ShareParams for the platform named in each
 * branch. Where a branch applies, it adds a "&from=share" marker to the link or puts the link into
 * the message text. showShare2 is the same flow without the image.
 */
package com.dorleno.share;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class Share {

    private static final String TAG = "Share";

    public static void showShare(final Context context, String shareTitle, String shareText, final String url, String imgUrl,String appKey,String appSecret) {

        // Each call builds a new panel with the credentials given, and nothing is kept between
        // calls.
        OnekeyShare oks = new OnekeyShare(appKey,appSecret);
        oks.setTitle(shareTitle);
        oks.setText(shareText);
        oks.setUrl(url);
        // The link and the title link both point to the same url.
        oks.setTitleUrl(url);
        oks.setImageUrl(imgUrl);
        // Changes made to shareParams inside this callback replace what the chosen platform
        // receives.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                Log.i(TAG, "onShare: "+platform.getName()+"地址"+url+"&from=share");
                // endsWith on the literal matches when the platform name is a suffix of it. The
                // text becomes title, link and marker joined with no separator: title T and link L
                // give TL&from=share.
                if ("SinaWeibo".endsWith(platform.getName())) {
                    shareParams.setText(shareParams.getTitle() + shareParams.getUrl() + "&from=share");
                } else if ("ShortMessage".endsWith(platform.getName())) {
                    // The image is dropped for text messages, and the link goes on a new line
                    // after the text: "Hello" becomes "Hello", a newline, then the link.
                    shareParams.setImagePath(null);
                    shareParams.setText(shareParams.getText() + "\n");
                    shareParams.setText(shareParams.getText() + shareParams.getUrl());
                }else if ("QQ".equals(platform.getName())) {
                    Log.i(TAG, "onShare: "+shareParams.getUrl()+"title"+shareParams.getTitle());
                    // The marker is added to the url first and then copied to the title url, so
                    // both carry it. Reversing these two lines would leave the title url unmarked.
                    shareParams.setUrl(shareParams.getUrl()+"&from=share");
                    shareParams.setImagePath(shareParams.getImagePath());
                    shareParams.setTitleUrl(shareParams.getUrl());
                    shareParams.setText(shareParams.getText());
                }
            }
        });

        oks.show(context);
    }

    /**
     * Identical to showShare except that setImageUrl is never called, so the panel carries no
     * image url.
     */
    public static void showShare2(final Context context, String shareTitle, String shareText, final String url, String imgUrl,String appKey,String appSecret) {

        OnekeyShare oks = new OnekeyShare(appKey,appSecret);
        oks.setTitle(shareTitle);
        oks.setText(shareText);
        oks.setUrl(url);
        oks.setTitleUrl(url);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                Log.i(TAG, "onShare: "+platform.getName()+"地址"+url+"&from=share");
                if ("SinaWeibo".endsWith(platform.getName())) {
                    shareParams.setText(shareParams.getTitle() + shareParams.getUrl() + "&from=share");
                } else if ("ShortMessage".endsWith(platform.getName())) {
                    shareParams.setImagePath(null);
                    shareParams.setText(shareParams.getText() + "\n");
                    shareParams.setText(shareParams.getText() + shareParams.getUrl());
                }else if ("QQ".equals(platform.getName())) {
                    Log.i(TAG, "onShare: "+shareParams.getUrl()+"title"+shareParams.getTitle());
                    shareParams.setUrl(shareParams.getUrl()+"&from=share");
                    shareParams.setImagePath(shareParams.getImagePath());
                    shareParams.setTitleUrl(shareParams.getUrl());
                    shareParams.setText(shareParams.getText());
                }
            }
        });

        oks.show(context);
    }
}
