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
import com.tordezo.suzhou.stub.TestBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PickImageActivityTest extends TestBase {

    private static File put(String dir, String name) throws IOException {
        File d = new File(Environment.getExternalStorageDirectory(), dir);
        d.mkdirs();
        File f = new File(d, name);
        f.createNewFile();
        return f;
    }

    private static PickImageActivity open(int imgNum, int mode) {
        // as the manuscript editors open it: up to imgNum files, of the kinds the mode offers
        Intent intent = new Intent().putExtra("imgNum", imgNum).putExtra("SELECT_MODE", mode);
        return Robolectric.buildActivity(PickImageActivity.class, intent.setClassName("com.tordezo.suzhou",
                PickImageActivity.class.getName())).setup().get();
    }

    @Test
    public void picksFilesOfTheOfferedKindsAndAnswersTheirPaths() throws IOException {
        File photo = put("DCIM", "a.jpg");
        File video = put("Movies", "b.mp4");
        put("Music", "c.mp3");
        PickImageActivity activity = open(9, PickerConfig.PICKER_IMAGE_VIDEO);
        GridView grid = (GridView) activity.findViewById(R.id.gv_pick_media);
        assertEquals(2, grid.getAdapter().getCount());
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
        put("DCIM", "a.jpg");
        put("DCIM", "b.png");
        PickImageActivity activity = open(1, PickerConfig.PICKER_IMAGE);
        assertFalse(activity.findViewById(R.id.tv_pick_done).isEnabled());
        GridView grid = (GridView) activity.findViewById(R.id.gv_pick_media);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_pick_done).performClick();
        assertEquals(1, shadowOf(activity).getResultIntent().getStringArrayListExtra("files").size());
    }
}
