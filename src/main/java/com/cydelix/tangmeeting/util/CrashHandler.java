/*
 * Installs itself as the default handler for uncaught exceptions and keeps the one it replaced, so
 * a crash is first logged to a file and then passed on.
 */
package com.cydelix.tangmeeting.util;

import android.content.Context;

import com.cydelix.TangSdkApp;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception into the meeting log folder ("crash_yyyyMMdd_HHmmss.log"), then hands
 * it on to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init again must not store this handler as its own predecessor, or each crash
        // would be passed back into it endlessly.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(TangSdkApp.getLogPath());
            // Creates the folder if needed; if it already exists this does nothing.
            dir.mkdirs();
            String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
            // The writer is closed even if printing fails, and any failure to log falls to the
            // catch below.
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name)))) {
                ex.printStackTrace(out);
            }
        } catch (Exception ignored) {
            // the crash is still handed on below
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
