/*
 * Drives the manuscript view screen under Robolectric and checks the results against the test
 * server's stored manuscripts. Each test opens the screen through open, which enters the module as
 * a given user, starts the screen for one manuscript guid and waits for its loading dialog to
 * close. Actions go through the settings popup via menu, which reopens the popup until an entry
 * enabled by a late reply shows, then clears the fast-click guard before tapping. Outcomes are
 * read back through manuscript, and flows that close the screen are checked by finished. Several
 * tests change a stored manuscript before opening it, so the screen loads the changed data.
 */
package com.alnelix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.alnelix.web.ui.history.activity.CMSHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.tordezo.suzhou.stub.Json;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The view screen: reading, submitting, signing off, auditing, the audit history, sharing into IM
 * and deleting.
 */
public class CMSNew2DisplayActivityTest extends WebTestBase {

    /** The screen a list row opens, loaded. */
    private static CMSNew2DisplayActivity open(String userId, String mainGuid) throws Exception {
        // enter needs an activity to start from, and the screen it starts is left in the host's
        // queue; the view screen is then built directly with the guid extra.
        Activity host = host();
        enter(host, userId);
        Intent intent = new Intent(host, CMSNew2DisplayActivity.class).putExtra("mainGuid", mainGuid);
        CMSNew2DisplayActivity screen = start(CMSNew2DisplayActivity.class, intent);
        // The screen shows a loading dialog while it fetches the manuscript, so its closing means
        // the detail reply was handled and the pages can be read. With no dialog shown at all,
        // getLatestDialog gives null and this wait throws.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Answers the page of one tab, read through the base's currentPage, which asks the visible
     * pager's adapter for the fragment at the current item. The idle lets the switch take effect
     * before the page is read. The tests use index 0 for the body and 1 for the information.
     */
    private static View page(CMSNew2DisplayActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        idle();
        return currentPage(screen);
    }

    /** Opens the action menu and taps an entry, which must be shown. */
    private static void menu(CMSNew2DisplayActivity screen, int id) throws InterruptedException {
        // an entry that a reply enables (the audit right) shows once it came: the menu is opened again till then
        long deadline = System.currentTimeMillis() + 10_000;
        screen.findViewById(R.id.iv_setting).performClick();
        // Each pass dismisses the popup, parks for 10 ms (10,000,000 ns), idles so a pending reply
        // can change the entry's visibility, and taps the settings icon again; this stops once the
        // entry shows or after 10 seconds.
        while (ShadowDialog.getLatestDialog().findViewById(id).getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            ShadowDialog.getLatestDialog().dismiss();
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            idle();
            screen.findViewById(R.id.iv_setting).performClick();
        }
        View entry = ShadowDialog.getLatestDialog().findViewById(id);
        // After the deadline the entry may still be hidden, so this assertion fails the test
        // instead of tapping a hidden view.
        assertEquals("menu entry shown", View.VISIBLE, entry.getVisibility());
        // The settings tap above came moments earlier, so without resetting the fast-click guard's
        // last-click time this tap would fall inside its one-second window.
        spacedTap();
        entry.performClick();
        idle();
    }

    /**
     * Opens the popup once, reads one entry's visibility and dismisses it, so consecutive calls
     * each see a fresh popup. Unlike menu it doesn't wait for late replies, so it reports the
     * entry as the screen has it at that moment.
     */
    private static boolean menuShows(CMSNew2DisplayActivity screen, int id) {
        screen.findViewById(R.id.iv_setting).performClick();
        Dialog popu = ShadowDialog.getLatestDialog();
        boolean shown = popu.findViewById(id).getVisibility() == View.VISIBLE;
        popu.dismiss();
        return shown;
    }

    private static void checkItem(ListView list, int position) {
        // performItemClick needs a row view; a fresh one from the adapter is passed, with the
        // position also used as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Waits for the screen to finish, then checks the result code 1001 that these closing flows
     * are expected to set.
     */
    private static void finished(Activity screen) {
        idleUntil(screen::isFinishing);
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    @Test
    public void aManuscriptShowsItsBodyAndItsInformation() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m5");
        View body = page(screen, 0);
        assertEquals("老旧小区改造启动", text(body, R.id.tv_head));
        assertEquals("网站要闻", text(body, R.id.tv_column));
        assertEquals("未通过", text(body, R.id.tv_status));
        // the last audit's opinion
        assertEquals("标题需修改", text(body, R.id.tv_clboption));
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's record of the
        // last such call holds the HTML.
        assertTrue(shadowOf((android.webkit.WebView) body.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("<p>首批三十个小区。</p>"));

        // The information tab is checked on web-m1, whose stored comment switch is on.
        CMSNew2DisplayActivity other = open("1001", "web-m1");
        View info = page(other, 1);
        assertEquals("一站式办理百项业务", text(info, R.id.tv_subhead));
        assertEquals("首页头条", text(info, R.id.tv_media_column));
        assertTrue(((Switch) info.findViewById(R.id.sw)).isChecked());
    }

    @Test
    public void aMissingManuscriptClosesTheScreen() throws Exception {
        // An unknown guid makes the detail request fail; the screen then toasts and finishes
        // without staying open.
        CMSNew2DisplayActivity screen = open("1001", "web-none");
        assertTrue(screen.isFinishing());
        assertEquals("获取稿件详情失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingWithoutAnAuditorGoesStraightToAudit() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m1");
        menu(screen, R.id.t_tijiao);
        // Submitting web-m1 moves mainStatus from 0 to 1, and a single history entry is recorded
        // for this first submission.
        idleUntil(() -> manuscript("web-m1").get("mainStatus").getAsInt() == 1);
        finished(screen);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, manuscript("web-m1").getAsJsonArray("history").size());
    }

    @Test
    public void aColumnWithANominatorAsksForTheAuditor() throws Exception {
        // Moving web-m1 into column wc2 before open makes the screen load that column, and
        // submitting then asks for an auditor first.
        manuscript("web-m1").addProperty("mainColumnId", "wc2");
        CMSNew2DisplayActivity screen = open("1001", "web-m1");
        menu(screen, R.id.t_tijiao);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_auditor) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before an auditor is picked is refused with a toast, and the dialog stays
        // open for the pick.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.tv_auditor).performClick();
        Intent pick = started(screen, CensorPersonActivity.class);
        assertEquals("wc2", pick.getStringExtra("columnId"));
        // The picker is started by hand from the intent the view screen queued, and its result is
        // passed back with receiveResult.
        CensorPersonActivity persons = start(CensorPersonActivity.class, pick);
        ListView list = persons.findViewById(R.id.listView);
        // Column wc2 has one person; checking that row sets the picker's result.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        checkItem(list, 0);
        shadowOf(screen).receiveResult(pick, shadowOf(persons).getResultCode(), shadowOf(persons).getResultIntent());
        assertEquals("Li Si", ((TextView) dialog.findViewById(R.id.tv_auditor)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> manuscript("web-m1").get("mainStatus").getAsInt() == 1);
        JsonObject pending = manuscript("web-m1").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        // The pending audit row of the first submission names user 1002, the person picked.
        assertEquals("1002", Json.str(pending, "clbUserId"));
    }

    @Test
    public void submittingNeedsContentAndAColumn() throws Exception {
        // Each manuscript lacks one field, web-m1 its body and web-m5 its column, so each refusal
        // is tested on its own.
        manuscript("web-m1").addProperty("cmsH5Content", "");
        manuscript("web-m5").addProperty("mainColumnId", "");
        CMSNew2DisplayActivity screen = open("1001", "web-m1");
        menu(screen, R.id.t_tijiao);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        CMSNew2DisplayActivity other = open("1001", "web-m5");
        menu(other, R.id.t_tijiao);
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server: web-m1 keeps status 0 and web-m5 keeps status 3.
        assertEquals(0, manuscript("web-m1").get("mainStatus").getAsInt());
        assertEquals(3, manuscript("web-m5").get("mainStatus").getAsInt());
    }

    @Test
    public void signingOffADraftSubmitsItForTheCheckedTargets() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m1");
        menu(screen, R.id.t_qianfa);
        // The sign-off dialog loads its targets from the server before its list appears.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // the CMS sites first, then the CRE systems
        assertEquals(2, targets.getAdapter().getCount());
        // Checking row 1 alone leaves wt2 as the only stored target id.
        checkItem(targets, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> manuscript("web-m1").get("mainStatus").getAsInt() == 1);
        assertEquals("[\"wt2\"]", manuscript("web-m1").get("targetIds").toString());
        finished(screen);

        // the auditor then sees the target in the audit dialog's title
        CMSNew2DisplayActivity audit = open("1002", "web-m1");
        menu(audit, R.id.t_shenhe);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian) != null);
        // The audit dialog's title is its fixed prefix followed by the name of the target chosen
        // at sign-off.
        assertEquals("审核意见 看苏州客户端", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void signingOffAPassedManuscriptDistributesIt() throws Exception {
        // web-m3 has passed audit, so sign-off distributes it to the checked target instead of
        // submitting it.
        CMSNew2DisplayActivity screen = open("1001", "web-m3");
        menu(screen, R.id.t_qianfa);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        checkItem(dialog.findViewById(R.id.listView), 0);
        // the column's strategy names an auditor
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("审核人不能为空", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_auditor).performClick();
        // The picker isn't run here: its result is built directly, with code 1004 and the name and
        // id extras.
        shadowOf(screen).receiveResult(started(screen, CensorPersonActivity.class), 1004,
                new Intent().putExtra("name", "Li Si").putExtra("id", "1002"));
        dialog.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> manuscript("web-m3").has("distributedTo"));
        assertEquals("[\"wt3\"]", manuscript("web-m3").get("distributedTo").toString());
        finished(screen);
        assertEquals("签发稿件成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAuditorPassesWithAnOpinion() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m2");
        menu(screen, R.id.t_shenhe);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("审核意见 苏州新闻网", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_yijian)).setText(" 可以发布 ");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Passing sets mainStatus to 2 and records the auditor, user 1001, with the opinion in the
        // first audit row.
        idleUntil(() -> manuscript("web-m2").get("mainStatus").getAsInt() == 2);
        JsonObject audit = manuscript("web-m2").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("可以发布", Json.str(audit, "clbCensorOpinion"));
        assertEquals("1001", Json.str(audit, "clbUserId"));
        finished(screen);
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectionWithNoOpinionSendsTheManuscriptBack() throws Exception {
        CMSNew2DisplayActivity screen = open("1002", "web-m2");
        menu(screen, R.id.t_shenhe);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_yijian) != null);
        // The cancel button rejects. An empty opinion is accepted and stored as empty, the audit
        // row gets state 3 and the manuscript goes back to status 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> manuscript("web-m2").get("mainStatus").getAsInt() == 3);
        JsonObject audit = manuscript("web-m2").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals(3, audit.get("clbCensorState").getAsInt());
        assertEquals("", Json.str(audit, "clbCensorOpinion"));
        finished(screen);
    }

    @Test
    public void onlyTheColumnsAuditorsMayAudit() throws Exception {
        // Removing the first entry of user 1001's audits takes away the audit right this
        // manuscript's column relies on.
        server.store.obj("web.users.1001").getAsJsonArray("audits").remove(0);
        CMSNew2DisplayActivity screen = open("1001", "web-m2");
        assertEquals(false, menuShows(screen, R.id.t_shenhe));
        // nor submit or delete another user's manuscript
        assertEquals(false, menuShows(screen, R.id.t_tijiao));
        assertEquals(false, menuShows(screen, R.id.t_shanchu));
    }

    @Test
    public void theHistoryListsEverySubmission() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m5");
        menu(screen, R.id.t_lishi);
        // The history screen is started from the intent the view screen queued; its first row is
        // web-m5's one submission.
        CMSHistoryActivity history = start(CMSHistoryActivity.class, started(screen, CMSHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        View row = rows(list).get(0);
        assertEquals("第1次提交", text(row, R.id.tsnSubmitNum));
        assertEquals("Li Si", text(row, R.id.clbUserName));
        assertEquals("已打回", text(row, R.id.clbCensorState));
        assertEquals("标题需修改", text(row, R.id.clbCensorOpinion));

        // a manuscript never submitted has no history entry
        assertEquals(false, menuShows(open("1001", "web-m1"), R.id.t_lishi));
    }

    @Test
    public void sharingHandsTheManuscriptToTheChatScreen() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m1");
        menu(screen, R.id.t_fenxiang);
        // The chat screen is asked for by action, not by class, so the intent is taken straight
        // from the queue rather than through started.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("activity.SZShareBaseActivity.action", share.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        assertEquals("web-m1", attachment.getWorkId());
        assertEquals("市民中心正式启用", attachment.getTitle());
        // The attachment's base URL is the module address that enter passed, plus a slash.
        assertEquals(server.url() + "web/", attachment.getWorkBaseUrl());
        // An OK result from the chat screen is what makes the screen toast success.
        shadowOf(screen).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // With an empty body the share is refused with a toast, and no screen is started.
        manuscript("web-m5").addProperty("cmsH5Content", "");
        CMSNew2DisplayActivity empty = open("1001", "web-m5");
        menu(empty, R.id.t_fenxiang);
        assertEquals("内容为空不可分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void deletingFromTheMenuMovesItToTheBin() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m5");
        menu(screen, R.id.t_shanchu);
        // Deleting asks for confirmation in a dialog, whose confirm button is found by its label.
        tapInDialog("确定");
        idleUntil(() -> manuscript("web-m5").get("mainIsDeleted").getAsInt() == 0);
        finished(screen);
    }

    @Test
    public void editingOpensTheEditorAndItsSaveClosesThisScreen() throws Exception {
        CMSNew2DisplayActivity screen = open("1001", "web-m1");
        menu(screen, R.id.t_bianji);
        Intent edit = started(screen, CMSCreateActivity.class);
        assertEquals("web-m1", edit.getStringExtra("mainGuid"));
        // The editor's result 1001 is passed back, and the view screen then finishes with the same
        // code.
        shadowOf(screen).receiveResult(edit, 1001, null);
        finished(screen);
    }
}
