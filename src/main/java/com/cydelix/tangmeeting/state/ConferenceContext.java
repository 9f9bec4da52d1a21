package com.cydelix.tangmeeting.state;

import android.content.Context;

import com.cydelix.TangSdkApp;

/**
 * State of the meeting module shared by its screens and controls: the folder its logs are written to.
 */
public class ConferenceContext {
    private static final ConferenceContext INSTANCE = new ConferenceContext();
    private String logPath;

    public static ConferenceContext getInstance() {
        return INSTANCE;
    }

    public void setLogPath(Context context, String logPath) {
        this.logPath = logPath;
    }

    /** The folder set last, else the module's default (TangSdkApp.getLogPath). */
    public String getLogPath() {
        return logPath != null ? logPath : TangSdkApp.getLogPath();
    }
}
