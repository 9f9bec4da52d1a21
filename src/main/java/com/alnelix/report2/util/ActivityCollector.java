package com.alnelix.report2.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's open activities, in the order they were created.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
