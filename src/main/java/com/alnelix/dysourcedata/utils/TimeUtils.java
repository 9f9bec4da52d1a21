package com.alnelix.dysourcedata.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The bounds of the task list's time filter, in the server's "yyyy-MM-dd HH:mm:ss" form.
 */
public class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Now. */
    public static String getEndTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** Now moved by daysOffset days (-1: a day ago). */
    public static String getStartTime(int daysOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysOffset);
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime());
    }
}
