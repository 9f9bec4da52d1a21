/*
 * Keeps one shared list of activities that screens add and remove themselves from.
 */
package com.cydelix.tangmeeting.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting screens that are open, in the order they were opened.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // An activity added twice stays listed once, so one removeActivity takes it out.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing one that isn't listed changes nothing.
        activities.remove(activity);
    }
}
