/*
 * Exercises the photo picker grid and the photo preview screen with empty files created under
 * external storage's DCIM folder. The photo helper creates each file and registers its path as a
 * MediaStore image row through MediaStoreRows. The picker test installs those rows first, then
 * checks the grid size, the selection limit and the order of the answer. The preview test checks
 * that deleting the shown picture removes it from the answer given on back.
 */
package com.zenmerex.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.GridView;

import com.tordezo.suzhou.stub.MediaStoreRows;
import com.tordezo.suzhou.stub.TestBase;
import com.zenmerex.photopicker.intent.PhotoPickerIntent;
import com.zenmerex.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PhotoPickerTest extends TestBase {

    private static String photo(String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // mkdirs does nothing if the folder already exists, so repeated calls do no harm.
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        // The same absolute path is returned and used as the selection value, so the rows and the
        // results can be compared directly.
        MediaStoreRows.add("images", f.getAbsolutePath());
        return f.getAbsolutePath();
    }

    @Test
    public void picksUpToTheMaximumWithTheCameraTileFirst() throws IOException {
        // The rows are installed before any photo is added.
        MediaStoreRows.install();
        String a = photo("a.jpg"), b = photo("b.jpg"), c = photo("c.jpg");
        // as the feedback screen opens it: several, camera shown, at most 2 here
        PhotoPickerIntent intent = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(2);
        intent.setSelectedPaths(new ArrayList<>(Arrays.asList(a)));
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_photos);
        // The count is 4: the camera tile at position 0 and the three photos at 1 to 3, in the
        // order they were added.
        assertEquals(4, grid.getAdapter().getCount());
        // With a already preselected, b brings the selection to 2, the maximum set above.
        grid.performItemClick(null, 2, 2); // b
        // c would be a third photo, one past the maximum of 2, so it is refused.
        grid.performItemClick(null, 3, 3); // c: over the maximum, refused
        activity.findViewById(R.id.tv_photo_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The answer keeps the order of selection: the preselected a first, then b.
        assertEquals(Arrays.asList(a, b), shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void previewRemovesTheShownPictureAndAnswersTheRest() throws IOException {
        String a = photo("a.jpg"), b = photo("b.jpg");
        PhotoPreviewIntent intent = new PhotoPreviewIntent(RuntimeEnvironment.getApplication());
        // Item 1 in the list below is b, so b is the shown picture.
        intent.setCurrentItem(1);
        intent.setPhotoPaths(new ArrayList<>(Arrays.asList(a, b, "add")));
        intent.setPhotoMaps(new HashMap<String, ImageInfor>());
        intent.setPhotoStyle(1);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_preview_delete).performClick();
        // Going back gives the answer in the result intent. No result code is checked.
        activity.onBackPressed();
        // Starting from a, b and "add", the deleted b is gone, and the expected answer excludes
        // "add" as well.
        assertEquals(Arrays.asList(a), shadowOf(activity).getResultIntent().getStringArrayListExtra("preview_result"));
    }
}
