/*
 * Drives the hot-line clue library end to end against the test server. openTool reaches the list
 * screen through the work tab's tool dispatcher, and row, title and search then act on that
 * screen's RecyclerView and search field. The setup adds one clue to the month folder, so the top
 * level shows two rows and that folder shows one. The tests walk into the folder and back, search
 * and open a clue's detail, and check what a lost library session, a search with no hits and a
 * wrong stored password each leave on screen.
 */
package com.tordezo.suzhou.ui.rexian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;
import com.tordezo.suzhou.ui.rexian.activity.RexianDetailActivity;
import com.tordezo.suzhou.ui.rexian.activity.RexianListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The hot-line clue library (tool HotLine): folders and clues, search, a clue's detail. */
public class HotLineJobTest extends LoggedInTestBase {

    private RexianListActivity screen;
    private RecyclerView list;

    @Before
    public void login() throws Exception {
        // Logs in first. The clue stored next carries folderId hl-fld, so it appears only after
        // that folder is opened and never among the top-level rows.
        loginAs("zhangsan");
        // a clue filed in the month folder
        server.store.list("resourcelib.resources").add(Json.obj("id", "hl2", "name", "call2.mp3", "originalName", "市民来电：井盖缺失",
                "type", 16, "folderId", "hl-fld", "domainType", 0, "creatorId", "1001", "creatorName", "Zhang San",
                "created", "2026-12-12 09:00:00", "files", new com.google.gson.JsonArray(), "extendAttributes", new com.google.gson.JsonArray()));
    }

    /** The work tab's tile: ToolsItemClickUtils.enter(activity, "HotLine"). */
    private void openTool() {
        // A plain Activity hosts the call because enter takes only an Activity to start from. The
        // intent it starts is read back from its shadow and replayed into a real
        // RexianListActivity.
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsItemClickUtils.enter(work, "HotLine");
        Intent open = shadowOf(work).getNextStartedActivity();
        screen = Robolectric.buildActivity(RexianListActivity.class, open).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.recyclerView);
    }

    private View row(int position) {
        // Measuring and laying out on a 1000 by 4000 pixel box makes the RecyclerView bind and
        // place its rows. Without this, findViewByPosition returns null for rows that were never
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String title(int position) {
        // A position with no laid-out row yields null from row, so this throws instead of
        // returning a title.
        return ((TextView) row(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private void search(String text) {
        EditText field = (EditText) screen.findViewById(R.id.et_search);
        field.setText(text);
        // Setting the text alone starts nothing; the search runs only when the field receives the
        // IME search action, as when the keyboard's search key is pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void browsesFoldersSearchesAndOpensAClue() {
        openTool();
        // Loading is asynchronous, so the test idles until the two top-level rows are there: a
        // clue at 0 and the month folder at 1.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // newest first: the clue of the 11th, then the month folder
        assertEquals("市民来电：路灯不亮", title(0));
        // Row 1 is the folder. Opening it replaces the list with its single clue and sets the
        // screen title to the folder's name, and the back button restores both rows and the
        // top-level title.
        row(1).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && "市民来电：井盖缺失".equals(title(0)));
        assertEquals("2026年12月", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.backButton).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("热线电话", ((TextView) screen.findViewById(R.id.title)).getText().toString());

        search("路灯");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        row(0).performClick();
        // The row click only records the start of the detail screen, so its intent is taken from
        // the list screen's shadow and built into a RexianDetailActivity to read its fields.
        RexianDetailActivity shown = Robolectric.buildActivity(RexianDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("东环路路灯连续三晚不亮。", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("王先生", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aFolderThatFailsToOpenLeavesTheUserWhereTheyWere() {
        openTool();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // the library's session ends on the server
        com.google.gson.JsonObject tokens = server.store.obj("resourcelib.tokens");
        // Emptying the token store ends the library's session on the server. The key set is copied
        // first so that the removals do not change the set being iterated.
        for (String token : new java.util.ArrayList<>(tokens.keySet())) tokens.remove(token);
        row(1).performClick();
        idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the title is still the top-level one and both rows remain, so a
        // failed open leaves the user where they were.
        assertEquals("热线电话", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithNoMatchShowsTheNoDataView() {
        openTool();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        search("没有的来电");
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // An empty result shows the no-data view rather than only an empty list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void aWrongPasswordGetsNoToken() {
        // Overwriting the stored "psw" value makes the token request fail. The screen then toasts
        // the token failure and loads no rows.
        PreferenceUtils.setPrefString(org.robolectric.RuntimeEnvironment.getApplication(), "psw", "wrong");
        openTool();
        idleUntil(() -> "获取token失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
