package com.dorleno.utils;

import java.util.regex.Pattern;

/**
 * Checks for user input: mobile numbers and nicknames.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /** Only Chinese characters, letters and digits. */
    public static boolean isNameAvailability(String s) {
        return s != null && NAME.matcher(s).matches();
    }

    /** Display length: a Chinese (non-ASCII) character counts 2, any other 1. */
    public static int length(String s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) > 127 ? 2 : 1;
        }
        return length;
    }
}
