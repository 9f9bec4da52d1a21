/*
 * Drives the manuscript workbench through a test tile and the stub server. enter opens the tile,
 * starts the editor manager on it, launches MainActivity from the intent the tile started, and
 * waits for the pager's current page to finish its first load. page and refreshing read the
 * current MainFragment and its swipe-refresh state, and titles waits for refreshing to stop before
 * it collects the list's texts. filter fills the drawer through check and confirms it. Every
 * helper reads the main field, so each test calls enter first.
 */
package com.alnelix.dycmmedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.main.CmmeditPagerAdapter;
import com.alnelix.dycmmedit.main.view.MainActivity;
import com.alnelix.dycmmedit.main.view.MainFragment;
import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleActivity;
import com.alnelix.view.FlexRadioGroup;
import com.google.gson.JsonObject;
import com.solvito.hotspot.widget.NewsViewPager;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The workbench the tile opens: the channels' lists, the drawer's filters and title search,
 * and new manuscripts.
 */
public class WorkbenchTest extends DycmmeditTestBase {

    /**
     * Set by enter, and every helper below reads it, so it is null until enter has run.
     */
    private MainActivity main;

    /**
     * Order matters: the tile must be open before startCMMEdit, and MainActivity is started with
     * the intent the tile actually launched. The wait ends only once the pager has an adapter, its
     * current fragment reports hasInit and the first refresh has stopped, so a later read never
     * sees a half-loaded list.
     */
    private MainActivity enter() {
        openTile();
        CMMEditManager.getInstance().startCMMEdit(tile);
        main = start(MainActivity.class, started(tile, MainActivity.class));
        idleUntil(() -> page() != null && page().hasInit && !refreshing());
        return main;
    }

    /**
     * Returns null while the pager has no adapter yet. This lets enter's wait poll before the
     * adapter is set without a cast or null failure.
     */
    private MainFragment page() {
        NewsViewPager pager = main.findViewById(R.id.viewPager);
        return pager.getAdapter() == null ? null : ((CmmeditPagerAdapter) pager.getAdapter()).currentFragment;
    }

    /**
     * Assumes page() is non-null and its view is created; callers only reach it after enter's wait
     * or a non-null page check.
     */
    private boolean refreshing() {
        return ((SwipeRefreshLayout) page().getView().findViewById(R.id.srl_main)).isRefreshing();
    }

    /**
     * The footer texts from tv_load_more are appended after the titles, so a full expected list
     * ends with the footer line (e.g. four titles then 没有更多数据).
     */
    private List<String> titles() {
        idleUntil(() -> !refreshing());
        RecyclerView rv = page().getView().findViewById(R.id.rv_main);
        List<String> t = texts(rv, R.id.tv_manuscript_title);
        t.addAll(texts(rv, R.id.tv_load_more));
        return t;
    }

    /** Checks the drawer's labels and confirms, as a user does. */
    private void filter(String time, String type, String status, String title) {
        // iv_choose slides the drawer in; views are not drawn here, so it is opened at once
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.rl_drawer), false);
        // Lets the drawer's open state settle before the radio buttons inside it are clicked.
        idle();
        // Each label must match a button's text exactly, or check fails the test. Passing 全部
        // selects that option in its group.
        check(R.id.f_time, time);
        check(R.id.f_classify, type);
        check(R.id.f_arrange, status);
        ((EditText) main.findViewById(R.id.et_search)).setText(title);
        // The right button confirms the drawer. The idle after it lets the reload begin, and
        // titles then waits for the reload to end.
        main.findViewById(R.id.right).performClick();
        idle();
    }

    /**
     * Looks only at the group's direct children and casts each to RadioButton. performClick goes
     * through the group's listeners as a tap does, which setChecked would not.
     */
    private void check(int group, String label) {
        FlexRadioGroup g = main.findViewById(group);
        for (int i = 0; i < g.getChildCount(); i++) {
            RadioButton b = (RadioButton) g.getChildAt(i);
            if (b.getText().toString().equals(label)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError(label + " not in the drawer");
    }

    @Test
    public void theTileOpensTheWorkbenchWithTheUsersManuscripts() {
        enter();
        // mine, newest first; WeChat articles other than the head are not listed
        assertEquals(Arrays.asList("年度工作会议", "马拉松开跑", "春节出行提示", "城市地铁新线开通", "没有更多数据"), titles());
        // The stored record of m1 must carry the usercode 1001 that the listed manuscripts belong
        // to.
        assertEquals("1001", Json.str(manuscript("m1"), "usercode"));

        // a row opens its manuscript; a WeChat manuscript opens its article list
        RecyclerView rv = page().getView().findViewById(R.id.rv_main);
        // Row 3 is the fourth entry, 城市地铁新线开通 (m1), the one web manuscript as the filter test
        // shows, and it opens the single editor. Row 2, 春节出行提示 (m2), opens the article list
        // activity.
        row(rv, 3).itemView.performClick();
        // getNextStartedActivityForResult consumes the recorded start, so the next read sees only
        // the second tap's intent.
        Intent web = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RedactSingleActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("m1", web.getStringExtra("manuscriptid"));
        row(rv, 2).itemView.performClick();
        Intent wechat = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WeChatListSingleActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals("m2", wechat.getStringExtra("manuscriptid"));
    }

    @Test
    public void theDrawerFiltersByTypeStatusAndTitle() {
        enter();
        // Each call sets all four fields, so earlier choices don't carry over. Type 网页 leaves the
        // single web manuscript; the title search 马拉松 with type back at 全部 leaves one match.
        filter("全部", "网页", "全部", "");
        assertEquals(Arrays.asList("城市地铁新线开通", "没有更多数据"), titles());
        filter("全部", "全部", "全部", "马拉松");
        assertEquals(Arrays.asList("马拉松开跑", "没有更多数据"), titles());
        // the seeded manuscripts are older than a day
        filter("一天", "全部", "全部", "");
        // An empty result shows only the empty-state text, with no footer line.
        assertEquals(Arrays.asList("暂无稿件"), titles());
    }

    @Test
    public void aNewManuscriptIsCreatedInTheChosenColumnAndOpened() {
        enter();
        // iv_add opens a sheet of manuscript types. Picking 网页 opens a form whose custom view
        // holds the title field at child 0 and the column spinner at child 1.
        main.findViewById(R.id.iv_add).performClick();
        idle();
        pickSheet("网页");
        MaterialDialog form = latestMaterialDialog();
        LinearLayout fields = (LinearLayout) form.getCustomView();
        ((EditText) fields.getChildAt(0)).setText("新区规划发布");
        // no column chosen: refused
        form.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The refusal is only a toast: the assertion below checks that nothing reached the store.
        assertEquals("所属栏目不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Json.find(server.store.list("dycmmedit.manuscripts"), "header", "新区规划发布"));

        ((Spinner) fields.getChildAt(1)).setSelection(2);
        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        form.getActionButton(DialogAction.POSITIVE).performClick();
        // Creation is asynchronous, so the test waits for the record to appear in the stub store
        // before reading it. A 网页 pick stores manuscripttype 0.
        idleUntil(() -> Json.find(server.store.list("dycmmedit.manuscripts"), "header", "新区规划发布") != null);
        JsonObject created = Json.find(server.store.list("dycmmedit.manuscripts"), "header", "新区规划发布");
        assertEquals("社会", Json.str(created, "columnname"));
        assertEquals("0", Json.str(created, "manuscripttype"));
        assertEquals("1001", Json.str(created, "usercode"));
        // The editor opens only after the create call returns, hence a second wait. Its
        // manuscriptid must be the one the server assigned.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RedactSingleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Json.str(created, "manuscriptid"), editor.getStringExtra("manuscriptid"));
        // titles waits out any refresh in progress, then the new manuscript must appear among the
        // listed titles.
        assertTrue(titles().contains("新区规划发布"));
    }
}
