/*
 * Reads the app's label and version name from the PackageManager, and sizes or empties the
 * internal cache folder together with the external one. External storage counts only while it is
 * mounted. Both cache methods walk the folders recursively.
 */
package com.tordezo.suzhou.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the installed app, and its cache.
 */
public class App {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the package info cannot be found.
            return "";
        }
    }

    /**
     * The size of the internal and external cache folders, such as "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts a null folder as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes to megabytes: 1,310,720 / 1024 / 1024 = 1.25, giving "1.25MB"; Locale.US keeps the
        // decimal point a dot.
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read; that folder then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the folder but keeps the folder itself; a null or unreadable folder is skipped.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder must be emptied before File.delete can remove it; the result of each
                // delete is not checked.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
