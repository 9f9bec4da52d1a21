/*
 * Tests downloads from a list row's tools and from the image details screen, against the stub
 * server and the download library's service run inside the test. The @Before step grants storage,
 * binds the library's separate-process service to a Robolectric instance and hands the message
 * flow back so every test gets progress reports. Results come from TransferListSP's saved list,
 * where these tests expect status 1 once a fetch is done and 4 when the right is missing, and from
 * files in the alnelix folder on external storage.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;
import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;
import com.alnelix.dysourcedata.utils.TransferListSP;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tordezo.suzhou.ui.suggest.SuggestJobTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A row's download is checked with the server, then fetched into the download folder. */
public class DownloadTest extends ResourceLibTestBase {

    @Before
    public void grantStorageAndBindTheDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any library opens, so downloads don't wait on a permission prompt. The
        // two permission tests deny them again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the system's part: the download library's service (declared in the manifest) answers its bind
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Mapping the component name to this instance's binder makes the app's bindService reach
        // it directly.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // in one process the new service takes over the library's one message flow, which the app's
        // side claims only once per run: hand it back, or a later test's download reports nothing
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Reads the saved list afresh on each call, so polling sees updates.
     */
    private static List<DownloadItem> downloads() {
        return TransferListSP.getInstance().getDownloadList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRowDownloadFetchesTheFileAndTheListShowsItDone() throws Exception {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        // openTools reveals the row's tool bar, which holds the download button.
        View row = openTools(list.getView(), "采访提纲");
        row.findViewById(R.id.ll_downLoad).performClick();
        // The start toast appears before the fetch finishes; completion is awaited below.
        waitForToast("开始下载");
        // the download library hands its progress over in batches every few milliseconds
        idleUntil(() -> {
            // Each poll moves the main looper's clock on by 20 ms so timed deliveries run; idling
            // alone does not advance time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return downloads().size() == 1 && downloads().get(0).getStatus() == 1;
        });
        DownloadItem item = downloads().get(0);
        assertEquals("doc1", item.getId());
        // The file is saved as alnelix/ plus the item's name under external storage, and it must
        // hold exactly the stub's bytes.
        File file = new File(Environment.getExternalStorageDirectory(), "alnelix/" + item.getName());
        assertArrayEquals("document: interview outline".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void withoutTheDownloadRightNothingIsFetched() {
        // Removing only index 1 keeps 1001's other rights. The row's entry is still saved, but it
        // ends in status 4 instead of being fetched.
        server.store.list("resourcelib.rights.1001").remove(1); // "download"
        SourceDataActivity activity = openLibrary("1001");
        View row = openTools(listFragment(activity).getView(), "采访提纲");
        row.findViewById(R.id.ll_downLoad).performClick();
        waitForToast("没有下载权限");
        assertEquals(4, downloads().get(0).getStatus());
    }

    @Test
    public void anImageFileWithoutAnExtensionDownloadsFromItsDetails() throws Exception {
        // Strips the extension from the image's file name. The saved file is then found by the
        // suffix _城市夜景, not by an extension.
        resource("img1").getAsJsonArray("files").get(0).getAsJsonObject().addProperty("fileName", "img1_low");
        SourceDataActivity activity = openLibrary("1001");
        row(listFragment(activity).getView(), R.id.recyclerView, "城市夜景").findViewById(R.id.ll_show).performClick();
        ImgDetailsActivity details = start(ImgDetailsActivity.class, shadowOf(activity).getNextStartedActivity());
        details.findViewById(R.id.rl_download).performClick();
        waitForToast("开始下载");
        File dir = new File(Environment.getExternalStorageDirectory(), "alnelix");
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Matches by suffix because the prefix is not fixed by the test. Done means exactly
            // one such file with content.
            File[] files = dir.listFiles((d, name) -> name.endsWith("_城市夜景"));
            return files != null && files.length == 1 && files[0].length() > 0;
        });
        File file = dir.listFiles((d, name) -> name.endsWith("_城市夜景"))[0];
        assertArrayEquals("image: city at night".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aRowDownloadWaitingForStorageStartsOnceTheUserAllowsIt() {
        // With storage denied, the tap still reports the start. The download then waits until
        // SuggestJobTest.allow answers the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SourceDataActivity activity = openLibrary("1001");
        openTools(listFragment(activity).getView(), "采访提纲").findViewById(R.id.ll_downLoad).performClick();
        waitForToast("开始下载");
        SuggestJobTest.allow(activity);
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return downloads().get(0).getStatus() == 1;
        });
    }

    @Test
    public void aDetailsDownloadWaitingForStorageStartsOnceTheUserAllowsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SourceDataActivity activity = openLibrary("1001");
        row(listFragment(activity).getView(), R.id.recyclerView, "城市夜景").findViewById(R.id.ll_show).performClick();
        ImgDetailsActivity details = start(ImgDetailsActivity.class, shadowOf(activity).getNextStartedActivity());
        details.findViewById(R.id.rl_download).performClick();
        waitForToast("开始下载");
        SuggestJobTest.allow(activity);
        File dir = new File(Environment.getExternalStorageDirectory(), "alnelix");
        // Any file whose name contains _城市夜景 counts; done means exactly one such file with
        // content.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            File[] files = dir.listFiles((d, name) -> name.contains("_城市夜景"));
            return files != null && files.length == 1 && files[0].length() > 0;
        });
    }
}
