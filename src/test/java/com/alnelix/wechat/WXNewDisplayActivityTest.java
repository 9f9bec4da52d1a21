/*
 * Tests the WeChat manuscript editor against the test server: opening and saving existing and new
 * manuscripts, the checks before each action, pictures and library media in the body, the metadata
 * screen, preview, submit, sign-off, audit and its history, sharing into the chat, and drafts kept
 * on the phone. The body lives in a WebView, so the tests read the last script it loaded and give
 * each tap or menu action the HTML the page returns; the asserts show that this HTML is what gets
 * saved. Store records are polled with idleUntil because saves and audits are asynchronous, and
 * child screens' results are handed back by hand.
 */
package com.alnelix.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.preview.activity.PreviewActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.display.activity.WXDetailActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.alnelix.wechat.ui.targetsystem.activity.WXTargetSystemActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.tordezo.suzhou.stub.EditorPage;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat manuscript editor (open, create, edit, media, metadata, preview, submit, sign-off,
 * audit, history, share, local drafts).
 */
public class WXNewDisplayActivityTest extends WechatTestBase {

    /**
     * The editor drives its page with javascript: URLs, so the last loaded URL is its most recent
     * script call.
     */
    private static String lastScript(Activity editor) {
        return shadowOf((WebView) editor.findViewById(R.id.wv_container)).getLastLoadedUrl();
    }

    private static void title(Activity editor, String title) {
        ((EditText) editor.findViewById(R.id.et_header)).setText(title);
    }

    @Test
    public void aManuscriptIsOpenedEditedAndSavedOnLeaving() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m1");
        // The title and column name come from the stored record of wx-m1.
        assertEquals("古城墙修缮完工", header(editor));
        assertEquals("公众号推送", ((TextView) editor.findViewById(R.id.tv_column)).getText().toString());

        title(editor, "古城墙修缮全面完工");
        // Leaving with the back button asks whether to save; the HTML given here is what the page
        // returns as the body.
        tap(editor, R.id.iv_back, "<p>修缮历时一年，今日完工。</p>");
        tapInDialog("保存");
        idleUntil(editor::isFinishing);
        // Once saved, the editor finishes with result code 1001.
        assertEquals(1001, shadowOf(editor).getResultCode());
        JsonObject m = manuscript("wx-m1");
        assertEquals("古城墙修缮全面完工", Json.str(m, "mainHeader"));
        assertEquals("<p>修缮历时一年，今日完工。</p>", Json.str(m, "wcH5Content"));
        // mainTextContent is the body with its tags stripped: <p>修缮历时一年，今日完工。</p> becomes
        // 修缮历时一年，今日完工。
        assertEquals("修缮历时一年，今日完工。", Json.str(m, "mainTextContent"));
        // The lock flag is written asynchronously after leaving, so the test waits for it to
        // appear and then expects it released.
        idleUntil(() -> m.has("locked"));
        assertFalse(m.get("locked").getAsBoolean());
    }

    @Test
    public void aManuscriptUnderAuditIsNotSavedByOthersAndTheServersReasonShows() throws Exception {
        // With wx-m2 in column c2, the server refuses the save and its reason is shown as the
        // toast.
        manuscript("wx-m2").addProperty("mainColumnId", "c2");
        WXNewDisplayActivity editor = edit("wx-m2");
        title(editor, "改动的标题");
        menu(editor, R.id.item_save, "<p>六号线开始试运行。</p>");
        idleUntil(() -> "稿件审核中，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the stored title unchanged and the editor open.
        assertEquals("地铁新线试运行", Json.str(manuscript("wx-m2"), "mainHeader"));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aNewManuscriptGetsItsColumnAndIsCreated() throws Exception {
        // edit(null) opens an empty editor for a new manuscript.
        WXNewDisplayActivity editor = edit(null);
        title(editor, "平江路灯会开幕");
        tap(editor, R.id.tv_column, "<p><br></p>");
        Intent pickColumn = started(editor, ColumnActivity.class);
        ColumnActivity columns = start(ColumnActivity.class, pickColumn);
        ListView list = columns.findViewById(R.id.listView);
        // Index 1 in the column list is 服务号资讯, which the store records as c2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        answer(editor, pickColumn, columns);
        assertEquals("服务号资讯", ((TextView) editor.findViewById(R.id.tv_column)).getText().toString());

        menu(editor, R.id.item_save, "<p>灯会持续到元宵。</p>");
        idleUntil(() -> Json.find(server.store.list("wechat.manuscripts"), "mainHeader", "平江路灯会开幕") != null);
        JsonObject created = Json.find(server.store.list("wechat.manuscripts"), "mainHeader", "平江路灯会开幕");
        assertEquals("c2", Json.str(created, "mainColumnId"));
        assertEquals("1001", Json.str(created, "mainCreateUserId"));
        assertEquals("灯会持续到元宵。", Json.str(created, "mainTextContent"));
        // A created manuscript belongs to the current user and starts in status 0.
        assertEquals(0, created.get("mainStatus").getAsInt());
        idleUntil(() -> "新增/修改微信稿件成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theActionsCheckTitleColumnAndCover() throws Exception {
        // The count proves that neither refused action created a record.
        int before = server.store.list("wechat.manuscripts").size();
        WXNewDisplayActivity editor = edit(null);
        menu(editor, R.id.item_save, "<p>没有标题</p>");
        // Save checks the title first; once a title is set, submit requires a column.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title(editor, "有标题");
        menu(editor, R.id.item_submit, "<p>正文</p>");
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.list("wechat.manuscripts").size());

        manuscript("wx-m1").addProperty("wcLowImage", "");
        WXNewDisplayActivity noCover = edit("wx-m1");
        menu(noCover, R.id.item_submit, "<p>修缮历时一年。</p>");
        // An existing manuscript with an empty cover is refused on submit and keeps status 0.
        assertEquals("缩略图不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, manuscript("wx-m1").get("mainStatus").getAsInt());
    }

    @Test
    public void picturesAndLibraryMaterialGoIntoTheBody() throws Exception {
        WXNewDisplayActivity editor = edit(null);
        File photo = new File(Files.createTempDirectory("pick").toFile(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        tap(editor, R.id.iv_photo, "<p><br></p>");
        Intent pick = started(editor, PickImageActivity.class);
        // The picker allows up to 9 images.
        assertEquals(9, pick.getIntExtra("imgNum", 0));
        // The picked file comes back in the files list, and the editor puts it into the page by
        // its local path at once.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("files", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertTrue(lastScript(editor).contains("RE.insertImage('" + photo.getPath() + "')"));

        // once uploaded, the page's local path is replaced by the stored file's address
        idleUntil(() -> lastScript(editor).contains("MRichEditor.returnHtml"));
        pageHtml(editor, "<img src=\"" + photo.getPath() + "\"><br>");
        String inserted = lastScript(editor);
        // The regex keeps only the path after cfb/files; for src="<server>cfb/files/a.jpg" that is
        // /a.jpg, and the server keeps the file under /storage/a.jpg.
        String stored = inserted.replaceAll(".*src=\"" + server.url() + "cfb/files(/[^\"]*)\".*", "$1");
        assertTrue(inserted, stored.endsWith(".jpg"));
        assertNotNull(server.store.files.get("/storage" + stored));

        // a video from the file base
        tap(editor, R.id.iv_action_add, "<p><br></p>");
        Intent library = started(editor, ResourceSelectActivity.class);
        assertTrue(library.getBooleanExtra("isMulti", false));
        // Library material comes back with code 1006 as a list of file addresses, and the video's
        // address is written into the page.
        shadowOf(editor).receiveResult(library, 1006, new Intent().putStringArrayListExtra("resourceUrl",
                new ArrayList<>(Collections.singletonList(server.url() + "cfb/files/v.mp4"))));
        assertTrue(lastScript(editor).contains("v.mp4"));
    }

    @Test
    @Config(shadows = EditorPage.class)
    public void anUploadedPictureLeavesOneBodyWithTheStoredAddress() throws Exception {
        // Here the editor is opened from the main screen's row, as a user would open it.
        WXMainActivity main = start(WXMainActivity.class, enter(host(), "1001"));
        row(loadedList(main), "古城墙修缮完工").performClick();
        WXNewDisplayActivity editor = start(WXNewDisplayActivity.class, started(main, WXNewDisplayActivity.class));
        WebView page = editor.findViewById(R.id.wv_container);
        // Reporting 100 percent progress tells the editor that the page has loaded, after which it
        // fills the header and closes its dialog.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        idleUntil(() -> header(editor).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        File photo = new File(Files.createTempDirectory("pick").toFile(), "bridge.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        editor.findViewById(R.id.iv_photo).performClick();
        idle();
        shadowOf(editor).receiveResult(started(editor, PickImageActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("files", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // the page's local path is swapped for the stored file's address
        idleUntil(() -> lastScript(editor).startsWith("javascript:RE.insertHtml(") && lastScript(editor).contains("cfb/files/"));
        // The capture group keeps the whole stored address, server and cfb/files path included.
        String stored = lastScript(editor).replaceAll(".*src=\"(" + server.url() + "cfb/files/[^\"]*)\".*", "$1");

        editor.findViewById(R.id.iv_back).performClick();
        idle();
        tapInDialog("保存");
        idleUntil(editor::isFinishing);
        // The saved body is the original text followed by exactly one image tag with the stored
        // address, so the local path was replaced, not added beside it.
        assertEquals("<p>修缮历时一年。</p><img src=\"" + stored + "\"><br>", Json.str(manuscript("wx-m1"), "wcH5Content"));
    }

    @Test
    public void theDetailScreenEditsTheMetadata() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m1");
        tap(editor, R.id.iv_alter, "<p>修缮历时一年。</p>");
        // The detail button opens the metadata screen for a saved manuscript.
        Intent open = started(editor, WXDetailActivity.class);
        WXDetailActivity detail = start(WXDetailActivity.class, open);
        // Wait until the nickname 小苏 has loaded before editing the fields.
        idleUntil(() -> "小苏".equals(((EditText) detail.findViewById(R.id.et_nikname)).getText().toString()));
        ((EditText) detail.findViewById(R.id.et_summary)).setText("城墙修缮的经过");
        detail.findViewById(R.id.et_topic).performClick();
        // The topic picker's answer comes back with code 1008, carrying the topic's id and name.
        shadowOf(detail).receiveResult(started(detail, com.alnelix.common.ui.topic.activity.TopicActivity.class), 1008,
                new Intent().putExtra("topicId", "f1").putExtra("topicName", "城市建设"));
        detail.findViewById(R.id.img).performClick();
        Intent cover = started(detail, ResourceSelectActivity.class);
        // The cover picker is limited to pictures.
        assertTrue(cover.getBooleanExtra("isPicOnly", false));
        shadowOf(detail).receiveResult(cover, 1006, new Intent().putStringArrayListExtra("resourceUrl",
                new ArrayList<>(Collections.singletonList(server.url() + "cfb/files/cover.jpg"))));
        detail.findViewById(R.id.btn_save).performClick();
        idleUntil(detail::isFinishing);
        // Saving finishes the detail with code 1002 and stores the summary, topic name and cover,
        // leaving the title as it was.
        assertEquals(1002, shadowOf(detail).getResultCode());
        JsonObject m = manuscript("wx-m1");
        assertEquals("城墙修缮的经过", Json.str(m, "mainSummary"));
        assertEquals("城市建设", Json.str(m, "mainFolderName"));
        assertEquals(server.url() + "cfb/files/cover.jpg", Json.str(m, "wcLowImage"));
        assertEquals("古城墙修缮完工", Json.str(m, "mainHeader"));

        // a new manuscript has no details yet
        WXNewDisplayActivity created = edit(null);
        tap(created, R.id.iv_alter, "<p><br></p>");
        // Details need a stored manuscript, so a new one only gets a toast.
        assertEquals("新建稿件后才可查看详情", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDetailScreenSavesTheLayoutSwitch() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m1");
        tap(editor, R.id.iv_alter, "<p>修缮历时一年。</p>");
        WXDetailActivity detail = start(WXDetailActivity.class, started(editor, WXDetailActivity.class));
        idleUntil(() -> "小苏".equals(((EditText) detail.findViewById(R.id.et_nikname)).getText().toString()));
        ((Switch) detail.findViewById(R.id.sw)).setChecked(true);
        detail.findViewById(R.id.btn_save).performClick();
        idleUntil(detail::isFinishing);
        // Turning the switch on is saved as wcLowImageH5 1.
        assertEquals(1, manuscript("wx-m1").get("wcLowImageH5").getAsInt());
    }

    @Test
    public void thePreviewShowsWhatIsBeingEdited() throws Exception {
        WXNewDisplayActivity editor = edit(null);
        title(editor, "预览的稿件");
        menu(editor, R.id.item_preview, "<p>预览正文</p>");
        Intent preview = started(editor, PreviewActivity.class);
        // The preview gets the typed title and the page's current body, not the stored ones.
        assertEquals("预览的稿件", preview.getStringExtra("header"));
        assertEquals("<p>预览正文</p>", preview.getStringExtra("html"));
    }

    @Test
    public void aSubmittedManuscriptWaitsForAudit() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m1");
        menu(editor, R.id.item_submit, "<p>修缮历时一年。</p>");
        idleUntil(editor::isFinishing);
        assertEquals(1001, shadowOf(editor).getResultCode());
        JsonObject m = manuscript("wx-m1");
        // Submitting sets status 1 and adds one history entry.
        assertEquals(1, m.get("mainStatus").getAsInt());
        assertEquals(1, m.getAsJsonArray("history").size());
    }

    @Test
    public void aColumnThatNamesItsAuditorAsksForOne() throws Exception {
        // Column c2 names its auditor, so submit opens a dialog that asks for one.
        manuscript("wx-m1").addProperty("mainColumnId", "c2");
        WXNewDisplayActivity editor = edit("wx-m1");
        menu(editor, R.id.item_submit, "<p>修缮历时一年。</p>");
        Dialog submit = dialogWith(R.id.et_person);
        submit.findViewById(R.id.dialog_btn_sure).performClick();
        // Confirming without an auditor is refused.
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.et_person).performClick();
        Intent pick = started(editor, CensorPersonActivity.class);
        // The auditor picker is handed the manuscript's column.
        assertEquals("c2", pick.getStringExtra("columnId"));
        CensorPersonActivity persons = start(CensorPersonActivity.class, pick);
        ListView list = persons.findViewById(R.id.listView);
        // The list fills asynchronously and holds two people.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Index 1 is Li Si, user 1002, who is stored as the first auditor of the submission.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        answer(editor, pick, persons);
        submit.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(editor::isFinishing);
        JsonObject first = manuscript("wx-m1").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("1002", Json.str(first, "clbUserId"));
        assertEquals("Li Si", Json.str(first, "clbUserName"));
    }

    @Test
    public void signingOffSubmitsADraftWithItsTargetsAndDistributesAPassedOne() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m1");
        // Sign-off on a draft opens a dialog for its targets.
        menu(editor, R.id.item_qianfa, "<p>修缮历时一年。</p>");
        Dialog signOff = dialogWith(R.id.et_target);
        signOff.findViewById(R.id.et_target).performClick();
        Intent pick = started(editor, WXTargetSystemActivity.class);
        // The target picker receives the names of the targets to choose from.
        assertEquals(Arrays.asList("苏州发布公众号", "苏州发布客户端"), pick.getStringArrayListExtra("names"));
        WXTargetSystemActivity targets = start(WXTargetSystemActivity.class, pick);
        ListView list = targets.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Item 0 is 苏州发布公众号; tv_sure returns the choice, and the dialog field shows its name.
        targets.findViewById(R.id.tv_sure).performClick();
        answer(editor, pick, targets);
        assertEquals("苏州发布公众号", ((TextView) signOff.findViewById(R.id.et_target)).getText().toString());
        signOff.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(editor::isFinishing);
        JsonObject m = manuscript("wx-m1");
        // A draft that is signed off is submitted with status 1, and its target ids are stored.
        assertEquals(1, m.get("mainStatus").getAsInt());
        assertEquals("[\"wt1\"]", m.get("targetIds").toString());

        // a passed manuscript is distributed at once
        m.addProperty("mainStatus", 2);
        WXNewDisplayActivity passed = edit("wx-m1");
        menu(passed, R.id.item_qianfa, "<p>修缮历时一年。</p>");
        Dialog again = dialogWith(R.id.et_target);
        again.findViewById(R.id.et_target).performClick();
        Intent pickAgain = started(passed, WXTargetSystemActivity.class);
        shadowOf(passed).receiveResult(pickAgain, 1007, new Intent()
                .putStringArrayListExtra("idList", new ArrayList<>(Arrays.asList("wt1", "wt2")))
                .putStringArrayListExtra("checkList", new ArrayList<>(Arrays.asList("苏州发布公众号", "苏州发布客户端"))));
        again.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(passed::isFinishing);
        assertEquals("[\"wt1\",\"wt2\"]", manuscript("wx-m1").get("distributedTo").toString());
        assertEquals("签发稿件成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingManuscriptIsPassedAfterItsHistoryIsShown() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m2");
        // The audit history button shows only after the manuscript has loaded.
        idleUntil(() -> editor.findViewById(R.id.action_audit_history).getVisibility() == View.VISIBLE);
        tap(editor, R.id.action_audit_history, "<p>六号线开始试运行。</p>");
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        assertEquals("第1次提交", text(rows(rows).get(0), R.id.tsnSubmitNum));
        // The history dialog lists the first submission as still waiting for audit.
        assertEquals("待审核", text(rows(rows).get(0), R.id.clbCensorState));
        history.dismiss();

        menu(editor, R.id.item_audit, "<p>六号线开始试运行。</p>");
        Dialog audit = dialogWith(R.id.ed_suggestion);
        // The audit dialog shows the target the manuscript was submitted for.
        assertEquals("苏州发布公众号", ((TextView) audit.findViewById(R.id.tv_censortarget)).getText().toString());
        ((EditText) audit.findViewById(R.id.ed_suggestion)).setText("内容属实");
        audit.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(editor::isFinishing);
        JsonObject m = manuscript("wx-m2");
        // Passing sets status 2 and stores the opinion under the auditing user, Zhang San.
        assertEquals(2, m.get("mainStatus").getAsInt());
        JsonObject detail = m.getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("内容属实", Json.str(detail, "clbCensorOpinion"));
        assertEquals("Zhang San", Json.str(detail, "clbUserName"));
    }

    @Test
    public void aRejectionWithNoOpinionSendsTheManuscriptBack() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m2");
        menu(editor, R.id.item_audit, "<p>六号线开始试运行。</p>");
        // The audit dialog's cancel button rejects the manuscript: with no opinion typed, an empty
        // opinion is stored and the status becomes 3.
        dialogWith(R.id.ed_suggestion).findViewById(R.id.dialog_btn_cancel).performClick();
        idleUntil(editor::isFinishing);
        JsonObject m = manuscript("wx-m2");
        assertEquals(3, m.get("mainStatus").getAsInt());
        assertEquals("", Json.str(m.getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject(), "clbCensorOpinion"));
        assertEquals("已打回", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedManuscriptIsSharedIntoTheChat() throws Exception {
        WXNewDisplayActivity editor = edit("wx-m1");
        tap(editor, R.id.iv_share, "<p>修缮历时一年。</p>");
        Intent share = shadowOf(editor).getNextStartedActivity();
        // Sharing launches the chat's share screen by action, with an attachment built from the
        // manuscript's id, its title and the module's base address.
        assertEquals("activity.SZShareBaseActivity.action", share.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        assertEquals("wx-m1", attachment.getWorkId());
        assertEquals("古城墙修缮完工", attachment.getTitle());
        assertEquals(server.url() + "wechat/", attachment.getWorkBaseUrl());
        // An OK result from the share screen is reported as a successful share.
        shadowOf(editor).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        WXNewDisplayActivity created = edit(null);
        title(created, "还没保存");
        tap(created, R.id.iv_share, "<p>正文</p>");
        // A new manuscript that has not been saved gets this toast instead of a share.
        assertEquals("标题为空不可分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewManuscriptLeftAsADraftIsKeptOnThePhone() throws Exception {
        WXNewDisplayActivity editor = edit(null);
        title(editor, "本地草稿");
        tap(editor, R.id.iv_back, "<p>草稿内容</p>");
        tapInDialog("保存草稿");
        // Choosing the draft option finishes the editor at once, with code 1001.
        assertTrue(editor.isFinishing());
        assertEquals(1001, shadowOf(editor).getResultCode());

        com.alnelix.wechat.main.activity.WXMainActivity main = WXMainActivityTest.open("1001");
        // Drafts kept on the phone are listed on the page at index 1.
        WXMainActivityTest.tab(main, 1);
        assertTitles(main, "本地草稿");
        row(loadedList(main), "本地草稿").performClick();
        Intent reopen = started(main, WXNewDisplayActivity.class);
        // Reopening a draft passes its local id as draftBoxId; -1 is the default used when that
        // extra is absent.
        int draftId = reopen.getIntExtra("draftBoxId", -1);
        assertTrue(draftId != -1);

        // reopened, it shows the draft; saved to the server, it leaves the phone
        WXNewDisplayActivity draft = start(WXNewDisplayActivity.class, reopen);
        WebView page = draft.findViewById(R.id.wv_container);
        // Signalling that the page has loaded lets the editor restore the draft's title and body.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        idle();
        assertEquals("本地草稿", header(draft));
        menu(draft, R.id.item_save, "<p>草稿内容</p>");
        idleUntil(() -> "新增/修改微信稿件成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Json.find(server.store.list("wechat.manuscripts"), "mainHeader", "本地草稿") != null);
        // The editor's result is handed to the main screen with code 1001, and the list it reloads
        // no longer shows the draft once it is saved to the server.
        shadowOf(main).receiveResult(reopen, 1001, null);
        assertTitles(main);
    }
}
