/*
 * Static holder for the Application and the debug flag, both set by init and read back by the
 * getters.
 */
package com.alnelix.report2.network;

import android.app.Application;

/**
 * 初始化对象
 */

public class Report2RxRetrofitApp {

    /**
     * Stays null until init runs.
     */
    private static Application application;
    /**
     * False until init sets it.
     */
    private static boolean debug;

    /**
     * 初始化，指定是否开启debug
     */
    public static void init(Application app, boolean debug) {
        application = app;
        Report2RxRetrofitApp.debug = debug;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}
