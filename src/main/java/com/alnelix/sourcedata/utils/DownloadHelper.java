/*
 * Fetches a URL with a shared OkHttp client, streams the body into a file and reports start,
 * progress, success or failure to a listener. onStart, and onFail for a malformed URL, run on the
 * caller's thread. Every later callback is posted through the main-thread handler, because the
 * network work runs on OkHttp's own threads.
 */
package com.alnelix.sourcedata.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file to a local path; the listener hears of it on the main thread.
 */
public class DownloadHelper {
    /** Where the resource library keeps its downloads. */
    public static String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/alnelix/";

    /**
     * Shared by every download so that connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onStart();

        void onSuccess(File file);

        void onFail(File file, String msg);

        void onProgress(int progress);
    }

    public static void download(String url, String path, final OnDownloadListener listener) {
        final File file = new File(path);
        // Called before the request is built, so onStart is followed by onFail when the URL is
        // rejected.
        listener.onStart();
        Request request;
        try {
            // url() throws IllegalArgumentException for text that is not an http or https URL.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFail(file, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, file, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(listener, file, "HTTP " + response.code());
                    // Closing releases the connection, since the body is never read on this path.
                    response.close();
                    return;
                }
                file.getParentFile().mkdirs();
                // contentLength is -1 when the server sends no length; progress then stays 0 until
                // onSuccess.
                long total = body.contentLength();
                long done = 0;
                int shown = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Whole percent of bytes written: 4096 of 16384 gives 25.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the percent changes, so there is about one callback per
                        // percent rather than one per 8 KB buffer.
                        if (progress != shown) {
                            shown = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    fail(listener, file, e.getMessage());
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // complete when onSuccess sees it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(file);
                    }
                });
            }
        });
    }

    /**
     * Posts onFail to the main thread for failures raised on OkHttp's threads.
     */
    private static void fail(final OnDownloadListener listener, final File file, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(file, msg);
            }
        });
    }
}
