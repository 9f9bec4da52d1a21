/*
 * Drives the manuscript view screen for one mainGuid. It is mostly opened through open(), which
 * enters as the given user and waits until the pager has its adapter and the loading dialog has
 * closed. Actions go through the settings menu: menu picks an entry, inMenu tells whether an entry
 * is offered, and finished waits for the screen to close with result code 1001. Checks then read
 * the stub store, where mainStatus moves from 0 to 1 on submit, to 2 on pass and to 3 on reject,
 * and audit details sit under history.
 */
package com.alnelix.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
import com.alnelix.release.ui.history.activity.TGHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.tordezo.suzhou.stub.Json;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The view screen of a manuscript: reading it, submitting, signing off, auditing, its history,
 * sharing, deleting and the way to the editor.
 */
public class TGNew2DisplayActivityTest extends ReleaseTestBase {

    /** The view screen as a row tap of the main list opens it, loaded. */
    private static TGNew2DisplayActivity open(String userId, String mainGuid) throws Exception {
        // Entering first stores the user and backend settings the screen reads for its requests.
        enter(host(), userId);
        Intent intent = new Intent().setClassName("com.tordezo.suzhou", TGNew2DisplayActivity.class.getName())
                .putExtra("mainGuid", mainGuid);
        TGNew2DisplayActivity screen = start(TGNew2DisplayActivity.class, intent);
        // An adapter on the pager means the detail reply arrived. The closed dialog means the
        // loading step finished, so menu entries reflect the loaded manuscript.
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** Picks an entry of the action menu. */
    private static void menu(TGNew2DisplayActivity screen, String entry) throws InterruptedException {
        spacedTap();
        screen.findViewById(R.id.iv_setting).performClick();
        tapInDialog(entry);
    }

    /**
     * inDialog signals a missing entry with an AssertionError, caught here as false. The finally
     * dismisses the menu so the next inMenu or menu call opens a fresh one.
     */
    private static boolean inMenu(TGNew2DisplayActivity screen, String entry) {
        screen.findViewById(R.id.iv_setting).performClick();
        try {
            inDialog(entry);
            return true;
        } catch (AssertionError e) {
            return false;
        } finally {
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    private static void finished(Activity screen) {
        idleUntil(screen::isFinishing);
        // 1001 is the result code the screen finishes with after a completed action.
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRowOpensTheManuscriptsBodyAndInformation() throws Exception {
        // Unlike open, this goes through a row tap of the main list, so the intent the list builds
        // is what starts the screen.
        TGMainActivity main = start(TGMainActivity.class, enter(host(), "1001"));
        row(loadedList(main), "全市春运工作部署").performClick();
        TGNew2DisplayActivity screen = start(TGNew2DisplayActivity.class, started(main, TGNew2DisplayActivity.class));
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter() != null);
        View body = currentPage(screen);
        assertEquals("全市春运工作部署", text(body, R.id.tv_head));
        // Status 0 is shown as "待提交".
        assertEquals("待提交", text(body, R.id.tv_status));
        assertEquals("Zhang San", text(body, R.id.tv_name));
        // The body goes into the WebView through loadDataWithBaseURL, so the check looks inside
        // the data passed there.
        assertTrue(shadowOf((android.webkit.WebView) body.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("春运自一月起启动。"));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertEquals("交通运输部门全力保障", text(currentPage(screen), R.id.tv_subhead));
        assertEquals("时政要闻", text(currentPage(screen), R.id.tv_column));

        // the owner of a manuscript to submit may edit, submit, sign off, share and delete it
        assertTrue(inMenu(screen, "提交"));
        assertTrue(inMenu(screen, "签发"));
        assertFalse(inMenu(screen, "审核"));
        assertFalse(inMenu(screen, "历史版本"));
        menu(screen, "编辑");
        // The editor receives the same mainGuid, tg-m1.
        assertEquals("tg-m1", started(screen, TGCreateActivity.class).getStringExtra("mainGuid"));
    }

    @Test
    public void submittingSendsTheManuscriptToAudit() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        menu(screen, "提交");
        finished(screen);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject m = manuscript("tg-m1");
        assertEquals(1, m.get("mainStatus").getAsInt());
        // Each submission adds one history entry, so the first submit leaves exactly one.
        assertEquals(1, m.getAsJsonArray("history").size());
    }

    @Test
    public void aColumnThatNamesTheAuditorAsksForOne() throws Exception {
        // Column c2's strategy names the auditor, so submitting opens a dialog with a tv_auditor
        // field instead of submitting at once.
        manuscript("tg-m1").addProperty("mainColumnId", "c2");
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        menu(screen, "提交");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_auditor) != null);
        tapInDialog("确定");
        // Confirming with no auditor picked only toasts, and status stays 0.
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, manuscript("tg-m1").get("mainStatus").getAsInt());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auditor).performClick();
        Intent pick = started(screen, CensorPersonActivity.class);
        assertEquals("c2", pick.getStringExtra("columnId"));
        // The picker's reply carries result code 1004 and the name and id extras. The id is what
        // ends up as clbUserId in the audit detail.
        shadowOf(screen).receiveResult(pick, 1004, new Intent().putExtra("name", "Li Si").putExtra("id", "1002"));
        tapInDialog("确定");
        finished(screen);
        JsonObject detail = manuscript("tg-m1").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("1002", Json.str(detail, "clbUserId"));
    }

    @Test
    public void withoutACensorStrategyNothingGoesOn() throws Exception {
        // Column c9 has no censor strategy: the submit stops with a toast, the screen stays open
        // and status stays 0.
        manuscript("tg-m1").addProperty("mainColumnId", "c9");
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        menu(screen, "提交");
        idleUntil(() -> "审核策略不存在,无法执行".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(0, manuscript("tg-m1").get("mainStatus").getAsInt());
    }

    @Test
    public void signingOffSubmitsWithTargetsOrDistributesAPassedManuscript() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        menu(screen, "签发");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Target row 0 is "rt1". For this to-submit manuscript the sign-off submits it to audit
        // with targetIds set, so status becomes 1.
        shadowOf(targets).performItemClick(0);
        tapInDialog("确定");
        finished(screen);
        JsonObject m = manuscript("tg-m1");
        assertEquals(1, m.get("mainStatus").getAsInt());
        assertEquals("[\"rt1\"]", m.get("targetIds").toString());

        // a passed manuscript goes out to the picked targets at once
        manuscript("tg-m3").addProperty("mainColumnId", "c1");
        TGNew2DisplayActivity passed = open("1001", "tg-m3");
        menu(passed, "签发");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        tapInDialog("确定");
        // Confirming with no target picked is refused, and the dialog stays up for a pick.
        assertEquals("签发目标不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(1);
        tapInDialog("确定");
        finished(passed);
        assertEquals("签发稿件成功", ShadowToast.getTextOfLatestToast());
        // Row 1 is "rt2", recorded under distributedTo rather than targetIds.
        assertEquals("[\"rt2\"]", manuscript("tg-m3").get("distributedTo").toString());
    }

    @Test
    public void anAuditorPassesOrRejectsWithOrWithoutAnOpinion() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m2");
        menu(screen, "审核");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian)).setText("同意发布");
        tapInDialog("通过");
        finished(screen);
        JsonObject m = manuscript("tg-m2");
        assertEquals(2, m.get("mainStatus").getAsInt());
        JsonObject detail = m.getAsJsonArray("history").get(0).getAsJsonObject().getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("同意发布", Json.str(detail, "clbCensorOpinion"));
        assertEquals("Zhang San", Json.str(detail, "clbUserName"));

        // a rejection needs no opinion
        m.addProperty("mainStatus", 1);
        detail.addProperty("clbCensorState", 1);
        detail.addProperty("clbUserId", "");
        TGNew2DisplayActivity again = open("1001", "tg-m2");
        menu(again, "审核");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian) != null);
        tapInDialog("打回");
        finished(again);
        assertEquals(3, manuscript("tg-m2").get("mainStatus").getAsInt());
        // Rejecting with an empty field stores an empty opinion rather than refusing.
        assertEquals("", Json.str(detail, "clbCensorOpinion"));
    }

    @Test
    public void whoDoesNotAuditTheColumnIsNotOfferedTheAudit() throws Exception {
        // An empty "audits" list for user 1001 removes the audit right. tg-m2 then offers neither
        // audit nor submit.
        server.store.obj("release.users.1001").add("audits", new JsonArray());
        TGNew2DisplayActivity screen = open("1001", "tg-m2");
        assertFalse(inMenu(screen, "审核"));
        assertFalse(inMenu(screen, "提交"));
    }

    @Test
    public void theHistoryShowsEachSubmissionsOpinion() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m5");
        View body = currentPage(screen);
        // tg-m5 has a rejected submission, so the body shows its history list with that opinion.
        assertEquals(View.VISIBLE, body.findViewById(R.id.lv_history).getVisibility());
        assertEquals("标题需修改", text(body, R.id.tv_clboption));
        menu(screen, "历史版本");
        TGHistoryActivity history = start(TGHistoryActivity.class, started(screen, TGHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        View row = rows(list).get(0);
        // Row 0 is the first submission, with state "已打回" and its opinion.
        assertEquals("第1次提交", text(row, R.id.tsnSubmitNum));
        assertEquals("已打回", text(row, R.id.clbCensorState));
        assertEquals("标题需修改", text(row, R.id.clbCensorOpinion));
    }

    @Test
    public void sharingHandsTheManuscriptToTheChat() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        menu(screen, "分享");
        // Sharing starts an activity for result with this action. The attachment carries the
        // manuscript id, title and backend base URL.
        Intent share = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("activity.SZShareBaseActivity.action", share.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        assertEquals("tg-m1", attachment.getWorkId());
        assertEquals("全市春运工作部署", attachment.getTitle());
        assertEquals(server.url() + "release/", attachment.getWorkBaseUrl());
        // A RESULT_OK answer from the share screen is what produces the success toast.
        shadowOf(screen).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingFromTheMenuMovesItToTheBin() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        menu(screen, "删除");
        tapInDialog("确定");
        finished(screen);
        // Deleting from the menu sets the flag to 0, the same bin state the main list's delete
        // produces.
        assertEquals(0, manuscript("tg-m1").get("mainIsDeleted").getAsInt());
    }

    @Test
    public void aManuscriptThatIsGoneClosesTheScreen() throws Exception {
        TGNew2DisplayActivity screen = open("1001", "tg-m1");
        // An unknown mainGuid makes that screen finish with a toast. The earlier screen stays
        // open, so the failure closes only its own screen.
        TGNew2DisplayActivity gone = start(TGNew2DisplayActivity.class, new Intent().putExtra("mainGuid", "tg-none"));
        idleUntil(gone::isFinishing);
        assertEquals("获取稿件详情失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
