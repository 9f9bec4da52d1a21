/*
 * Turns a Date into text by a caller-given SimpleDateFormat pattern.
 */
package com.cydelix.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateUtil {

    public static String getDateTime(String pattern, Date date) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe; Locale.US
        // fixes the month and weekday names.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
