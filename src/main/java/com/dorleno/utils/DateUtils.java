/*
 * Converts between second-based Unix timestamps, millisecond values, Date objects and formatted
 * strings, and builds relative-time labels for display. All methods are static and keep no state
 * beyond reading the system clock and the default time zone and locale, and every formatter is
 * created inside the call that uses it. Most timestamp inputs are strings of whole seconds that
 * get multiplied by 1000, but getHMS, TimestampToYearMonthDay2 and datestrToStamp work in
 * milliseconds. The relative-time methods share one ladder of elapsed-time buckets and differ in
 * sign, cutoffs and the suffix text they append; two of them take their Date from timestampToDate,
 * which returns the current time on bad input.
 */
package com.dorleno.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 时间转换
 */

public class DateUtils {
    /**
     * Log tag; only the two-argument getTime logs with it.
     */
    private static final String TAG = "DateUtils";

    //返回 距离当前多少多久
    public static String getStandardDate1(String timestamp) {
        // Counts down to a future second-based timestamp: time is the milliseconds still to go,
        // and each unit is rounded up with Math.ceil, so 90 minutes ahead gives minute1 = 90 and
        // hour1 = ceil(1.5) = 2. Long.parseLong throws NumberFormatException for null or
        // non-numeric input.
        StringBuffer sb = new StringBuffer();
        long t = Long.parseLong(timestamp) * 1000;
        long time = t - System.currentTimeMillis();
        long mill = (long) Math.ceil(time / 1000);//秒前

        long minute = time / 60;// 分钟前
        long minute1 = (long) Math.ceil(minute / 1000.0f);//分钟前

        long hour1 = (long) Math.ceil(minute / 60 / 1000.0f);// 小时

        // day holds days times 1000 (ms divided by 86400), so day1 = ceil(day / 1000) and month =
        // whole days / 30; year = month / 12 uses integer division, so the year branch needs at
        // least 24 months, i.e. 720 days.
        long day = time / 24 / 60 / 60; // 天前
        long day1 = (long) Math.ceil(day / 1000.0f);// 天
        long month = day / 1000 / 30; // 月前
        long month1 = (long) Math.ceil(month);
        long year = (long) Math.ceil(month / 12);// 年前

        // The first unit whose count is at least 2 wins, from years down to minutes. Example: 30
        // hours ahead gives day = 1250 and day1 = ceil(1.25) = 2, so the result is 2 with the day
        // suffix rather than 30 hours. A minute or less ahead, or any past time, reaches the fixed
        // text at the end.
        if (year - 1 > 0) {
            return year + "\u5e74\u540e";
        } else if (month1 - 1 > 0) {
            return month1 + "\u6708\u540e";
        } else if (day1 - 1 > 0) {
            return day1 + "\u5929\u540e";
        } else if (hour1 - 1 > 0) {
            return hour1 + "\u5c0f\u65f6\u540e";
        } else if (minute1 - 1 > 0) {
            return minute1 + "\u5206\u949f\u540e";
        } else {
            return "\u521a\u521a";
        }
    }
    //返回 距离当前多少多久
    public static String getStandardDate2(String timestamp) {
        // Same arithmetic and ladder as getStandardDate1, only with different suffixes and a
        // different fixed text once a minute or less remains, including any past timestamp.
        StringBuffer sb = new StringBuffer();
        long t = Long.parseLong(timestamp) * 1000;
        long time = t - System.currentTimeMillis();
        long mill = (long) Math.ceil(time / 1000);//秒前

        long minute = time / 60;// 分钟前
        long minute1 = (long) Math.ceil(minute / 1000.0f);//分钟前

        long hour1 = (long) Math.ceil(minute / 60 / 1000.0f);// 小时

        long day = time / 24 / 60 / 60; // 天前
        long day1 = (long) Math.ceil(day / 1000.0f);// 天
        long month = day / 1000 / 30; // 月前
        long month1 = (long) Math.ceil(month);
        long year = (long) Math.ceil(month / 12);// 年前

        if (year - 1 > 0) {
            return year + "\u5e74";
        } else if (month1 - 1 > 0) {
            return month1 + "\u4e2a\u6708";
        } else if (day1 - 1 > 0) {
            return day1 + "\u5929";
        } else if (hour1 - 1 > 0) {
            return hour1 + "\u5c0f\u65f6";
        } else if (minute1 - 1 > 0) {
            return minute1 + "\u5206\u949f";
        } else {
            return "\u5df2\u5f00\u64ad";
        }
    }

    //返回 距离当前多少多久
    public static String getStandardDate(String timestamp) {
        // Same computation as getStandardDate1 again; each count carries a longer suffix, and the
        // last branch gives its own fixed text for times a minute or less away or already past.
        StringBuffer sb = new StringBuffer();
        long t = Long.parseLong(timestamp) * 1000;
        long time = t - System.currentTimeMillis();
        long mill = (long) Math.ceil(time / 1000);//秒前

        long minute = time / 60;// 分钟前
        long minute1 = (long) Math.ceil(minute / 1000.0f);//分钟前

        long hour1 = (long) Math.ceil(minute / 60 / 1000.0f);// 小时

        long day = time / 24 / 60 / 60; // 天前
        long day1 = (long) Math.ceil(day / 1000.0f);// 天
        long month = day / 1000 / 30; // 月前
        long month1 = (long) Math.ceil(month);
        long year = (long) Math.ceil(month / 12);// 年前

        if (year - 1 > 0) {
            return year + "\u5e74\u540e\u622a\u6b62\u9884\u7ea6";
        } else if (month1 - 1 > 0) {
            return month1 + "\u6708\u540e\u622a\u6b62\u9884\u7ea6";
        } else if (day1 - 1 > 0) {
            return day1 + "\u5929\u540e\u622a\u6b62\u9884\u7ea6";
        } else if (hour1 - 1 > 0) {
            return hour1 + "\u5c0f\u65f6\u540e\u622a\u6b62\u9884\u7ea6";
        } else if (minute1 - 1 > 0) {
            return minute1 + "\u5206\u949f\u540e\u622a\u6b62\u9884\u7ea6";
        } else {
            return "\u9884\u7ea6\u7ed3\u675f";
        }
    }

    //返回 多少多久前
    public static String getBeforeDate(String timestamp) {
        // A null timestamp gives "0" rather than throwing; other non-numeric input still throws
        // from Long.parseLong.
        if (timestamp == null) {
            return "0";
        } else {
            StringBuffer sb = new StringBuffer();
            long time = Long.parseLong(timestamp);
            // t is elapsed milliseconds, positive for past times, and the ladder below is the
            // ceil-rounded one from getStandardDate1: 61 minutes ago gives hour1 = ceil(61000 / 60
            // / 1000) = ceil(1.016) = 2, so it reads as 2 hours. Future timestamps make every
            // count zero or negative and fall to the last branch.
            long t = System.currentTimeMillis() - time * 1000;

            long mill = (long) Math.ceil(t / 1000); //秒前
            long minute = t / 60;// 分钟前
            long minute1 = (long) Math.ceil(minute / 1000.0f);//分钟前

            long hour1 = (long) Math.ceil(minute / 60 / 1000.0f);// 小时

            long day = t / 24 / 60 / 60; // 天前
            long day1 = (long) Math.ceil(day / 1000.0f);// 天
            long month = day / 1000 / 30; // 月前
            long month1 = (long) Math.ceil(month);
            long year = (long) Math.ceil(month / 12);// 年前

            if (year - 1 > 0) {
                return year + "\u5e74\u524d";
            } else if (month1 - 1 > 0) {
                return month1 + "\u6708\u524d";
            } else if (day1 - 1 > 0) {
                return day1 + "\u5929\u524d";
            } else if (hour1 - 1 > 0) {
                return hour1 + "\u5c0f\u65f6\u524d";
            } else if (minute1 - 1 > 0) {
                return minute1 + "\u5206\u949f\u524d";
            } else {
                return "\u521a\u521a";
            }
        }
    }
    //多少多久前 -- 标准数据
    public static String getBeforeStandardDate(@NonNull String timestemp) {
        // Unlike the ceil ladder above, this uses truncated elapsed seconds, minutes and hours
        // plus calendar fields that compare the timestamp with today in the default time zone.
        long millisecond = Long.parseLong(timestemp)*1000L;
        long second = (System.currentTimeMillis()-millisecond)/1000L;
        long minute = second/60L;
        long hour = minute/60L;
// 将时间戳转为时间
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(millisecond);
        Calendar today = Calendar.getInstance();
        // Branch order matters: anything under 60 s, future times included, is caught first, then
        // 1 to 59 minutes, and only after that are calendar days consulted, so 40 minutes ago
        // across midnight still reads as minutes. Example: 2 h 30 min ago on the same day gives
        // hour = 2 and the hours text.
        if(second<60L){
            return  "\u521a\u521a";
        }else if(minute>=1L&&minute<60L){
            return  minute+"\u5206\u949f\u524d";
        }else if(today.get(Calendar.YEAR)>dateTime.get(Calendar.YEAR)){
            SimpleDateFormat dateFormat =new SimpleDateFormat(("yyyy-MM-dd"));
            // format(Object) accepts the Long millisecond value directly.
            return dateFormat.format(millisecond);
        }else if(dateTime.get(Calendar.DAY_OF_YEAR)==today.get(Calendar.DAY_OF_YEAR)){
            return hour+"\u5c0f\u65f6\u524d";
        }else if(today.get(Calendar.DAY_OF_YEAR) - dateTime.get(Calendar.DAY_OF_YEAR) ==1){
            SimpleDateFormat dateFormat =new SimpleDateFormat(("HH:mm"));
            return "\u6628\u5929"+dateFormat.format(millisecond);
        }else{
            SimpleDateFormat dateFormat =new SimpleDateFormat(("MM-dd"));
            return dateFormat.format(millisecond);
        }
    }
    /**
     * 视频动画 秒转时间
     *
     * @param seconds
     * @return
     */
    public static String getDuration(String seconds) {
        // Null or anything but plain digits (signs, spaces, empty) gives the zero text; digit
        // strings beyond int range still throw from parseInt. Example: "3725" gives hh 1, mm 2, ff
        // 5 and "1:02:05"; hours are never padded and stop at 999.
        if (seconds == null || !Pattern.matches("\\d+", seconds)) return "0:00:00";
        int ss = Integer.parseInt(seconds);
        int hh = ss / 3600;
        ss %= 3600;
        int mm = ss / 60;
        int ff = ss % 60;
        StringBuilder time = new StringBuilder();
        if (hh > 999) hh = 999;
        time.append(hh);
        if (mm < 10) time.append((":0" + mm));
        else time.append(":" + mm);
        if (ff < 10) time.append((":0" + ff));
        else time.append((":" + ff));
        return time.toString();
    }

    public static String getTime(String startString, String tString) {
        // startString is seconds and tString a duration in seconds added to it; both ends are
        // formatted with the same date-only pattern and joined with "-", so a span within one day
        // repeats the same date. Null gives "0"; non-numeric text throws from Long.valueOf.
        if (null == startString || tString == null) {
            return "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
        Date startDate = new Date(Long.valueOf(startString) * 1000);
        Date tDate = new Date(Long.valueOf(startString) * 1000 + Long.valueOf(tString) * 1000);
        String nowDay = sdf.format(startDate);
        String nextDay = sdf.format(tDate);
        Log.i(TAG, "getTime: "+startString+"\u5f00\u59cb\u65f6\u95f4"+nowDay+tString+"\u7ed3\u675f\u65f6\u95f4"+nextDay);
        return nowDay + "-" + nextDay;
    }

    /**
     * s时间转换成 今天24小时之内时间显示 距离当前
     *
     * @param time ==> yyyy-MM-dd HH:mm:ss 格式的时间
     * @return String
     */
    public static String fromToday(String time) {
        // Null gives "0"; text not matching the pattern gives a fixed fallback text after the
        // stack trace is printed.
        if (null == time) {
            return "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "\u672a\u77e5\u65f6\u95f4";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        //得到秒级的时间戳
        long timeTmp = date.getTime() / 1000;
        //获取当前时间的时间戳
        long thisMoment = new Date().getTime() / 1000;
        // thisTime is elapsed whole seconds, negative for future times, which therefore land in
        // the first branch as a negative count.
        long thisTime = thisMoment - timeTmp;
        long temp = 0;
        String result = "";
        if (thisTime < 60) {
            // 60秒以内
            temp = thisTime;
            result = temp + "\u79d2\u524d";
        } else if (thisTime <= 3600) {
            // 60秒 - 1小时
            temp = (thisTime / 60);
            result = temp + "\u5206\u949f\u524d";
        } else if (thisTime <= 86400) {
            // 60秒 * 60分 - 1小时 - 24小时
            temp = (thisTime / 3600);
            //所剩的时间
            long curtemp = thisTime % 3600;
            // Example: 5000 s gives temp 1 and curtemp 1400, so min is 23 and the text reads 1
            // hour 23 minutes.
            long min = (curtemp / 60);
            result = temp + "\u5c0f\u65f6" + min + "\u5206\u949f\u524d";
        } else if (thisTime <= 172800) {
            // 60秒*60分*24小时 - 24-48小时区间
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // From 24 to 48 h the label uses the clock time of the original date, not the elapsed
            // span; hour and minute are not zero-padded, so 9:05 prints 9 and 5.
            int min = cal.get(Calendar.MINUTE);
            result = "\u6628\u5929" + hour + "\u70b9" + min + "\u5206";
        } else if (thisTime <= 259200) {
            // 86400 * 2 - 86400 * 3
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);
            result = "\u524d\u5929" + hour + "\u70b9" + min + "\u5206";
        } else if (thisTime <= 2592000) {
            //86400 * 3 - 86400 * 30
            //30只是个约数
            long thisDay = (thisTime / 86400);
            // thisTime is above 3 days here, so thisDay starts at 3: 3 to 6 days print the count,
            // then 7-13, 14-20, 21-27 and 28-30 days map to one to four weeks.
            if (thisDay < 7) {
                result = thisDay + "\u5929\u524d";
            } else if (thisDay >= 7 && thisDay < 14) {
                result = "1\u5468\u524d";
            } else if (thisDay >= 14 && thisDay < 21) {
                result = "2\u5468\u524d";
            } else if (thisDay >= 21 && thisDay < 28) {
                result = "3\u5468\u524d";
            } else {
                result = "4\u5468\u524d";
            }

        } else if (thisTime <= 31104000) {
            //86400 * 30 - 86400 * 30 * 12
            int thisMonth = (int) (thisTime / 2592000);
            // Months are fixed 30-day blocks and the years below are 360 days (31104000 s); e.g.
            // 100 days (8640000 s) gives 3 months and 10 days.
            int thisDay = (int) ((thisTime % 2592000) / 86400);
            result = thisMonth + "\u4e2a\u6708" + thisDay + "\u5929\u524d";
        } else {
            // Past 360 days the year count is paired with the original date's calendar month
            // (Calendar.MONTH is zero-based, hence + 1) and day of month.
            int Year = (int) (thisTime / 31104000);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);
            result = Year + "\u5e74\u524d" + month + "\u6708" + day + "\u65e5";
        }
        return result;
    }

    /**
     * 获取今天到指定日期之间的间隔天数
     *
     * @return
     */
    public static long daysBetween(String endDateString) throws ParseException {
        // Counts calendar days from today to a yyyy-MM-dd date in the default time zone, negative
        // for past dates; null gives 0 and unparseable text throws ParseException.
        if (endDateString == null) {
            return 0;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date begin = new Date();
            Date end = sdf.parse(endDateString);
            // Formatting today and parsing it back drops the clock time, so both ends are
            // midnights; Math.round then absorbs 23- or 25-hour days, e.g. 47 h between midnights
            // still counts as 2.
            Date b = sdf.parse(sdf.format(begin));
            return Math.round((end.getTime() - b.getTime()) / (24 * 3600 * 1000.0));
        }
    }

    public static String longDateToString(long longDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // longDate is seconds since the epoch, scaled to milliseconds before formatting in the
        // default time zone.
        return simpleDateFormat.format(new Date(longDate * 1000));
    }

    public static String longDateToString2(long longDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        // Same seconds input as above, printed without the year.
        return simpleDateFormat.format(new Date(longDate * 1000));
    }

    public static String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

//        获取当前时间
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    // 根据月数返回天数
    public static int getMonthDays(int year, int monthAdd) {
        // monthAdd is zero-based like Calendar.MONTH (0 = January), so the switch uses monthAdd +
        // 1 and anything outside 0-11 returns -1. February follows the Gregorian leap rule: 2024
        // and 2000 give 29, 1900 gives 28.
        int monthLength = -1;
        switch (monthAdd + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                //大月天数
                monthLength = 31;
                break;
            case 2:
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400) == 0) {
                    //闰年
                    monthLength = 29;
                } else {
                    monthLength = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                //小月天数
                monthLength = 30;
                break;
        }
        return monthLength;
    }

    // 返回本月第一天是星期几
    public static int getFirstDayWeek(int year, int monthAdd) {
        // monthAdd is zero-based as Calendar.set expects, and the default lenient Calendar rolls
        // overflow, so monthAdd 12 means January of the following year. The result runs 1 to 7,
        // while getWeekName's switch covers 0 to 6.
        Calendar c = Calendar.getInstance();
        //放在你指定的时间上
        c.set(year, monthAdd, 1);
        //根据日历格式：1-7     日-六
        return c.get(Calendar.DAY_OF_WEEK);
    }

    // 10位秒级时间戳转为 yyyy-MM-dd HH:mm
    public static String unixTimestampTransform(Long timestamp) {
        // timestamp is seconds; a null Long throws NullPointerException when unboxed for the
        // multiplication.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp * 1000));
    }

    public static String TimestampToYearMonthDay(Long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000));
    }
    public static String TimestampToYearMonthDay2(Long timestamp) {
        // Unlike the method above, this takes milliseconds and does not multiply by 1000.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp ));
    }

    /**
     * 将Date类型转换为时间戳（10位数字）
     *
     * @param date
     * @return
     */
    public static int getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        // Dropping the last three digits of the millisecond string equals integer division by
        // 1000; strings of three characters or fewer (0 to 999 ms) give 0.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * 将传入的秒数转为小时
     *
     * @param mill
     * @return
     */
    public static int getHours(String mill) {
        // The value is seconds and hours are truncated, e.g. 7199 gives 1; non-numeric text,
        // including an empty string, throws.
        if (mill == null) {
            return 0;
        } else {
            return Integer.valueOf(mill) / 3600;
        }
    }

    /**
     * 将传入的秒数转为时长文字
     *
     * @param mill
     * @return
     */
    public static String getTime(String mill) {
        // Under an hour only whole minutes are shown (59 s gives 0 minutes); otherwise hours plus
        // leftover minutes, with minutes dropped when zero: 3900 gives 1 h 5 min, 7200 gives 2 h.
        if (mill == null || "".equals(mill)) {
            return "0";
        } else {
            int time = Integer.valueOf(mill);
            int hour = time / 3600;
            if (hour <= 0) {
                int min = time / 60;
                return min + "\u5206\u949f";
            } else {
                int min = time % 3600 / 60;
                if (min == 0) {
                    return hour + "\u5c0f\u65f6";
                } else {
                    return hour + "\u5c0f\u65f6" + min + "\u5206\u949f";
                }
            }
        }
    }

    /**
     * 13位时间戳转换小时/分钟/秒格式
     *
     * @param time
     * @return
     */
    public static String getHMS(String time) {
        // time is milliseconds; the clock time is taken in the default time zone and the date part
        // is discarded.
        Calendar stameCal = Calendar.getInstance();
        stameCal.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(stameCal.getTime());
    }

    /**
     * 传入10位时间戳，返回倒计时小时
     *
     * @param time
     * @return
     */
    public static Long getCountDown(String time) {
        // Both values are seconds; the difference divided by 3600 truncates toward zero, so 5400 s
        // ahead gives 1 and anything within an hour either side gives 0.
        Long now = System.currentTimeMillis() / 1000;
        return (Long.valueOf(time) - now) / 3600;
    }



    public static String getRemarkBeforeDate(String timestamp) {
        // d is used only for the date label; the counts follow getBeforeDate's ceil ladder, except
        // that from day1 = 30 the month-day date is shown. Because day1 is rounded up, 29.5 days
        // ago already counts as 30.
        Date d = DateUtils.timestampToDate(timestamp);
        long time = Long.parseLong(timestamp);
        long t = System.currentTimeMillis() - time * 1000;

        long mill = (long) Math.ceil(t / 1000); //秒前
        long minute = t / 60;// 分钟前
        long minute1 = (long) Math.ceil(minute / 1000.0f);//分钟前

        long hour1 = (long) Math.ceil(minute / 60 / 1000.0f);// 小时

        long day = t / 24 / 60 / 60; // 天前
        long day1 = (long) Math.ceil(day / 1000.0f);// 天
        long month = day / 1000 / 30; // 月前
        long month1 = (long) Math.ceil(month);
        long year = (long) Math.ceil(month / 12);// 年前

        if (day1 - 30 >= 0) {
            return new SimpleDateFormat("MM-dd").format(d);
        } else if (day1 - 1 > 0) {
            return day1 + "\u5929\u524d";
        } else if (hour1 - 1 > 0) {
            return hour1 + "\u5c0f\u65f6\u524d";
        } else if (minute1 - 1 > 0) {
            return minute1 + "\u5206\u949f\u524d";
        } else {
            return "\u521a\u521a";
        }
    }

    public static String dianPingTime(String timestamp) {
        // Chooses by calendar day rather than elapsed time: the same local day shows the clock
        // time, other days show month and day, and dates 360 or more whole days back add the year.
        Date d = DateUtils.timestampToDate(timestamp);
        long time = Long.parseLong(timestamp);
        long t = System.currentTimeMillis() - time * 1000;

        double mill = (Math.ceil(t / 1000)); //秒前
        long minute0 = t / 60;
        double minute = Math.floor(minute0 / 1000.0f);//分钟前
        double hour1 = (Math.ceil(minute0 / 60 / 1000.0f));// 小时
        long day = t / 24 / 60 / 60;
        double day1 = (Math.ceil(day / 1000.0f));// 天
        long month = day / 1000 / 30;
        double month1 = (Math.ceil(month));
        double year = (Math.ceil(month / 12));// 年前

        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (dayFormat.format(d).equals(dayFormat.format(new Date()))) {
          // Whole elapsed minutes are counted, so this text shows when t is under one
          // minute, future times included.
          if (minute<1){
              return "\u521a\u521a";
          }else {
              return new SimpleDateFormat("HH:mm").format(d);
          }
        } else if (year<1) {
            return  new SimpleDateFormat("MM.dd").format(d);
        } else  {

           return new SimpleDateFormat("yyyy.MM.dd").format(d);
        }

    }

    public static Date timestampToDate(String timestampString) {
        // Formatting the seconds value and parsing it back yields a Date for that whole second;
        // null, non-numeric input or any other exception returns the current time instead.
        try {
            Long timestamp = Long.valueOf(timestampString);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.parse(format.format(timestamp * 1000));
        } catch (Exception e) {
            return new Date();
        }
    }

    public static String dateToStamp(Date date) {
        // Returns seconds, whereas datestrToStamp below returns milliseconds.
        return String.valueOf(date.getTime() / 1000);
    }

    public static String datestrToStamp(String date) {
        try {
            // The result is milliseconds since the epoch, not seconds; any exception gives "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 字符串转换日期
     * @param dateStr
     * @param format
     * @return
     */
    public static Date StringToDateTime(String dateStr, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat (format);
        // date starts as the current time and is kept when parsing fails, so callers cannot tell a
        // failed parse from "now".
        Date date = new Date ();
        try {
            date = formatter.parse (dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date StringToDateTime(String dateStr) {
        return StringToDateTime(dateStr, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * 日期转换字符串
     * @param date
     * @param format
     * @return
     */
    public static String DateTimeToString(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat (format);
        // Uses the default locale and time zone; a malformed pattern throws
        // IllegalArgumentException from the constructor.
        return formatter.format(date);
    }

    public static void DateTimeToString(Date date) {
        DateTimeToString(date , "yyyy-MM-dd HH:mm:ss");
    }

    public static String StampTodatestr(String timestamp) {
        // Null returns null here, while other bad input returns "0" from the two-argument form.
        if (timestamp == null) {
            return  null;
        } else {
            return StampTodatestr(timestamp, "yyyy-MM-dd HH:mm");
        }
    }

    public static String StampTodatestr(String timestamp, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // timestamp is seconds; non-numeric text or an invalid pattern is caught and gives
            // "0".
            long lt = new Long(timestamp);
            return sdf.format(new Date(lt*1000));
        } catch (Exception e) {
            return "0";
        }
    }


    public static String timeDifference(String time) {
        // time is yyyy-MM-dd HH:mm:ss local time, and diff is positive for past times. Days are
        // folded back into the printed hours: 26 h 5 m 3 s reads as 26 hours 5 min
        // 3 s. Any failure gives "0".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date before = new Date();
            Date after = sdf.parse(time);
            //获取时间差，毫秒显示
            long diff = before.getTime() - after.getTime();

             //天数
            long days = diff / (1000 * 60 * 60 *24);
             //小时
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
             //分钟
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
             //秒
            long seconds = (diff / (1000)) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);

            //返回出时间差
            return ((days * 24 + hours) + "\u5c0f\u65f6" + minutes + "\u5206" +seconds+"\u79d2");

        } catch (Exception e) {
            return "0";
        }
    }

    public static String HHMMssToMMss(String str) {
        // Calendar.HOUR_OF_DAY is the 24-hour field (0–23), and seconds are padded: "01:05:07" gives
        // "65:07". If parsing fails, StringToDateTime returns the current time, so the current
        // clock gets converted.
        Date date = StringToDateTime(str, "HH:mm:ss");
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(date);
        int second = calendar.get(Calendar.SECOND);
        return  (calendar.get(Calendar.HOUR_OF_DAY)*60 +calendar.get(Calendar.MINUTE))+":"+(second < 10 ? "0" : "")+second;
    }

    public static String getWeekName(int w) {
        // Values outside 0 to 6 match no case and return s unchanged.
        String s="";
        switch (w){
            case 0:
                s = "\u5468\u65e5";
                break;
            case 1:
                s = "\u5468\u4e00";
                break;
            case 2:
                s = "\u5468\u4e8c";
                break;
            case 3:
                s = "\u5468\u4e09";
                break;
            case 4:
                s = "\u5468\u56db";
                break;
            case 5:
                s = "\u5468\u4e94";
                break;
            case 6:
                s = "\u5468\u516d";
                break;
        }
        return  s;
    }
}
