/*
 * Puts a thumbnail of a local file into an ImageView. TypeUtils decides the kind: images are
 * decoded at a quarter of each side, and videos get a MINI_KIND frame. Anything that gives no
 * bitmap falls back to an icon. The decoding runs on the calling thread.
 */
package com.alnelix.mediapicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.uploadlib.util.TypeUtils;

/**
 * Shows a small picture of a local media file: the picture itself, a video's frame, or the kind's icon.
 */
public class ThumbnailUtil {

    public static void displayThumbnail(ImageView view, String path) {
        Bitmap bitmap = null;
        int type = TypeUtils.getFileType(path);
        if (type == TypeUtils.IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 4 decodes a 4000x3000 photo as 1000x750, a sixteenth of the
            // pixels.
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(path, options);
        } else if (type == TypeUtils.VIDIO) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // Audio files get the audio icon. Every other case, including images or videos that
            // could not be decoded, gets the default image.
            view.setImageResource(type == TypeUtils.ADIOU ? R.drawable.picker_audio : R.drawable.default_image);
        }
    }
}
