/*
 * Exercises the upload path of the library screen. A tap on the upload icon starts the picker for
 * a result, and the test answers with one file written to the app's files directory. The first
 * test follows a successful upload into the server store, the locally kept upload list and the
 * transfer tab, where a tap on the row starts the audio player. The second test, as user 1002,
 * tries an empty file and then a non-empty one. It checks that neither reaches the server or the
 * local list.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.TransferListFragment;
import com.alnelix.dysourcedata.sourcedata.fragment.UploadListFragment;
import com.alnelix.dysourcedata.sourcedata.model.UploadItem;
import com.alnelix.dysourcedata.utils.TransferListSP;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.mediapicker.activity.PlayAudioActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The upload button picks a file, the server makes its resource and receives the file; the upload
 * list shows it.
 */
public class UploadTest extends ResourceLibTestBase {

    /**
     * Writes the content as UTF-8 into the app's files directory, replacing any earlier file of
     * that name, so the picker result can carry a real path.
     */
    private static File file(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Taps the upload button and returns the file from the picker. */
    private static void upload(SourceDataActivity activity, File f) {
        listFragment(activity).getView().findViewById(R.id.iv_upload).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The upload must ask the picker for exactly one file. Because the default here is 0, a
        // missing extra also fails the check.
        assertEquals(PickImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("imgNum", 0));
        ArrayList<String> files = new ArrayList<>();
        files.add(f.getAbsolutePath());
        // The result carries absolute paths under "files", the key this screen reads from the
        // picker.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
    }

    /**
     * Resources are matched by name because their ids are assigned by the server during the
     * upload.
     */
    private static List<JsonObject> named(String name) {
        return Json.filter(server.store.list("resourcelib.resources"), r -> Json.str(r, "name").equals(name));
    }

    @Test
    public void aPickedFileBecomesAResourceOfTheFolder() throws Exception {
        SourceDataActivity activity = openLibrary("1001");
        upload(activity, file("interview.mp3", "audio: the interview"));
        waitForToast("上传成功");
        // get(0) fails if no resource of that name was created.
        JsonObject r = named("interview.mp3").get(0);
        // The resource lands in the public folder that the library's first page lists.
        assertEquals("_PUBLIC_DOMAIN_", Json.str(r, "folderId"));
        assertEquals(1, r.get("type").getAsInt());
        String fileName = Json.str(r.getAsJsonArray("files").get(0).getAsJsonObject(), "fileName");
        // The server keeps received bytes under "resourcelib/" plus the file name it recorded.
        // Comparing those bytes with the written text checks the whole transfer.
        assertArrayEquals("audio: the interview".getBytes(StandardCharsets.UTF_8), server.store.files.get("resourcelib/" + fileName));
        // The local upload record points back to the server resource by id, and its status is 1
        // once the upload has ended.
        UploadItem item = TransferListSP.getInstance().getUploadList(activity).get(0);
        assertEquals(Json.str(r, "id"), item.getResourceId());
        assertEquals(1, item.getStatus());

        // the 传输 tab's upload page lists it; a tap plays it
        ((BottomNavigationViewEx) activity.findViewById(R.id.bnve)).setSelectedItemId(R.id.navigation_transfer);
        // The transfer tab holds its pages as child fragments, so the upload page is found in its
        // child fragment manager.
        Fragment transfer = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransferListFragment).findFirst().get();
        Fragment uploads = transfer.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadListFragment).findFirst().get();
        waitForTitles(uploads.getView(), Collections.singletonList("interview.mp3"));
        row(uploads.getView(), R.id.recyclerView, "interview.mp3").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), play.getComponent().getClassName());
        // The player is handed the record's full local name as its path.
        assertEquals(item.getFullName(), play.getStringExtra("path"));
    }

    @Test
    public void withoutTheRightOrWithAnEmptyFileNothingIsUploaded() throws Exception {
        SourceDataActivity activity = openLibrary("1002");
        upload(activity, file("empty.mp3", ""));
        // A zero-byte file ends with the data-error toast.
        waitForToast("文件数据错误");
        upload(activity, file("clip.mp3", "audio: a clip"));
        // A non-empty file uploaded by the same user then meets the missing-right toast.
        waitForToast("没有上传权限");
        // Neither name reached the server store, and no local upload record was kept.
        assertEquals(0, named("clip.mp3").size() + named("empty.mp3").size());
        assertEquals(0, TransferListSP.getInstance().getUploadList(activity).size());
    }
}
