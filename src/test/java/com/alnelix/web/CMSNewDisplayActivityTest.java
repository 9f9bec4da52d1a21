/*
 * Drives the single-page editor, its detail and picker screens, and the recycle-bin screen under
 * Robolectric, checking their effects in the server's stored manuscripts. The editor's page is a
 * WebView script that doesn't run in tests, so edit reports the page as loaded, waits for the
 * manuscript's header and then answers the page's HTML request with the stored body. tap and menu
 * pair each tap that makes the screen ask the page for its HTML with such an answer. Picker
 * screens are started from the intent their caller queued, and their results are passed back with
 * receiveResult.
 */
package com.alnelix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.ui.display.activity.CMSDetailActivity;
import com.alnelix.web.ui.display.activity.CMSNewDisplayActivity;
import com.alnelix.web.ui.hogocolumn.activity.HogeColumnActivity;
import com.alnelix.web.ui.recycle.activity.CMSRecycleActivity;
import com.alnelix.web.ui.targetsystem.activity.CMSTargetSystemActivity;
import com.tordezo.suzhou.stub.Json;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The older single-page editor, which a copy as a Web manuscript opens: editing, the target-system
 * picker of its sign-off, the metadata screen with the media-column picker and its history dialog;
 * and the stand-alone recycle-bin screen.
 */
public class CMSNewDisplayActivityTest extends WebTestBase {

    /** The editor the copy opens, its page loaded with the manuscript's body. */
    private static CMSNewDisplayActivity edit(String mainGuid) throws Exception {
        // The screen that enter starts is left in the host's queue; the editor is then built
        // directly with the guid extra.
        enter(host(), "1001");
        CMSNewDisplayActivity editor = start(CMSNewDisplayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CMSNewDisplayActivity.class).putExtra("mainGuid", mainGuid));
        // Progress 100 is reported on the page's chrome client, the way a WebView reports a
        // finished load.
        pageLoaded(editor);
        // A non-empty header shows the manuscript has arrived; only then is the page given its
        // body, answered as the stored cmsH5Content.
        idleUntil(() -> header(editor).length() > 0);
        pageHtml(editor, Json.str(manuscript(mainGuid), "cmsH5Content"));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    private static String header(CMSNewDisplayActivity editor) {
        return ((EditText) editor.findViewById(R.id.et_header)).getText().toString();
    }

    /**
     * Each tap here makes the screen ask the page for its HTML, so the test answers at once, and
     * the screen goes on with this HTML as the body.
     */
    private static void tap(CMSNewDisplayActivity editor, int id, String html) {
        editor.findViewById(id).performClick();
        pageHtml(editor, html);
    }

    /**
     * Uses a PopupMenu rather than a dialog; each retry taps the settings icon again and answers
     * the HTML request that tap makes.
     */
    private static void menu(CMSNewDisplayActivity editor, int itemId, String html) {
        // an entry that a reply enables (the audit right) shows once it came: the menu is opened again till then
        long deadline = System.currentTimeMillis() + 10_000;
        tap(editor, R.id.iv_setting, html);
        // Polls every 10 ms for up to 10 seconds until the item is visible.
        while (!ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId).isVisible() && System.currentTimeMillis() < deadline) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            tap(editor, R.id.iv_setting, html);
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        assertTrue("menu item shown", item.isVisible());
        // The item is chosen through the click listener the shadow recorded for the popup, not by
        // tapping a view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    @Test
    public void theCopyIsEditedAndSaved() throws Exception {
        CMSNewDisplayActivity editor = edit("web-m1");
        assertEquals("市民中心正式启用", header(editor));
        assertEquals("网站要闻", ((TextView) editor.findViewById(R.id.tv_column)).getText().toString());

        ((EditText) editor.findViewById(R.id.et_header)).setText("市民中心周末开放");
        // Saving sends the header set above and the body the page returns; the server also stores
        // mainTextContent as the body without its tags.
        menu(editor, R.id.item_save, "<p>周末照常办理。</p>");
        // the server saves before its answer reaches the screen: the screen's toast comes last
        idleUntil(() -> "新增/修改网页稿件成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("市民中心周末开放", Json.str(manuscript("web-m1"), "mainHeader"));
        assertEquals("<p>周末照常办理。</p>", Json.str(manuscript("web-m1"), "cmsH5Content"));
        assertEquals("周末照常办理。", Json.str(manuscript("web-m1"), "mainTextContent"));
    }

    @Test
    public void signingOffPicksTheTargetsOnTheTargetSystemScreen() throws Exception {
        CMSNewDisplayActivity editor = edit("web-m1");
        menu(editor, R.id.item_qianfa, "<p>市民中心今日启用。</p>");
        // the save reloads the manuscript, whose page reports its body again
        idleUntil(() -> shadowOf((android.webkit.WebView) editor.findViewById(R.id.wv_container)).getLastLoadedUrl().contains("returnHtml"));
        // The reloaded page is asked for its body again, and this answer lets the sign-off dialog
        // open.
        pageHtml(editor, "<p>市民中心今日启用。</p>");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_target) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.et_target).performClick();
        Intent pick = started(editor, CMSTargetSystemActivity.class);
        CMSTargetSystemActivity targets = start(CMSTargetSystemActivity.class, pick);
        ListView list = targets.findViewById(R.id.listView);
        // The target picker lists the two targets in the order the server gives them.
        assertEquals("苏州新闻网", list.getAdapter().getItem(0));
        assertEquals("看苏州客户端", list.getAdapter().getItem(1));
        targets.findViewById(R.id.tv_sure).performClick();
        // Confirming with nothing checked is refused with a toast, and the picker stays open.
        assertEquals("签发目标不能为空", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        targets.findViewById(R.id.tv_sure).performClick();
        // With the first row checked the picker answers 1007, and that result shows the checked
        // name in the dialog's target field.
        assertEquals(1007, shadowOf(targets).getResultCode());
        shadowOf(editor).receiveResult(pick, 1007, shadowOf(targets).getResultIntent());
        assertEquals("苏州新闻网", ((TextView) dialog.findViewById(R.id.et_target)).getText().toString());

        // Confirming submits with wt1, the first target's id, and mainStatus becomes 1.
        dialog.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> manuscript("web-m1").get("mainStatus").getAsInt() == 1);
        assertEquals("[\"wt1\"]", manuscript("web-m1").get("targetIds").toString());
    }

    @Test
    public void theDetailsScreenSetsTheMediaColumnAndSaves() throws Exception {
        CMSNewDisplayActivity editor = edit("web-m1");
        // iv_alter opens the detail screen once the page's HTML has been answered.
        tap(editor, R.id.iv_alter, "<p>市民中心今日启用。</p>");
        Intent open = started(editor, CMSDetailActivity.class);
        CMSDetailActivity details = start(CMSDetailActivity.class, open);
        // A non-empty subheader shows the detail screen has loaded the manuscript.
        idleUntil(() -> ((EditText) details.findViewById(R.id.et_subheader)).getText().length() > 0);
        assertEquals("首页头条", ((EditText) details.findViewById(R.id.et_media_column)).getText().toString());

        details.findViewById(R.id.et_media_column).performClick();
        Intent pick = started(details, HogeColumnActivity.class);
        HogeColumnActivity columns = start(HogeColumnActivity.class, pick);
        ListView list = columns.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // Row 1 is the second media column; its id h2 and its name are what the detail screen then
        // saves.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(details).receiveResult(pick, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        assertEquals("本地新闻", ((EditText) details.findViewById(R.id.et_media_column)).getText().toString());
        ((EditText) details.findViewById(R.id.et_source)).setText("本网");
        details.findViewById(R.id.btn_save).performClick();
        idleUntil(details::isFinishing);
        assertEquals("h2", Json.str(manuscript("web-m1"), "hjColumnId"));
        assertEquals("本地新闻", Json.str(manuscript("web-m1"), "hjColumnName"));
        assertEquals("本网", Json.str(manuscript("web-m1"), "mainSources"));
        // the editor reloads the manuscript on the details' answer
        shadowOf(editor).receiveResult(open, shadowOf(details).getResultCode(), null);
        // The detail screen finished with result code 1002.
        assertEquals(1002, shadowOf(details).getResultCode());
    }

    @Test
    public void theDetailsScreenSavesTheCommentSwitchAsSet() throws Exception {
        CMSNewDisplayActivity editor = edit("web-m1");
        tap(editor, R.id.iv_alter, "<p>市民中心今日启用。</p>");
        CMSDetailActivity details = start(CMSDetailActivity.class, started(editor, CMSDetailActivity.class));
        Switch comments = details.findViewById(R.id.sw);
        idleUntil(comments::isChecked);
        // The switch loads as on; turning it off stores hjIsComment as 0.
        comments.setChecked(false);
        details.findViewById(R.id.btn_save).performClick();
        idleUntil(details::isFinishing);
        assertEquals(0, manuscript("web-m1").get("hjIsComment").getAsInt());
    }

    @Test
    public void theMediaColumnsThatCannotBeFetchedAreReported() throws Exception {
        enter(host(), "1001");
        // A stale token makes the media-column request fail: the screen toasts and sets no adapter
        // on its list.
        PublicData.getInstance().setToken("stale");
        HogeColumnActivity columns = start(HogeColumnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HogeColumnActivity.class));
        idleUntil(() -> "获取媒体栏目失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ListView) columns.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void theHistoryButtonShowsTheAuditHistory() throws Exception {
        CMSNewDisplayActivity editor = edit("web-m5");
        // web-m5 has been submitted before, so the history button is visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.action_audit_history).getVisibility());
        // The audit history opens in a dialog holding a list of the submissions.
        tap(editor, R.id.action_audit_history, "<p>首批三十个小区。</p>");
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        View row = rows(list).get(0);
        assertEquals("已打回", text(row, R.id.clbCensorState));
        assertEquals("标题需修改", text(row, R.id.clbCensorOpinion));
    }

    @Test
    public void theRecycleBinScreenRestoresAManuscript() throws Exception {
        enter(host(), "1001");
        CMSRecycleActivity bin = start(CMSRecycleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CMSRecycleActivity.class));
        RecyclerView list = bin.findViewById(R.id.swipe_rv);
        idleUntil(() -> list.getAdapter() != null);
        // web-m4 is the only manuscript in user 1001's bin.
        assertEquals(java.util.Arrays.asList("已删除的网页稿"), titles(list));
        row(list, "已删除的网页稿").findViewById(R.id.restore).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("web-m4").get("mainIsDeleted").getAsInt() == 1);
        // With its one manuscript restored, the bin has no rows left and shows its empty-state
        // view.
        idleUntil(() -> bin.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
    }
}
