/*
 * Java front of a native uploader: it loads a native library, declares its controls as native
 * methods and forwards progress callbacks to one listener. The Type constants use the values 0, 1,
 * 2 and 10.
 */
package com.alnelix.dyhfileuploader;

import android.util.Log;

public class DYHFileUploader {
    private static final String TAG = DYHFileUploader.class.getName();

    private DYHFileUploadInfo info;

    private int nativeFileUploader;
    private int nativeGlobalRef;

    public static final int TypeFTP = 0;
    public static final int TypeHTTP_nginxResume = 1;
    public static final int TypeHTTP_general = 2;
    public static final int TypeS3 = 10;

    static {
        // Runs once at class initialization, so the library loads before any native method can be
        // called.
        Log.i(TAG, "Before loadLibrary!");
        System.loadLibrary("DYHFileUploader");
        Log.i(TAG, "After loadLibrary!");
    }

    public DYHFileUploader() {
        super();
        // Every callback hands out this one instance, so a listener that keeps it sees later
        // changes, not a copy.
        this.info = new DYHFileUploadInfo();
    }

    public native boolean init(int type);
    public native void release();
    public native boolean setTask(DYHFileUploadTask task);
    public native boolean start(boolean clearPreviousSettings);
    public native void stop();
    public native boolean getInfo(DYHFileUploadInfo info);

    private OnInfoUpdatedListener infoUpdatedListener;

    public interface OnInfoUpdatedListener {
        void onInfoUpdated(DYHFileUploadInfo info);
    }

    public void setOnInfoUpdatedListener(OnInfoUpdatedListener listener) {
        // One listener is kept; a later call replaces it and null silences callbacks.
        this.infoUpdatedListener = listener;
    }

    // Invoked from native code when the upload info changes
    private void InfoUpdatedCallback() {
        if (infoUpdatedListener != null) {
            infoUpdatedListener.onInfoUpdated(info);
        }
    }
}
