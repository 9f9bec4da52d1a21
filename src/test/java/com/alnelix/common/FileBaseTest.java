/*
 * Drives the file-library screens and the upload manager against the test server from
 * CommonTestBase. One test walks the resource picker from its select screen into a folder of the
 * public library, checks two files and follows the result back through both screens. The other
 * writes a small file to the cache folder, uploads it through UploadManager, and then looks up the
 * server's stored record and bytes. The helpers row and names read rows by asking the adapter for
 * fresh views, so they see what the adapter binds at that moment. Both tests wait through
 * idleUntil for background loads before asserting.
 */
package com.alnelix.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.common.ui.resource.activity.ResourceActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.upload.UploadListener;
import com.alnelix.common.upload.UploadManager;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The file base as the CMS editors use it: media are uploaded into the user's library, and the
 * libraries' files are picked by their addresses.
 */
public class FileBaseTest extends CommonTestBase {

    @Test
    public void resourcePickerOpensAFolderOfThePublicLibraryAndReturnsTheCheckedFiles() {
        // isMulti is passed as true; further down two rows are checked and both are expected back.
        ResourceSelectActivity select = start(ResourceSelectActivity.class, new Intent().putExtra("isMulti", true));
        select.findViewById(R.id.rl_public).performClick();
        // getNextStartedActivity consumes the intent the click started; the same intent starts the
        // library screen and later serves as the request in receiveResult.
        Intent opened = shadowOf(select).getNextStartedActivity();
        // The public library is addressed by code "2" in the intent the select screen builds.
        assertEquals("2", opened.getStringExtra("code"));

        ResourceActivity library = start(ResourceActivity.class, opened);
        ListView list = library.findViewById(R.id.lv);
        // The adapter is set only once the folder listing has come back, so a non-null adapter
        // means the first listing is in.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("开场音乐.mp3", "图片素材"), names(list));

        // Opening the folder in row 1 replaces the list with its contents, so the wait is on a
        // name that only the folder holds.
        row(list, 1).findViewById(R.id.ll_doc).performClick();
        idleUntil(() -> names(list).contains("会场.jpg"));
        assertEquals(Arrays.asList("街景.jpg", "会场.jpg"), names(list));
        // row() builds a new view on each call, so these clicks only count if the adapter keeps
        // the checked state itself rather than in the view.
        row(list, 0).findViewById(R.id.imgSelect).performClick();
        row(list, 1).findViewById(R.id.imgSelect).performClick();
        library.findViewById(R.id.tv_confirm).performClick();

        // The caller receives result code 1006, with the addresses in the resourceUrl extra.
        assertEquals(1006, shadowOf(library).getResultCode());
        ArrayList<String> picked = shadowOf(library).getResultIntent().getStringArrayListExtra("resourceUrl");
        String files = server.url() + "cfb/files";
        // Each address is server.url() plus cfb/files plus the file's stored path; the expected
        // order differs from the click order, so the check pins the order the screen emits.
        assertEquals(Arrays.asList(files + "/2026-12-04/p2.jpg", files + "/2026-12-03/p1.jpg"), picked);

        // the select screen hands the pick on to its caller
        shadowOf(select).receiveResult(opened, 1006, shadowOf(library).getResultIntent());
        assertEquals(1006, shadowOf(select).getResultCode());
        assertEquals(picked, shadowOf(select).getResultIntent().getStringArrayListExtra("resourceUrl"));
    }

    @Test
    public void uploadStoresTheFileAndFilesItInTheUsersLibrary() throws IOException {
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), "interview.mp3");
        byte[] content = "ID3 interview".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(audio)) {
            out.write(content);
        }
        // A one-element array lets the anonymous listener write the outcome; null means no
        // callback yet and is what idleUntil polls.
        final String[] uploaded = new String[1];
        UploadManager.init().upload(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(audio.getPath())),
                new UploadListener() {
                    @Override
                    public void uploadCallBack(String name, int code) {
                        uploaded[0] = name;
                    }

                    @Override
                    public void uploadFail(int code) {
                        // The "failed" marker also ends the wait, and the later address check then
                        // fails showing that value.
                        uploaded[0] = "failed";
                    }

                    @Override
                    public void uploadProgress(String msg, int i) {
                    }
                });
        idleUntil(() -> uploaded[0] != null);

        // The upload is found by its original name in the server's base.files list.
        JsonObject entry = Json.find(server.store.list("base.files"), "realfileName", "interview.mp3");
        assertNotNull(entry);
        // The file lands in the personal library of user 1001, with virtualfileType "3".
        assertEquals("personal-1001", Json.str(entry, "filebaseGuid"));
        assertEquals("3", Json.str(entry, "virtualfileType"));
        // The callback's name is the public address: server.url(), cfb/files, the record's
        // realfilePath, then the file name.
        assertEquals(server.url() + "cfb/files" + Json.str(entry, "realfilePath") + "interview.mp3", uploaded[0]);
        // The stored bytes sit under /storage plus the same path and must equal what was written.
        assertArrayEquals(content, server.store.files.get("/storage" + Json.str(entry, "realfilePath") + "interview.mp3"));
    }

    /**
     * getView with a null convertView inflates and binds a new row each time, so no view is reused
     * between calls.
     */
    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Collects the tv_top text of every row, the label the tests compare names against.
     */
    private static java.util.List<String> names(ListView list) {
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((android.widget.TextView) row(list, i).findViewById(R.id.tv_top)).getText().toString());
        }
        return out;
    }
}
