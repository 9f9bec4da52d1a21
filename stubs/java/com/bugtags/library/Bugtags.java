/*
 * Stand-in for the Bugtags SDK (com.bugtags.library, not served here; its bug-report cloud can't be
 * had). Starting it would send crashes and reports to that cloud under the app key; here it only
 * logs that it was started.
 */
package com.bugtags.library;

import android.app.Application;
import android.util.Log;

public class Bugtags {

    private Bugtags() {
    }

    public static void start(String appKey, Application application, int invocationEvent) {
        start(appKey, application, invocationEvent, new BugtagsOptions.Builder().build());
    }

    public static void start(String appKey, Application application, int invocationEvent, BugtagsOptions options) {
        Log.i("Bugtags", "start (invocation event " + invocationEvent + ", tracking background crashes "
                + options.trackingBackgroundCrash + "): no bug-report cloud here");
    }
}
