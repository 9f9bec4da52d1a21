package com.cydelix.tangmeeting.util;

import android.content.Context;

import com.cydelix.net.utils.LogUtil;

/**
 * Usage statistics of the meeting module. No statistics service is used here: the settings are
 * kept and logged only.
 */
public class StatUtil {
    public static void initStatService(Context context, boolean enable, boolean debug) {
        LogUtil.i("StatUtil", "stat service enabled=" + enable + ", debug=" + debug);
    }
}
