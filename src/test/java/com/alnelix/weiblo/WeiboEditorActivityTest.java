/*
 * Tests WeiboEditorActivity, the Weibo tile's single-screen editor, the way WBMainActivity opens
 * it. The tile is entered with false, then the editor is started with a mainGuid for a stored
 * manuscript, or without one for a new manuscript. Actions go through the options menu via
 * clickMenuItem, image buttons and dialogs. Picker screens are answered with receiveResult under
 * codes 1003 (column), 1004 (auditor), 1006 (resource), 1007 (targets) and 1008 (topic). Saves,
 * submits, sign-offs and audits are asynchronous, so each check waits with idleUntil on the server
 * store, a toast or the editor finishing. idleUntilLoaded reads a private field of the screen by
 * reflection to tell when a load has been applied.
 */
package com.alnelix.weiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.weiblo.main.activity.WBMainActivity;
import com.alnelix.weiblo.ui.targetsystem.activity.WBTargetSystemActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WBDetailActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.tordezo.suzhou.stub.Json;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Weibo tool's editor (WeiboEditorActivity), opened as its main screen opens it: read, create,
 * edit, picture and video link, topic, submit, sign-off, audit, history, share and the local draft.
 */
public class WeiboEditorActivityTest extends WeiboTestBase {

    /** The editor for a row of the list (null: the create button), after the tile was entered. */
    private static WeiboEditorActivity editor(String userId, String mainGuid) throws Exception {
        // Entering with false selects the Weibo tile, whose main screen is the parent that starts
        // the editor.
        WBMainActivity main = start(WBMainActivity.class, enter(host(), userId, false));
        Intent intent = new Intent(main, WeiboEditorActivity.class);
        if (mainGuid != null) intent.putExtra("mainGuid", mainGuid);
        WeiboEditorActivity editor = start(WeiboEditorActivity.class, intent);
        if (mainGuid != null) {
            // The header field is compared with the stored mainHeader. Once they match, the load's
            // answer has been applied to the fields.
            String header = Json.str(manuscript(mainGuid), "mainHeader");
            idleUntil(() -> header.equals(text(editor, R.id.et_header)));
            // the load ends with the reviewer and audit checks (its spinner then goes): an answer
            // of theirs that came after a menu tap would take that tap's turn
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        return editor;
    }

    /**
     * Reads any TextView, EditText included, by id as a plain string.
     */
    private static String text(WeiboEditorActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    private static void type(WeiboEditorActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    /**
     * Taps the column field and answers the ColumnActivity it started with code 1003 plus the
     * chosen id and name.
     */
    private static void pickColumn(WeiboEditorActivity editor, String id, String name) {
        editor.findViewById(R.id.tv_column).performClick();
        Intent asked = started(editor, ColumnActivity.class);
        shadowOf(editor).receiveResult(asked, 1003, new Intent().putExtra("columnId", id).putExtra("columnName", name));
    }

    /**
     * The item goes to the editor's menu handling as a tap would. idle then runs whatever that
     * handling posted.
     */
    private static void menu(WeiboEditorActivity editor, int item) {
        shadowOf(editor).clickMenuItem(item);
        idle();
    }

    /** The editor's options menu as it builds it now. */
    private static Menu optionsMenu(WeiboEditorActivity editor) {
        // The PopupMenu only supplies an empty Menu, which onCreateOptionsMenu fills. Item
        // visibility therefore reflects the editor's state at the moment of the call.
        Menu menu = new PopupMenu(editor, editor.findViewById(R.id.et_header)).getMenu();
        editor.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Dialogs here open after a server reply, so the helper waits for a showing dialog that
     * contains the given view.
     */
    private static Dialog dialogWith(int viewId) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aManuscriptOpensWithItsTitleColumnAndText() throws Exception {
        // The counter shows what is left of 140. The stored eight-character text leaves 132.
        WeiboEditorActivity editor = editor("1001", "wb-m5");
        assertEquals("苏州发布", text(editor, R.id.tv_column));
        assertEquals("明日有大到暴雨。", text(editor, R.id.et_content));
        assertEquals("还可以输入132字", text(editor, R.id.tv_content_num));
    }

    @Test
    public void aNewManuscriptIsSavedWithItsColumnAndNeedsATitle() throws Exception {
        // Saving a new manuscript without a title only toasts, and the server keeps its five
        // manuscripts.
        WeiboEditorActivity editor = editor("1001", null);
        type(editor, R.id.et_content, "地铁三号线今日开通。");
        menu(editor, R.id.item_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.store.list("weibo.manuscripts").size());

        type(editor, R.id.et_header, "地铁三号线开通");
        pickColumn(editor, "bc2", "城市生活");
        menu(editor, R.id.item_save);
        // A valid save adds a sixth manuscript with the chosen column's id and name, creator 1001
        // and mainStatus 0.
        idleUntil(() -> server.store.list("weibo.manuscripts").size() == 6);
        JsonObject m = Json.find(server.store.list("weibo.manuscripts"), "mainHeader", "地铁三号线开通");
        assertEquals("地铁三号线今日开通。", Json.str(m, "mainTextContent"));
        assertEquals("bc2", Json.str(m, "mainColumnId"));
        assertEquals("城市生活", Json.str(m, "mainColumnName"));
        assertEquals("1001", Json.str(m, "mainCreateUserId"));
        assertEquals(0, m.get("mainStatus").getAsInt());
        idleUntil(() -> "新增/修改网页稿件成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editsAreSavedAndBackReportsTheChange() throws Exception {
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        type(editor, R.id.et_content, "今日早高峰东环路车流较大。");
        menu(editor, R.id.item_save);
        idleUntil(() -> "今日早高峰东环路车流较大。".equals(Json.str(manuscript("wb-m1"), "mainTextContent")));
        // The save first writes the text, and then the server marks the manuscript "locked".
        idleUntil(() -> manuscript("wb-m1").has("locked"));
        // after the reload (its answer may come after the lock's) nothing differs from the server:
        // back leaves and asks the list to reload
        idleUntilLoaded(editor, "mainTextContent", "今日早高峰东环路车流较大。");
        // Nothing differs from the loaded values, so back leaves at once with 1001. In the test
        // below, changed text makes back open a dialog instead.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(1001, shadowOf(editor).getResultCode());
    }

    @Test
    public void aVideoLinkIsShortenedIntoTheTextAndAPictureIsPickedFromTheLibrary() throws Exception {
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        // An ftp address fails to convert and shows a toast. The dialog stays open so the address
        // can be corrected.
        editor.findViewById(R.id.iv_link).performClick();
        Dialog link = dialogWith(R.id.et_link);
        ((EditText) link.findViewById(R.id.et_link)).setText("ftp://video.example/a");
        link.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> "转换短链接异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(link.isShowing());

        ((EditText) link.findViewById(R.id.et_link)).setText("https://video.example/clip/42");
        link.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> !link.isShowing());
        JsonObject shortLink = server.store.list("weibo.shortLinks").get(0).getAsJsonObject();
        assertEquals("https://video.example/clip/42", Json.str(shortLink, "url"));
        assertEquals("今日早高峰部分路段车流较大。" + server.url() + "weiblo/v/" + Json.str(shortLink, "code"),
                text(editor, R.id.et_content));

        // The resource address is only known after the answer: the server root plus "cfb/".
        editor.findViewById(R.id.iv_select_file_weibo).performClick();
        Intent picker = startedOnAnswer(editor, ResourceSelectActivity.class);
        assertEquals(server.url() + "cfb/", com.alnelix.common.util.PublicData.getInstance().getResourceUrl());
        String picture = server.url() + "cfb/files/storage/p/bridge.jpg";
        shadowOf(editor).receiveResult(picker, 1006, new Intent().putStringArrayListExtra("resourceUrl",
                new ArrayList<>(Arrays.asList(picture))));
        // An image is accepted and shown. The mp3 result that follows is refused with a toast, and
        // the saved mbLowImage stays the accepted image.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_pic).getVisibility());
        shadowOf(editor).receiveResult(picker, 1006, new Intent().putStringArrayListExtra("resourceUrl",
                new ArrayList<>(Arrays.asList(server.url() + "cfb/files/storage/p/talk.mp3"))));
        assertEquals("请重新选择图片类型文件", ShadowToast.getTextOfLatestToast());
        menu(editor, R.id.item_save);
        idleUntil(() -> picture.equals(Json.str(manuscript("wb-m1"), "mbLowImage")));
    }

    @Test
    public void theInfoScreenSetsTheTopic() throws Exception {
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        editor.findViewById(R.id.iv_alter).performClick();
        // iv_alter starts WBDetailActivity.
        WBDetailActivity detail = start(WBDetailActivity.class, started(editor, WBDetailActivity.class));
        // the screen loads the manuscript's fields first, which its save sends back (it shows only the topic, empty here)
        idleUntilLoaded(detail, "mainHeader", "早高峰出行提示");
        detail.findViewById(R.id.et_topic).performClick();
        shadowOf(detail).receiveResult(started(detail, TopicActivity.class), 1008,
                new Intent().putExtra("topicId", "f1").putExtra("topicName", "交通专题"));
        // Its save stores the topic's id and name, keeps the loaded header, and closes with result
        // code 1002.
        detail.findViewById(R.id.btn_save).performClick();
        idleUntil(detail::isFinishing);
        assertEquals(1002, shadowOf(detail).getResultCode());
        assertEquals("交通专题", Json.str(manuscript("wb-m1"), "mainFolderName"));
        assertEquals("f1", Json.str(manuscript("wb-m1"), "mainFolderId"));
        assertEquals("早高峰出行提示", Json.str(manuscript("wb-m1"), "mainHeader"));
    }

    @Test
    public void submittingSendsTheManuscriptToAudit() throws Exception {
        // For a new manuscript this editor checks the column before the text, the reverse of the
        // Sina editor's submit.
        WeiboEditorActivity editor = editor("1002", null);
        type(editor, R.id.et_header, "周末天气");
        menu(editor, R.id.item_submit);
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        pickColumn(editor, "bc1", "苏州发布");
        menu(editor, R.id.item_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_content, "周末晴到多云。");
        // With the title, column and text set, submit stores mainStatus 1, closes with 1001 and
        // toasts.
        menu(editor, R.id.item_submit);
        idleUntil(editor::isFinishing);
        JsonObject m = Json.find(server.store.list("weibo.manuscripts"), "mainHeader", "周末天气");
        assertEquals(1, m.get("mainStatus").getAsInt());
        assertEquals(1001, shadowOf(editor).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubmitAfterAFailedSaveOnLeavingIsSent() throws Exception {
        server.store.obj("weibo.users.1001").getAsJsonArray("audits").remove(0);
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        type(editor, R.id.et_content, "今日早高峰东环路车流较大。");
        // submitted meanwhile from another device: the save on leaving is refused
        manuscript("wb-m1").addProperty("mainStatus", 1);
        // Back on changed text opens a dialog. Its save is refused because the server now reports
        // status 1, and the editor stays open.
        editor.onBackPressed();
        inDialog("保存").performClick();
        idleUntil(() -> "稿件审核中，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        // sent back, so the user stays and submits
        manuscript("wb-m1").addProperty("mainStatus", 3);
        // Once the status is back at 3, submit goes through and sets status 1.
        menu(editor, R.id.item_submit);
        idleUntil(editor::isFinishing);
        assertEquals(1, manuscript("wb-m1").get("mainStatus").getAsInt());
    }

    @Test
    public void withoutACensorStrategyTheManuscriptIsSavedButNotSubmitted() throws Exception {
        // With bc1's strategy removed, submit on wb-m1, which is in column bc1, only toasts. The
        // status stays 0 and the editor stays open.
        server.store.obj("weibo.strategies").remove("bc1");
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        menu(editor, R.id.item_submit);
        idleUntil(() -> "审核策略不存在,无法执行".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, manuscript("wb-m1").get("mainStatus").getAsInt());
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void aColumnThatNamesItsAuditorAsksForOne() throws Exception {
        WeiboEditorActivity editor = editor("1001", null);
        type(editor, R.id.et_header, "公园花展");
        type(editor, R.id.et_content, "花展持续一个月。");
        pickColumn(editor, "bc2", "城市生活");
        // Column bc2 names its auditor, so submit opens a dialog that asks for one. Confirming
        // empty toasts, and the CensorPersonActivity answer (code 1004, id 1002) fills it.
        menu(editor, R.id.item_submit);
        Dialog ask = dialogWith(R.id.et_person);
        ask.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.et_person).performClick();
        shadowOf(editor).receiveResult(started(editor, CensorPersonActivity.class), 1004,
                new Intent().putExtra("name", "Li Si").putExtra("id", "1002"));
        ask.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(editor::isFinishing);
        JsonObject m = Json.find(server.store.list("weibo.manuscripts"), "mainHeader", "公园花展");
        assertEquals(1, m.get("mainStatus").getAsInt());
        JsonObject detail = m.getAsJsonArray("history").get(0).getAsJsonObject().getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        // The auditor chosen appears as clbUserId in the first censor detail of the first history
        // entry.
        assertEquals("1002", Json.str(detail, "clbUserId"));
    }

    @Test
    public void signingOffSubmitsADraftWithTheChosenTargetsAndDistributesAPassedOne() throws Exception {
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        menu(editor, R.id.item_qianfa);
        Dialog sign = dialogWith(R.id.et_target);
        // The target field starts WBTargetSystemActivity with the column's target names.
        sign.findViewById(R.id.et_target).performClick();
        Intent ask = started(editor, WBTargetSystemActivity.class);
        assertEquals(Arrays.asList("苏州发布微博", "看苏州客户端"), ask.getStringArrayListExtra("names"));
        WBTargetSystemActivity picker = start(WBTargetSystemActivity.class, ask);
        // Confirming with nothing checked toasts. After row 0 is checked, confirming ends with
        // code 1007, and that result intent is handed back to the editor.
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("签发目标不能为空", ShadowToast.getTextOfLatestToast());
        android.widget.ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(1007, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(ask, 1007, shadowOf(picker).getResultIntent());
        assertEquals("苏州发布微博", ((TextView) sign.findViewById(R.id.et_target)).getText().toString().trim());
        sign.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(editor::isFinishing);
        assertEquals(1, manuscript("wb-m1").get("mainStatus").getAsInt());
        // Signing off the draft wb-m1 submits it with targetIds holding bt1 alone.
        assertEquals("[\"bt1\"]", manuscript("wb-m1").get("targetIds").toString());

        WeiboEditorActivity passed = editor("1001", "wb-m3");
        menu(passed, R.id.item_qianfa);
        Dialog again = dialogWith(R.id.et_target);
        again.findViewById(R.id.et_target).performClick();
        Intent ask2 = started(passed, WBTargetSystemActivity.class);
        // For the passed wb-m3 the picker's answer is built by hand with idList and checkList,
        // without running the picker screen.
        shadowOf(passed).receiveResult(ask2, 1007, new Intent()
                .putStringArrayListExtra("idList", new ArrayList<>(Arrays.asList("bt3")))
                .putStringArrayListExtra("checkList", new ArrayList<>(Arrays.asList("城市生活微博"))));
        // this column names its auditor, so the sign-off needs one
        again.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.et_person).performClick();
        shadowOf(passed).receiveResult(started(passed, CensorPersonActivity.class), 1004,
                new Intent().putExtra("name", "Li Si").putExtra("id", "1002"));
        again.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(passed::isFinishing);
        // A passed manuscript is distributed to bt3 and the editor closes with a toast, instead of
        // being submitted again.
        assertEquals("[\"bt3\"]", manuscript("wb-m3").get("distributedTo").toString());
        assertEquals("签发稿件成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAuditorPassesOrRejectsWithoutAnOpinion() throws Exception {
        WeiboEditorActivity editor = editor("1002", "wb-m2");
        // The audit item appears only after the audit-right reply, so the test rebuilds the menu
        // until it is visible.
        idleUntil(() -> optionsMenu(editor).findItem(R.id.item_audit).isVisible());
        menu(editor, R.id.item_audit);
        Dialog audit = dialogWith(R.id.ed_suggestion);
        assertEquals("苏州发布微博", ((TextView) audit.findViewById(R.id.tv_censortarget)).getText().toString());
        // The dialog names the target. Cancel rejects the manuscript: status 3, an empty opinion
        // and auditor 1002 are stored.
        audit.findViewById(R.id.dialog_btn_cancel).performClick();
        idleUntil(editor::isFinishing);
        assertEquals(3, manuscript("wb-m2").get("mainStatus").getAsInt());
        JsonObject detail = manuscript("wb-m2").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("", Json.str(detail, "clbCensorOpinion"));
        assertEquals("1002", Json.str(detail, "clbUserId"));
    }

    @Test
    public void theHistoryShowsEachAuditStep() throws Exception {
        WeiboEditorActivity editor = editor("1001", "wb-m5");
        idle();
        // The history button opens a dialog whose list holds wb-m5's single audit step.
        editor.findViewById(R.id.action_audit_history).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void sharingHandsTheManuscriptToTheChat() throws Exception {
        WeiboEditorActivity editor = editor("1001", "wb-m1");
        editor.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals("activity.SZShareBaseActivity.action", share.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        assertEquals("wb-m1", attachment.getWorkId());
        assertEquals("早高峰出行提示", attachment.getTitle());
        // The attachment carries the module base address stored at entry, along with the
        // manuscript's id and title.
        assertEquals(server.url() + "weiblo/", attachment.getWorkBaseUrl());
    }

    @Test
    public void leavingANewManuscriptKeepsItAsALocalDraft() throws Exception {
        WeiboEditorActivity editor = editor("1001", null);
        type(editor, R.id.et_header, "未完成的微博");
        type(editor, R.id.et_content, "待补充");
        // Back on a new manuscript offers to save a draft. The draft goes into the local "weibo"
        // draft database, not to the server.
        editor.onBackPressed();
        inDialog("保存草稿").performClick();
        assertTrue(editor.isFinishing());
        List<DraftBoxBean> drafts = new DraftBoxOperator(editor, new DraftBoxSQLiteOpenHelper(editor, "weibo")).queryAll();
        assertEquals(1, drafts.size());
        assertEquals("未完成的微博", drafts.get(0).getTitle());
        assertEquals("Zhang San", drafts.get(0).getCreateId());

        // reopened from the draft tab, it shows the draft
        Intent reopen = new Intent(editor, WeiboEditorActivity.class).putExtra("draftBoxId", drafts.get(0).getId());
        // The "draftBoxId" extra reopens the editor on that row and fills the text from it.
        WeiboEditorActivity again = start(WeiboEditorActivity.class, reopen);
        assertEquals("待补充", text(again, R.id.et_content));
    }

    /** Idles until the screen's field holds the value that its load of the manuscript gives. */
    private static void idleUntilLoaded(Object screen, String field, String value) throws NoSuchFieldException {
        // getDeclaredField looks only in the screen's own class, so the field must be declared
        // there, and a renamed field fails at once with NoSuchFieldException.
        Field loaded = screen.getClass().getDeclaredField(field);
        loaded.setAccessible(true);
        idleUntil(() -> {
            try {
                return value.equals(loaded.get(screen));
            } catch (IllegalAccessException e) {
                // The field was made accessible just above. An access failure becomes an
                // AssertionError so the wait fails instead of retrying.
                throw new AssertionError(e);
            }
        });
    }
}
