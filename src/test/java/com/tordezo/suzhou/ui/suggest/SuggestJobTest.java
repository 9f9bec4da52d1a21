/*
 * Exercises the centre tab's feedback screen against the test server: content and contact checks,
 * pictures chosen through the photo picker or a faked picker result, their compression on worker
 * threads, the upload and the stored feedback record. The public static helpers are built for
 * reuse by other screens with the same picture grid. They write small JPEG files, register them in
 * the media store, answer a permission request, tick pictures in the picker or in a preview, and
 * wait on the screen's compression. The screen's private isCompress, allMap and pendMap fields are
 * read by reflection. Locking pendMap from the test pins down the order in which worker results
 * and user taps reach the main thread.
 */
package com.tordezo.suzhou.ui.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.MediaStoreRows;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.center.CenterJobTest;
import com.tordezo.suzhou.ui.suggest.activity.SuggestActivity;
import com.tordezo.suzhou.ui.tabbar.TabActivity;
import com.zenmerex.photopicker.PhotoPickerActivity;
import com.zenmerex.photopicker.PhotoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the centre tab: text, a contact and up to three pictures, compressed and uploaded first. */
public class SuggestJobTest extends LoggedInTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
    }

    @After
    public void closeTabs() {
        // Runs after every test to close the centre tab screens that openFeedback opened through
        // CenterJobTest.
        CenterJobTest.closeCentreTabs();
    }

    private static SuggestActivity openFeedback() {
        // Opens the main screen on the centre tab and taps its feedback row. The intent that tap
        // started is replayed into a SuggestActivity.
        TabActivity tabs = CenterJobTest.openCentreTab("Zhang San");
        CenterJobTest.centre(tabs).findViewById(R.id.rl_suggest).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        return Robolectric.buildActivity(SuggestActivity.class, open).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static File picture(String name) throws Exception {
        // Writes a 64 by 48 bitmap as a quality-90 JPEG into the external cache directory. The
        // path depends only on the name, so a second call with "street.jpg" rewrites the same file
        // and returns a path equal to the first.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Puts pictures in the device's media store, where the app's photo picker finds them. */
    public static void mediaStore(String... names) throws Exception {
        // The media store rows are installed before any picture is added to the "images" table.
        MediaStoreRows.install();
        for (String name : names) MediaStoreRows.add("images", picture(name).getPath());
    }

    /** The user allows what the screen asked for (and not a picker) at its last tap. */
    public static void allow(Activity screen) {
        // Robolectric records a permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS. Asserting and consuming it proves the tap asked for
        // permission instead of opening the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result array is filled with zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
        // every requested permission reads as granted, matching the grant made just before.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /** Ticks the first n pictures in the picker the screen opened and commits; waits for their compression. */
    public static void pick(Activity screen, int n) throws Exception {
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), open.getComponent().getClassName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup().get();
        GridView photos = (GridView) picker.findViewById(R.id.gv_photos);
        // Grid position 0 is the camera tile, so pictures start at 1. For n = 2, positions 1 and 2
        // are ticked.
        for (int i = 1; i <= n; i++) photos.performItemClick(null, i, i); // 0 is the camera tile
        picker.findViewById(R.id.tv_photo_commit).performClick();
        // The picker's own result intent is delivered to the feedback screen as the answer to its
        // request. Compression then starts, and this method waits for it to finish.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        awaitCompressed(screen);
    }

    /** Waits until the screen's compression batch has finished. */
    public static void awaitCompressed(Activity screen) throws Exception {
        // The field is looked up on the screen's runtime class, so any screen with an isCompress
        // flag can be waited on. The wait lasts until the flag is false.
        Field compressing = screen.getClass().getDeclaredField("isCompress");
        compressing.setAccessible(true);
        idleUntil(() -> {
            try {
                return !compressing.getBoolean(screen);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Opens the preview on the grid's second cell, removes that picture there and goes back. */
    public static void removeSecondInPreview(Activity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.gridView);
        // Cell 1 is the second picture. getView builds the cell's view so the click is made with a
        // real view.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.tv_preview_delete).performClick();
        // Pressing back makes the preview set its result with the pictures that remain. That
        // result is then delivered back to the screen as the answer to the preview request.
        preview.onBackPressed();
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
    }

    private static JsonArray feedback() {
        return server.store.list("features.feedback");
    }

    @Test
    public void feedbackWithTwoPicturesIsCompressedUploadedAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted before the screen opens, so the first tap on the add cell goes
        // straight to the picker without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SuggestActivity screen = openFeedback();
        type(screen, R.id.et_content, "希望能按栏目筛选任务");
        // The counter shows the content's length against a 200-character limit: the ten characters
        // typed give "10/200".
        assertEquals("10/200", ((TextView) screen.findViewById(R.id.tv_content_number)).getText().toString());
        type(screen, R.id.et_contact, "zhangsan@corp.example");

        GridView grid = (GridView) screen.findViewById(R.id.gridView);
        // In an empty grid, cell 0 is the add cell.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("one.jpg").getPath());
        picked.add(picture("two.jpg").getPath());
        // The picker is not driven here. Its result is faked with two paths under "select_result",
        // after which the grid holds the two pictures plus the add cell, so 3 cells.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(3, grid.getAdapter().getCount());
        // allMap holds the finished compressions. Waiting until it holds 2 makes sure both
        // pictures are ready before publish is tapped.
        Field compressed = SuggestActivity.class.getDeclaredField("allMap");
        compressed.setAccessible(true);
        idleUntil(() -> {
            try {
                return ((Map<?, ?>) compressed.get(screen)).size() == 2;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Publishing uploads the compressed pictures, then posts the feedback; the screen finishes
        // only once that succeeds.
        screen.findViewById(R.id.tv_publish).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        JsonObject sent = feedback().get(0).getAsJsonObject();
        assertEquals("希望能按栏目筛选任务", sent.get("content").getAsString());
        assertEquals("zhangsan@corp.example", sent.get("email").getAsString());
        assertEquals("im1001", sent.get("userId").getAsString());
        // imgUrl is a string that itself holds a JSON array of objects with a url field, so it is
        // parsed a second time.
        JsonArray urls = new JsonParser().parse(sent.get("imgUrl").getAsString()).getAsJsonArray();
        assertEquals(2, urls.size());
        assertEquals(2, server.store.files.size());
        for (JsonElement url : urls) {
            String path = url.getAsJsonObject().get("url").getAsString();
            // The part of each url from "/cos/files/" up to "/app1" is the key of an uploaded file
            // in the server store. The full url is the assertion message if that key is missing.
            assertNotNull(path, server.store.files.get(path.substring(path.indexOf("/cos/files/"), path.lastIndexOf("/app1"))));
        }
    }

    @Test
    public void allowingStorageOpensThePickerOnTheMediaStoresPictures() throws Exception {
        // No permission is granted here, so the first tap asks for it and allow must answer before
        // the picker opens.
        mediaStore("street.jpg");
        SuggestActivity screen = openFeedback();
        GridView grid = (GridView) screen.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        allow(screen);
        pick(screen, 1);
        assertEquals(2, grid.getAdapter().getCount());
        // One picture plus the add cell gives 2 cells. Item 0 equals a fresh picture("street.jpg")
        // path because that call rewrites the same file.
        assertEquals(picture("street.jpg").getPath(), grid.getAdapter().getItem(0));
    }

    @Test
    public void aPictureRemovedInThePreviewIsNotSent() throws Exception {
        mediaStore("one.jpg", "two.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SuggestActivity screen = openFeedback();
        type(screen, R.id.et_content, "第二张拍糊了");
        GridView grid = (GridView) screen.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pick(screen, 2);
        removeSecondInPreview(screen);
        // Two picked pictures made 3 cells; removing one in the preview leaves one picture and the
        // add cell.
        assertEquals(2, grid.getAdapter().getCount());
        screen.findViewById(R.id.tv_publish).performClick();
        idleUntil(screen::isFinishing);
        String urls = feedback().get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertEquals(1, new JsonParser().parse(urls).getAsJsonArray().size());
        // Only the remaining picture is uploaded and listed in imgUrl.
        assertEquals(1, server.store.files.size());
    }

    @Test
    public void feedbackNeedsContentAndAValidContactAndMayGoWithoutPictures() {
        SuggestActivity screen = openFeedback();
        // With empty content, the content check fails first and the contact is never looked at.
        screen.findViewById(R.id.tv_publish).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_content, "建议");
        // Ten digits are rejected as neither a phone number nor an email. The eleven-digit number
        // typed later is accepted.
        type(screen, R.id.et_contact, "1380000000");
        screen.findViewById(R.id.tv_publish).performClick();
        assertEquals("手机号或邮箱格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A rejected contact sends nothing and keeps the screen open.
        assertEquals(0, feedback().size());

        type(screen, R.id.et_contact, "13800000001");
        screen.findViewById(R.id.tv_publish).performClick();
        idleUntil(screen::isFinishing);
        JsonObject sent = feedback().get(0).getAsJsonObject();
        assertEquals("13800000001", sent.get("phoneNum").getAsString());
        // A phone contact is stored as phoneNum with no email. Without pictures, imgUrl is the
        // string "[]".
        assertTrue(!sent.has("email") || sent.get("email").isJsonNull());
        assertEquals("[]", sent.get("imgUrl").getAsString());
        assertEquals(1, sent.get("type").getAsInt());
    }

    /** The feedback screen, typed in, once the pictures picked are compressed; preview: the first is tapped while they compress. */
    private static SuggestActivity pickPictures(boolean preview, String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<String> picked = new ArrayList<>();
        for (String name : names) picked.add(picture(name).getPath());
        SuggestActivity screen = openFeedback();
        type(screen, R.id.et_content, "列表加载慢");
        GridView grid = (GridView) screen.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        Field pending = SuggestActivity.class.getDeclaredField("pendMap");
        pending.setAccessible(true);
        // The test holds the lock on the pendMap object while it delivers the picker result.
        // Compression workers need that lock to report, so none can finish before the optional
        // preview tap inside the block.
        synchronized (pending.get(screen)) {
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
            // the workers can't hand in their results before this tap
            if (preview) grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        }
        // Returns only after the whole batch is compressed, so callers can publish at once.
        awaitCompressed(screen);
        return screen;
    }

    @Test
    public void aPicturePreviewedWhileTheBatchCompressesStillLetsTheFeedbackGo() throws Exception {
        SuggestActivity screen = pickPictures(true, "one.jpg", "two.jpg");
        screen.findViewById(R.id.tv_publish).performClick();
        idleUntil(screen::isFinishing);
        String urls = feedback().get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertEquals(2, new JsonParser().parse(urls).getAsJsonArray().size());
    }

    /** Taps the grid's add cell and commits the given pictures in the picker the screen opened. */
    public static void repick(Activity screen, String... names) throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.gridView);
        // The add cell is always last: with one picture the grid has 2 cells, so add is 1.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        ArrayList<String> picked = new ArrayList<>();
        for (String name : names) picked.add(picture(name).getPath());
        // The intent from getNextStartedActivityForResult carries the screen's request, so
        // receiveResult reaches the screen's result handling with the new paths.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    /**
     * Picks one, then two while the main thread has not yet taken one's result in and two still
     * compresses, and taps publish then; returns once two is compressed.
     */
    public static void repickWhileTheFirstBatchCompresses(Activity screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Field pending = screen.getClass().getDeclaredField("pendMap");
        pending.setAccessible(true);
        // The map in use before the first pick is kept so the test can see the worker for the
        // first picture report.
        Object first = pending.get(screen);
        repick(screen, "one.jpg");
        boolean done = false;
        // Polls every 5 ms for at most 2000 tries, about 10 seconds. A size of 1 means the first
        // worker has reported and its message is waiting on the main looper.
        for (int tries = 0; !done && tries < 2000; tries++) {
            Thread.sleep(5);
            synchronized (first) {
                done = ((Map<?, ?>) first).size() == 1; // one's worker is through: its message waits on the main looper
            }
        }
        // The field is read again rather than reusing first, so the lock is on whatever map the
        // screen holds now. Inside the lock, the second pick starts compressing but cannot report.
        synchronized (pending.get(screen)) {
            repick(screen, "two.jpg");
            // Idling the main looper here hands the first picture's result in while the second is
            // still pending. Publish is then tapped in that state.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.tv_publish).performClick(); // two's worker can't hand in its result before this tap
        }
        // Waits until the second picture is compressed, so the caller's next publish runs with the
        // batch finished.
        awaitCompressed(screen);
    }

    @Test
    public void picturesPickedAgainWhileTheFirstCompressAreTheOnesSent() throws Exception {
        SuggestActivity screen = openFeedback();
        type(screen, R.id.et_content, "换一张图");
        repickWhileTheFirstBatchCompresses(screen);
        // This second tap publishes after compression. Only the picture picked last is sent, so
        // imgUrl holds 1 entry.
        screen.findViewById(R.id.tv_publish).performClick();
        idleUntil(screen::isFinishing);
        String urls = feedback().get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertEquals(1, new JsonParser().parse(urls).getAsJsonArray().size());
    }

    @Test
    public void aFailedPictureUploadIsToldAndTheFeedbackStays() throws Exception {
        SuggestActivity screen = pickPictures(false, "one.jpg");
        // After the pictures are compressed, the server address property is pointed at a "down/"
        // path of the test server, so the upload fails. The screen then toasts the failure, stays
        // open and stores no feedback.
        System.setProperty("server.url", server.url() + "down/");
        screen.findViewById(R.id.tv_publish).performClick();
        idleUntil(() -> "意见提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(0, feedback().size());
    }
}
