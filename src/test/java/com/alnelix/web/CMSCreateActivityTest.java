/*
 * Drives the create and edit screen under Robolectric against the test server's store, with no
 * real editor page. createNew opens the screen from the main screen's add button. loaded waits for
 * the screen's views, reports the page loaded and answers its first HTML request. tap and menu
 * then pair every click with the HTML the page would return. The static controller is replaced on
 * each createNew, so it always holds the latest screen. newest reads back what a test saved; it
 * sees only manuscripts whose mainGuid starts with "web-1", so seeded ones such as "web-m1" never
 * count.
 */
package com.alnelix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.alnelix.R;
import com.alnelix.common.ui.author.actvity.AuthorActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.alnelix.web.ui.display.activity.CMSPreviewActivity;
import com.alnelix.web.ui.hogocolumn.activity.HogeColumnActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The create/edit screen: creating, editing, inserting media, the metadata, the preview and the
 * local drafts. The editor page doesn't run here: the tests report it
 * loaded and answer its requests for the HTML.
 */
public class CMSCreateActivityTest extends WebTestBase {

    /** The create screen createNew() started last, to close it as the system does. */
    private static ActivityController<CMSCreateActivity> controller;

    /** The main screen's add button, as user 1001. */
    private static CMSCreateActivity createNew() throws Exception {
        // Entering as 1001 gives the intent for the main screen. This user must be allowed to
        // write, since the add button refuses users without the write privilege (see
        // onlyWritersMayCreate in the main screen tests).
        CMSMainActivity main = start(CMSMainActivity.class, enter(host(), "1001"));
        main.findViewById(R.id.add).performClick();
        // Building through Robolectric keeps the controller so a test can later pause, stop and
        // destroy this exact screen. started returns the intent that the add click launched.
        controller = Robolectric.buildActivity(CMSCreateActivity.class, started(main, CMSCreateActivity.class)).setup();
        idle();
        // A new manuscript's editor is answered with an empty body.
        return loaded(controller.get(), "");
    }

    /** The screen with its editor page loaded; the page answers with the HTML it was given. */
    private static CMSCreateActivity loaded(CMSCreateActivity screen, String html) {
        // Both the web view and the media-column label must exist before the page can be reported
        // loaded; reporting earlier would have no WebView to act on.
        idleUntil(() -> screen.findViewById(R.id.wv_container) != null && screen.findViewById(R.id.tv_media_column) != null);
        // The page must count as loaded before its HTML request is answered, so this order
        // matters.
        pageLoaded(screen);
        pageHtml(screen, html);
        return screen;
    }

    /** Taps a view; the click first reads the page's HTML, which the page answers. */
    private static void tap(CMSCreateActivity screen, View view, String html) {
        // The click itself only asks the page for its HTML. The save, submit or back-dialog step
        // that follows runs once pageHtml answers, so every tap needs the body a test means to
        // submit.
        view.performClick();
        pageHtml(screen, html);
    }

    /**
     * Opens the settings menu and taps one of its entries. The HTML is passed twice because both
     * the settings tap and the entry tap read the page. spacedTap comes between the two taps, as
     * it does before other taps that follow one closely.
     */
    private static void menu(CMSCreateActivity screen, int id, String html) throws InterruptedException {
        tap(screen, screen.findViewById(R.id.iv_setting), html);
        // The latest dialog is the settings menu that the tap above just opened.
        View entry = ShadowDialog.getLatestDialog().findViewById(id);
        // Fails early if the entry is hidden, because a click on a hidden view would prove
        // nothing.
        assertEquals("menu entry shown", View.VISIBLE, entry.getVisibility());
        spacedTap();
        tap(screen, entry, html);
    }

    private static void title(CMSCreateActivity screen, String title) {
        ((EditText) screen.findViewById(R.id.et_head)).setText(title);
    }

    private static void type(CMSCreateActivity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Picks the first entry of a list picker the screen opened and hands its answer back. */
    private static void pickFirst(CMSCreateActivity screen, Class<? extends android.app.Activity> picker) {
        // The intent the screen sent to the picker is replayed to start that picker for real.
        Intent pick = started(screen, picker);
        android.app.Activity list = start(picker, pick);
        ListView view = list.findViewById(R.id.listView);
        // The list fills asynchronously, so the click waits until at least one row exists; without
        // the wait, getView(0) would run on an empty adapter.
        idleUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        // Robolectric does not route a finished activity's result back to its caller, so the
        // picker's code and intent are handed to the screen by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static String lastScript(CMSCreateActivity screen) {
        // The screen drives its editor by loading scripts into the WebView, so the last loaded URL
        // is the last script it ran.
        return shadowOf((WebView) screen.findViewById(R.id.wv_container)).getLastLoadedUrl();
    }

    private static JsonObject newest() {
        // An empty match gives null, which tests use both as "nothing saved" and as the condition
        // to wait on.
        List<JsonObject> created = Json.filter(server.store.list("web.manuscripts"), m -> Json.str(m, "mainGuid").startsWith("web-1"));
        return created.isEmpty() ? null : created.get(created.size() - 1);
    }

    /**
     * Saving keeps the screen open. The first column in the picker gives "wc1", and
     * mainTextContent is the body with its tags stripped, so "<p>新馆<b>周一</b>闭馆。</p>" becomes
     * "新馆周一闭馆。".
     */
    @Test
    public void aNewManuscriptIsSavedWithItsTitleBodyAndColumn() throws Exception {
        CMSCreateActivity screen = createNew();
        title(screen, "图书馆新馆开放");
        screen.findViewById(R.id.tv_column).performClick();
        pickFirst(screen, ColumnActivity.class);
        menu(screen, R.id.t_baocun, "<p>新馆<b>周一</b>闭馆。</p>");
        idleUntil(() -> newest() != null);
        JsonObject saved = newest();
        assertEquals("图书馆新馆开放", Json.str(saved, "mainHeader"));
        assertEquals("<p>新馆<b>周一</b>闭馆。</p>", Json.str(saved, "cmsH5Content"));
        assertEquals("新馆周一闭馆。", Json.str(saved, "mainTextContent"));
        assertEquals("wc1", Json.str(saved, "mainColumnId"));
        assertEquals("1001", Json.str(saved, "mainCreateUserId"));
        // The locked flag appears on the stored object only after the save has landed, so the test
        // waits for it before reading it.
        idleUntil(() -> saved.has("locked"));
        assertFalse(saved.get("locked").getAsBoolean());
        assertFalse(screen.isFinishing());
    }

    /**
     * Save checks the title. Submit then checks the body, so an empty HTML answer gives the body
     * message, and after that the column, which was never picked. None of the three attempts
     * stores anything.
     */
    @Test
    public void aManuscriptWithNoTitleIsNotSaved() throws Exception {
        CMSCreateActivity screen = createNew();
        menu(screen, R.id.t_baocun, "<p>正文</p>");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // submitting also needs a body and a column
        title(screen, "无栏目");
        menu(screen, R.id.t_tijiao, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        menu(screen, R.id.t_tijiao, "<p>正文</p>");
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        assertEquals(null, newest());
    }

    /**
     * Submitting stores the manuscript with mainStatus 1 and closes the screen with result code
     * 1001 for the main screen.
     */
    @Test
    public void aNewManuscriptCanBeSubmittedAtOnce() throws Exception {
        CMSCreateActivity screen = createNew();
        title(screen, "公园夜间开放");
        screen.findViewById(R.id.tv_column).performClick();
        pickFirst(screen, ColumnActivity.class);
        menu(screen, R.id.t_tijiao, "<p>延长至晚十点。</p>");
        idleUntil(() -> newest() != null && newest().get("mainStatus").getAsInt() == 1);
        idleUntil(screen::isFinishing);
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    /**
     * An existing manuscript opens from a mainGuid extra with no main screen in between. loaded
     * answers with its stored body, and the title and subtitle come from the server record.
     */
    @Test
    public void anExistingManuscriptIsEditedAndSaved() throws Exception {
        enter(host(), "1001");
        CMSCreateActivity screen = start(CMSCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CMSCreateActivity.class).putExtra("mainGuid", "web-m1"));
        loaded(screen, "<p>市民中心今日启用。</p>");
        // The body reaches the editor as a script, so either an insert or an HTML request must
        // have run.
        assertTrue(lastScript(screen).contains("RE.insertHtml") || lastScript(screen).contains("returnHtml"));
        assertEquals("市民中心正式启用", ((EditText) screen.findViewById(R.id.et_head)).getText().toString());
        assertEquals("一站式办理百项业务", ((EditText) screen.findViewById(R.id.et_subhead)).getText().toString());

        title(screen, "市民中心明日启用");
        type(screen, R.id.et_keyword, "便民");
        menu(screen, R.id.t_baocun, "<p>市民中心明日启用。</p>");
        idleUntil(() -> "市民中心明日启用".equals(Json.str(manuscript("web-m1"), "mainHeader")));
        assertEquals("<p>市民中心明日启用。</p>", Json.str(manuscript("web-m1"), "cmsH5Content"));
        assertEquals("便民", Json.str(manuscript("web-m1"), "mainKeyWords"));
        // the media column and the comment switch are kept
        assertEquals("h1", Json.str(manuscript("web-m1"), "hjColumnId"));
        assertEquals(1, manuscript("web-m1").get("hjIsComment").getAsInt());
        assertFalse(screen.isFinishing());
    }

    /**
     * A real 8×8 JPEG is written to the cache directory so the upload has a file to send.
     */
    @Test
    public void picturesAreUploadedAndLibraryMaterialInsertedIntoTheBody() throws Exception {
        CMSCreateActivity screen = createNew();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hall.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        screen.findViewById(R.id.iv_photo).performClick();
        Intent pick = started(screen, PickImageActivity.class);
        // The picker is opened allowing up to 9 images.
        assertEquals(9, pick.getIntExtra("imgNum", 0));
        shadowOf(screen).receiveResult(pick, 0, new Intent().putStringArrayListExtra("files",
                new ArrayList<>(Arrays.asList(picture.getPath()))));
        // The local path is inserted into the editor first, before any upload finishes.
        assertTrue(lastScript(screen).contains("RE.insertImage('" + picture.getPath() + "')"));
        // the upload ends by swapping the local path for the stored file's address
        idleUntil(() -> lastScript(screen).contains("returnHtml"));
        assertEquals(1, server.store.files.size());
        // Answering with HTML that still holds the local path makes the screen load a body that
        // points at the stored file instead.
        pageHtml(screen, "<p><img src=\"" + picture.getPath() + "\"></p>");
        assertTrue(lastScript(screen), lastScript(screen).contains("/cfb/files/"));
        assertFalse(lastScript(screen).contains(picture.getPath()));

        spacedTap();
        shadowOf(screen).clearNextStartedActivities(); // only what this tap starts
        screen.findViewById(R.id.iv_action_add).performClick();
        // The library picker starts only after a wait, because the screen first needs the resource
        // address (see the next test), so the test polls for a started intent that has a
        // component.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null && shadowOf(screen).peekNextStartedActivity().getComponent() != null);
        Intent library = started(screen, ResourceSelectActivity.class);
        assertTrue(library.getBooleanExtra("isMulti", false));
        // Result code 1006 carries the chosen addresses in the resourceUrl list.
        shadowOf(screen).receiveResult(library, 1006, new Intent().putStringArrayListExtra("resourceUrl",
                new ArrayList<>(Arrays.asList(server.url() + "cfb/files/2026-12-02/v1.mp4"))));
        // Video material is inserted with an empty first argument and the file's address as the
        // second.
        assertTrue(lastScript(screen).contains("RE.insertVideo('','" + server.url() + "cfb/files/2026-12-02/v1.mp4')"));
    }

    /**
     * Runs once for the cover-image button and once for the library button, each on a new screen.
     */
    @Test
    public void closingTheScreenBeforeTheResourceAddressComesOpensNoPicker() throws Exception {
        for (int button : new int[] {R.id.image, R.id.iv_action_add}) {
            CMSCreateActivity screen = createNew();
            // Clearing the stored resource address makes the button fetch it before it can open a
            // picker.
            PublicData.getInstance().setResourceUrl("");
            spacedTap();
            shadowOf(screen).clearNextStartedActivities(); // only what this tap starts
            screen.findViewById(button).performClick();
            // The screen is destroyed while that fetch is still pending; controller is this
            // iteration's screen because createNew just replaced it.
            controller.pause().stop().destroy();
            // Waiting for the address to arrive proves the fetch finished, so a missing start is
            // not just a slow one.
            idleUntil(() -> !PublicData.getInstance().getResourceUrl().isEmpty());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    /**
     * Each picker's answer must reach the saved manuscript. The first media column shows its name
     * and stores both its id and name. The topic (result 1008) stores its name, the author (result
     * 1009) stores the given id string, the cover image stores its address, and the switch stores
     * hjIsComment as 1.
     */
    @Test
    public void theInformationPickersFillTheSavedMetadata() throws Exception {
        CMSCreateActivity screen = createNew();
        title(screen, "夜市重开");
        screen.findViewById(R.id.tv_media_column).performClick();
        pickFirst(screen, HogeColumnActivity.class);
        assertEquals("首页头条", ((android.widget.TextView) screen.findViewById(R.id.tv_media_column)).getText().toString());

        screen.findViewById(R.id.tv_topic).performClick();
        shadowOf(screen).receiveResult(started(screen, TopicActivity.class), 1008,
                new Intent().putExtra("topicId", "f2").putExtra("topicName", "春运专题"));
        screen.findViewById(R.id.tv_autor).performClick();
        shadowOf(screen).receiveResult(started(screen, AuthorActivity.class), 1009, new Intent().putExtra("AuthorId", "Li Si"));
        spacedTap();
        shadowOf(screen).clearNextStartedActivities(); // only what this tap starts
        // The image button picks a single cover from the resource library, unlike the library
        // button that inserts into the body.
        screen.findViewById(R.id.image).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null && shadowOf(screen).peekNextStartedActivity().getComponent() != null);
        shadowOf(screen).receiveResult(started(screen, ResourceSelectActivity.class), 1006, new Intent()
                .putStringArrayListExtra("resourceUrl", new ArrayList<>(Arrays.asList(server.url() + "cfb/files/c.jpg"))));
        type(screen, R.id.et_subhead, "周末开放");
        ((Switch) screen.findViewById(R.id.sw)).setChecked(true);

        menu(screen, R.id.t_baocun, "<p>夜市回来了。</p>");
        idleUntil(() -> newest() != null);
        JsonObject saved = newest();
        assertEquals("h1", Json.str(saved, "hjColumnId"));
        assertEquals("首页头条", Json.str(saved, "hjColumnName"));
        assertEquals("春运专题", Json.str(saved, "mainFolderName"));
        assertEquals("Li Si", Json.str(saved, "mainAuthor"));
        assertEquals(server.url() + "cfb/files/c.jpg", Json.str(saved, "cmsLowImage"));
        assertEquals("周末开放", Json.str(saved, "cmsSubtitle"));
        assertEquals(1, saved.get("hjIsComment").getAsInt());
    }

    /**
     * The preview entry opens a paged preview of what was typed. The first page shows the title
     * and loads the body through loadDataWithBaseURL, the second shows the subtitle, and the
     * preview hides the settings icon.
     */
    @Test
    public void thePreviewShowsWhatIsTyped() throws Exception {
        CMSCreateActivity screen = createNew();
        title(screen, "预览标题");
        type(screen, R.id.et_subhead, "预览副题");
        menu(screen, R.id.t_yulan, "<p>预览正文</p>");
        CMSPreviewActivity preview = start(CMSPreviewActivity.class, started(screen, CMSPreviewActivity.class));
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals("预览标题", text(currentPage(preview), R.id.tv_head));
        assertTrue(shadowOf((WebView) currentPage(preview).findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>预览正文</p>"));
        pager.setCurrentItem(1);
        idle();
        assertEquals("预览副题", text(currentPage(preview), R.id.tv_subhead));
        assertEquals(View.GONE, preview.findViewById(R.id.iv_setting).getVisibility());
    }

    /**
     * Back on a changed screen offers a dialog. Saving to drafts finishes the screen with 1001 and
     * keeps the manuscript on the phone only.
     */
    @Test
    public void aDraftIsKeptOnThePhoneAndLeavesWhenSavedToTheServer() throws Exception {
        CMSCreateActivity screen = createNew();
        title(screen, "草稿标题");
        tap(screen, screen.findViewById(R.id.iv_back), "<p>草稿正文</p>");
        tapInDialog("保存到草稿箱");
        assertTrue(screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());

        // the drafts section lists it; a tap reopens it
        CMSMainActivity main = start(CMSMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CMSMainActivity.class));
        // The drafts tab on the main screen lists the local draft, and tapping it reopens it in
        // the create screen.
        main.findViewById(R.id.rb_draft).performClick();
        idle();
        View row = row(loadedList(main), "草稿标题");
        row.performClick();
        Intent reopen = started(main, CMSCreateActivity.class);
        CMSCreateActivity draft = loaded(start(CMSCreateActivity.class, reopen), "<p>草稿正文</p>");
        assertEquals("草稿标题", ((EditText) draft.findViewById(R.id.et_head)).getText().toString());
        // A reopened draft pushes its body back into the editor and asks for the HTML.
        assertTrue(lastScript(draft).contains("returnHtml"));

        menu(draft, R.id.t_baocun, "<p>草稿正文</p>");
        idleUntil(draft::isFinishing);
        assertEquals("草稿标题", Json.str(newest(), "mainHeader"));
        // After saving to the server, the draft leaves the local list. The list is empty because
        // this test made only the one draft.
        main.refresh();
        idle();
        assertTrue(titles(loadedList(main)).isEmpty());
    }

    /**
     * Back on an untouched screen finishes it at once with no dialog. With a title typed, choosing
     * not to save finishes it and stores nothing on the server.
     */
    @Test
    public void leavingUnchangedAsksNothingAndAbandoningKeepsNothing() throws Exception {
        CMSCreateActivity screen = createNew();
        tap(screen, screen.findViewById(R.id.iv_back), "");
        assertTrue(screen.isFinishing());

        CMSCreateActivity other = createNew();
        title(other, "不要了");
        tap(other, other.findViewById(R.id.iv_back), "<p>x</p>");
        tapInDialog("不保存");
        assertTrue(other.isFinishing());
        assertEquals(null, newest());
    }
}
