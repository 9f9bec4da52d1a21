/*
 * Builds the intent that opens PhotoPickerActivity, writing each setting as an extra under that
 * activity's keys.
 */
package com.zenmerex.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.zenmerex.photopicker.PhotoPickerActivity;
import com.zenmerex.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Opens the photo picker; its result carries the chosen paths in the extra "select_result".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        // Written as an ordinal, which the picker compares with SelectModel ordinals.
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model.ordinal());
    }

    public void setShowCarema(boolean show) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, show);
    }

    public void setMaxTotal(int total) {
        // Not read in single mode, where the picker's maximum is 1.
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        // The picker keeps only those paths that are still files.
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }
}
