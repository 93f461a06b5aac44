// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.common.util.string.StringUtil.
package com.netease.nim.uikit.common.util.string;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    /** The MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String makeMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
