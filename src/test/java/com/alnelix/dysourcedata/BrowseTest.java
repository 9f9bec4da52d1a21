/*
 * Exercises the resource-library list against the stub server: opening and leaving folders, the
 * search box, sorting by name, the type filter, and switching between the public, personal and
 * group libraries. Each test opens its own activity for a user id and takes the list fragment. It
 * then uses waitForTitles to poll until the rows equal an exact ordered list, so reloads are
 * awaited rather than timed.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Browse folders, search, sort, filter by type and switch libraries. */
public class BrowseTest extends ResourceLibTestBase {

    /**
     * The public root in the order the server returns it. The sort test derives its expected order
     * by sorting a copy.
     */
    private static final List<String> ROOT = Arrays.asList("城市夜景", "早间新闻播报", "运河航拍", "采访提纲", "新闻素材");

    /**
     * Setting the text alone does not search. The IME search action triggers the query, as the
     * keyboard's search key does.
     */
    private static void search(SourceDataListFragment list, String text) {
        EditText et = list.getView().findViewById(R.id.et_search);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aFolderOpensUnderItsNameAndBackReturnsToTheRoot() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        waitForTitles(list, ROOT);
        // ll_show is the row's tappable area. On a folder it opens the folder and sets the title
        // to the folder's name.
        row(list.getView(), R.id.recyclerView, "新闻素材").findViewById(R.id.ll_show).performClick();
        waitForTitles(list, Arrays.asList("会议现场", "通稿模板"));
        assertEquals("新闻素材", activity.title.getText().toString());

        // Back inside a folder returns to the root and restores the library's title instead of
        // closing the activity.
        activity.findViewById(R.id.backButton).performClick();
        waitForTitles(list, ROOT);
        assertEquals("公共资源库", activity.title.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchLooksThroughSubfoldersAndAnEmptyResultShowsTheEmptyView() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        // 会议 matches an item inside the 新闻素材 folder, so search covers subfolders and not just the
        // current level.
        search(list, "会议");
        waitForTitles(list, Arrays.asList("会议现场"));

        search(list, "没有这个");
        waitForTitles(list, Collections.<String>emptyList());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.rl_nodata).getVisibility());

        // an empty query lists the folder again
        search(list, "");
        waitForTitles(list, ROOT);
    }

    @Test
    public void sortByNameAndTypeFilterReorderAndNarrowTheList() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        // The sort and type choices sit in popups; popup() returns the one just shown.
        list.getView().findViewById(R.id.iv_sort).performClick();
        popup().getContentView().findViewById(R.id.tv_sort_name).performClick();
        List<String> byName = new ArrayList<>(ROOT);
        // Collections.sort orders the strings by UTF-16 code units, so the app's name sort must
        // produce that same order.
        Collections.sort(byName);
        waitForTitles(list, byName);

        activity.findViewById(R.id.tv_type).performClick();
        // ll_pic leaves only 城市夜景, and the later ll_other leaves only the folder 新闻素材. The second
        // choice replaces the first rather than adding to it.
        popup().getContentView().findViewById(R.id.ll_pic).performClick();
        waitForTitles(list, Arrays.asList("城市夜景"));
        activity.findViewById(R.id.tv_type).performClick();
        popup().getContentView().findViewById(R.id.ll_other).performClick();
        waitForTitles(list, Arrays.asList("新闻素材"));
    }

    @Test
    public void theTitlePopupSwitchesToThePersonalAndGroupLibraries() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        activity.findViewById(R.id.rl_title).performClick();
        popup().getContentView().findViewById(R.id.tv_personal).performClick();
        waitForTitles(list, Arrays.asList("个人笔记"));
        assertEquals("个人资源库", activity.title.getText().toString());

        activity.findViewById(R.id.rl_title).performClick();
        // User 1001 is in a group, so the group entry is visible. For 1002, in a later test, it is
        // gone.
        View group = popup().getContentView().findViewById(R.id.tv_group);
        assertEquals(View.VISIBLE, group.getVisibility());
        group.performClick();
        waitForTitles(list, Arrays.asList("小组剪辑"));
    }

    @Test
    public void aLibraryOpenedAfterASearchListsAllItsItems() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        // The search narrows the public list first. Switching library must drop that query, so the
        // personal library shows all its items.
        search(list, "会议");
        waitForTitles(list, Arrays.asList("会议现场"));
        activity.findViewById(R.id.rl_title).performClick();
        popup().getContentView().findViewById(R.id.tv_personal).performClick();
        waitForTitles(list, Arrays.asList("个人笔记"));
    }

    @Test
    public void withoutAGroupThePopupOffersNoGroupLibrary() {
        SourceDataActivity activity = openLibrary("1002");
        activity.findViewById(R.id.rl_title).performClick();
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.tv_group).getVisibility());
    }

    @Test
    public void aSearchTheServerRefusesShowsTheLoadFailure() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        // the session ends on the server
        server.store.obj("resourcelib").remove("tokens");
        search(list, "夜景");
        // With the tokens gone the server refuses the search. The app shows the failure toast and
        // clears the list instead of keeping the old rows.
        waitForToast("数据加载失败");
        waitForTitles(list, Collections.<String>emptyList());
    }
}
