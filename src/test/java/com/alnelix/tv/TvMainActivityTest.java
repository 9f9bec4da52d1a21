/*
 * Tests the TV main screen against the stub server: its sections (own manuscripts, all
 * manuscripts, recycle bin), search, row delete, copy and restore, the new-manuscript privilege
 * check, recycle-bin paging and recreation. Each test enters as a user through enter and starts
 * TvMainActivity with the returned intent. Section clicks a radio button and idles so the new page
 * loads, and lists are read with loadedList, titles and row. Server-side effects are checked in
 * the store's lists.
 */
package com.alnelix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.tv.ui.search.activity.TVSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TvMainActivityTest extends TvTestBase {

    /**
     * The intent enter returns is the one the module started, so the main screen is built from it.
     */
    private TvMainActivity open(String userId) throws Exception {
        return start(TvMainActivity.class, enter(host(), userId));
    }

    private static void section(TvMainActivity main, int radioId) {
        main.findViewById(radioId).performClick();
        idle();
    }

    @Test
    public void theSectionsListTheUsersOwnAndTheColumnsManuscripts() throws Exception {
        TvMainActivity main = open("1001");
        // 我的稿件 / 全部: the user's own manuscripts, newest first, without the deleted one
        assertEquals(Arrays.asList("市区早高峰路况", "新春联欢晚会筹备"), titles(loadedList(main), R.id.tv_h1));
        // The row's status column shows the text for an unsubmitted manuscript.
        assertEquals("待提交", text(row(loadedList(main), R.id.tv_h1, "市区早高峰路况"), R.id.tv_h5));

        section(main, R.id.rb_alldraft);
        assertEquals("全部稿件", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The all section also lists tv-m3, which user 1001's own section leaves out.
        assertEquals(Arrays.asList("市区早高峰路况", "新春联欢晚会筹备", "年终经济数据发布"), titles(loadedList(main), R.id.tv_h1));

        // a row opens the manuscript in the editor
        row(loadedList(main), R.id.tv_h1, "年终经济数据发布").performClick();
        // A row passes its manuscript's guid as mainGuid.
        assertEquals("tv-m3", started(main, TVNewDisplayActivity.class).getStringExtra("mainGuid"));
    }

    @Test
    public void aSearchFiltersThePageOnScreenAndIsRemembered() throws Exception {
        TvMainActivity main = open("1001");
        loadedList(main);
        main.findViewById(R.id.search).performClick();
        Intent ask = started(main, TVSearchActivity.class);
        TVSearchActivity search = start(TVSearchActivity.class, ask);
        ((EditText) search.findViewById(R.id.et_search)).setText("早高峰");
        search.findViewById(R.id.tv_search).performClick();
        // The search screen's result is handed back by hand, as Robolectric doesn't deliver it.
        shadowOf(main).receiveResult(ask, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idleUntil(() -> titles(loadedList(main), R.id.tv_h1).equals(Arrays.asList("市区早高峰路况")));
        // The term is also kept in PublicData.
        assertEquals("早高峰", PublicData.getInstance().getMySearch());

        // Reopening search with the same intent shows the term first in its history list.
        ListView history = start(TVSearchActivity.class, ask).findViewById(R.id.listView);
        assertEquals("早高峰", history.getAdapter().getItem(0));
    }

    @Test
    public void aRowDeletesOnlyWhatTheUserMayDelete() throws Exception {
        TvMainActivity main = open("1001");
        // an approved manuscript stays
        row(loadedList(main), R.id.tv_h1, "新春联欢晚会筹备").findViewById(R.id.delete).performClick();
        // An approved row gets a toast and no confirm dialog.
        assertEquals("您没有权限删除此稿件", ShadowToast.getTextOfLatestToast());

        // the user's own manuscript waiting for submission goes to the recycle bin
        row(loadedList(main), R.id.tv_h1, "市区早高峰路况").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // In this store a manuscript in the bin has mainIsDeleted 0, and restore sets it back to
        // 1.
        idleUntil(() -> manuscript("tv-m1").get("mainIsDeleted").getAsInt() == 0);
        idleUntil(() -> titles(loadedList(main), R.id.tv_h1).equals(Arrays.asList("新春联欢晚会筹备")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowIsCopiedToTheModulesOfTheCopyList() throws Exception {
        TvMainActivity main = open("1001");
        row(loadedList(main), R.id.tv_h1, "新春联欢晚会筹备").findViewById(R.id.copy).performClick();
        idle();
        // the copy list names Web and TV: a web copy is handed to the other module
        tapInDialog("复制为 网页稿");
        idleUntil(() -> "复制为网页稿成功".equals(ShadowToast.getTextOfLatestToast()));
        // The web copy lands in the other module's list under the copying user's id.
        assertEquals("1001", Json.str(Json.find(server.store.list("web.manuscripts"), "mainHeader", "新春联欢晚会筹备"), "mainCreateUserId"));

        // a TV copy is a new manuscript of the user, opened in the editor
        row(loadedList(main), R.id.tv_h1, "新春联欢晚会筹备").findViewById(R.id.copy).performClick();
        idle();
        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        tapInDialog("复制为 电视稿");
        // The editor starts only after the server's copy reply, so the test waits for a queued
        // start.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        String copy = started(main, TVNewDisplayActivity.class).getStringExtra("mainGuid");
        JsonObject m = manuscript(copy);
        assertEquals("新春联欢晚会筹备", Json.str(m, "mainHeader"));
        // The copy starts at status 0 though its source was approved.
        assertEquals(0, m.get("mainStatus").getAsInt());
    }

    @Test
    public void theRecycleBinRestoresDeletesAndEmpties() throws Exception {
        TvMainActivity main = open("1001");
        section(main, R.id.rb_recyclebin);
        // The clear button shows only in the recycle bin.
        assertEquals(View.VISIBLE, main.findViewById(R.id.clear).getVisibility());
        RecyclerView list = loadedList(main);
        assertEquals(Arrays.asList("已删除的旧稿件"), titles(list, R.id.tv_h1));

        row(list, R.id.tv_h1, "已删除的旧稿件").findViewById(R.id.restore).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("tv-m4").get("mainIsDeleted").getAsInt() == 1);
        idleUntil(() -> titles(loadedList(main), R.id.tv_h1).isEmpty());

        // two more in the bin: one deleted for good from its row, the other by emptying the bin
        manuscript("tv-m1").addProperty("mainIsDeleted", 0);
        manuscript("tv-m2").addProperty("mainIsDeleted", 0);
        main.refresh();
        idleUntil(() -> titles(loadedList(main), R.id.tv_h1).size() == 2);
        row(loadedList(main), R.id.tv_h1, "市区早高峰路况").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // Deleting from the bin removes the entry from the store entirely.
        idleUntil(() -> manuscript("tv-m1") == null);

        main.findViewById(R.id.clear).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("tv-m2") == null);
        // tv-m4 was restored earlier, so emptying the bin leaves it.
        assertNotNull(manuscript("tv-m4"));
        idleUntil(() -> "清空回收站成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyAWriterMayStartANewManuscript() throws Exception {
        TvMainActivity main = open("1001");
        main.findViewById(R.id.add).performClick();
        // A writer's new button starts the editor with no guid.
        assertNull(started(main, TVNewDisplayActivity.class).getStringExtra("mainGuid"));

        // Li Si without the write privilege (a fresh entry: the stored settings are cleared)
        server.store.obj("tv.users.1002").add("privileges", new JsonArray());
        // Clears stored settings so the earlier entry's data does not carry into this one.
        GJDataSaveUtil.clear();
        TvMainActivity other = open("1002");
        other.findViewById(R.id.add).performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals("暂无权限新建稿件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecycleBinLoadsFurtherPagesUntilTheLast() throws Exception {
        // Ten copies of tv-m4 keep its deleted flag, so with tv-m4 the bin holds 11 entries.
        for (int i = 1; i <= 10; i++) {
            JsonObject m = manuscript("tv-m4").deepCopy();
            m.addProperty("mainGuid", "tv-p" + i);
            m.addProperty("mainHeader", "分页旧稿" + i);
            server.store.list("tv.manuscripts").add(m);
        }
        TvMainActivity main = open("1001");
        section(main, R.id.rb_recyclebin);
        RecyclerView list = loadedList(main);
        // The first page holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout layout = currentPage(main).findViewById(R.id.refreshlayout);
        // the footer (the layout's last child) shows while a load-more runs
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        layout.autoLoadMore();
        // The one remaining entry arrives, and the footer hides once the load ends.
        idleUntil(() -> list.getAdapter().getItemCount() == 11 && footer.getVisibility() == View.GONE);
        // the last page came: a further pull keeps the rows
        layout.autoLoadMore();
        // The last page is empty, so the row count stays at 11.
        idleUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(11, titles(loadedList(main), R.id.tv_h1).size());
    }

    @Test
    public void aRecreatedScreenShowsItsSectionOnce() throws Exception {
        // Setup then recreate runs the screen's creation twice on one activity.
        TvMainActivity main = Robolectric.buildActivity(TvMainActivity.class, enter(host(), "1001")).setup().recreate().get();
        idle();
        // The content frame must hold a single child, not one section per creation.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.fl_content)).getChildCount());
    }
}
