/*
 * Checks PickImageActivity against media rows registered in MediaStoreRows. Files are added per
 * table, and the activity is opened with an imgNum limit and a SELECT_MODE. Grid items are then
 * tapped, and the done button's result is read from the Robolectric shadow. One test checks that
 * the image-and-video mode shows only those two kinds and answers their paths in tap order. The
 * other checks that done starts disabled and that a limit of 1 keeps a single path.
 */
package com.alnelix.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.alnelix.R;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.mediapicker.common.PickerConfig;
import com.tordezo.suzhou.stub.MediaStoreRows;
import com.tordezo.suzhou.stub.TestBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PickImageActivityTest extends TestBase {

    /**
     * Creates an empty file under external storage and registers its absolute path in the given
     * media table, so each row points at a file that exists.
     */
    private static File put(String table, String name) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.createNewFile();
        MediaStoreRows.add(table, f.getAbsolutePath());
        return f;
    }

    private static PickImageActivity open(int imgNum, int mode) {
        // as the manuscript editors open it: up to imgNum files, of the kinds the mode offers
        Intent intent = new Intent().putExtra("imgNum", imgNum).putExtra("SELECT_MODE", mode);
        // The component is set by class name under the app's package, so the intent resolves to
        // the picker.
        return Robolectric.buildActivity(PickImageActivity.class, intent.setClassName("com.tordezo.suzhou",
                PickImageActivity.class.getName())).setup().get();
    }

    @Test
    public void picksFilesOfTheOfferedKindsAndAnswersTheirPaths() throws IOException {
        MediaStoreRows.install();
        File photo = put("images", "a.jpg");
        File video = put("video", "b.mp4");
        put("audio", "c.mp3");
        PickImageActivity activity = open(9, PickerConfig.PICKER_IMAGE_VIDEO);
        GridView grid = (GridView) activity.findViewById(R.id.gv_pick_media);
        // Three files exist, but this mode offers only images and video, so the audio row is left
        // out of the grid.
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking positions 0 and then 1 picks the photo and the video in grid order, and that
        // order comes back in the result.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_pick_done).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> files = shadow.getResultIntent().getStringArrayListExtra("files");
        assertEquals(Arrays.asList(photo.getAbsolutePath(), video.getAbsolutePath()), files);
    }

    @Test
    public void takesNoMoreThanImgNumAndNothingUntilAChoice() throws IOException {
        MediaStoreRows.install();
        put("images", "a.jpg");
        put("images", "b.png");
        PickImageActivity activity = open(1, PickerConfig.PICKER_IMAGE);
        // Done is disabled until something has been picked.
        assertFalse(activity.findViewById(R.id.tv_pick_done).isEnabled());
        GridView grid = (GridView) activity.findViewById(R.id.gv_pick_media);
        grid.performItemClick(null, 0, 0);
        // The second tap goes past the limit of 1, so the result still holds a single path.
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_pick_done).performClick();
        assertEquals(1, shadowOf(activity).getResultIntent().getStringArrayListExtra("files").size());
    }
}
