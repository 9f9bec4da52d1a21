/*
 * Drives the Weibo tool's main screen against the test server's store and the local draft
 * database, as users 1001 and 1002. Each test opens the screen afresh, waits for the list on the
 * current pager page to load, and acts through rows, dialogs, menus and started screens. It then
 * checks titles, toasts, started intents or the store's mainIsDeleted flag. Robolectric does not
 * deliver a child screen's result by itself, so the tests pass results back with receiveResult.
 */
package com.alnelix.weiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.weiblo.main.activity.WBMainActivity;
import com.alnelix.weiblo.ui.recycle.activity.WBRecycleActivity;
import com.alnelix.weiblo.ui.search.activity.WBSearchActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Weibo tool's main screen: lists by scope and status, search, delete, copy, the draft box and
 * the recycle bin screen.
 */
public class WBMainActivityTest extends WeiboTestBase {

    private static WBMainActivity open(String userId) throws Exception {
        return start(WBMainActivity.class, enter(host(), userId, false));
    }

    /**
     * idle runs the work queued by the page switch before the caller inspects the page.
     */
    private static void tab(WBMainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(index);
        idle();
    }

    /**
     * Refreshes only the page on screen; the draft tab needs this because its draft is written
     * after that page has loaded.
     */
    private static void refresh(WBMainActivity main) {
        ((SmartRefreshLayout) currentPage(main).findViewById(R.id.refreshlayout)).autoRefresh();
        idle();
    }

    /** Picks a scope in the "more" sheet. */
    private static void scope(WBMainActivity main, int id) {
        // The more sheet is taken as the latest dialog, and the scope is tapped by view id rather
        // than by label.
        main.findViewById(R.id.more).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * Polls for up to ten seconds because scope changes and returned results reload the list
     * later; only then does the assertion report a mismatch.
     */
    private static void assertTitles(WBMainActivity main, String... expected) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!titles(loadedList(main)).equals(Arrays.asList(expected)) && System.currentTimeMillis() < deadline) idle();
        assertEquals(Arrays.asList(expected), titles(loadedList(main)));
    }

    @Test
    public void theListsShowTheScopesManuscriptsByStatus() throws Exception {
        // User 1002's first tab lists three manuscripts; tab 5 narrows them to the one whose
        // status reads 已打回.
        WBMainActivity main = open("1002");
        assertTitles(main, "早高峰出行提示", "周末文化活动预告", "暴雨预警");
        tab(main, 5);
        assertTitles(main, "暴雨预警");
        assertEquals("已打回", text(rows(loadedList(main)).get(0), R.id.status));

        tab(main, 4);
        // The scope chosen on tab 4 retitles the screen and must reach the other pages too, which
        // tabs 5 and 0 then check.
        scope(main, R.id.my_manuscript);
        assertEquals("我的稿件", text(main.getWindow().getDecorView(), R.id.title));
        assertTitles(main);
        // the neighbour page kept in the pager's window, and a page swiped out of it and back
        tab(main, 5);
        assertTitles(main);
        tab(main, 0);
        assertTitles(main, "周末文化活动预告");

        // audit tasks: the submitted manuscripts of the columns 1002 audits; no create button
        scope(main, R.id.audit_task);
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());
        assertTitles(main, "周末文化活动预告", "新公园开放", "暴雨预警");
    }

    @Test
    public void aRowOpensTheEditorAndTheButtonANewOne() throws Exception {
        // A row hands its mainGuid to the editor, while the create button starts it with no
        // mainGuid extra.
        WBMainActivity main = open("1001");
        row(loadedList(main), "早高峰出行提示").performClick();
        assertEquals("wb-m1", started(main, WeiboEditorActivity.class).getStringExtra("mainGuid"));
        main.findViewById(R.id.fab).performClick();
        assertNull(started(main, WeiboEditorActivity.class).getStringExtra("mainGuid"));
    }

    @Test
    public void aSubmittedRowShowsItsNewStatusOnReturn() throws Exception {
        WBMainActivity main = open("1001");
        row(loadedList(main), "早高峰出行提示").performClick();
        Intent opened = started(main, WeiboEditorActivity.class);
        WeiboEditorActivity editor = start(WeiboEditorActivity.class, opened);
        idleUntil(() -> "早高峰出行提示".equals(text(editor.getWindow().getDecorView(), R.id.et_header)));
        // Waits for the header to fill in and the latest dialog to close, so the submit click acts
        // on a loaded manuscript.
        idleUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        shadowOf(editor).clickMenuItem(R.id.item_submit);
        idleUntil(editor::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The row's status changes to 待审核 only after the returned result makes the list reload,
        // hence the wait.
        shadowOf(main).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idleUntil(() -> "待审核".equals(text(row(loadedList(main), "早高峰出行提示"), R.id.status)));
    }

    @Test
    public void searchingByTitleFiltersTheList() throws Exception {
        WBMainActivity main = open("1001");
        loadedList(main);
        main.findViewById(R.id.search).performClick();
        WBSearchActivity search = start(WBSearchActivity.class, started(main, WBSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("暴雨");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(1005, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(new Intent(main, WBSearchActivity.class), 1005, shadowOf(search).getResultIntent());
        assertTitles(main, "暴雨预警");
    }

    @Test
    public void deletingMovesOwnManuscriptsToTheBinAndRefusesOthers() throws Exception {
        WBMainActivity main = open("1001");
        row(loadedList(main), "早高峰出行提示").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // Deleting sets mainIsDeleted to 0 instead of removing the entry; another user's
        // manuscript only raises a toast and stays at 1.
        idleUntil(() -> manuscript("wb-m1").get("mainIsDeleted").getAsInt() == 0);
        assertTitles(main, "周末文化活动预告", "新公园开放", "暴雨预警");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        row(loadedList(main), "新公园开放").findViewById(R.id.delete).performClick();
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, manuscript("wb-m3").get("mainIsDeleted").getAsInt());
    }

    @Test
    public void copyingGoesToAnotherTypeOrOpensTheCopyInTheEditor() throws Exception {
        WBMainActivity main = open("1001");
        row(loadedList(main), "早高峰出行提示").findViewById(R.id.copy).performClick();
        tapInDialog("复制为 电视稿");
        idleUntil(() -> "复制为电视稿成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", Json.str(Json.find(server.store.list("tv.manuscripts"), "mainHeader", "早高峰出行提示"), "mainCreateUserId"));

        row(loadedList(main), "早高峰出行提示").findViewById(R.id.copy).performClick();
        // Copying within the Weibo type opens the editor on the new copy once the server answers,
        // and its mainGuid locates the copy in the store.
        tapInDialog("复制为 微博稿");
        JsonObject copy = manuscript(startedOnAnswer(main, WeiboEditorActivity.class).getStringExtra("mainGuid"));
        assertEquals("早高峰出行提示", Json.str(copy, "mainHeader"));
        assertEquals("1001", Json.str(copy, "mainCreateUserId"));
    }

    @Test
    public void theDraftTabListsLocalDraftsToReopenOrDelete() throws Exception {
        WBMainActivity main = open("1001");
        // Drafts live in a local SQLite database named weibo, separate from the server store.
        DraftBoxOperator drafts = new DraftBoxOperator(main, new DraftBoxSQLiteOpenHelper(main, "weibo"));
        DraftBoxBean draft = new DraftBoxBean();
        draft.setTitle("草稿里的微博");
        draft.setContent("还没写完");
        draft.setTime(System.currentTimeMillis());
        drafts.insert(draft);
        tab(main, 1);
        refresh(main);
        assertTitles(main, "草稿里的微博");
        // The id is read back because insert assigns it; the row must pass that id as draftBoxId,
        // and -1 means the extra is missing.
        int id = drafts.queryAll().get(0).getId();
        row(loadedList(main), "草稿里的微博").performClick();
        assertEquals(id, started(main, WeiboEditorActivity.class).getIntExtra("draftBoxId", -1));

        row(loadedList(main), "草稿里的微博").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        assertEquals(0, drafts.queryAll().size());
    }

    @Test
    public void theRecycleBinRestoresAndDeletesForGood() throws Exception {
        WBMainActivity main = open("1001");
        loadedList(main);
        // The bin is a separate screen with no pager, so its list is read directly and is ready
        // once it has an adapter.
        scope(main, R.id.recycle_bin);
        Intent binIntent = started(main, WBRecycleActivity.class);
        WBRecycleActivity bin = start(WBRecycleActivity.class, binIntent);
        RecyclerView list = bin.findViewById(R.id.swipe_rv);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("已删除的微博稿"), titles(list));
        View row = row(list, "已删除的微博稿");
        // Bin rows hide the copy action; restoring sets mainIsDeleted back to 1 and leaves the bin
        // showing its empty state.
        assertEquals(View.GONE, row.findViewById(R.id.copy).getVisibility());
        row.findViewById(R.id.restore).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("wb-m4").get("mainIsDeleted").getAsInt() == 1);
        idleUntil(() -> bin.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        // back on the list, the restored manuscript is there
        shadowOf(main).receiveResult(binIntent, shadowOf(bin).getResultCode(), null);
        // The bin's result code is passed with no data, and the reloaded main list then includes
        // the restored manuscript among five titles.
        assertTitles(main, "早高峰出行提示", "周末文化活动预告", "新公园开放", "已删除的微博稿", "暴雨预警");

        // Marking wb-m5 as deleted and calling refresh reloads the same bin, which then lists only
        // that entry; deleting it for good removes it from the store.
        manuscript("wb-m5").addProperty("mainIsDeleted", 0);
        bin.refresh();
        idleUntil(() -> titles(list).equals(Arrays.asList("暴雨预警")));
        row(list, "暴雨预警").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("wb-m5") == null);
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
