package com.solvito.hotspot.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The time window that the hotspot lists and statistics cover: the last DAYS days, up to now.
 */
public class TimeUtils {

    private static final int DAYS = 7;
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getStartTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -DAYS);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime());
    }

    public static String getEndTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
    }
}
