/*
 * Drives the profile screen from the centre tab through a logged-in user, zhangsan. Each test
 * opens MyInformationActivity, works its views and the head-picture dialog, then checks the stub
 * server's store. Picking a picture goes in order: the picture dialog, then a gallery or camera
 * intent, then a crop intent. The crop answer makes the screen upload one file and close the
 * dialog. Saving then writes the profile to the server's user lists, and the centre tab's header
 * refreshes from them.
 */
package com.tordezo.suzhou.ui.center;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.MediaStoreRows;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.center.activity.MyInformationActivity;
import com.tordezo.suzhou.ui.tabbar.TabActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing my profile from the centre tab, with a head picture picked, cropped and uploaded. */
public class ProfileJobTest extends LoggedInTestBase {

    /**
     * The Robolectric application, used to grant runtime permissions and to reach the external
     * cache and content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
    }

    @After
    public void closeTabs() {
        // Runs after every test so that centre tabs opened by one test are not left for the next.
        CenterJobTest.closeCentreTabs();
    }

    private static MyInformationActivity openProfile(TabActivity tabs) {
        // Tapping the head row in the centre tab only records an intent; the profile screen is
        // then built from that same intent, so it gets whatever extras the tab put in.
        CenterJobTest.centre(tabs).findViewById(R.id.rl_head).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        return Robolectric.buildActivity(MyInformationActivity.class, open).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static DialogFragment pictureDialog(MyInformationActivity screen) {
        screen.findViewById(R.id.rl_headview).performClick();
        // The dialog is shown through a fragment transaction, so the looper must run before the
        // tag lookup can find it.
        idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectPictureDialogFragment");
    }

    /** Plays the crop screen: writes the cropped picture where it was asked to and answers OK. */
    private static byte[] crop(MyInformationActivity screen, Intent crop) throws Exception {
        // Fails the test unless the screen asked for the crop action on the picked picture.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop target is a file URI, so its path is where the screen will later read the
        // cropped bytes.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] cropped = "cropped head picture".getBytes("UTF-8");
        Files.write(out.toPath(), cropped);
        // The answer carries no data because the result is the file just written; the returned
        // bytes let callers compare them with the upload.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return cropped;
    }

    private File photo(String name) throws Exception {
        // The bytes are not a real image; the tests only check that files are passed along, not
        // decoded.
        File photo = new File(app.getExternalCacheDir(), name);
        Files.write(photo.toPath(), "a photo".getBytes("UTF-8"));
        return photo;
    }

    @Test
    public void editedProfileWithAGalleryPictureIsSavedAndTheHeaderShowsIt() throws Exception {
        TabActivity tabs = CenterJobTest.openCentreTab("Zhang San");
        MyInformationActivity screen = openProfile(tabs);
        // The company field is filled from the stored profile before any edit.
        assertEquals("新闻部", ((EditText) screen.findViewById(R.id.et_company)).getText().toString());

        // Only storage is granted here, which is enough for the gallery path; the camera test also
        // grants CAMERA.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DialogFragment dialog = pictureDialog(screen);
        dialog.getView().findViewById(R.id.btn_picture).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answers with a content URI, so the stubbed media store row is what lets the
        // screen turn it into the file path that the crop intent carries.
        MediaStoreRows.install();
        File photo = photo("gallery.jpg");
        MediaStoreRows.add("images", photo.getPath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.fromFile(photo), cropIntent.getData());
        byte[] cropped = crop(screen, cropIntent);
        // One stored file and a dismissed dialog together show that the crop answer triggered
        // exactly one upload.
        idleUntil(() -> server.store.files.size() == 1 && !dialog.isAdded());

        type(screen, R.id.et_name, "Zhang San Jr");
        type(screen, R.id.et_company, "融媒体中心");
        type(screen, R.id.et_position, "主编");
        screen.findViewById(R.id.rl_sex).performClick();
        android.widget.ListView sexes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second entry of the sex list is the one that the save must send as "female".
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        screen.findViewById(R.id.tv_save).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("信息修改成功！", ShadowToast.getTextOfLatestToast());
        JsonObject user = Json.find(server.store.list("main.users"), "id", "im1001");
        assertEquals("Zhang San Jr", Json.str(user, "name"));
        assertEquals("融媒体中心", Json.str(user, "selfDefinedOrgName"));
        assertEquals("主编", Json.str(user, "title"));
        assertEquals("female", Json.str(user, "gender"));
        String picture = Json.str(user, "picture");
        // The stored file's key is cut out of the picture address, from "/cos/files/" up to the
        // last "/app1". For example, ".../cos/files/abc/app1" gives the key "/cos/files/abc",
        // which must hold the cropped bytes.
        assertArrayEquals(cropped, server.store.files.get(picture.substring(picture.indexOf("/cos/files/"), picture.lastIndexOf("/app1"))));
        // The same address must also reach the IM user's avatar, so a save updates both user
        // lists.
        assertEquals(picture, Json.str(Json.find(server.store.list("im.users"), "accid", "im1001"), "avatar"));

        // The header refreshes after the screen closes, so the test waits for it; the info line
        // joins company and position with two spaces.
        idleUntil(() -> "Zhang San Jr".equals(CenterJobTest.text(tabs, R.id.tv_name)));
        assertEquals("融媒体中心  主编", CenterJobTest.text(tabs, R.id.tv_info));
    }

    @Test
    public void aProfileNeedsEveryFieldWithinItsLengthAndAnUnknownUserIsNotSaved() {
        MyInformationActivity screen = openProfile(CenterJobTest.openCentreTab("Zhang San"));
        // An empty position is enough to trigger the missing-fields toast.
        type(screen, R.id.et_position, "");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写完整的信息", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_position, "记者");
        // This name has 21 characters, one over the 20 allowed.
        type(screen, R.id.et_name, "一二三四五六七八九十一二三四五六七八九十一");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称最多为20位", ShadowToast.getTextOfLatestToast());
        // This company name has 13 characters against a limit of 12; the name is made short again
        // so that only the company check fails.
        type(screen, R.id.et_company, "一二三四五六七八九十一二三");
        type(screen, R.id.et_name, "Zhang");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("单位最多为12位", ShadowToast.getTextOfLatestToast());
        // None of the three rejected saves reached the server, so the stored name is unchanged.
        assertEquals("Zhang San", Json.str(Json.find(server.store.list("main.users"), "id", "im1001"), "name"));

        // a user the server doesn't know: its error answer leaves the screen open
        server.store.list("main.users").remove(Json.find(server.store.list("main.users"), "id", "im1001"));
        type(screen, R.id.et_company, "新闻部");
        screen.findViewById(R.id.tv_save).performClick();
        // Waits until the latest dialog has closed, which here marks the end of the failed
        // request.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCameraPictureIsCroppedAndUploaded() throws Exception {
        // Built directly rather than from the centre tab, since only the picture flow is under
        // test.
        MyInformationActivity screen = Robolectric.setupActivity(MyInformationActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DialogFragment dialog = pictureDialog(screen);
        dialog.getView().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(shot);
        // the camera app saves its picture where the media store row points
        File photo;
        // The shadow resolver answers the camera's output URI with a row whose DATA column gives
        // the file path.
        try (Cursor row = app.getContentResolver().query(shot, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            photo = new File(row.getString(0));
        }
        // The folder that the row points to may not exist yet.
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "a photo".getBytes("UTF-8"));
        // The camera result has no data; the picture is found through the output URI given
        // earlier.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.fromFile(photo), cropIntent.getData());
        byte[] cropped = crop(screen, cropIntent);
        idleUntil(() -> server.store.files.size() == 1 && !dialog.isAdded());
        assertArrayEquals(cropped, server.store.files.values().iterator().next());
    }

    @Test
    public void withoutCameraPermissionItIsAskedAndACancelledCropUploadsNothing() throws Exception {
        MyInformationActivity screen = Robolectric.setupActivity(MyInformationActivity.class);
        DialogFragment dialog = pictureDialog(screen);
        dialog.getView().findViewById(R.id.btn_camera).performClick();
        // Without the CAMERA grant, the tap must not start the capture intent.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
        // Only CAMERA is requested, even though storage is not granted either.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.getView().findViewById(R.id.btn_picture).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // A file URI is passed straight back, so no media store rows are needed here.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("gallery.jpg"))));
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        // Cancelling the crop must neither upload a file nor close the dialog.
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(dialog.isAdded());
        assertTrue(server.store.files.isEmpty());
    }
}
