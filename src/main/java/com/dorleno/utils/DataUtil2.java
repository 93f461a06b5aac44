package com.dorleno.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Null checks and display formats for server values (counts and titles come as strings).
 */
public class DataUtil2 {

    public static boolean StringNotNull(String s) {
        return !TextUtils.isEmpty(s) && !"null".equals(s);
    }

    public static boolean StringIsNull(String s) {
        return !StringNotNull(s);
    }

    public static boolean listNotNull(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean listIsNull(List<?> list) {
        return !listNotNull(list);
    }

    /**
     * A count for display: below 10000 as is, from 10000 on in units of 万 with one decimal,
     * e.g. "12345" gives "1.2万". A value that is not a number is returned unchanged, null as "0".
     */
    public static String numTransform(String num) {
        if (StringIsNull(num)) {
            return "0";
        }
        try {
            long n = Long.parseLong(num.trim());
            if (n < 10000) {
                return String.valueOf(n);
            }
            return new BigDecimal(n).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /** A count for display capped at "999+"; null counts as "0". */
    public static String plus999(String num) {
        if (StringIsNull(num)) {
            return "0";
        }
        try {
            return Long.parseLong(num.trim()) > 999 ? "999+" : num.trim();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /** The first line of a title; null gives "". */
    public static String splitOne(String s) {
        if (s == null) {
            return "";
        }
        return s.split("\r?\n", 2)[0];
    }

    /** Shows the VIP badge for VIP levels 1 to 4 and hides it otherwise. */
    public static void vip(Context context, ImageView imageView, int vip) {
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(vip >= 1 && vip <= 4 ? View.VISIBLE : View.GONE);
    }
}
