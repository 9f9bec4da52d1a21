/*
 * Drives the main manuscript screen under Robolectric against a stub server whose store the tests
 * read and edit directly. Each test enters the module as a user, then switches tabs or scope radio
 * buttons, taps row buttons and dialog entries, and checks the list titles, the toasts and the
 * stored manuscript fields. List replies arrive asynchronously. Title checks therefore go through
 * assertTitles, which keeps idling the looper until the titles match, and store changes are
 * awaited with idleUntil. In the stub store a mainIsDeleted of 1 marks a live manuscript and 0 one
 * in the recycle bin.
 */
package com.alnelix.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
import com.alnelix.release.ui.search.activity.TGSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: lists, search, delete, copy and the recycle bin. */
public class TGMainActivityTest extends ReleaseTestBase {

    /**
     * The intent that enter returns for this user starts the screen, so every test begins from the
     * same entry path the module tile uses.
     */
    private static TGMainActivity open(String userId) throws Exception {
        return start(TGMainActivity.class, enter(host(), userId));
    }

    private static void tab(TGMainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Idling lets the newly selected page load and lay out before a caller reads currentPage.
        idle();
    }

    /** Pulls the page on screen to refresh it. */
    private static void refresh(TGMainActivity main) {
        ((SmartRefreshLayout) currentPage(main).findViewById(R.id.refreshlayout)).autoRefresh();
        // autoRefresh only starts the refresh, and its reply can land after this idle, which is
        // why callers follow it with assertTitles rather than a plain assertEquals.
        idle();
    }

    private static void confirm() {
        // "确定" is the confirming button of the dialogs that delete, restore and empty the bin put
        // up.
        tapInDialog("确定");
    }

    /** Waits for the page on screen to show the titles (a refresh answers later). */
    private static void assertTitles(TGMainActivity main, String... expected) {
        // This is a ten-second wall-clock limit. On timeout the loop just stops and the
        // assertEquals below reports the mismatch, so a wrong list fails instead of hanging. With
        // no expected titles it waits for an empty page.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!titles(loadedList(main)).equals(Arrays.asList(expected)) && System.currentTimeMillis() < deadline) idle();
        assertEquals(Arrays.asList(expected), titles(loadedList(main)));
    }

    @Test
    public void theListsShowTheScopesManuscriptsByStatus() throws Exception {
        TGMainActivity main = open("1001");
        // Tab 0 of the default scope lists all four manuscripts, and tab 2 narrows them to one.
        assertTitles(main, "全市春运工作部署", "城市更新项目签约", "一季度经济运行情况", "防汛工作通报");
        tab(main, 2);
        assertTitles(main, "城市更新项目签约");

        // a scope switch reloads every page with the scope's rows
        main.findViewById(R.id.rb_mydraft).performClick();
        tab(main, 0);
        // After the rb_mydraft scope the window title reads "我的稿件" and the same tab drops
        // "城市更新项目签约".
        assertEquals("我的稿件", text(main.getWindow().getDecorView(), R.id.title));
        assertTitles(main, "全市春运工作部署", "一季度经济运行情况", "防汛工作通报");

        // audit tasks: the submitted manuscripts of the column 1001 audits
        main.findViewById(R.id.rb_audittask).performClick();
        tab(main, 0);
        assertTitles(main, "城市更新项目签约", "防汛工作通报");
        tab(main, 3);
        // Tab 3 of the audit scope has no rows, so the page shows its ll_data_state empty view.
        assertTitles(main);
        assertEquals(View.VISIBLE, currentPage(main).findViewById(R.id.ll_data_state).getVisibility());
    }

    @Test
    public void searchingByTitleFiltersTheListAndIsRemembered() throws Exception {
        TGMainActivity main = open("1001");
        loadedList(main);
        main.findViewById(R.id.search).performClick();
        TGSearchActivity search = start(TGSearchActivity.class, started(main, TGSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText(" 春运 ");
        search.findViewById(R.id.tv_search).performClick();
        // Result code 1005 is what the main screen is fed back below, together with the same
        // result intent.
        assertEquals(1005, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("春运", result.getStringExtra("search"));

        // receiveResult hands the search result to the main screen as if the search screen had
        // returned it. Only the one title containing the term stays.
        shadowOf(main).receiveResult(new Intent(main, TGSearchActivity.class), 1005, result);
        assertTitles(main, "全市春运工作部署");

        // the next search screen offers the past search
        TGSearchActivity again = start(TGSearchActivity.class, new Intent(main, TGSearchActivity.class));
        ListView history = again.findViewById(R.id.listView);
        // The term searched above is stored and offered first on the next search screen.
        assertEquals("春运", history.getAdapter().getItem(0));
        // Tapping a history entry returns it straight away as the result, with no search button
        // press.
        shadowOf(history).performItemClick(0);
        assertEquals("春运", shadowOf(again).getResultIntent().getStringExtra("search"));
    }

    @Test
    public void deletingMovesOwnManuscriptsToTheBinAndRefusesOthers() throws Exception {
        TGMainActivity main = open("1001");
        RecyclerView list = loadedList(main);
        row(list, "全市春运工作部署").findViewById(R.id.delete).performClick();
        confirm();
        // Confirming the delete flips tg-m1's flag to 0, the bin state, and the row leaves the
        // list.
        idleUntil(() -> manuscript("tg-m1").get("mainIsDeleted").getAsInt() == 0);
        assertTitles(main, "城市更新项目签约", "一季度经济运行情况", "防汛工作通报");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // another user's manuscript under audit: no right to delete
        row(loadedList(main), "城市更新项目签约").findViewById(R.id.delete).performClick();
        // The refusal comes as a toast with no confirm dialog, and tg-m2's flag stays 1.
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, manuscript("tg-m2").get("mainIsDeleted").getAsInt());
    }

    @Test
    public void copyingOffersTheUsersModulesAndCopiesThere() throws Exception {
        TGMainActivity main = open("1001");
        row(loadedList(main), "全市春运工作部署").findViewById(R.id.copy).performClick();
        // The copy dialog offers one "复制为 …" entry per module of the user. Picking the web one
        // writes a record into the "web.manuscripts" store list with the body as cmsH5Content.
        tapInDialog("复制为 网页稿");
        idleUntil(() -> "复制为网页稿成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject copied = Json.find(server.store.list("web.manuscripts"), "mainHeader", "全市春运工作部署");
        assertEquals("<p>春运自一月起启动。</p>", Json.str(copied, "cmsH5Content"));

        // a copy within the module opens at once
        row(loadedList(main), "全市春运工作部署").findViewById(R.id.copy).performClick();
        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        tapInDialog("复制为 通稿");
        // A copy inside this module starts the view screen for the new record, so waiting for a
        // started activity is waiting for the copy.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = started(main, TGNew2DisplayActivity.class);
        JsonObject copy = manuscript(opened.getStringExtra("mainGuid"));
        assertEquals("全市春运工作部署", Json.str(copy, "mainHeader"));
        // The copy starts at status 0, the to-submit status, whatever the source's status was.
        assertEquals(0, copy.get("mainStatus").getAsInt());
    }

    @Test
    public void theRecycleBinRestoresDeletesForGoodAndEmpties() throws Exception {
        TGMainActivity main = open("1001");
        main.findViewById(R.id.rb_recyclebin).performClick();
        // Initially only tg-m4 is in the bin, and restoring it sets its flag back to 1.
        assertTitles(main, "已删除的通稿");
        row(loadedList(main), "已删除的通稿").findViewById(R.id.restore).performClick();
        confirm();
        idleUntil(() -> manuscript("tg-m4").get("mainIsDeleted").getAsInt() == 1);

        // These store edits put two more manuscripts in the bin. The screen does not learn of
        // direct store edits, hence the refresh.
        manuscript("tg-m1").addProperty("mainIsDeleted", 0);
        manuscript("tg-m3").addProperty("mainIsDeleted", 0);
        refresh(main);
        assertTitles(main, "全市春运工作部署", "一季度经济运行情况");
        row(loadedList(main), "全市春运工作部署").findViewById(R.id.delete).performClick();
        confirm();
        // Deleting from the bin removes the record from the store altogether, so manuscript
        // returns null.
        idleUntil(() -> manuscript("tg-m1") == null);

        main.findViewById(R.id.clear).performClick();
        confirm();
        // Emptying the bin removes the remaining tg-m3 before the success toast shows.
        idleUntil(() -> manuscript("tg-m3") == null);
        idleUntil(() -> "清空回收站成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTitles(main);
    }

    @Test
    public void onlyWritersMayCreate() throws Exception {
        JsonArray privileges = server.store.obj("release.users.1002").getAsJsonArray("privileges");
        // Dropping the first privilege of user 1002 before entry is what leaves the user unable to
        // create. The add button then only toasts and starts nothing.
        privileges.remove(0);
        TGMainActivity main = open("1002");
        main.findViewById(R.id.add).performClick();
        assertEquals("暂无权限新建稿件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theAddButtonOpensTheCreateScreen() throws Exception {
        TGMainActivity main = open("1001");
        main.findViewById(R.id.add).performClick();
        // The test rests on started finding a TGCreateActivity intent started by the tap.
        started(main, TGCreateActivity.class);
    }
}
