/*
 * Drives TGCreateActivity, opened through TGMainActivity as the Tonggao entry opens it, and checks
 * what reaches the server's release.manuscripts list or the local draft box. The editor page's
 * script does not run, so each step that needs the body calls pageHtml with the HTML the page
 * would return. The scripts the screen sends to the page are read back through lastScript. Pickers
 * for column, topic, resource and picture are answered with receiveResult on the intents found by
 * startedForResult. The static controller keeps the last opened screen, so a test can run it
 * through pause, stop and destroy.
 */
package com.alnelix.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.box.db.TGBoxBean;
import com.alnelix.release.ui.box.db.TGBoxOperator;
import com.alnelix.release.ui.box.db.TGBoxSQLiteOpenHelper;
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.alnelix.release.ui.dispaly.activity.TGPreviewActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The create/edit screen: a new manuscript, editing one, media in its body, its metadata, the
 * preview and local drafts.
 */
public class TGCreateActivityTest extends ReleaseTestBase {

    /** The create screen open() started last, to close it as the system does. */
    private static ActivityController<TGCreateActivity> controller;

    /** The create screen as the main screen's add button opens it (or the edit entry, with a guid). */
    private static TGCreateActivity open(String mainGuid) throws Exception {
        // The main screen starts from the intent that the entry call returns for user 1001, made
        // from a fresh host activity.
        TGMainActivity main = start(TGMainActivity.class, enter(host(), "1001"));
        Intent intent;
        // A null guid goes through the add button; a guid builds the edit intent directly with the
        // mainGuid extra.
        if (mainGuid == null) {
            main.findViewById(R.id.add).performClick();
            intent = started(main, TGCreateActivity.class);
        } else {
            intent = new Intent(main, TGCreateActivity.class).putExtra("mainGuid", mainGuid);
        }
        // Kept in the static field so a test can later close this exact screen.
        controller = Robolectric.buildActivity(TGCreateActivity.class, intent).setup();
        TGCreateActivity create = controller.get();
        idle();
        // The screen is ready once its ViewPager has an adapter and the editor WebView exists;
        // pageLoaded then reports progress 100, as the page would.
        idleUntil(() -> ((ViewPager) create.findViewById(R.id.viewPager)).getAdapter() != null
                && create.findViewById(R.id.wv_container) != null);
        pageLoaded(create);
        return create;
    }

    private static void title(TGCreateActivity create, String title) {
        ((EditText) create.findViewById(R.id.et_head)).setText(title);
    }

    /** Picks an entry of the action menu; the page answers with its body first. */
    private static void menu(TGCreateActivity create, String body, String entry) {
        // The body is answered both before and after the tap, so the same HTML is in place
        // whichever request the chosen entry reads.
        create.findViewById(R.id.iv_setting).performClick();
        pageHtml(create, body);
        tapInDialog(entry);
        pageHtml(create, body);
    }

    /**
     * The URL last loaded into the WebView, which is the last javascript: call the screen sent to
     * the page.
     */
    private static String lastScript(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.wv_container)).getLastLoadedUrl();
    }

    /**
     * Answers the first manuscript whose mainHeader equals the title, or null; the save tests poll
     * this until the server has the record.
     */
    private static JsonObject byTitle(String title) {
        List<JsonObject> found = Json.filter(server.store.list("release.manuscripts"), m -> title.equals(Json.str(m, "mainHeader")));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Moves to the second page, which holds the column field, and starts ColumnActivity from the
     * intent that was asked for. It then taps the row at the given index and hands that screen's
     * result code and intent back to the create screen.
     */
    private static void pickColumn(TGCreateActivity create, int index) {
        ((ViewPager) create.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        create.findViewById(R.id.tv_column).performClick();
        Intent pick = startedForResult(create, ColumnActivity.class);
        ColumnActivity columns = start(ColumnActivity.class, pick);
        shadowOf((ListView) columns.findViewById(R.id.listView)).performItemClick(index);
        shadowOf(create).receiveResult(pick, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        idle();
    }

    @Test
    public void aNewManuscriptIsSavedWithItsTitleAndBody() throws Exception {
        TGCreateActivity create = open(null);
        title(create, "新春慰问活动安排");
        menu(create, "<p>慰问困难群众。</p>", "保存");
        // Waits for both the record and the success toast, so the checks run only after the save's
        // answer has been handled.
        idleUntil(() -> byTitle("新春慰问活动安排") != null && "新增/修改通稿稿件成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject m = byTitle("新春慰问活动安排");
        assertEquals("<p>慰问困难群众。</p>", Json.str(m, "releaseH5Content"));
        // mainTextContent is the body with its tags stripped.
        assertEquals("慰问困难群众。", Json.str(m, "mainTextContent"));
        assertEquals("1001", Json.str(m, "mainCreateUserId"));
        assertEquals(4, m.get("mainType").getAsInt());
        // The locked flag shows up later than the save, so the test waits for it before checking
        // that it is false.
        idleUntil(() -> m.has("locked"));
        assertEquals(false, m.get("locked").getAsBoolean());
    }

    @Test
    public void withoutTitleBodyOrColumnNothingIsSent() throws Exception {
        TGCreateActivity create = open(null);
        // The count taken here lets the end show that none of the checks sent a request.
        int before = server.store.list("release.manuscripts").size();
        // The checks run in the order title, body, column; each call supplies what the previous
        // toast asked for and meets the next check.
        menu(create, "<p>正文</p>", "保存");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title(create, "无正文的稿件");
        menu(create, "", "提交");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        menu(create, "<p>正文</p>", "提交");
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        // Lets any request that was started finish before the count is compared.
        idle();
        assertEquals(before, server.store.list("release.manuscripts").size());
    }

    @Test
    public void aNewManuscriptWithAColumnIsSavedAndSubmitted() throws Exception {
        TGCreateActivity create = open(null);
        title(create, "重点项目开工");
        // Picks the first column; its id must then be saved as mainColumnId.
        pickColumn(create, 0);
        assertEquals("时政要闻", ((android.widget.TextView) create.findViewById(R.id.tv_column)).getText().toString());
        menu(create, "<p>一批重点项目集中开工。</p>", "提交");
        // Submitting closes the screen with result code 1001 and leaves mainStatus at 1 on the
        // record.
        idleUntil(create::isFinishing);
        JsonObject m = byTitle("重点项目开工");
        assertEquals("c1", Json.str(m, "mainColumnId"));
        assertEquals(1, m.get("mainStatus").getAsInt());
        assertEquals(1001, shadowOf(create).getResultCode());
    }

    @Test
    public void theTopicAndCoverPickedAreSaved() throws Exception {
        // Opens the stored manuscript tg-m1 and waits for its title to fill the title field.
        TGCreateActivity create = open("tg-m1");
        idleUntil(() -> "全市春运工作部署".equals(((EditText) create.findViewById(R.id.et_head)).getText().toString()));
        pageHtml(create, "<p>春运自一月起启动。</p>");
        ((ViewPager) create.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        create.findViewById(R.id.tv_topic).performClick();
        Intent topic = startedForResult(create, TopicActivity.class);
        // The topic picker's answer is given directly: result code 1008 with the topic id and name
        // that the save must carry.
        shadowOf(create).receiveResult(topic, 1008, new Intent().putExtra("topicId", "f2").putExtra("topicName", "春运专题"));
        // The cover tap comes too soon after the topic tap for the fast-tap guard, so the last tap
        // time is cleared first.
        spacedTap();
        create.findViewById(R.id.image).performClick();
        // Waits for the resource address to be fetched before looking for the resource picker,
        // which is only started after that.
        idleUntil(() -> (server.url() + "cfb/").equals(PublicData.getInstance().getResourceUrl()));
        Intent cover = startedForResult(create, ResourceSelectActivity.class);
        assertTrue(cover.getBooleanExtra("isPicOnly", false));
        String picture = server.url() + "cfb/files/2026-12-04/p2.jpg";
        shadowOf(create).receiveResult(cover, 1006,
                new Intent().putStringArrayListExtra("resourceUrl", new ArrayList<>(Collections.singletonList(picture))));
        // Once a cover picture is set, its remove button is shown.
        assertEquals(android.view.View.VISIBLE, create.findViewById(R.id.iv_cha).getVisibility());
        menu(create, "<p>春运自一月起启动。</p>", "保存");
        idleUntil(() -> "春运专题".equals(Json.str(manuscript("tg-m1"), "mainFolderName")));
        assertEquals("f2", Json.str(manuscript("tg-m1"), "mainFolderId"));
        assertEquals(picture, Json.str(manuscript("tg-m1"), "releaseLowImage"));
    }

    @Test
    public void editingAManuscriptSavesItsChanges() throws Exception {
        TGCreateActivity create = open("tg-m1");
        idleUntil(() -> "全市春运工作部署".equals(((EditText) create.findViewById(R.id.et_head)).getText().toString()));
        // the saved body goes into the page before the page is asked for it
        assertTrue(lastScript(create).contains("MRichEditor.returnHtml"));
        pageHtml(create, "<p>春运自一月起启动。</p>");
        // The title and keywords change, but the subtitle is left alone and must keep its stored
        // value.
        title(create, "全市春运工作部署会");
        ((ViewPager) create.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        ((EditText) create.findViewById(R.id.et_keyword)).setText("春运");
        menu(create, "<p>春运自一月起启动。</p><p>新增一段。</p>", "保存");
        idleUntil(() -> "全市春运工作部署会".equals(Json.str(manuscript("tg-m1"), "mainHeader")));
        JsonObject m = manuscript("tg-m1");
        assertEquals("<p>春运自一月起启动。</p><p>新增一段。</p>", Json.str(m, "releaseH5Content"));
        assertEquals("春运", Json.str(m, "mainKeyWords"));
        assertEquals("交通运输部门全力保障", Json.str(m, "releaseSubtitle"));
    }

    @Test
    public void aPickedPictureGoesIntoTheBodyAndIsUploaded() throws Exception {
        TGCreateActivity create = open(null);
        // Answers the page's first request for the body with empty HTML, as for a new manuscript.
        pageHtml(create, "");
        // A four-byte file in a temporary folder, so the upload has real bytes to store.
        File photo = new File(Files.createTempDirectory("pick").toFile(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        create.findViewById(R.id.iv_photo).performClick();
        Intent pick = startedForResult(create, PickImageActivity.class);
        assertEquals(9, pick.getIntExtra("imgNum", 0));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("files", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The picked local path goes into the body at once through RE.insertImage, before any
        // upload.
        assertTrue(lastScript(create).contains("RE.insertImage('" + photo.getPath() + "')"));

        // once uploaded, the page's local path is replaced by the stored file's address
        idleUntil(() -> lastScript(create).contains("MRichEditor.returnHtml"));
        // The returned body still holds the local path. After the upload, the screen sends
        // insertHtml with that src replaced by a cfb/files address on the server.
        pageHtml(create, "<p>图</p><img src=\"" + photo.getPath() + "\"><br>");
        String inserted = lastScript(create);
        // Pulls out the path after cfb/files from the rewritten src: for example,
        // <server>cfb/files/a/b.jpg gives /a/b.jpg, stored under /storage/a/b.jpg.
        String stored = inserted.replaceAll(".*src=\"" + server.url() + "cfb/files(/[^\"]*)\".*", "$1");
        // The script escapes the opening < as \x3c, and the script itself is the assertion message
        // if the check fails.
        assertTrue(inserted, inserted.startsWith("javascript:RE.insertHtml('\\x3cp>图") && stored.endsWith(".jpg"));
        assertNotNull(server.store.files.get("/storage" + stored));
    }

    @Test
    public void materialFromTheLibraryGoesIntoTheBody() throws Exception {
        TGCreateActivity create = open(null);
        pageHtml(create, "");
        // Clears the fast-tap guard so the add tap is not dropped.
        spacedTap();
        create.findViewById(R.id.iv_action_add).performClick();
        idleUntil(() -> PublicData.getInstance().getResourceUrl() != null && !PublicData.getInstance().getResourceUrl().isEmpty());
        Intent pick = startedForResult(create, ResourceSelectActivity.class);
        assertEquals(server.url() + "cfb/", PublicData.getInstance().getResourceUrl());
        String picture = server.url() + "cfb/files/2026-12-03/p1.jpg";
        shadowOf(create).receiveResult(pick, 1006,
                new Intent().putStringArrayListExtra("resourceUrl", new ArrayList<>(Collections.singletonList(picture))));
        // A library picture goes in by its URL exactly as given, with no upload.
        assertEquals("javascript:RE.insertImage('" + picture + "')", lastScript(create));
    }

    @Test
    public void closingTheScreenBeforeTheResourceAddressComesOpensNoPicker() throws Exception {
        // Runs the same check for the cover button and the add-material button, each on a newly
        // opened screen.
        for (int button : new int[] {R.id.image, R.id.iv_action_add}) {
            TGCreateActivity create = open(null);
            ((ViewPager) create.findViewById(R.id.viewPager)).setCurrentItem(1);
            idle();
            // With an empty resource URL, the tap has to wait for the address to be fetched.
            PublicData.getInstance().setResourceUrl("");
            spacedTap();
            shadowOf(create).clearNextStartedActivities(); // only what this tap starts
            create.findViewById(button).performClick();
            // The screen is destroyed before the address arrives; once it has arrived, no picker
            // may have been started.
            controller.pause().stop().destroy();
            idleUntil(() -> !PublicData.getInstance().getResourceUrl().isEmpty());
            assertNull(shadowOf(create).getNextStartedActivity());
        }
    }

    @Test
    public void thePreviewShowsWhatIsBeingEdited() throws Exception {
        TGCreateActivity create = open(null);
        title(create, "预览的稿件");
        menu(create, "<p>预览正文</p>", "预览");
        // The preview gets the title as its mainHeader extra, and the body reaches the preview's
        // WebView through loadDataWithBaseURL.
        Intent preview = started(create, TGPreviewActivity.class);
        assertEquals("预览的稿件", preview.getStringExtra("mainHeader"));
        TGPreviewActivity screen = start(TGPreviewActivity.class, preview);
        // The preview is itself a tab page, so its body is found through currentPage.
        android.view.View body = currentPage(screen);
        assertEquals("预览的稿件", text(body, R.id.tv_head));
        assertTrue(shadowOf((WebView) body.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>预览正文</p>"));
    }

    @Test
    public void leavingANewManuscriptKeepsItAsALocalDraftToReopen() throws Exception {
        TGCreateActivity create = open(null);
        pageHtml(create, "");
        title(create, "本地草稿");
        // Going back on a new manuscript asks the page for its body and then offers a dialog whose
        // draft option stores the draft locally and closes the screen.
        create.findViewById(R.id.iv_back).performClick();
        pageHtml(create, "<p>草稿正文</p>");
        tapInDialog("保存到草稿箱");
        assertTrue(create.isFinishing());
        // Reads the local draft database directly: there must be exactly one draft, holding the
        // returned body.
        List<TGBoxBean> box = new TGBoxOperator(new TGBoxSQLiteOpenHelper(create)).queryAll();
        assertEquals(1, box.size());
        assertEquals("<p>草稿正文</p>", box.get(0).getReleaseH5Content());

        // the drafts section lists it; a tap reopens it in the editor
        TGMainActivity main = start(TGMainActivity.class, enter(host(), "1001"));
        // The draft tab lists local drafts, and tapping a row starts the create screen with that
        // draft's boxId.
        main.findViewById(R.id.rb_draft).performClick();
        row(loadedList(main), "本地草稿").performClick();
        Intent reopen = started(main, TGCreateActivity.class);
        assertEquals(box.get(0).getId(), reopen.getIntExtra("boxId", -1));
        TGCreateActivity again = start(TGCreateActivity.class, reopen);
        assertEquals("本地草稿", ((EditText) again.findViewById(R.id.et_head)).getText().toString());
        // Clears the dialogs that ShadowDialog tracked during this test.
        ShadowDialog.reset();
    }
}
