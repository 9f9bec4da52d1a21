/*
 * Exercises the Sina editor WeiboCreateActivity against the test server. Each test enters the Sina
 * tile as user 1001 or 1002 and opens the editor, either new or on a stored manuscript guid. It
 * then types into the editor's two ViewPager pages and drives the action menu. Page 0 holds the
 * title, the text and the media buttons; page 1 holds the column and the topic. Picker screens are
 * answered through receiveResult with request codes 1003 (column), 1008 (topic) and 1006
 * (resource). Saves and submits are asynchronous, so checks wait with idleUntil on the server's
 * "weibo.manuscripts" list, which starts with five manuscripts, or on the local box database.
 */
package com.alnelix.weiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.box.db.WeiboBoxBean;
import com.alnelix.weiblo.ui.box.db.WeiboBoxOperator;
import com.alnelix.weiblo.ui.box.db.WeiboBoxSQLiteOpenHelper;
import com.alnelix.weiblo.ui.history.activity.WeiboHistoryActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboPerviewActivity;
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
 * The Sina tool's editor (WeiboCreateActivity): create, edit, picture, upload and video link,
 * column and topic, preview, submit, history and the local box.
 */
public class WeiboCreateActivityTest extends WeiboTestBase {

    /** The editor open() started last, to close it as the system does. */
    private static ActivityController<WeiboCreateActivity> controller;

    /** The editor as the main screen's add button (no guid) or the view screen's edit entry opens it. */
    private static WeiboCreateActivity open(String userId, String mainGuid) throws Exception {
        // The tile is entered with true, and the editor is started from the main screen reached
        // that way, so PublicData holds the user's settings before the editor reads them.
        WeiboMainActivity main = start(WeiboMainActivity.class, enter(host(), userId, true));
        Intent intent = new Intent(main, WeiboCreateActivity.class);
        if (mainGuid != null) intent.putExtra("mainGuid", mainGuid);
        // The editor is built through a controller instead of start, so that a test can later
        // pause, stop and destroy it.
        controller = Robolectric.buildActivity(WeiboCreateActivity.class, intent).setup();
        WeiboCreateActivity screen = controller.get();
        idle();
        // Only an existing manuscript shows a loading dialog. Once it has closed, the fields hold
        // the server's values.
        if (mainGuid != null) idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return loaded(screen);
    }

    /** Both pages built. */
    private static WeiboCreateActivity loaded(WeiboCreateActivity screen) {
        // Page 1 is visited first and then page 0, so page 0 is current when the editor is handed
        // back.
        page(screen, 1);
        page(screen, 0);
        return screen;
    }

    /**
     * Selects the page, idles so the pager lays it out, and returns the view that currentPage
     * reports.
     */
    private static View page(WeiboCreateActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(index);
        idle();
        return currentPage(screen);
    }

    /**
     * The title and text fields live on page 0, which is selected before typing.
     */
    private static void type(WeiboCreateActivity screen, int id, String text) {
        ((EditText) page(screen, 0).findViewById(id)).setText(text);
    }

    private static String body(WeiboCreateActivity screen, int id) {
        return ((TextView) page(screen, 0).findViewById(id)).getText().toString();
    }

    /**
     * Taps the column field on page 1 and answers the ColumnActivity it started with code 1003
     * plus the chosen id and name, as the column screen would.
     */
    private static void pickColumn(WeiboCreateActivity screen, String id, String name) {
        page(screen, 1).findViewById(R.id.tv_column).performClick();
        shadowOf(screen).receiveResult(started(screen, ColumnActivity.class), 1003,
                new Intent().putExtra("columnId", id).putExtra("columnName", name));
    }

    /** Opens the action menu and taps an entry, which must be shown. */
    private static void menu(WeiboCreateActivity screen, int id) {
        // an entry that a reply enables (the audit right) shows once it came: the menu is opened again till then
        long deadline = System.currentTimeMillis() + 10_000;
        screen.findViewById(R.id.iv_setting).performClick();
        // Each pass closes the menu, waits 10 ms, runs queued work and reopens the menu, so the
        // entry's visibility is read afresh. After 10 seconds the assertion below fails with "menu
        // entry shown".
        while (ShadowDialog.getLatestDialog().findViewById(id).getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            ShadowDialog.getLatestDialog().dismiss();
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            idle();
            screen.findViewById(R.id.iv_setting).performClick();
        }
        View entry = ShadowDialog.getLatestDialog().findViewById(id);
        assertEquals("menu entry shown", View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle();
    }

    /**
     * Returns null until a save carrying that mainHeader has reached the server's list.
     */
    private static JsonObject byTitle(String title) {
        return Json.find(server.store.list("weibo.manuscripts"), "mainHeader", title);
    }

    @Test
    public void aNewManuscriptIsSavedWithItsColumnAndTopicAndNeedsATitle() throws Exception {
        // The counter shows characters typed against the 140 limit. The nine-character text gives
        // "9/140".
        WeiboCreateActivity screen = open("1001", null);
        type(screen, R.id.et_content, "湖边步道全线贯通。");
        assertEquals("9/140", body(screen, R.id.tv_content_num));
        // Saving without a title only toasts, and the server still has its five starting
        // manuscripts.
        menu(screen, R.id.t_baocun);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.store.list("weibo.manuscripts").size());

        type(screen, R.id.et_head, "步道贯通");
        pickColumn(screen, "bc2", "城市生活");
        // The topic comes back from TopicActivity under code 1008, and its name then shows on page
        // 1.
        page(screen, 1).findViewById(R.id.tv_topic).performClick();
        shadowOf(screen).receiveResult(started(screen, TopicActivity.class), 1008,
                new Intent().putExtra("topicId", "f2").putExtra("topicName", "城市漫步"));
        assertEquals("城市漫步", text(page(screen, 1), R.id.tv_topic));
        menu(screen, R.id.t_baocun);
        idleUntil(() -> byTitle("步道贯通") != null);
        JsonObject m = byTitle("步道贯通");
        assertEquals("湖边步道全线贯通。", Json.str(m, "mainTextContent"));
        assertEquals("bc2", Json.str(m, "mainColumnId"));
        assertEquals("城市漫步", Json.str(m, "mainFolderName"));
        assertEquals(2, m.get("mainType").getAsInt());
        // The test waits until the stored manuscript gains a "locked" field. The editor then
        // checks that a save, unlike a submit, leaves the editor open.
        idleUntil(() -> m.has("locked"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editsAreSavedToTheSameManuscript() throws Exception {
        // Opening wb-m1 fills the title and the page 1 column from the server.
        WeiboCreateActivity screen = open("1001", "wb-m1");
        assertEquals("早高峰出行提示", body(screen, R.id.et_head));
        assertEquals("苏州发布", text(page(screen, 1), R.id.tv_column));
        type(screen, R.id.et_content, "早高峰东环路车流较大。");
        menu(screen, R.id.t_baocun);
        idleUntil(() -> "早高峰东环路车流较大。".equals(Json.str(manuscript("wb-m1"), "mainTextContent")));
        // The list still holds five manuscripts, so the save updated wb-m1 instead of adding a new
        // one.
        assertEquals(5, server.store.list("weibo.manuscripts").size());
        // the column it had is kept
        assertEquals("bc1", Json.str(manuscript("wb-m1"), "mainColumnId"));
    }

    @Test
    public void closingTheEditorBeforeTheResourceAddressComesOpensNoPicker() throws Exception {
        WeiboCreateActivity screen = open("1001", null);
        // With the resource address cleared, the picture button must wait for the address before
        // it can open anything.
        PublicData.getInstance().setResourceUrl("");
        spacedTap();
        shadowOf(screen).clearNextStartedActivities(); // only what this tap starts
        page(screen, 0).findViewById(R.id.iv_tupian).performClick();
        // The editor is destroyed while the address request is still out. Once the address
        // arrives, no picker may be started for the closed screen.
        controller.pause().stop().destroy();
        idleUntil(() -> !PublicData.getInstance().getResourceUrl().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPictureIsUploadedOrPickedAndAVideoLinkShortened() throws Exception {
        WeiboCreateActivity screen = open("1001", "wb-m1");
        // An 8x8 JPEG written to the app cache gives the file picker a real path to return.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        page(screen, 0).findViewById(R.id.iv_wenjianku).performClick();
        Intent pick = started(screen, PickImageActivity.class);
        // The file picker is asked for exactly one image.
        assertEquals(1, pick.getIntExtra("imgNum", 0));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files",
                new ArrayList<>(Arrays.asList(picture.getPath()))));
        idleUntil(() -> page(screen, 0).findViewById(R.id.rl_img).getVisibility() == View.VISIBLE);
        // Receiving the file uploads it: the server's file store holds one entry, and the picture
        // area becomes visible.
        assertEquals(1, server.store.files.size());
        menu(screen, R.id.t_baocun);
        // After the save, mbLowImage points under the server's "/cfb/files/" path, where the
        // upload went.
        idleUntil(() -> Json.str(manuscript("wb-m1"), "mbLowImage").contains("/cfb/files/"));

        spacedTap();
        page(screen, 0).findViewById(R.id.iv_tupian).performClick();
        // The library picker opens only once the resource address is known, which is why
        // startedOnAnswer is used here instead of started.
        Intent library = startedOnAnswer(screen, ResourceSelectActivity.class);
        shadowOf(screen).receiveResult(library, 1006, new Intent().putStringArrayListExtra("resourceUrl",
                new ArrayList<>(Arrays.asList(server.url() + "cfb/files/c.mp4"))));
        // A video chosen from the library is refused with a toast. The picture area stays until
        // its close button cha is tapped.
        assertEquals("请重新选择图片类型文件", ShadowToast.getTextOfLatestToast());
        page(screen, 0).findViewById(R.id.cha).performClick();
        assertEquals(View.GONE, page(screen, 0).findViewById(R.id.rl_img).getVisibility());

        // The link dialog turns a video address into a short link. The server records the long
        // url, and the text gains the module's "v/1" address at its end.
        page(screen, 0).findViewById(R.id.iv_link).performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.et_link)).setText("https://video.example/clip/7");
        link.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> !link.isShowing());
        assertTrue(body(screen, R.id.et_content).endsWith(server.url() + "weiblo/v/1"));
        assertEquals("https://video.example/clip/7", Json.str(server.store.list("weibo.shortLinks").get(0).getAsJsonObject(), "url"));
    }

    @Test
    public void thePreviewShowsWhatIsTyped() throws Exception {
        // The preview shows what is typed, not the stored text: the stored header in brackets, two
        // spaces, then the field's content.
        WeiboCreateActivity screen = open("1001", "wb-m5");
        type(screen, R.id.et_content, "明日有大雨。");
        menu(screen, R.id.t_yulan);
        Intent preview = started(screen, WeiboPerviewActivity.class);
        WeiboPerviewActivity shown = start(WeiboPerviewActivity.class, preview);
        View page = currentPage(shown);
        assertEquals("【暴雨预警】  明日有大雨。", text(page, R.id.tv_content));
        assertEquals("未通过", text(page, R.id.tv_status));
        assertEquals("Zhang San", text(page, R.id.tv_name));
    }

    @Test
    public void submittingChecksTheFieldsThenSendsTheManuscriptToAudit() throws Exception {
        // For a new manuscript by user 1002, submit checks the text first and the column second.
        // Each missing field gives its own toast and sends no request.
        WeiboCreateActivity screen = open("1002", null);
        type(screen, R.id.et_head, "音乐节开票");
        menu(screen, R.id.t_tijiao);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_content, "音乐节门票今日开售。");
        menu(screen, R.id.t_tijiao);
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        pickColumn(screen, "bc1", "苏州发布");
        spacedTap();
        menu(screen, R.id.t_tijiao);
        // A valid submit stores the manuscript with mainStatus 1. The editor then closes with
        // result code 1001.
        idleUntil(() -> byTitle("音乐节开票") != null && byTitle("音乐节开票").get("mainStatus").getAsInt() == 1);
        idleUntil(screen::isFinishing);
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    @Test
    public void theHistoryEntryOpensThisModulesHistory() throws Exception {
        // The history entry starts WeiboHistoryActivity, which lists wb-m5's single submission.
        WeiboCreateActivity screen = open("1001", "wb-m5");
        menu(screen, R.id.t_lishi);
        WeiboHistoryActivity history = start(WeiboHistoryActivity.class, started(screen, WeiboHistoryActivity.class));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void leavingANewManuscriptKeepsItInTheBoxUntilItIsSaved() throws Exception {
        // A new manuscript left through the back button's save-draft choice goes into the local
        // WeiboBox SQLite table, not to the server.
        WeiboCreateActivity screen = open("1001", null);
        type(screen, R.id.et_head, "夜市开张");
        type(screen, R.id.et_content, "平江路夜市开张。");
        pickColumn(screen, "bc2", "城市生活");
        screen.findViewById(R.id.iv_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_savedraft).performClick();
        assertTrue(screen.isFinishing());
        WeiboBoxOperator box = new WeiboBoxOperator(new WeiboBoxSQLiteOpenHelper(screen));
        List<WeiboBoxBean> drafts = box.queryAll();
        assertEquals(1, drafts.size());
        assertEquals("夜市开张", drafts.get(0).getMainHeader());
        assertEquals("bc2", drafts.get(0).getMainColumnId());

        // reopened from the draft section, saving it to the server empties the box entry
        Intent reopen = new Intent(screen, WeiboCreateActivity.class).putExtra("boxId", drafts.get(0).getId());
        // The "boxId" extra reopens the editor on that box row. Both pages are built, so the
        // column on page 1 can be read.
        WeiboCreateActivity again = loaded(start(WeiboCreateActivity.class, reopen));
        assertEquals("平江路夜市开张。", body(again, R.id.et_content));
        assertEquals("城市生活", text(page(again, 1), R.id.tv_column));
        menu(again, R.id.t_baocun);
        // Saving a box draft closes the editor and stores the manuscript on the server with the
        // draft's column. It also deletes the box row, so the table ends empty.
        idleUntil(again::isFinishing);
        assertEquals("bc2", Json.str(byTitle("夜市开张"), "mainColumnId"));
        assertEquals(0, box.queryAll().size());
    }
}
