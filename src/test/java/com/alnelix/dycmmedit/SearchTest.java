/*
 * Drives SearchActivity under Robolectric in each of its modes. It starts the activity with a
 * searchType extra, plus a resourceType extra for the history mode, and reads the rows through
 * their tv_name text. Each test opens the tile first, then types into et_search or clicks rows and
 * tv_search. It checks the rows shown, the result code and the extras of the result intent. Lists
 * that load asynchronously are awaited with idleUntil, while the column and history filters are
 * asserted right after setText, so those filters must run as the text changes.
 */
package com.alnelix.dycmmedit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alnelix.dycmmedit.search.SearchActivity;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The search screen's modes as their intents start it: columns (315), topic folders (695),
 * the search history (66) and the new-media column tree (124). Results come back as 179.
 */
public class SearchTest extends DycmmeditTestBase {

    /**
     * The start intent is built from the tile context, and resourceType is added only when
     * non-null, so modes that don't use it get no such extra.
     */
    private SearchActivity search(int type, String resourceType) {
        Intent intent = new Intent(tile, SearchActivity.class).putExtra("searchType", type);
        if (resourceType != null) intent.putExtra("resourceType", resourceType);
        return start(SearchActivity.class, intent);
    }

    private static RecyclerView list(SearchActivity activity) {
        return activity.findViewById(R.id.search_list);
    }

    @Test
    public void topicFoldersAreSearchedByNameAndOneIsChosen() {
        openTile();
        SearchActivity activity = search(695, null);
        // The folders load after start, so the test waits until an adapter is attached before
        // reading any rows.
        idleUntil(() -> list(activity).getAdapter() != null);
        assertEquals(Arrays.asList("两会专题", "春运专题", "两会访谈"), texts(list(activity), R.id.tv_name));
        ((EditText) activity.findViewById(R.id.et_search)).setText("两会");
        activity.findViewById(R.id.tv_search).performClick();
        // Searching for "两会" narrows the three folders to the two names containing it, and the
        // wait ends once exactly two rows show.
        idleUntil(() -> texts(list(activity), R.id.tv_name).size() == 2);
        // Row 1 of the filtered list is "两会访谈", which was third before filtering, so the returned
        // id f3 shows the result follows the clicked row and not its old position.
        row(list(activity), 1).itemView.findViewById(R.id.tv_name).performClick();
        assertEquals(179, shadowOf(activity).getResultCode());
        assertEquals("f3", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("两会访谈", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void columnsAreFilteredAsTyped() {
        openTile();
        // the columns are those the editor's login brought
        openEditor("m1");
        SearchActivity columns = search(315, null);
        ((EditText) columns.findViewById(R.id.et_search)).setText("体");
        assertEquals(Arrays.asList("体育"), texts(list(columns), R.id.tv_name));
    }

    @Test
    public void theHistoryIsOfferedFilteredAndReturnedMostRecentFirst() {
        openTile();
        // The history is one string with ",,,,," between entries, stored most recent first as the
        // returned list below shows.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "sp_key_search_history_my", "地铁,,,,,降温,,,,,马拉松");
        SearchActivity activity = search(66, "1");
        EditText field = activity.findViewById(R.id.et_search);
        // On opening, the field is prefilled with the first, most recent entry.
        assertEquals("地铁", field.getText().toString());
        field.setText("");
        assertEquals(Arrays.asList("地铁", "降温", "马拉松"), texts(list(activity), R.id.tv_name));
        // Typing "降" leaves only the entry that contains it.
        field.setText("降");
        assertEquals(Arrays.asList("降温"), texts(list(activity), R.id.tv_name));
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(179, shadowOf(activity).getResultCode());
        assertEquals("降", shadowOf(activity).getResultIntent().getStringExtra("searchText"));
        // The submitted text is put in front of all three old entries. The filter only limited
        // what was shown, not what is returned, and "降" is kept beside "降温" because they differ.
        assertEquals(new ArrayList<>(Arrays.asList("降", "地铁", "降温", "马拉松")),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("searchHistory"));
    }

    @Test
    public void theNewMediaColumnTreeIsWalkedToALastLevelColumn() {
        openTile();
        SearchActivity activity = search(124, null);
        idleUntil(() -> list(activity).getAdapter() != null);
        // The top level has two columns, and clicking the first loads its children, which replace
        // the rows.
        assertEquals(Arrays.asList("新媒体", "客户端"), texts(list(activity), R.id.tv_name));
        row(list(activity), 0).itemView.findViewById(R.id.tv_name).performClick();
        idleUntil(() -> texts(list(activity), R.id.tv_name).equals(Arrays.asList("头条号")));
        // "头条号" is a last-level column, so clicking it returns its id instead of opening another
        // level.
        row(list(activity), 0).itemView.findViewById(R.id.tv_name).performClick();
        assertEquals("h11", shadowOf(activity).getResultIntent().getStringExtra("id"));

        // After logging in again with a wrong token, the tree load fails, and only the toast is
        // checked.
        openTile("1001", "wrong-token");
        SearchActivity refused = search(124, null);
        idleUntil(() -> "信息加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aColumnLevelThatComesBackEmptyLeavesNoOldRows() {
        openTile();
        // An extra top-level column with isLast false is put in the store before start, so it
        // shows as row 2 and clicking it asks for children the store does not have.
        JsonObject empty = new JsonObject();
        empty.addProperty("columnId", "h3");
        empty.addProperty("columnName", "公众号");
        empty.addProperty("fid", "");
        empty.addProperty("isLast", false);
        server.store.list("dycmmedit.hojeColumns").add(empty);
        SearchActivity activity = search(124, null);
        idleUntil(() -> list(activity).getAdapter() != null);
        row(list(activity), 2).itemView.findViewById(R.id.tv_name).performClick();
        idleUntil(() -> "暂无栏目信息".equals(ShadowToast.getTextOfLatestToast()));
        // After the empty reply the list holds no child views, so the previous level's rows are
        // cleared rather than kept.
        assertEquals(0, list(activity).getChildCount());
    }
}
