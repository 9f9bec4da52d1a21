/*
 * Turns a server timestamp in "yyyy-MM-dd HH:mm:ss" form into display text. A time from today gets
 * a relative "seconds, minutes or hours ago" label, a time from this year loses its year, and any
 * other input is returned unchanged. isToday and isThisYear choose the case, and both share the
 * per-thread parser from getDateFormat.
 */
package com.alnelix.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeDiffUtils {
    private static final long ONE_MINUTE = 60L;
    private static final long ONE_HOUR = 3600L;
    private static final long ONE_DAY = 86400L;
    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance instead of
     * sharing one.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();


    private static SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }
    /**
     * Same day means the same calendar year and the same day-of-year in the device's default time
     * zone. A string that fails to parse counts as not today.
     */
    private static boolean isToday(String time) {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(getDateFormat().parse(time));
            if (calendar.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
                int diffDay = calendar.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
                if (diffDay == 0) {
                    return true;
                }
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是今年的日期
     */
    private static boolean isThisYear(String time) {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(getDateFormat().parse(time));
            if (calendar.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
                return true;
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return false;
    }

    /**
     * 将服务器时间转化为app显示
     *
     * @param time 传入
     * @return app显示的时间
     */
    public static String getTime(String time) {
        // Text that parses as neither today nor this year, including text that does not parse at
        // all, is returned as is. A time from this year loses its first five characters, the year
        // and its dash.
        if (isToday(time)) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date d = getDateFormat().parse(time);
                calendar.setTime(d);
                long timeSend = d.getTime() / 1000;

                // Times in the future are clamped to 0 seconds. Example: 3600 seconds gives
                // "60分钟前" because the minute branch includes its upper bound, while 7200 gives
                // "2小时前".
                long second = Math.max(0L, (new Date().getTime()) / 1000 - timeSend);
                if (second < ONE_MINUTE) {
                    return second + "秒钟前";
                } else if (second <= ONE_HOUR) {
                    return second / ONE_MINUTE + "分钟前";
                } else if (second <= ONE_DAY) {
                    return second / ONE_HOUR + "小时前";
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached when the parse fails or the difference exceeds a day, and gives an empty
            // string.
            return "";

        } else if (isThisYear(time)) {
            // 今年的日期去掉年份
            return time.substring(5,time.length());
        } else {
            return time;
        }
    }


}
