/*
 * Keeps the Application and a debug flag in static fields so network code can read them from
 * anywhere. getApplication returns null until one of the init overloads has run.
 */
package com.alnelix.topic2.network;

import android.app.Application;

/**
 * 初始化对象
 */

public class Topic2RxRetrofitApp {

    private static Application application;
    private static boolean debug;

    /**
     * 初始化，默认开启debug
     */
    public static void init(Application app) {
        setApplication(app);
        // This overload always turns debug on; use the two-argument overload to turn it off.
        setDebug(true);
    }

    /**
     * 初始化，指定是否开启debug
     */
    public static void init(Application app, boolean debug) {
        setApplication(app);
        setDebug(debug);
    }

    public static Application getApplication() {
        return application;
    }

    private static void setApplication(Application application) {
        Topic2RxRetrofitApp.application = application;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debugger) {
        debug = debugger;
    }
}
