/*
 * Opens the system crop activity for a picture, asking for a square 300 by 300 JPEG written into
 * the download directory. The file name includes the caller's timestamp, so the caller can find
 * the file when the fragment receives CROP_REQUEST_CODE.
 */
package com.tordezo.suzhou.ui.pictureselect;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Crops a chosen picture to a square head image: the system crop screen writes it to
 * SelectPictureDialogFragment.downloadPath + "<timestamp>_UserPhoto.jpg" and answers the fragment
 * with request code 2.
 */
public class ImageSelectUtils {
    /**
     * Package-private, so code in this package can match the request code in onActivityResult.
     */
    static final int CROP_REQUEST_CODE = 2;
    private static final int OUTPUT_SIZE = 300;
    private static final ImageSelectUtils instance = new ImageSelectUtils();

    public static ImageSelectUtils getInstance() {
        return instance;
    }

    public void cropPicture(Fragment fragment, Uri uri, String timestamp) {
        File dir = new File(SelectPictureDialogFragment.downloadPath);
        // The directory has to exist before the crop screen writes to it. The result of mkdirs is
        // not checked.
        dir.mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_SIZE);
        intent.putExtra("outputY", OUTPUT_SIZE);
        // return-data false means the image comes back only through the output file, not as an
        // extra in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, timestamp + "_UserPhoto.jpg")));
        fragment.startActivityForResult(intent, CROP_REQUEST_CODE);
    }
}
