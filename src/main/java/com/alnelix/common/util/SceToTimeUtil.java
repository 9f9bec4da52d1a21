/*
 * Formats a count of seconds as a zero-padded hours:minutes:seconds string, using unitFormat to
 * pad each part to two digits.
 */
package com.alnelix.common.util;

public class SceToTimeUtil {


    // 秒数转换为 时:分:秒
    public static String secToTime (int timeNum) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative input both give "00:00:00".
        if (timeNum <= 0) {
            return "00:00:00";
        } else {
            minute = timeNum / 60;
            if (minute < 60) {
                second = timeNum % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;

                // From 100 hours up, which is 360000 seconds or more, the result is capped at
                // "99:59:59".
                if (hour > 99) {
                    timeStr = "99:59:59";
                    return timeStr;
                }
                minute = minute % 60;
                // Example: 3725 gives minute 62, then hour 1 and minute 2, and second 3725 − 3600
                // − 120 = 5, so the result is "01:02:05".
                second = timeNum - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);

            }
        }
        return timeStr;
    }

    //补零
    public static String unitFormat (int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero: 7 gives "07", 42 stays "42" and -3 stays "-3".
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

}
