/*
 * Stand-in for the Tang meeting SDK's entry point (com.tang.gnettangsdk, a vendor's native SDK that
 * can't be had here). The app only asks it for its version when the meeting layer starts; there is no
 * native meeting engine behind this stand-in, and its version says so.
 */
package com.tang.gnettangsdk;

public class GNetTangSDKWrapper {

    private static final GNetTangService SERVICE = new GNetTangService();

    private GNetTangSDKWrapper() {
    }

    public static GNetTangService getGNetTangService() {
        return SERVICE;
    }

    /** The native meeting engine's service. */
    public static class GNetTangService {

        public String getGNetTangVersion() {
            return "none (stand-in, no native meeting engine)";
        }
    }
}
