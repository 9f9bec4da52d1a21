/*
 * Stand-in for the Tencent X5 browser SDK's QbSdk (com.tencent.smtt.sdk). The served SDK can't be used
 * here: starting it reaches for Tencent's servers to fetch its browser core, and its TbsReaderView
 * refuses to be built. Without that core the pages are shown by the system WebView, which is what
 * initialising reports.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    private QbSdk() {
    }

    /** Told how initialising ended. */
    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5Core is false: the system WebView shows the pages. */
        void onViewInitFinished(boolean isX5Core);
    }

    /** Initialises the browser; the callback hears on the main thread that the system WebView is used. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
