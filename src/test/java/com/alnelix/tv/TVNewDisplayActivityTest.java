/*
 * Tests the TV manuscript editor against the stub server: opening, editing, saving, creating,
 * tagging, submitting, auditing, signing off and keeping local drafts. The helpers play the
 * WebView page. Edit reports progress 100 so the editor takes the page as loaded. Each tap that
 * makes the editor read the body is answered with HTML through the MRichEditor interface, and menu
 * reopens the action menu until an entry shows. Picker screens for column, tag and target are
 * started from the editor's queued intent, clicked, and their results handed back with
 * receiveResult. Results are checked in the store's tv.manuscripts list.
 */
package com.alnelix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.tv.ui.radio.TagActivity;
import com.alnelix.tv.ui.targetsystem.activity.TVTargetSystemActivity;
import com.eltalor.mricheditor.RichEditorCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.EditorPage;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The TV manuscript editor. The editor page (a WebView script) doesn't run here, so the tests play
 * its part: they report it loaded and answer its requests for the HTML.
 */
public class TVNewDisplayActivityTest extends TvTestBase {

    /** The editor opened as a list row or the new button opens it, its page loaded. */
    private static TVNewDisplayActivity edit(String mainGuid) throws Exception {
        // Called only to enter the module as user 1001; the editor is started with its own intent
        // below.
        enter(host(), "1001");
        Intent intent = new Intent().setClassName("com.tordezo.suzhou", TVNewDisplayActivity.class.getName());
        // Without a guid the editor starts a new manuscript, which is what the new-manuscript
        // tests rely on.
        if (mainGuid != null) intent.putExtra("mainGuid", mainGuid);
        TVNewDisplayActivity editor = start(TVNewDisplayActivity.class, intent);
        WebView page = editor.findViewById(R.id.wv_container);
        // No page script runs, so the chrome client is told the page reached 100 percent; the
        // editor acts on that as on a real load.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        idle();
        // For an existing manuscript the header fills only after the server answers, so callers
        // never see it empty.
        if (mainGuid != null) idleUntil(() -> header(editor).length() > 0);
        // the load ends with the reviewer check (its spinner then goes)
        if (mainGuid != null) idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    private static String header(TVNewDisplayActivity editor) {
        return ((EditText) editor.findViewById(R.id.et_header)).getText().toString();
    }

    /** The page answers the editor's request for its HTML (with null, the played page answers itself). */
    private static void pageHtml(TVNewDisplayActivity editor, String html) {
        WebView page = editor.findViewById(R.id.wv_container);
        // The HTML goes to the object the editor registered under MRichEditor, the same callback a
        // page script would call.
        if (html != null) ((RichEditorCallback) shadowOf(page).getJavascriptInterface("MRichEditor")).returnHtml(html);
        // Idling lets the editor act on the answer (show a menu, start a screen, save) before the
        // caller looks.
        idle();
    }

    /** Taps a view of the editor, whose click first reads the page's HTML. */
    private static void tap(TVNewDisplayActivity editor, int id, String html) {
        editor.findViewById(id).performClick();
        pageHtml(editor, html);
    }

    /** Picks an entry of the action menu. */
    private static void menu(TVNewDisplayActivity editor, int itemId, String html) {
        // an entry that a reply enables (the audit right) shows once it came: the menu is opened again till then
        long deadline = System.currentTimeMillis() + 10_000;
        // The first open runs before the loop, so an entry already visible costs one tap.
        tap(editor, R.id.iv_setting, html);
        // Each round reopens the menu and answers the HTML again. If 10 seconds pass first, the
        // assertion below fails with "menu item shown".
        while (!ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId).isVisible() && System.currentTimeMillis() < deadline) {
            // 10,000,000 ns is 10 ms between tries, giving the background reply time to land.
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            tap(editor, R.id.iv_setting, html);
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        assertTrue("menu item shown", item.isVisible());
        // The shadow popup isn't clicked through its views, so its registered listener is called
        // with the item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    @Test
    public void aManuscriptIsOpenedEditedAndSaved() throws Exception {
        TVNewDisplayActivity editor = edit("tv-m1");
        assertEquals("市区早高峰路况", header(editor));
        assertEquals("新闻频道", ((TextView) editor.findViewById(R.id.tv_column)).getText().toString());

        ((EditText) editor.findViewById(R.id.et_header)).setText("市区晚高峰路况");
        // The save menu entry reads the body first, so the HTML given here is what gets saved.
        menu(editor, R.id.item_save, "<p>晚高峰车流较大。</p>");
        idleUntil(() -> "市区晚高峰路况".equals(Json.str(manuscript("tv-m1"), "mainHeader")));
        assertEquals("<p>晚高峰车流较大。</p>", Json.str(manuscript("tv-m1"), "tvContentH5"));
        // The server keeps the body twice: the HTML as given, and its text without tags.
        assertEquals("晚高峰车流较大。", Json.str(manuscript("tv-m1"), "mainTextContent"));
        // The lock field is written some time after the content, so the test waits for it to exist
        // and then requires it to be false.
        idleUntil(() -> manuscript("tv-m1").has("locked"));
        assertFalse(manuscript("tv-m1").get("locked").getAsBoolean());
    }

    @Test
    public void aNewManuscriptGetsItsColumnAndATagAndIsCreated() throws Exception {
        TVNewDisplayActivity editor = edit(null);
        ((EditText) editor.findViewById(R.id.et_header)).setText("暴雨预警");

        // A column tap still reads the body first; an empty paragraph answers it.
        tap(editor, R.id.tv_column, "<p><br></p>");
        Intent pickColumn = started(editor, ColumnActivity.class);
        ColumnActivity columns = start(ColumnActivity.class, pickColumn);
        ListView list = columns.findViewById(R.id.listView);
        // Picks the first column (position 0).
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(editor).receiveResult(pickColumn, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        assertEquals("新闻频道", ((TextView) editor.findViewById(R.id.tv_column)).getText().toString());

        tap(editor, R.id.iv_tag, "<p>气象台发布暴雨预警。</p>");
        Intent pickTag = started(editor, TagActivity.class);
        TagActivity tags = start(TagActivity.class, pickTag);
        ListView tagList = tags.findViewById(R.id.listView);
        tagList.performItemClick(tagList.getAdapter().getView(2, null, tagList), 2, 2);
        shadowOf(editor).receiveResult(pickTag, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The chosen tag reaches the page by a URL load, so its text must appear in the last
        // loaded URL.
        assertTrue(shadowOf((WebView) editor.findViewById(R.id.wv_container)).getLastLoadedUrl().contains("【正文】"));

        // No script inserts the tag, so the answer is the body as the page would hold it after the
        // insert.
        String html = "<p>气象台发布暴雨预警。</p><p><span style=\"color: red;\">【正文】</span>&nbsp;</p>";
        menu(editor, R.id.item_save, html);
        // A new manuscript's guid is not known to the test, so it is found by its header.
        idleUntil(() -> Json.find(server.store.list("tv.manuscripts"), "mainHeader", "暴雨预警") != null);
        JsonObject created = Json.find(server.store.list("tv.manuscripts"), "mainHeader", "暴雨预警");
        // The first column of the picker is stored as c1.
        assertEquals("c1", Json.str(created, "mainColumnId"));
        assertEquals("1001", Json.str(created, "mainCreateUserId"));
        assertEquals(html, Json.str(created, "tvContentH5"));
        // New manuscripts start at status 0; below, a submit leads to 1 and a passed audit to 2.
        assertEquals(0, created.get("mainStatus").getAsInt());
    }

    @Test
    @Config(shadows = EditorPage.class)
    public void aTagIsAppendedToTheBodyOnce() throws Exception {
        TvMainActivity main = start(TvMainActivity.class, enter(host(), "1001"));
        // Opened from the main list row, not through edit, so the page load and the waits are done
        // here.
        row(loadedList(main), R.id.tv_h1, "市区早高峰路况").performClick();
        TVNewDisplayActivity editor = start(TVNewDisplayActivity.class, started(main, TVNewDisplayActivity.class));
        WebView page = editor.findViewById(R.id.wv_container);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Header and spinner are awaited in one condition, since the spinner may still show after
        // the header fills.
        idleUntil(() -> header(editor).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        editor.findViewById(R.id.iv_tag).performClick();
        idle();
        Intent pickTag = started(editor, TagActivity.class);
        TagActivity tags = start(TagActivity.class, pickTag);
        ListView tagList = tags.findViewById(R.id.listView);
        tagList.performItemClick(tagList.getAdapter().getView(2, null, tagList), 2, 2);
        shadowOf(editor).receiveResult(pickTag, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        // With null, the EditorPage shadow supplies the body.
        menu(editor, R.id.item_save, null);
        String tag = shadowOf(tags).getResultIntent().getStringExtra("tag");
        idleUntil(() -> Json.str(manuscript("tv-m1"), "tvContentH5").contains(tag));
        // Exact equality with the original body plus one tag fails if the tag were added twice.
        assertEquals("<p>早高峰主干道车流平稳。</p>" + tag, Json.str(manuscript("tv-m1"), "tvContentH5"));
    }

    @Test
    public void aSubmittedManuscriptWaitsForAudit() throws Exception {
        TVNewDisplayActivity editor = edit("tv-m1");
        menu(editor, R.id.item_submit, "<p>早高峰主干道车流平稳。</p>");
        idleUntil(editor::isFinishing);
        // Submitting finishes the editor with code 1001.
        assertEquals(1001, shadowOf(editor).getResultCode());
        JsonObject m = manuscript("tv-m1");
        assertEquals(1, m.get("mainStatus").getAsInt());
        // One submission leaves one history entry.
        assertEquals(1, m.getAsJsonArray("history").size());
    }

    @Test
    public void aPendingManuscriptIsPassedAndItsHistoryShown() throws Exception {
        TVNewDisplayActivity editor = edit("tv-m3");
        // The history button is shown only once a reply has come, so the test waits for it.
        idleUntil(() -> editor.findViewById(R.id.action_audit_history).getVisibility() == View.VISIBLE);
        // The tap reads the body, then opens the history dialog.
        tap(editor, R.id.action_audit_history, "<p>全年经济运行稳中向好。</p>");
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        assertEquals("第1次提交", text(rows(rows).get(0), R.id.tsnSubmitNum));
        assertEquals("待审核", text(rows(rows).get(0), R.id.clbCensorState));
        // Dismissing keeps the history dialog from being mistaken for the audit dialog below.
        history.dismiss();

        menu(editor, R.id.item_audit, "<p>全年经济运行稳中向好。</p>");
        // Other dialogs, such as a spinner, can be the latest for a while, so the wait is for the
        // one with the suggestion field.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ed_suggestion) != null);
        Dialog audit = ShadowDialog.getLatestDialog();
        ((EditText) audit.findViewById(R.id.ed_suggestion)).setText("数据已核实");
        audit.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(editor::isFinishing);
        JsonObject m = manuscript("tv-m3");
        assertEquals(2, m.get("mainStatus").getAsInt());
        // The opinion lands in the first element of the first history entry's censorDetailOpition
        // array.
        JsonObject detail = m.getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("数据已核实", Json.str(detail, "clbCensorOpinion"));
        // The opinion is recorded under the name of account 1001.
        assertEquals("Zhang San", Json.str(detail, "clbUserName"));
    }

    @Test
    public void anApprovedManuscriptIsSignedOffToTheChosenTargets() throws Exception {
        TVNewDisplayActivity editor = edit("tv-m2");
        menu(editor, R.id.item_qianfa, "<p>晚会进入联排阶段。</p>");
        // The latest dialog may be null or a spinner at first, so all three conditions must hold
        // before the target field is used.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_target) != null);
        Dialog signOff = ShadowDialog.getLatestDialog();
        signOff.findViewById(R.id.et_target).performClick();
        Intent pick = started(editor, TVTargetSystemActivity.class);
        // The target picker is given the server's two target names in order.
        assertEquals(Arrays.asList("电视播出系统", "新媒体发布平台"), pick.getStringArrayListExtra("names"));
        TVTargetSystemActivity targets = start(TVTargetSystemActivity.class, pick);
        ListView list = targets.findViewById(R.id.listView);
        // Picks the second target (position 1).
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        targets.findViewById(R.id.tv_sure).performClick();
        // Confirming returns code 1007.
        assertEquals(1007, shadowOf(targets).getResultCode());
        shadowOf(editor).receiveResult(pick, 1007, shadowOf(targets).getResultIntent());
        assertEquals("新媒体发布平台", ((TextView) signOff.findViewById(R.id.et_target)).getText().toString());

        signOff.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> manuscript("tv-m2").has("distributedTo"));
        JsonArray to = manuscript("tv-m2").getAsJsonArray("distributedTo");
        assertEquals(1, to.size());
        // Only the second target, stored as tvt2, is picked, so the array has exactly one entry.
        assertEquals("tvt2", to.get(0).getAsString());
    }

    @Test
    public void aNewManuscriptLeftAsADraftIsKeptOnThePhone() throws Exception {
        TVNewDisplayActivity editor = edit(null);
        ((EditText) editor.findViewById(R.id.et_header)).setText("本地草稿");
        // Back reads the body, then offers the draft dialog.
        tap(editor, R.id.iv_back, "<p>草稿内容</p>");
        tapInDialog("保存草稿");
        // A draft is kept on the device, so the editor finishes at once with no server wait.
        assertTrue(editor.isFinishing());
        assertEquals(1001, shadowOf(editor).getResultCode());

        TvMainActivity main = start(TvMainActivity.class, enter(host(), "1001"));
        loadedList(main);
        // The draft tab is the second page of the ViewPager holding the current page.
        ViewPager tabs = (ViewPager) currentPage(main).getParent();
        tabs.setCurrentItem(1);
        idle();
        RecyclerView drafts = loadedList(main);
        assertEquals(Arrays.asList("本地草稿"), titles(drafts, R.id.head));
        row(drafts, R.id.head, "本地草稿").performClick();
        Intent reopen = started(main, TVNewDisplayActivity.class);
        // A draft row opens the editor with its local draftBoxId; -1 is only the default used to
        // notice a missing extra.
        assertTrue(reopen.getIntExtra("draftBoxId", -1) != -1);

        row(drafts, R.id.head, "本地草稿").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // After the confirmed delete the draft list must empty.
        idleUntil(() -> titles(loadedList(main), R.id.head).isEmpty());
    }

    @Test
    public void aDraftWithAColumnIsReopenedAndSaved() throws Exception {
        TVNewDisplayActivity editor = edit(null);
        ((EditText) editor.findViewById(R.id.et_header)).setText("台风路径");
        tap(editor, R.id.tv_column, "<p><br></p>");
        Intent pickColumn = started(editor, ColumnActivity.class);
        ColumnActivity columns = start(ColumnActivity.class, pickColumn);
        ListView list = columns.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(editor).receiveResult(pickColumn, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        tap(editor, R.id.iv_back, "<p>台风明日登陆。</p>");
        tapInDialog("保存草稿");

        // the draft box reopens it with its column, and it is saved to the server
        int draftBoxId = new DraftBoxOperator(editor, new DraftBoxSQLiteOpenHelper(editor, "tv")).queryAll().get(0).getId();
        Intent reopen = new Intent().setClassName("com.tordezo.suzhou", TVNewDisplayActivity.class.getName()).putExtra("draftBoxId", draftBoxId);
        // Opened straight from a draft id, so the page load is reported here and no header wait
        // applies.
        TVNewDisplayActivity draft = start(TVNewDisplayActivity.class, reopen);
        WebView page = draft.findViewById(R.id.wv_container);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        idle();
        menu(draft, R.id.item_save, "<p>台风明日登陆。</p>");
        idleUntil(() -> Json.find(server.store.list("tv.manuscripts"), "mainHeader", "台风路径") != null);
        // The column picked before saving the draft survives the reopen and reaches the server as
        // c1.
        assertEquals("c1", Json.str(Json.find(server.store.list("tv.manuscripts"), "mainHeader", "台风路径"), "mainColumnId"));
    }
}
