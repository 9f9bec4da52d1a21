/*
 * Static SDK settings: a minimize toggle, the version string and a constant flag.
 */
package com.cydelix.sdk;

public class SDKConfig {
    public static boolean SHOW_MINIMZE = false;

    // SDK版本号
    public static String SDK_VERSION = "3.3.638";

    public static final boolean SDK = true;


}
