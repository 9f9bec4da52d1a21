/*
 * Tests WeiboDisplayActivity, the read-only view a list row opens. Each test enters the Sina tile,
 * starts the view for a guid stored on the test server, then drives its action menu and the
 * dialogs and screens that the entries open. Page 0 of its ViewPager shows the body and page 1
 * shows the information. Outcomes are read from the server store (mainStatus, targetIds,
 * distributedTo, history), from toasts, and from the result code 1001 of the closing screen.
 * Entries such as audit depend on a server answer and may appear late, so menu reopens the menu
 * until the entry shows.
 */
package com.alnelix.weiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.weiblo.ui.history.activity.WeiboHistoryActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboDisplayActivity;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.tordezo.suzhou.stub.Json;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Sina tool's view screen: reading, submitting, signing off, auditing, the audit history,
 * sharing into IM, deleting and editing.
 */
public class WeiboDisplayActivityTest extends WeiboTestBase {

    /** The screen a list row opens, loaded. */
    private static WeiboDisplayActivity open(String userId, String mainGuid) throws Exception {
        // The Sina tile is entered with true. The test waits for the loading dialog to close, so
        // that either the fields or the failure have arrived before the screen is returned.
        Activity host = host();
        enter(host, userId, true);
        Intent intent = new Intent(host, WeiboDisplayActivity.class).putExtra("mainGuid", mainGuid);
        WeiboDisplayActivity screen = start(WeiboDisplayActivity.class, intent);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Selects the page, idles so the pager builds it, and returns the view that currentPage
     * reports.
     */
    private static View page(WeiboDisplayActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(index);
        idle();
        return currentPage(screen);
    }

    /** Opens the action menu and taps an entry, which must be shown. */
    private static void menu(WeiboDisplayActivity screen, int id) throws InterruptedException {
        // an entry that a reply enables (the audit right) shows once it came: the menu is opened again till then
        long deadline = System.currentTimeMillis() + 10_000;
        screen.findViewById(R.id.iv_setting).performClick();
        while (ShadowDialog.getLatestDialog().findViewById(id).getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            ShadowDialog.getLatestDialog().dismiss();
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            idle();
            screen.findViewById(R.id.iv_setting).performClick();
        }
        View entry = ShadowDialog.getLatestDialog().findViewById(id);
        assertEquals("menu entry shown", View.VISIBLE, entry.getVisibility());
        spacedTap();
        entry.performClick();
        idle();
    }

    /**
     * Opens the menu once, reads the entry's visibility without waiting, and closes the menu. A
     * false result therefore means something only after open has waited for the load.
     */
    private static boolean menuShows(WeiboDisplayActivity screen, int id) {
        screen.findViewById(R.id.iv_setting).performClick();
        Dialog popu = ShadowDialog.getLatestDialog();
        boolean shown = popu.findViewById(id).getVisibility() == View.VISIBLE;
        popu.dismiss();
        return shown;
    }

    /**
     * Clicks the row with a view taken from the adapter, so the click does not depend on the
     * list's laid-out children.
     */
    private static void checkItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * A screen that finished an action closes with result code 1001 for its caller.
     */
    private static void finished(Activity screen) {
        idleUntil(screen::isFinishing);
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    /**
     * Reads the first censorDetailOpition item of the first history entry.
     */
    private static JsonObject lastAudit(String guid) {
        return manuscript(guid).getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
    }

    @Test
    public void aManuscriptShowsItsTextAndItsInformation() throws Exception {
        // The topic is added to wb-m5 before the view opens, so page 1 has one to show.
        manuscript("wb-m5").addProperty("mainFolderName", "天气专题");
        WeiboDisplayActivity screen = open("1001", "wb-m5");
        View body = page(screen, 0);
        assertEquals("Zhang San", text(body, R.id.tv_name));
        // Page 0 shows the column name with a prefix, and page 1 shows it plain.
        assertEquals("来自苏州发布", text(body, R.id.tv_column));
        assertEquals("未通过", text(body, R.id.tv_status));
        // The body is the header in brackets, two spaces, then the text.
        assertEquals("【暴雨预警】  明日有大到暴雨。", text(body, R.id.tv_content));
        View info = page(screen, 1);
        assertEquals("苏州发布", text(info, R.id.tv_column));
        assertEquals("天气专题", text(info, R.id.tv_topic));
    }

    @Test
    public void aMissingManuscriptClosesTheScreenAndTheBinHidesTheMenu() throws Exception {
        // An unknown guid closes the screen with a toast.
        WeiboDisplayActivity screen = open("1001", "wb-none");
        assertTrue(screen.isFinishing());
        assertEquals("获取稿件详情失败", ShadowToast.getTextOfLatestToast());

        // With "isRecycleBin" set the settings button is gone, so a binned manuscript offers no
        // actions.
        Intent deleted = new Intent(host(), WeiboDisplayActivity.class).putExtra("mainGuid", "wb-m4").putExtra("isRecycleBin", true);
        assertEquals(View.GONE, start(WeiboDisplayActivity.class, deleted).findViewById(R.id.iv_setting).getVisibility());
    }

    @Test
    public void submittingSendsTheManuscriptToAudit() throws Exception {
        // wb-m1 is a draft with mainStatus 0. Submitting it sets status 1, closes the screen and
        // toasts.
        WeiboDisplayActivity screen = open("1001", "wb-m1");
        menu(screen, R.id.t_tijiao);
        idleUntil(() -> manuscript("wb-m1").get("mainStatus").getAsInt() == 1);
        finished(screen);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingNeedsText() throws Exception {
        // With the text emptied, submit is refused with a toast, and the status stays 0.
        manuscript("wb-m1").addProperty("mainTextContent", "");
        WeiboDisplayActivity screen = open("1001", "wb-m1");
        menu(screen, R.id.t_tijiao);
        assertEquals("请编辑内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, manuscript("wb-m1").get("mainStatus").getAsInt());
    }

    @Test
    public void signingOffADraftSubmitsItForTheCheckedTargets() throws Exception {
        WeiboDisplayActivity screen = open("1001", "wb-m1");
        menu(screen, R.id.t_qianfa);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // the microblog accounts first, then the CRE systems
        assertEquals(2, targets.getAdapter().getCount());
        // Only row 1 is checked, so confirming submits the draft with targetIds holding bt2 alone.
        checkItem(targets, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> manuscript("wb-m1").get("mainStatus").getAsInt() == 1);
        assertEquals("[\"bt2\"]", manuscript("wb-m1").get("targetIds").toString());
        finished(screen);
    }

    @Test
    public void signingOffAPassedManuscriptDistributesItWithAnAuditor() throws Exception {
        // wb-m3 has passed, so signing off distributes it, and an auditor is required. Confirming
        // without one toasts. After CensorPersonActivity answers with code 1004, the distribution
        // is stored.
        WeiboDisplayActivity screen = open("1001", "wb-m3");
        menu(screen, R.id.t_qianfa);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        checkItem(dialog.findViewById(R.id.listView), 0);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_auditor).performClick();
        shadowOf(screen).receiveResult(started(screen, CensorPersonActivity.class), 1004,
                new Intent().putExtra("name", "Li Si").putExtra("id", "1002"));
        dialog.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> manuscript("wb-m3").has("distributedTo"));
        assertEquals("[\"bt3\"]", manuscript("wb-m3").get("distributedTo").toString());
        finished(screen);
    }

    @Test
    public void anAuditorRejectsWithNoOpinion() throws Exception {
        // User 1002 audits wb-m2. Cancel in the audit dialog rejects it: mainStatus becomes 3, the
        // stored opinion is empty, and the screen closes.
        WeiboDisplayActivity screen = open("1002", "wb-m2");
        menu(screen, R.id.t_shenhe);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> manuscript("wb-m2").get("mainStatus").getAsInt() == 3);
        assertEquals(3, lastAudit("wb-m2").get("clbCensorState").getAsInt());
        assertEquals("", Json.str(lastAudit("wb-m2"), "clbCensorOpinion"));
        finished(screen);
    }

    @Test
    public void whoDoesNotAuditTheColumnMayNeitherAuditNorDelete() throws Exception {
        // Removing the first of user 1001's audit entries takes away its right over wb-m2. The
        // audit and delete entries stay hidden, while the history entry still shows.
        server.store.obj("weibo.users.1001").getAsJsonArray("audits").remove(0);
        WeiboDisplayActivity screen = open("1001", "wb-m2");
        assertEquals(false, menuShows(screen, R.id.t_shenhe));
        assertEquals(false, menuShows(screen, R.id.t_shanchu));
        assertEquals(true, menuShows(screen, R.id.t_lishi));
    }

    @Test
    public void theHistoryListsEverySubmission() throws Exception {
        // Each history row is numbered by submission. wb-m1 was never submitted, so its menu has
        // no history entry.
        WeiboDisplayActivity screen = open("1001", "wb-m5");
        menu(screen, R.id.t_lishi);
        WeiboHistoryActivity history = start(WeiboHistoryActivity.class, started(screen, WeiboHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        View row = rows(list).get(0);
        assertEquals("第1次提交", text(row, R.id.tsnSubmitNum));
        assertEquals("Li Si", text(row, R.id.clbUserName));
        assertEquals(false, menuShows(open("1001", "wb-m1"), R.id.t_lishi));
    }

    @Test
    public void sharingHandsTheManuscriptToTheChatScreen() throws Exception {
        WeiboDisplayActivity screen = open("1001", "wb-m3");
        // Share starts an activity by action name. Its serializable attachment carries wb-m3's id,
        // title and text.
        menu(screen, R.id.t_fenxiang);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("activity.SZShareBaseActivity.action", share.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        assertEquals("wb-m3", attachment.getWorkId());
        assertEquals("新公园开放", attachment.getTitle());
        assertEquals("城北公园今日开放。", attachment.getContent());
    }

    @Test
    public void deletingFromTheMenuMovesItToTheBin() throws Exception {
        WeiboDisplayActivity screen = open("1001", "wb-m5");
        // The delete is confirmed in a dialog. The test then waits for the stored mainIsDeleted to
        // read 0 and for the screen to close with 1001.
        menu(screen, R.id.t_shanchu);
        tapInDialog("确定");
        idleUntil(() -> manuscript("wb-m5").get("mainIsDeleted").getAsInt() == 0);
        finished(screen);
    }

    @Test
    public void editingOpensTheEditor() throws Exception {
        WeiboDisplayActivity screen = open("1001", "wb-m1");
        // Edit starts WeiboCreateActivity on the same guid.
        menu(screen, R.id.t_bianji);
        assertEquals("wb-m1", started(screen, WeiboCreateActivity.class).getStringExtra("mainGuid"));
    }
}
