package com.tordezo.suzhou.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the app's screens: times shown in lists, the dimmed window behind a pop-up, picture
 * sizes, and when a cached news list is due for a refresh.
 */
public class BizUtils {
    /**
     * A cached list is refreshed from the network when its last refresh is older than this.
     */
    private static final long UPDATE_INTERVAL = 10 * 60 * 1000L;
    /** Time of the last refresh of each list. */
    private static final Map<String, Long> isUpdateMap = new HashMap<>();
    /** Lists whose refresh request is on its way. */
    private static final Map<String, Long> sendUpdateMap = new HashMap<>();

    /**
     * A time ("yyyy-MM-dd HH:mm:ss" or milliseconds) as shown in a list: "刚刚", "5分钟前",
     * "3小时前", "MM-dd HH:mm" within the year, else "yyyy-MM-dd".
     */
    public static String timeConversion(Context context, String time) {
        if (ValueUtil.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = time.matches("[0-9]+") ? new Date(Long.parseLong(time))
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Dims (alpha below 1) or restores (1) the activity's window, behind a pop-up.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void delPic(ArrayList<File> files) {
        for (File file : files) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public static void setViewHeightAndWidth(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm", the time picker's format.
     */
    public static String missionTimeDeverse(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Now plus the given number of years, in milliseconds.
     */
    public static long getTimeAfterYears(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar.getTimeInMillis();
    }

    /**
     * True when the list was never refreshed, or its last refresh is older than UPDATE_INTERVAL,
     * and no refresh of it is on its way.
     */
    public static synchronized boolean isUpdateNewsList(String key) {
        if (sendUpdateMap.containsKey(key)) {
            return false;
        }
        Long last = isUpdateMap.get(key);
        return last == null || System.currentTimeMillis() - last > UPDATE_INTERVAL;
    }

    public static synchronized void setIsUpdateNewsListMap(String key) {
        isUpdateMap.put(key, System.currentTimeMillis());
    }

    public static synchronized void removeIsUpdateKey(String key) {
        isUpdateMap.remove(key);
    }

    public static synchronized void setSendUpdateNewsListMap(String key) {
        sendUpdateMap.put(key, System.currentTimeMillis());
    }

    public static synchronized void removeSendUpdateKey(String key) {
        sendUpdateMap.remove(key);
    }
}
