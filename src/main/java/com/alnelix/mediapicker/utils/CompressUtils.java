package com.alnelix.mediapicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses a picture before it is uploaded: scaled so that its longer side is at most MAX_SIDE and
 * written as a JPEG into the app's cache folder of compressed copies.
 */
public class CompressUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /** The compressed copy of the picture at path (index keeps copies of one batch apart); the original when it can't be read. */
    public static File imageCompress(String path, int index) {
        File src = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return src;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) ((long) bitmap.getWidth() * MAX_SIDE / longer)), Math.max(1, (int) ((long) bitmap.getHeight() * MAX_SIDE / longer)), true);
        File dir = new File(Environment.getExternalStorageDirectory(), "compress");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        }
        return out;
    }
}
