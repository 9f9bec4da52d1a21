/*
 * Exercises the main screen as user 1001 or 1002 against the seeded store. It covers the status
 * tabs, the scope buttons, paging, the search screen round trip, delete, copy, the recycle bin and
 * the create privilege. open enters the module and starts the screen; tab and refresh change what
 * the current page shows. Loading is asynchronous, so assertTitles polls instead of checking once.
 * In this store a manuscript's mainIsDeleted is 1 while it is live and 0 once it is in the bin.
 */
package com.alnelix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.alnelix.web.ui.display.activity.CMSNewDisplayActivity;
import com.alnelix.web.ui.search.activity.CMSSearchActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen: lists, search, delete, copy and the recycle bin. */
public class CMSMainActivityTest extends WebTestBase {

    private static CMSMainActivity open(String userId) throws Exception {
        // enter returns the intent the module would launch, and start opens it.
        return start(CMSMainActivity.class, enter(host(), userId));
    }

    private static void tab(CMSMainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(index);
        idle();
    }

    /** Pulls the page on screen to refresh it. */
    private static void refresh(CMSMainActivity main) {
        ((SmartRefreshLayout) currentPage(main).findViewById(R.id.refreshlayout)).autoRefresh();
        idle();
    }

    private static void confirm() {
        // Taps the confirm button of the dialog that is showing.
        tapInDialog("确定");
    }

    /** Waits for the page on screen to show the titles (a refresh answers later). */
    private static void assertTitles(CMSMainActivity main, String... expected) {
        // Idles in a loop for up to 10 000 ms until the titles match. The final assert then
        // reports the real list on failure, and calling it with no titles expects an empty list.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!titles(loadedList(main)).equals(Arrays.asList(expected)) && System.currentTimeMillis() < deadline) idle();
        assertEquals(Arrays.asList(expected), titles(loadedList(main)));
    }

    @Test
    public void theListsShowTheScopesManuscriptsByStatus() throws Exception {
        // User 1002 sees its column's manuscripts by default. Tab 3 has none, so the empty-state
        // view shows.
        CMSMainActivity main = open("1002");
        // department: the manuscripts of the user's column
        assertTitles(main, "市民中心正式启用", "地铁新线开通运营", "老旧小区改造启动");
        tab(main, 3);
        assertTitles(main);
        assertEquals(View.VISIBLE, currentPage(main).findViewById(R.id.ll_data_state).getVisibility());

        // a scope switch reloads every page with the scope's rows
        main.findViewById(R.id.rb_mydraft).performClick();
        // Scope buttons swap the rows of every tab, so tab 0 is checked again after each switch.
        tab(main, 0);
        assertEquals("我的稿件", text(main.getWindow().getDecorView(), R.id.title));
        assertTitles(main, "地铁新线开通运营");

        // audit tasks: the submitted manuscripts of the columns 1002 audits
        main.findViewById(R.id.rb_audittask).performClick();
        tab(main, 0);
        assertTitles(main, "地铁新线开通运营", "社区食堂覆盖全市", "老旧小区改造启动");
        tab(main, 2);
        assertTitles(main, "地铁新线开通运营");
    }

    /**
     * Eight copies of web-m1 with new guids, titles and create times are added to 1002's scope.
     * Its 3 seeded rows plus 8 make 11, so the first page holds 10 and one load-more brings the
     * last row.
     */
    @Test
    public void theListLoadsFurtherPagesUntilTheLast() throws Exception {
        for (int i = 1; i <= 8; i++) {
            JsonObject m = manuscript("web-m1").deepCopy();
            m.addProperty("mainGuid", "web-p" + i);
            m.addProperty("mainHeader", "分页稿件" + i);
            m.addProperty("mainCreateTime", "2026-11-0" + i + " 08:00:00");
            server.store.list("web.manuscripts").add(m);
        }
        CMSMainActivity main = open("1002");
        RecyclerView list = loadedList(main);
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout layout = currentPage(main).findViewById(R.id.refreshlayout);
        assertTrue(layout.autoLoadMore());
        // The extra row arrives asynchronously, so the count is polled.
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        // the last page came: no further request
        assertFalse(layout.autoLoadMore());
    }

    @Test
    public void aRowOpensTheManuscript() throws Exception {
        CMSMainActivity main = open("1001");
        row(loadedList(main), "市民中心正式启用").performClick();
        // A row opens the display screen, not the editor, passing its mainGuid.
        assertEquals("web-m1", started(main, CMSNew2DisplayActivity.class).getStringExtra("mainGuid"));
    }

    /**
     * The search screen trims its text, returns it under "search" with result code 1005 and
     * records it in its history; main filters by that text.
     */
    @Test
    public void searchingByTitleFiltersTheListAndIsRemembered() throws Exception {
        CMSMainActivity main = open("1001");
        loadedList(main);
        main.findViewById(R.id.search).performClick();
        CMSSearchActivity search = start(CMSSearchActivity.class, started(main, CMSSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText(" 地铁 ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(1005, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("地铁", result.getStringExtra("search"));

        // The result is delivered to main by hand, since Robolectric does not route it.
        shadowOf(main).receiveResult(new Intent(main, CMSSearchActivity.class), 1005, result);
        assertTitles(main, "地铁新线开通运营");

        // the next search screen offers the past search; clearing the history empties it
        CMSSearchActivity again = start(CMSSearchActivity.class, new Intent(main, CMSSearchActivity.class));
        ListView history = again.findViewById(R.id.listView);
        // The past search comes first in the next search screen's history list.
        assertEquals("地铁", history.getAdapter().getItem(0));
        again.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getAdapter().getCount());
        // an empty search lists every manuscript again
        again.findViewById(R.id.tv_search).performClick();
        shadowOf(main).receiveResult(new Intent(main, CMSSearchActivity.class), 1005, shadowOf(again).getResultIntent());
        assertTitles(main, "市民中心正式启用", "地铁新线开通运营", "社区食堂覆盖全市", "老旧小区改造启动");
    }

    /**
     * Deleting one's own draft after confirming moves it to the bin; the flag drops to 0 and the
     * list refreshes.
     */
    @Test
    public void deletingMovesOwnManuscriptsToTheBinAndRefusesOthers() throws Exception {
        CMSMainActivity main = open("1001");
        row(loadedList(main), "市民中心正式启用").findViewById(R.id.delete).performClick();
        confirm();
        idleUntil(() -> manuscript("web-m1").get("mainIsDeleted").getAsInt() == 0);
        assertTitles(main, "地铁新线开通运营", "社区食堂覆盖全市", "老旧小区改造启动");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // another user's manuscript under audit, and an own one already passed: no right to delete
        row(loadedList(main), "地铁新线开通运营").findViewById(R.id.delete).performClick();
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());
        row(loadedList(main), "社区食堂覆盖全市").findViewById(R.id.delete).performClick();
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, manuscript("web-m2").get("mainIsDeleted").getAsInt());
        assertEquals(1, manuscript("web-m3").get("mainIsDeleted").getAsInt());
    }

    /**
     * The copy dialog offers one entry per target module. Copies to other modules land in those
     * modules' lists with a success toast naming the module.
     */
    @Test
    public void copyingOffersTheUsersModulesAndCopiesThere() throws Exception {
        CMSMainActivity main = open("1001");
        row(loadedList(main), "市民中心正式启用").findViewById(R.id.copy).performClick();
        tapInDialog("复制为 微信稿");
        idleUntil(() -> "复制为微信稿成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Json.filter(server.store.list("wechat.manuscripts"), m -> "市民中心正式启用".equals(Json.str(m, "mainHeader"))).size());

        row(loadedList(main), "市民中心正式启用").findViewById(R.id.copy).performClick();
        tapInDialog("复制为 电视稿");
        idleUntil(() -> "复制为电视稿成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Json.filter(server.store.list("tv.manuscripts"), m -> "市民中心正式启用".equals(Json.str(m, "mainHeader"))).size());

        // a copy within the module opens in the editor
        row(loadedList(main), "市民中心正式启用").findViewById(R.id.copy).performClick();
        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        // A copy within the web module creates a new record with mainStatus 0 and opens it in the
        // edit screen.
        tapInDialog("复制为 网页稿");
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = started(main, CMSNewDisplayActivity.class);
        JsonObject copy = manuscript(opened.getStringExtra("mainGuid"));
        assertEquals("市民中心正式启用", Json.str(copy, "mainHeader"));
        assertEquals(0, copy.get("mainStatus").getAsInt());
    }

    /**
     * The bin lists only flagged rows. Restoring sets the flag back to 1. The test then puts
     * web-m1 and web-m5 in the bin directly and refreshes to test permanent delete and emptying.
     */
    @Test
    public void theRecycleBinRestoresDeletesForGoodAndEmpties() throws Exception {
        CMSMainActivity main = open("1001");
        main.findViewById(R.id.rb_recyclebin).performClick();
        assertTitles(main, "已删除的网页稿");
        row(loadedList(main), "已删除的网页稿").findViewById(R.id.restore).performClick();
        confirm();
        idleUntil(() -> manuscript("web-m4").get("mainIsDeleted").getAsInt() == 1);

        manuscript("web-m1").addProperty("mainIsDeleted", 0);
        manuscript("web-m5").addProperty("mainIsDeleted", 0);
        refresh(main);
        assertTitles(main, "市民中心正式启用", "老旧小区改造启动");
        row(loadedList(main), "市民中心正式启用").findViewById(R.id.delete).performClick();
        confirm();
        // A delete inside the bin removes the record from the store, so the lookup becomes null.
        idleUntil(() -> manuscript("web-m1") == null);

        // Emptying the bin removes every remaining binned record, then shows its toast.
        main.findViewById(R.id.clear).performClick();
        confirm();
        idleUntil(() -> manuscript("web-m5") == null);
        idleUntil(() -> "清空回收站成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTitles(main);
    }

    @Test
    public void onlyWritersMayCreate() throws Exception {
        // 1002's only privilege is the write privilege (see the module entry tests), so removing
        // index 0 leaves it unable to create.
        server.store.obj("web.users.1002").getAsJsonArray("privileges").remove(0);
        CMSMainActivity main = open("1002");
        main.findViewById(R.id.add).performClick();
        assertEquals("暂无权限新建稿件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
