package com.tordezo.suzhou.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about the app's running state.
 */
public class SysInfoUtil {

    /**
     * True when the app's task already holds other screens below the caller, i.e. the app was
     * brought back rather than started.
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        return task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())
                && task.numActivities > 1;
    }
}
