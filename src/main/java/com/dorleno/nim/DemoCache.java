package com.dorleno.nim;

/**
 * The IM account of this run, and the video (vod) token when one is known.
 */
public class DemoCache {

    private static String account;
    private static String vodtoken;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getVodtoken() {
        return vodtoken;
    }
}
