package com.cydelix.tangmeeting.util;

import android.content.Context;

import com.cydelix.TangSdkApp;

import java.io.File;

/**
 * Where the meeting module writes its files: the app's external files folder (its internal one
 * when there is no external storage), with a trailing separator.
 */
public class CLogCatConfig {

    public static String getExternalRootDir() {
        Context context = TangSdkApp.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
