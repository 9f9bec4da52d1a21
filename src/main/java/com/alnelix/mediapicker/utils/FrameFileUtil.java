package com.alnelix.mediapicker.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a frame of a video as a picture, to stand for the video in an editor.
 */
public class FrameFileUtil {

    /** The path of a width x height JPEG of the video's frame (kind: a MediaStore thumbnail kind), or null. */
    public static String getVideoThumbnailFile(String videoPath, int width, int height, int kind) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (frame == null) return null;
        Bitmap thumb = ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        File dir = new File(Environment.getExternalStorageDirectory(), "frames");
        dir.mkdirs();
        File out = new File(dir, new File(videoPath).getName() + "_" + width + "x" + height + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.getPath();
    }
}
