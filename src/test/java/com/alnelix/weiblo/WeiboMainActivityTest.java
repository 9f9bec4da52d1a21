/*
 * These tests drive the Sina tool's main screen as a user would, through the helpers of
 * WeiboTestBase, and check both the list on screen and the manuscripts in the stub server's store.
 * Each test enters as an account, waits for the current page's rows to load, then taps tabs, scope
 * buttons, a row's bottom sheet or dialog buttons. Loads and server calls finish asynchronously,
 * so every check polls by idling the main looper. In this store a mainIsDeleted of 0 marks a
 * manuscript as in the recycle bin and 1 marks it as live.
 */
package com.alnelix.weiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alnelix.R;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.box.db.WeiboBoxBean;
import com.alnelix.weiblo.ui.box.db.WeiboBoxOperator;
import com.alnelix.weiblo.ui.box.db.WeiboBoxSQLiteOpenHelper;
import com.alnelix.weiblo.ui.search.activity.WBSearchActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboDisplayActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Sina tool's main screen: sections and statuses, search, delete, copy, the local box and the
 * recycle bin section.
 */
public class WeiboMainActivityTest extends WeiboTestBase {

    private static WeiboMainActivity open(String userId) throws Exception {
        // sina is true, so the tile's call goes through WeiboManager, and the screen that call
        // asks for is built with its intent.
        return start(WeiboMainActivity.class, enter(host(), userId, true));
    }

    private static void tab(WeiboMainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Idling lets the newly shown page begin its own load before the test reads it.
        idle();
    }

    private static void assertTitles(WeiboMainActivity main, String... expected) {
        // Rows arrive after asynchronous loads, so the titles are polled for up to 10 seconds;
        // with no expected titles this waits for an empty list or the empty state.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!titles(loadedList(main)).equals(Arrays.asList(expected)) && System.currentTimeMillis() < deadline) idle();
        // This repeats the check once the polling ends, so a timeout fails with both lists shown.
        assertEquals(Arrays.asList(expected), titles(loadedList(main)));
    }

    /** Opens a row's bottom sheet and taps an entry. */
    private static void sheet(WeiboMainActivity main, String title, int entry) {
        // The jiantou view is the arrow that opens the row's bottom sheet, which then becomes the
        // latest dialog.
        row(loadedList(main), title).findViewById(R.id.jiantou).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
    }

    @Test
    public void theSectionsShowTheirManuscriptsByStatus() throws Exception {
        WeiboMainActivity main = open("1002");
        assertTitles(main, "早高峰出行提示", "周末文化活动预告", "暴雨预警");
        // The column line shows the column name after a fixed prefix.
        assertEquals("来自苏州发布", text(rows(loadedList(main)).get(0), R.id.column));
        // Page 2 holds one status, so only one of the three manuscripts remains.
        tab(main, 2);
        assertTitles(main, "周末文化活动预告");

        // a scope switch reloads every page with the scope's rows
        main.findViewById(R.id.rb_mydraft).performClick();
        tab(main, 0);
        // Switching the scope also changes the header title.
        assertEquals("我的稿件", text(main.getWindow().getDecorView(), R.id.title));
        assertTitles(main, "周末文化活动预告");

        main.findViewById(R.id.rb_audittask).performClick();
        tab(main, 0);
        assertTitles(main, "周末文化活动预告", "新公园开放", "暴雨预警");
    }

    @Test
    public void aManuscriptInNoColumnShowsNoColumnOnItsRow() throws Exception {
        WeiboMainActivity main = open("1001");
        main.findViewById(R.id.rb_mydraft).performClick();
        tab(main, 0);
        assertTitles(main, "早高峰出行提示", "新公园开放", "暴雨预警");
        // a copy from another tool comes in no column yet
        JsonObject copy = manuscript("wb-m1").deepCopy();
        copy.addProperty("mainGuid", "wb-c1");
        copy.addProperty("mainHeader", "网页稿的副本");
        copy.addProperty("mainColumnId", "");
        copy.addProperty("mainColumnName", "");
        copy.addProperty("mainCreateTime", "2026-12-06 08:00:00");
        // The copy goes straight into the store, so only a refresh can bring it onto the screen.
        server.store.list("weibo.manuscripts").add(copy);
        main.refresh();
        // The copy is listed first, ahead of the older manuscripts.
        assertTitles(main, "网页稿的副本", "早高峰出行提示", "新公园开放", "暴雨预警");
        // With an empty column the line stays fully empty and the prefix is left out.
        assertEquals("", text(row(loadedList(main), "网页稿的副本"), R.id.column));
    }

    @Test
    public void aRowOpensTheViewScreenAndAddTheEditor() throws Exception {
        WeiboMainActivity main = open("1001");
        row(loadedList(main), "暴雨预警").performClick();
        // A row tap passes the manuscript's guid to the view screen.
        assertEquals("wb-m5", started(main, WeiboDisplayActivity.class).getStringExtra("mainGuid"));
        main.findViewById(R.id.add).performClick();
        // The add button opens the editor with no guid, so it starts a new manuscript.
        assertNull(started(main, WeiboCreateActivity.class).getStringExtra("mainGuid"));
    }

    @Test
    public void searchingByTitleFiltersTheList() throws Exception {
        WeiboMainActivity main = open("1001");
        // The first load has to finish before the search, or its rows could replace the filtered
        // ones.
        loadedList(main);
        main.findViewById(R.id.search).performClick();
        // The search screen is built from the intent that the main screen asked for.
        WBSearchActivity search = start(WBSearchActivity.class, started(main, WBSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("公园");
        search.findViewById(R.id.tv_search).performClick();
        // The search screen's result is handed back by hand, with request code 1005.
        shadowOf(main).receiveResult(new Intent(main, WBSearchActivity.class), 1005, shadowOf(search).getResultIntent());
        assertTitles(main, "新公园开放");
    }

    @Test
    public void theSheetDeletesOwnDraftsOnly() throws Exception {
        WeiboMainActivity main = open("1001");
        sheet(main, "早高峰出行提示", R.id.tv_shanchu);
        tapInDialog("确定");
        // Confirming moves the user's own draft into the recycle bin; it does not erase the
        // record.
        idleUntil(() -> manuscript("wb-m1").get("mainIsDeleted").getAsInt() == 0);
        assertTitles(main, "周末文化活动预告", "新公园开放", "暴雨预警");

        sheet(main, "周末文化活动预告", R.id.tv_shanchu);
        // Another user's manuscript produces a toast instead of a confirmation.
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());
        // The record stays live, since no delete call was made.
        assertEquals(1, manuscript("wb-m2").get("mainIsDeleted").getAsInt());
    }

    @Test
    public void copyingGoesToAnotherTypeOrOpensTheCopyInTheEditor() throws Exception {
        WeiboMainActivity main = open("1001");
        sheet(main, "新公园开放", R.id.tv_fuzhi);
        tapInDialog("复制为 网页稿");
        idleUntil(() -> "复制为网页稿成功".equals(ShadowToast.getTextOfLatestToast()));
        // a text without HTML goes in as one paragraph
        JsonObject copied = Json.find(server.store.list("web.manuscripts"), "mainHeader", "新公园开放");
        // Plain text without HTML is wrapped in a single paragraph tag for the web copy.
        assertEquals("<p>" + Json.str(manuscript("wb-m3"), "mainTextContent") + "</p>", Json.str(copied, "cmsH5Content"));

        sheet(main, "新公园开放", R.id.tv_fuzhi);
        tapInDialog("复制为 微博稿");
        // The editor opens only after the server returns the new copy's guid.
        JsonObject copy = manuscript(startedOnAnswer(main, WeiboCreateActivity.class).getStringExtra("mainGuid"));
        assertEquals("新公园开放", Json.str(copy, "mainHeader"));
        // The copy starts at status 0, whatever status the source has.
        assertEquals(0, copy.get("mainStatus").getAsInt());
    }

    @Test
    public void theDraftSectionListsTheBoxToReopenOrDelete() throws Exception {
        WeiboMainActivity main = open("1001");
        // The box is a local SQLite database opened on the screen's own context.
        WeiboBoxOperator box = new WeiboBoxOperator(new WeiboBoxSQLiteOpenHelper(main));
        WeiboBoxBean draft = new WeiboBoxBean();
        draft.setMainHeader("手机里的微博");
        draft.setMainColumnName("城市生活");
        draft.setTime(System.currentTimeMillis());
        box.insert(draft);
        main.findViewById(R.id.rb_draft).performClick();
        assertTitles(main, "手机里的微博");
        // The row id is assigned on insert, so it is read back from the database.
        int id = box.queryAll().get(0).getId();
        row(loadedList(main), "手机里的微博").performClick();
        // A box row reopens in the editor by its row id, not by a guid.
        assertEquals(id, started(main, WeiboCreateActivity.class).getIntExtra("boxId", -1));

        sheet(main, "手机里的微博", R.id.tv_shanchu);
        tapInDialog("确定");
        // Deleting in the draft section removes the row from the local database.
        assertEquals(0, box.queryAll().size());
    }

    @Test
    public void theRecycleBinRestoresDeletesForGoodAndEmpties() throws Exception {
        WeiboMainActivity main = open("1001");
        main.findViewById(R.id.rb_recyclebin).performClick();
        assertTitles(main, "已删除的微博稿");
        sheet(main, "已删除的微博稿", R.id.tv_huanyuan);
        tapInDialog("确定");
        // Restoring sets the flag back to live, which empties the bin.
        idleUntil(() -> manuscript("wb-m4").get("mainIsDeleted").getAsInt() == 1);
        assertTitles(main);

        // Both manuscripts are put in the bin directly in the store.
        manuscript("wb-m1").addProperty("mainIsDeleted", 0);
        manuscript("wb-m5").addProperty("mainIsDeleted", 0);
        main.refresh();
        assertTitles(main, "早高峰出行提示", "暴雨预警");
        sheet(main, "早高峰出行提示", R.id.tv_shanchu);
        tapInDialog("确定");
        // Deleting inside the bin removes the record from the store entirely.
        idleUntil(() -> manuscript("wb-m1") == null);
        assertTitles(main, "暴雨预警");
        row(loadedList(main), "暴雨预警").performClick();
        // The view screen is told it is showing a recycle bin item.
        assertEquals(true, started(main, WeiboDisplayActivity.class).getBooleanExtra("isRecycleBin", false));

        main.findViewById(R.id.clear).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("wb-m5") == null);
        // The toast comes only after the emptying call has finished.
        idleUntil(() -> "清空回收站成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTitles(main);
    }
}
