/*
 * Exercises the transfer queue of UploadFileManager from the main screen and from the transfer
 * page (page 3). Picked files upload in turn into the open personal folder, and single or checked
 * files download into DYDownLoad. A queued save and a download each reach their own endpoint, a
 * file with no stored bytes is not queued, and a queued mission survives a restart. Both transfer
 * lists must get adapters when the service starts late. The tests read mission state straight from
 * the manager's list, filtered by type, and from the text of each row's progress view.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alnelix.fast.image.ShowImageActivity;
import com.alnelix.fast.view.CircleProgressView;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.model.MissionInfo;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** F5, F6, F16: uploads and downloads through the transfer queue, and the transfer list. */
public class TransferTest extends FastTestBase {

    /**
     * Filters the manager's whole mission list by an exact, case-sensitive type match and keeps
     * the list order. Uploads are typed "upload" and downloads "DOWNLOAD" here, so get(1) is the
     * second mission of that type.
     */
    private static List<MissionInfo> missions(String type) {
        List<MissionInfo> out = new ArrayList<>();
        for (MissionInfo m : UploadFileManager.getInstance().getMissions()) if (type.equals(m.getMissionType())) out.add(m);
        return out;
    }

    /**
     * Opens the transfer page through its tab, then the download sub-tab (tab 0) or the upload
     * sub-tab (any other value), and answers that sub-tab's list. The child fragment is looked up
     * by the same index, so the two must stay in step.
     */
    private static RecyclerView transfers(FastMainActivity main, int tab) {
        Fragment transmission = page(main, 3);
        main.findViewById(R.id.tv_list_transmission).performClick();
        transmission.getView().findViewById(tab == 0 ? R.id.tv_down_list : R.id.tv_upload_list).performClick();
        Fragment list = transmission.getChildFragmentManager().getFragments().get(tab);
        RecyclerView rv = list.getView().findViewById(R.id.rv_transmission_list);
        // the tab lists the queue as it is now
        ((com.alnelix.fast.transmission.view.TransmissionListFragment) list).deleteMission();
        return rv;
    }

    /**
     * Answers the text shown by the row's circular progress view, which the tests compare with the
     * waiting label.
     */
    private static String state(RecyclerView rv, int i) {
        return ((CircleProgressView) row(rv, i).itemView.findViewById(R.id.cpv_progress)).getText();
    }

    @Test
    public void pickedFilesUploadOneAfterAnotherIntoTheOpenFolderAndCanBePausedAndDeleted() throws IOException {
        // Two local files with known contents, so the upload can later be compared byte for byte
        // with what the server stored.
        File interview = localFile("interview.mp3", "ID3 interview audio");
        File notes = localFile("notes.txt", "questions for the mayor");
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        loaded(mine);
        // Waits for PublicResource to hold a migrate address before tapping upload, so the tap
        // does not run ahead of that lookup.
        idleUntil(() -> com.alnelix.fast.utils.PublicResource.getInstance().getMigrateAddress() != null);

        mine.getView().findViewById(R.id.iv_upload).performClick();
        // The peek leaves the request queued. The picker is asked for up to 9 files.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(9, picker.getIntExtra("imgNum", 0));
        // The result carries the two paths in the order picked, and the missions are queued in
        // that same order, which later get(1) calls rely on.
        shadowOf(main).receiveResult(picker, 0, new Intent().putStringArrayListExtra("files",
                new ArrayList<>(Arrays.asList(interview.getPath(), notes.getPath()))));

        // the first runs, the second waits; waiting, it is paused from the upload list
        RecyclerView uploads = transfers(main, 1);
        assertEquals(2, uploads.getAdapter().getItemCount());
        assertEquals("等待上传", state(uploads, 1));
        // Tapping the waiting row's progress view pauses it, which sets its status to 2148.
        row(uploads, 1).itemView.findViewById(R.id.cpv_progress).performClick();
        assertEquals(2148, missions("upload").get(1).getStatus());

        // The first upload finishes while the second keeps status 2148, so a paused mission is not
        // started when the one before it ends.
        idleUntil(() -> names(list(mine)).contains("interview.mp3"));
        JsonObject audio = file("interview.mp3");
        assertEquals("personal-1001", Json.str(audio, "parentDirId"));
        assertEquals("3", Json.str(audio, "virtualfileType"));
        // The storage key is /storage, then the realfilePath recorded by the server, then the
        // name; for example, a realfilePath of /x/ gives /storage/x/interview.mp3.
        String stored = "/storage" + Json.str(audio, "realfilePath") + "interview.mp3";
        assertArrayEquals(Files.readAllBytes(interview.toPath()), server.store.files.get(stored));
        assertEquals(2148, missions("upload").get(1).getStatus());

        // A second tap on the same row resumes it, and only then does notes.txt arrive.
        row(uploads, 1).itemView.findViewById(R.id.cpv_progress).performClick();
        idleUntil(() -> names(list(mine)).contains("notes.txt"));
        assertEquals("5", Json.str(file("notes.txt"), "virtualfileType"));

        // The list is fetched again because the queue has changed. A long press on row 0 plus the
        // confirm removes the audio mission, leaving only the notes mission.
        uploads = transfers(main, 1);
        row(uploads, 0).itemView.findViewById(R.id.ll_root).performLongClick();
        confirmLatestDialog();
        assertEquals(1, missions("upload").size());
        assertEquals("notes.txt", new File(missions("upload").get(0).getFilePath()).getName());
    }

    @Test
    public void downloadsSingleAndCheckedFilesIntoTheDownloadFolderAndOpensThem() throws IOException {
        // Each file is seeded with a size that matches its bytes and stored under /storage/seed/.
        // Only the photo and the clip are downloaded, so the audio file checks that unchecked rows
        // stay out.
        byte[] photo = "JFIF street photo".getBytes(StandardCharsets.UTF_8);
        byte[] clip = "ftyp clip".getBytes(StandardCharsets.UTF_8);
        JsonObject street = addFile("personal-1001", "personal-1001", "street.jpg", 1, "2026-12-05 09:00:00", "1001");
        street.addProperty("virtualfileSize", photo.length);
        server.store.files.put("/storage/seed/street.jpg", photo);
        addFile("personal-1001", "personal-1001", "clip.mp4", 2, "2026-12-04 09:00:00", "1001").addProperty("virtualfileSize", clip.length);
        server.store.files.put("/storage/seed/clip.mp4", clip);
        addFile("personal-1001", "personal-1001", "audio.mp3", 3, "2026-12-03 09:00:00", "1001").addProperty("virtualfileSize", 4);
        server.store.files.put("/storage/seed/audio.mp3", new byte[4]);
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        // loaded answers the names in list order, which here is newest date first.
        assertEquals(Arrays.asList("street.jpg", "clip.mp4", "audio.mp3"), loaded(mine));

        openTools(list(mine), "street.jpg").itemView.findViewById(R.id.ll_down_load).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "DYDownLoad");
        // Waits for exactly one download mission and for it to reach status 2196 before reading
        // the file.
        idleUntil(() -> missions("DOWNLOAD").size() == 1 && missions("DOWNLOAD").get(0).getStatus() == 2196);
        assertArrayEquals(photo, Files.readAllBytes(new File(dir, "street.jpg").toPath()));

        // batch: the checked files only
        main.findViewById(R.id.iv_select_some).performClick();
        // Only clip.mp4 is checked here, so the batch adds a single mission, the second download
        // in the list.
        tapName(list(mine), "clip.mp4");
        main.findViewById(R.id.yv_down_load).performClick();
        idleUntil(() -> missions("DOWNLOAD").size() == 2 && missions("DOWNLOAD").get(1).getStatus() == 2196);
        assertArrayEquals(clip, Files.readAllBytes(new File(dir, "clip.mp4").toPath()));
        // audio.mp3 was never checked, so no file for it may appear.
        assertFalse(new File(dir, "audio.mp3").exists());

        RecyclerView downloads = transfers(main, 0);
        assertEquals(2, downloads.getAdapter().getItemCount());
        // Row 0 is the first download, the photo; opening it must start ShowImageActivity with the
        // file's absolute local path.
        row(downloads, 0).itemView.findViewById(R.id.tv_open).performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(new File(dir, "street.jpg").getAbsolutePath(), shown.getStringExtra("path"));
        assertTrue(new File(shown.getStringExtra("path")).exists());
    }

    @Test
    public void aSaveAndADownloadQueuedTogetherEachGoToTheirOwnServerAsTheirOwnUser() throws IOException {
        byte[] photo = "JFIF street photo".getBytes(StandardCharsets.UTF_8);
        addFile("personal-1001", "personal-1001", "street.jpg", 1, "2026-12-05 09:00:00", "1001").addProperty("virtualfileSize", photo.length);
        server.store.files.put("/storage/seed/street.jpg", photo);
        // lisi's save of the manuscript he has open waits in the queue (the transfer service is not up
        // yet); zhangsan's download from the library waits behind it
        Json.find(server.store.list("dycmmedit.manuscripts"), "manuscriptid", "m1").addProperty("lockedBy", "1002");
        // The manager is set up directly, before any screen exists, so the save becomes the first
        // mission in the queue.
        UploadFileManager.getInstance().init(RuntimeEnvironment.getApplication());
        MissionInfo save = new MissionInfo();
        save.setMissionType("saveManuscript");
        save.setStorageURL(server.url() + "dycmmedit/ManuscriptController/saveManuscript.do");
        save.setJsonData(Json.obj("manuscriptid", "m1", "h5Content", "<p>街景</p>", "username", "Li Si", "usercode", "1002",
                "manuscripttype", 0, "columnid", "c1", "columnname", "", "folderid", "", "foldername", "", "fathersonmark", 0,
                "fatherid", "", "header", "街景").toString());
        UploadFileManager.getInstance().addMission(save);
        openTile("1001", "tk-zhangsan", "Zhang San");
        idleUntil(() -> shadowOf(tile).peekNextStartedActivity() != null);
        FastMainActivity main = Robolectric.buildActivity(FastMainActivity.class, shadowOf(tile).getNextStartedActivity()).setup().get();
        idleUntil(() -> main.getVp_main().getAdapter() != null);
        Fragment mine = page(main, 0);
        loaded(mine);
        openTools(list(mine), "street.jpg").itemView.findViewById(R.id.ll_down_load).performClick();
        // The missions are only queued here; the service that runs them starts below, so both wait
        // together.
        idleUntil(() -> missions("DOWNLOAD").size() == 1);

        startTransferService();
        // Waits for either 2196 or 2146, so a run that ends at 2146 stops the wait at once and
        // fails the assertion below instead of timing out.
        idleUntil(() -> missions("DOWNLOAD").get(0).getStatus() == 2196 || missions("DOWNLOAD").get(0).getStatus() == 2146);
        assertEquals(2196, missions("DOWNLOAD").get(0).getStatus());
        assertArrayEquals(photo, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DYDownLoad/street.jpg").toPath()));
        // The save reached the manuscript store too: its h5content field holds the body the
        // mission sent.
        assertEquals("<p>街景</p>", Json.str(Json.find(server.store.list("dycmmedit.manuscripts"), "manuscriptid", "m1"), "h5content"));
    }

    @Test
    public void aFileWhoseBytesTheServerLacksIsNotQueued() {
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        // The public audio file has no bytes in the server's store, so the tap must end in the
        // failure toast with no mission added.
        openTools(list(pub), "开场音乐.mp3").itemView.findViewById(R.id.ll_down_load).performClick();
        waitForToast("添加下载任务失败");
        assertEquals(0, missions("DOWNLOAD").size());
    }

    @Test
    public void queuedTransfersOutliveTheAppAndWaitToRunAgain() throws Exception {
        // A mission is added straight to the manager with only its type, app, file path and upload
        // URL set.
        UploadFileManager.getInstance().init(RuntimeEnvironment.getApplication());
        MissionInfo queued = new MissionInfo();
        queued.setMissionType("upload");
        queued.setFromApp("CloudFileBase");
        queued.setFilePath(localFile("later.txt", "later").getPath());
        queued.setStorageURL(server.url() + "cfb/upload/?remoteRootPath=/storage/2026-12-17/");
        UploadFileManager.getInstance().addMission(queued);
        // the app ends before the service ran it; a new start reads the queue back
        freshTransferQueue();
        // init answers the manager itself, so the queue read back from storage can be taken in one
        // expression. The reloaded mission's status is 2147.
        List<MissionInfo> again = UploadFileManager.getInstance().init(RuntimeEnvironment.getApplication()).getMissions();
        assertEquals(1, again.size());
        assertEquals(2147, again.get(0).getStatus());
        assertEquals(queued.getFilePath(), again.get(0).getFilePath());
        startTransferService();
        // again holds the mission objects that the service runs, so their status can be polled
        // directly.
        idleUntil(() -> again.get(0).getStatus() == 2196);
        // The remoteRootPath in the upload URL becomes the folder part of the stored key, with the
        // file name appended.
        assertArrayEquals("later".getBytes(StandardCharsets.UTF_8), server.store.files.get("/storage/2026-12-17/later.txt"));
    }

    @Test
    public void bothListsAreBuiltWhenTheTransferServiceComesUpAfterTheyAreShown() {
        openTile("1001", "tk-zhangsan", "Zhang San");
        idleUntil(() -> shadowOf(tile).peekNextStartedActivity() != null);
        FastMainActivity main = Robolectric.buildActivity(FastMainActivity.class, shadowOf(tile).getNextStartedActivity()).setup().get();
        idleUntil(() -> main.getVp_main().getAdapter() != null);
        Fragment transmission = page(main, 3);
        main.findViewById(R.id.tv_list_transmission).performClick();
        // Lets the transfer page settle with no service running, which is the case under test.
        idle();
        startTransferService();
        idle();
        for (Fragment list : transmission.getChildFragmentManager().getFragments()) {
            assertNotNull(((RecyclerView) list.getView().findViewById(R.id.rv_transmission_list)).getAdapter());
        }
        // There must be exactly two child fragments, and each was checked above for an adapter.
        assertEquals(2, transmission.getChildFragmentManager().getFragments().size());
    }
}
