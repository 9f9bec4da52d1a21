/*
 * Runs four picker screens. Three of them load from the test server; the column picker reads lists
 * seeded into the PublicData singleton before it starts. Each test starts the screen, waits where
 * the list loads, checks the items shown, clicks one and checks the result code and extras the
 * screen sets. The author picker also filters by typed text, and the topic picker pages with
 * load-more and searches through the keyboard action. items reads adapter.getItem through
 * String.valueOf, so it depends on the items' string form; click fires performItemClick with a
 * freshly built row view.
 */
package com.alnelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.common.ui.author.actvity.AuthorActivity;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.PublicData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The shared pickers of com.alnelix.common as the CMS modules open them: each lists what the
 * server holds for the signed-in user and hands the choice back to its caller.
 */
public class PickersTest extends CommonTestBase {

    @Test
    public void authorPickerListsTheTenantsAuthorsFiltersAndReturnsTheChoice() {
        AuthorActivity screen = start(AuthorActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Zhang San", "Li Si"), items(list));

        ((EditText) screen.findViewById(R.id.et_search)).setText(" Li ");
        // The query set just above is padded with spaces, yet only the matching author remains; no
        // wait is needed, so the filter applies at once on the text change.
        assertEquals(Arrays.asList("Li Si"), items(list));

        // Picking row 0 of the filtered list returns result code 1009 with AuthorId "1002" and the
        // shown name.
        click(list, 0);
        assertEquals(1009, shadowOf(screen).getResultCode());
        assertEquals("1002", shadowOf(screen).getResultIntent().getStringExtra("AuthorId"));
        assertEquals("Li Si", shadowOf(screen).getResultIntent().getStringExtra("AuthorName"));
        // The picker closes itself after a single pick.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void censorPickerListsTheReviewersOfTheManuscriptsColumn() {
        // mainGuid and columnId scope the reviewers; for column c1 the server offers one.
        Intent intent = new Intent().putExtra("mainGuid", "m1").putExtra("columnId", "c1");
        CensorPersonActivity screen = start(CensorPersonActivity.class, intent);
        ListView list = screen.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Li Si"), items(list));

        click(list, 0);
        assertEquals(1004, shadowOf(screen).getResultCode());
        assertEquals("1002", shadowOf(screen).getResultIntent().getStringExtra("id"));
        assertEquals("Li Si", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void topicPickerPagesSearchesAndReturnsTheFolder() {
        TopicActivity screen = start(TopicActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // The first page holds 10 topics.
        assertEquals(10, list.getAdapter().getCount());

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshlayout)).autoLoadMore();
        // Load-more, triggered just above, brings the total to 12, so the second page adds 2 and
        // the last one is checked by name.
        idleUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("两会访谈", items(list).get(11));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("两会");
        // The query is submitted through the keyboard's search action; the wait then lasts until
        // the replaced list has rows again.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("两会专题", "两会访谈"), items(list));

        // Position 1 of the search result is the second topic, which returns topicId "f12".
        click(list, 1);
        assertEquals(1008, shadowOf(screen).getResultCode());
        assertEquals("f12", shadowOf(screen).getResultIntent().getStringExtra("topicId"));
        assertEquals("两会访谈", shadowOf(screen).getResultIntent().getStringExtra("topicName"));
    }

    @Test
    public void columnPickerOffersTheSignedInUsersColumns() {
        // Names and ids are index-aligned lists, so position 1 maps to "c2" and "经济频道"; PublicData
        // is a singleton and keeps these values for later tests.
        PublicData.getInstance().setCloumnNameList(Arrays.asList("新闻频道", "经济频道"));
        PublicData.getInstance().setCloumnIdList(Arrays.asList("c1", "c2"));
        ColumnActivity screen = start(ColumnActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.listView);
        // No wait is needed: the lists are already in memory when the screen starts.
        assertEquals(Arrays.asList("新闻频道", "经济频道"), items(list));

        click(list, 1);
        assertEquals(1003, shadowOf(screen).getResultCode());
        assertEquals("c2", shadowOf(screen).getResultIntent().getStringExtra("columnId"));
        assertEquals("经济频道", shadowOf(screen).getResultIntent().getStringExtra("columnName"));
    }

    /**
     * A null adapter gives an empty list instead of throwing, so items can be called before the
     * screen has loaded.
     */
    static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getItem(i)));
        return out;
    }

    /**
     * The position is passed as the row id as well.
     */
    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
