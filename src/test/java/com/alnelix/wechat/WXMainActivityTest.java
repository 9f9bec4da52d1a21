/*
 * Tests the WeChat main screen: which manuscripts each scope and page lists, the new button, title
 * search with its remembered history, rights to delete, and copying into other modules. The static
 * helpers open, tab and scope are shared with the package's other tests, so those tests reach
 * their screens the way a user would. Lists are read only after the looper has run, so the page's
 * request has completed first.
 */
package com.alnelix.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.tv.NewsManager;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.alnelix.wechat.ui.search.activity.WXSearchActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordezo.suzhou.stub.Json;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen: lists by scope and status, search, delete and copy. */
public class WXMainActivityTest extends WechatTestBase {

    /**
     * Enters the module for userId through the tile, then starts the main screen from the intent
     * that entry produced.
     */
    static WXMainActivity open(String userId) throws Exception {
        return start(WXMainActivity.class, enter(host(), userId));
    }

    static void tab(WXMainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Idling lets the newly selected page load its list before the caller reads it.
        idle();
    }

    /** Picks a scope in the "more" sheet, then pulls the page on screen to refresh it. */
    static void scope(WXMainActivity main, String label) {
        main.findViewById(R.id.more).performClick();
        tapInDialog(label);
        ((SmartRefreshLayout) currentPage(main).findViewById(R.id.refreshlayout)).autoRefresh();
        idle();
    }

    @Test
    public void theListsShowTheScopesManuscriptsByStatus() throws Exception {
        WXMainActivity main = open("1001");
        // The default scope is the department's manuscripts, so both fixture manuscripts are
        // listed.
        assertEquals("部门稿件", text(main.getWindow().getDecorView(), R.id.title));
        assertTitles(main, "古城墙修缮完工", "地铁新线试运行");
        tab(main, 3);
        // The page at index 3 lists only 地铁新线试运行, the manuscript under audit.
        assertTitles(main, "地铁新线试运行");

        tab(main, 0);
        scope(main, "我的稿件");
        assertEquals("我的稿件", text(main.getWindow().getDecorView(), R.id.title));
        // In the user's own scope, only 1001's manuscript remains.
        assertTitles(main, "古城墙修缮完工");

        // audit tasks: the submitted manuscripts of the column 1001 audits; no new button there
        scope(main, "审核任务");
        assertTitles(main, "地铁新线试运行");
        // The audit scope has no new button.
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void onlyWritersGetTheNewButton() throws Exception {
        WXMainActivity main = open("1001");
        main.findViewById(R.id.fab).performClick();
        Intent create = started(main, WXNewDisplayActivity.class);
        // With no mainGuid in the intent, the editor starts a new manuscript.
        assertNull(create.getStringExtra("mainGuid"));

        // Dropping the first privilege of user 1002 in the store takes away the right that shows
        // the new button.
        server.store.obj("wechat.users.1002").getAsJsonArray("privileges").remove(0);
        WXMainActivity other = open("1002");
        assertEquals(View.GONE, other.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void searchingByTitleFiltersTheListAndIsRemembered() throws Exception {
        WXMainActivity main = open("1001");
        loadedList(main);
        main.findViewById(R.id.search).performClick();
        WXSearchActivity search = start(WXSearchActivity.class, started(main, WXSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText(" 地铁 ");
        search.findViewById(R.id.tv_search).performClick();
        // The spaces around the input are trimmed, so the result carries 地铁.
        assertEquals(1005, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("地铁", result.getStringExtra("search"));
        // The search result is handed to the main screen by hand with code 1005, and the main
        // screen filters its list by title.
        shadowOf(main).receiveResult(new Intent(main, WXSearchActivity.class), 1005, result);
        assertTitles(main, "地铁新线试运行");

        // the next search screen offers the past search
        WXSearchActivity again = start(WXSearchActivity.class, new Intent(main, WXSearchActivity.class));
        ListView history = again.findViewById(R.id.listView);
        // The past search is offered first in the history list.
        assertEquals("地铁", history.getAdapter().getItem(0));
    }

    @Test
    public void deletingMovesOwnManuscriptsToTheBinAndRefusesOthers() throws Exception {
        WXMainActivity main = open("1001");
        row(loadedList(main), "古城墙修缮完工").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // Deleting is asynchronous; mainIsDeleted 0 marks the manuscript as in the bin.
        idleUntil(() -> manuscript("wx-m1").get("mainIsDeleted").getAsInt() == 0);
        assertTitles(main, "地铁新线试运行");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // another user's manuscript under audit: no right to delete
        row(loadedList(main), "地铁新线试运行").findViewById(R.id.delete).performClick();
        // The refusal follows straight from the tap, with no confirm dialog, and wx-m2 keeps
        // mainIsDeleted 1.
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, manuscript("wx-m2").get("mainIsDeleted").getAsInt());
    }

    @Test
    public void copyingOffersTheUsersModulesAndCopiesThere() throws Exception {
        WXMainActivity main = open("1001");
        row(loadedList(main), "古城墙修缮完工").findViewById(R.id.copy).performClick();
        tapInDialog("复制为 电视稿");
        // Copying to TV only reports success and opens nothing.
        idleUntil(() -> "复制为电视稿成功".equals(ShadowToast.getTextOfLatestToast()));

        // a copy within the module opens at once
        row(loadedList(main), "古城墙修缮完工").findViewById(R.id.copy).performClick();
        tapInDialog("复制为 微信稿");
        // A copy within the WeChat module opens the editor on the new copy; its mainGuid names a
        // stored record with the source's title and status 0.
        Intent opened = started(main, WXNewDisplayActivity.class);
        JsonObject copy = manuscript(opened.getStringExtra("mainGuid"));
        assertEquals("古城墙修缮完工", Json.str(copy, "mainHeader"));
        assertEquals(0, copy.get("mainStatus").getAsInt());

        // the TV copy is the user's TV manuscript, first on the TV tile's list, with the source's body
        JsonObject account = Json.find(server.store.list("accounts"), "userId", "1001");
        Activity host = host();
        // The TV module is entered as its tile would enter it, with the account's token, its
        // URL-encoded real name, its tenant id and the server's tv/ base.
        NewsManager.getInstance().gotoNews(host, "1001", Json.str(account, "token"),
                URLEncoder.encode(Json.str(account, "realName"), "UTF-8"), Json.str(account, "tenantId"), server.url() + "tv/", null);
        // The TV entry starts its screen asynchronously, so the host is polled until an activity
        // launch is pending.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        TvMainActivity tv = start(TvMainActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("古城墙修缮完工", text(rows(loadedList(tv)).get(0), R.id.tv_h1));
        JsonObject copied = Json.find(server.store.list("tv.manuscripts"), "mainHeader", "古城墙修缮完工");
        // The TV copy carries the source's HTML body and belongs to user 1001.
        assertEquals("<p>修缮历时一年。</p>", Json.str(copied, "tvContentH5"));
        assertEquals("1001", Json.str(copied, "mainCreateUserId"));
    }
}
