/*
 * Each method builds the same ACTION_VIEW intent for a file path and differs only in the MIME
 * type, which decides what installed app may open it. Audio and video also add two extras.
 */
package com.alnelix.sourcedata.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that hand a downloaded file to an app that views its kind.
 */
public class OpenFiles {

    private static Intent viewIntent(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // fromFile gives a file: URI for the path, and setting data and type together keeps the
        // type that setData alone would clear.
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        return intent;
    }

    public static Intent getAudioFileIntent(String path) {
        Intent intent = viewIntent(path, "audio/*");
        // Both extras are the int 0; the other kinds carry none.
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        return intent;
    }

    public static Intent getVideoFileIntent(String path) {
        Intent intent = viewIntent(path, "video/*");
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        return intent;
    }

    public static Intent getHtmlFileIntent(String path) {
        return viewIntent(path, "text/html");
    }

    public static Intent getTextFileIntent(String path) {
        return viewIntent(path, "text/plain");
    }

    public static Intent getWordFileIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getPPTFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getPdfFileIntent(String path) {
        return viewIntent(path, "application/pdf");
    }

    public static Intent getChmFileIntent(String path) {
        return viewIntent(path, "application/x-chm");
    }
}
