package com.zenmerex.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.zenmerex.photopicker.ImageInfor;
import com.zenmerex.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the picture preview; its result carries the pictures kept in the extra "preview_result".
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    public void setCurrentItem(int position) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, position);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /** The copies to show (by the picked path), where there are some. */
    public void setPhotoMaps(HashMap<String, ImageInfor> maps) {
        putExtra(PhotoPreviewActivity.EXTRA_PHOTO_MAPS, maps);
    }

    /** PhotoPagerAdapter.IMAGE_VIEW_STYLE or PHOTO_VIEW_STYLE. */
    public void setPhotoStyle(int style) {
        putExtra(PhotoPreviewActivity.EXTRA_PHOTO_STYLE, style);
    }
}
