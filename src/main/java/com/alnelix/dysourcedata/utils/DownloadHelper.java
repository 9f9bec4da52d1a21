package com.alnelix.dysourcedata.utils;

import android.os.Environment;

/**
 * Where the resource library keeps its downloads: the folder alnelix on external storage.
 */
public class DownloadHelper {
    public static String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/alnelix/";
}
