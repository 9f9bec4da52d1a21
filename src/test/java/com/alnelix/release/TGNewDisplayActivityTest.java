/*
 * Drives the release module's single-page editor, its metadata screen, the shared preview with its
 * rich editor, and the recycle bin screen, each started straight from an intent under Robolectric.
 * The edit helper enters the workspace, starts the editor for a manuscript guid and waits until it
 * has finished loading. The menu helper then opens the settings popup, supplies the page body
 * through pageHtml and clicks one entry once it is visible. Results are checked on the record that
 * manuscript() returns, after polling with idleUntil, so each save or restore is seen on the
 * server's side as well as in the views.
 */
package com.alnelix.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.ui.preview.activity.PreviewActivity;
import com.alnelix.release.ui.dispaly.activity.TGDetailActivity;
import com.alnelix.release.ui.dispaly.activity.TGNewDisplayActivity;
import com.alnelix.release.ui.recycle.activity.TGRecycleActivity;
import com.alnelix.richeditor.RichEditor;
import com.tordezo.suzhou.stub.Json;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens nothing in the tree opens, started as their intents would be: the single-page editor
 * (with the shared preview and its rich editor), its metadata screen and the recycle bin screen.
 */
public class TGNewDisplayActivityTest extends ReleaseTestBase {

    /**
     * Returns an editor only once both waits have passed. A test that acted earlier could find the
     * header still empty or the loading dialog still up, and so would be acting on a screen that
     * has not finished loading.
     */
    private static TGNewDisplayActivity edit(String mainGuid) throws Exception {
        enter(host(), "1001");
        // The guid travels as the "mainGuid" extra, the only extra this intent carries.
        TGNewDisplayActivity editor = start(TGNewDisplayActivity.class, new Intent().putExtra("mainGuid", mainGuid));
        pageLoaded(editor);
        // A non-empty header is the sign that the manuscript's reply has been applied to the form.
        idleUntil(() -> ((EditText) editor.findViewById(R.id.et_header)).getText().length() > 0);
        // the load ends with the reviewer check (its spinner then goes)
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    /**
     * Because a shadow popup has no real row to tap, the chosen entry is clicked by calling the
     * popup's listener directly. If the entry is still hidden after ten seconds, assertTrue fails
     * the test instead of clicking a hidden item.
     */
    private static void menu(TGNewDisplayActivity editor, int itemId, String html) {
        // an entry that a reply enables (the audit right) shows once it came: the menu is opened again till then
        long deadline = System.currentTimeMillis() + 10_000;
        editor.findViewById(R.id.iv_setting).performClick();
        // The body is supplied after every opening, so each opening of the popup sees the same
        // page content.
        pageHtml(editor, html);
        while (!ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId).isVisible() && System.currentTimeMillis() < deadline) {
            // 10_000_000 ns is a 10 ms pause, which keeps the loop from spinning between attempts.
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            editor.findViewById(R.id.iv_setting).performClick();
            pageHtml(editor, html);
        }
        // The popup is read again after the loop because each click may have opened a new one, and
        // only the latest one is clicked.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        assertTrue(item.isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        // Idles so the work behind the entry has run before the test goes on to assert.
        idle();
    }

    /**
     * The column label is shown as loaded, while the header and body are the edited values that
     * must reach the stored manuscript.
     */
    @Test
    public void theSinglePageEditorLoadsAndSavesAManuscript() throws Exception {
        TGNewDisplayActivity editor = edit("tg-m1");
        assertEquals("时政要闻", ((TextView) editor.findViewById(R.id.tv_column)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_header)).setText("全市春运工作部署（修订）");
        menu(editor, R.id.item_save, "<p>春运自一月起启动。</p>");
        // The save finishes asynchronously, so the stored header is polled first; once it has
        // changed, the stored body is expected to equal exactly the html given to menu.
        idleUntil(() -> "全市春运工作部署（修订）".equals(Json.str(manuscript("tg-m1"), "mainHeader")));
        assertEquals("<p>春运自一月起启动。</p>", Json.str(manuscript("tg-m1"), "releaseH5Content"));
    }

    @Test
    public void thePreviewShowsTheBodyInTheRichEditor() throws Exception {
        TGNewDisplayActivity editor = edit("tg-m1");
        menu(editor, R.id.item_preview, "<p>春运自一月起启动。</p>");
        // The preview is not started by the framework; its intent is taken from the editor and
        // started by hand.
        Intent intent = started(editor, PreviewActivity.class);
        PreviewActivity preview = start(PreviewActivity.class, intent);
        RichEditor body = preview.findViewById(R.id.richEditor);
        // the page loads, then the screen fills in its header and body
        shadowOf(body).getWebViewClient().onPageFinished(body, "file:///android_asset/editor.html");
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
        assertEquals("全市春运工作部署", ((TextView) preview.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("<p>春运自一月起启动。</p>", body.getHtml());
        assertEquals("春运自一月起启动。", body.getTextContent());
        assertEquals("RE.setHtml('\\u003cp>春运自一月起启动。\\u003c/p>');", shadowOf(body).getLastEvaluatedJavascript());

        // what the page reports after an edit is what the editor holds
        ((RichEditor.Bridge) shadowOf(body).getJavascriptInterface("RichEditorBridge")).onContent("<p>改过的</p>");
        idle();
        // Only after idle() does getHtml return the body the page reported.
        assertEquals("<p>改过的</p>", body.getHtml());
    }

    /**
     * Commands given before the page loads are held back and run once onPageFinished arrives;
     * commands given after the load are evaluated at once.
     */
    @Test
    public void theRichEditorRunsCommandsOnceItsPageHasLoaded() throws Exception {
        enter(host(), "1001");
        PreviewActivity preview = start(PreviewActivity.class, new Intent());
        RichEditor editor = preview.findViewById(R.id.richEditor);
        String[] heard = new String[1];
        // A once-listener receives only the first content the page reports; the second report
        // still updates getHtml.
        editor.setOnceHtmlContentListener(html -> heard[0] = html);
        editor.bold();
        editor.insertImage("http://127.0.0.1/a.jpg");
        // Nothing has been evaluated before the load, which shows the bold and image commands were
        // held back.
        assertEquals(null, shadowOf(editor).getLastEvaluatedJavascript());
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // The last script run is the image insert, the second of the two held-back commands, with
        // a <br> appended after the image.
        assertEquals("RE.insertHtml('\\u003cimg src=\"http://127.0.0.1/a.jpg\">\\u003cbr>');", shadowOf(editor).getLastEvaluatedJavascript());
        // After the load this command is evaluated straight away, as a foreColor exec.
        editor.forecolor("#3399ff");
        assertEquals("RE.exec('foreColor', '#3399ff');", shadowOf(editor).getLastEvaluatedJavascript());
        RichEditor.Bridge page = (RichEditor.Bridge) shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        page.onContent("<p><b>粗体</b></p>");
        page.onContent("<p>再次</p>");
        // The bridge's reports are read only after idling: the listener has kept the first report
        // and the editor holds the second.
        idle();
        assertEquals("<p><b>粗体</b></p>", heard[0]);
        assertEquals("<p>再次</p>", editor.getHtml());
    }

    /**
     * The title typed on the metadata screen is stored as releaseEyebrowHead, while mainHeader
     * keeps the value it had.
     */
    @Test
    public void theMetadataScreenSavesTheFieldsAndKeepsTheTitle() throws Exception {
        TGNewDisplayActivity editor = edit("tg-m1");
        editor.findViewById(R.id.iv_alter).performClick();
        pageHtml(editor, "<p>春运自一月起启动。</p>");
        Intent intent = started(editor, TGDetailActivity.class);
        assertEquals("tg-m1", intent.getStringExtra("mainGuid"));
        TGDetailActivity detail = start(TGDetailActivity.class, intent);
        // A filled subheader shows the detail screen's load has finished, so typing into the
        // fields now will not be overwritten.
        idleUntil(() -> ((EditText) detail.findViewById(R.id.et_subheader)).getText().length() > 0);
        ((EditText) detail.findViewById(R.id.et_header)).setText("春运");
        ((EditText) detail.findViewById(R.id.et_keyword)).setText("交通");
        detail.findViewById(R.id.btn_save).performClick();
        // Saving finishes the screen; the toast and the result code 1002 are read after that.
        idleUntil(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1002, shadowOf(detail).getResultCode());
        assertEquals("全市春运工作部署", Json.str(manuscript("tg-m1"), "mainHeader"));
        assertEquals("春运", Json.str(manuscript("tg-m1"), "releaseEyebrowHead"));
        assertEquals("交通", Json.str(manuscript("tg-m1"), "mainKeyWords"));
    }

    @Test
    public void theRecycleBinScreenListsTheDeletedManuscripts() throws Exception {
        enter(host(), "1001");
        TGRecycleActivity bin = start(TGRecycleActivity.class, new Intent());
        android.support.v7.widget.RecyclerView list = bin.findViewById(R.id.swipe_rv);
        // A set adapter shows that the first list reply has arrived.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Collections.singletonList("已删除的通稿"), titles(list));
    }

    @Test
    public void theRecycleBinScreenRestoresAManuscriptAndReloads() throws Exception {
        enter(host(), "1001");
        TGRecycleActivity bin = start(TGRecycleActivity.class, new Intent());
        android.support.v7.widget.RecyclerView list = bin.findViewById(R.id.swipe_rv);
        idleUntil(() -> list.getAdapter() != null);
        row(list, "已删除的通稿").findViewById(R.id.restore).performClick();
        // Restoring goes through a confirm dialog, so nothing changes until its button is tapped.
        tapInDialog("确定");
        // Polled until the stored mainIsDeleted value reaches 1.
        idleUntil(() -> manuscript("tg-m4").get("mainIsDeleted").getAsInt() == 1);
        // The list then reloads and the restored row is gone from it.
        idleUntil(() -> titles(list).isEmpty());
    }
}
