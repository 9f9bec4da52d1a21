/*
 * Switches the library's bottom navigation to the task tab and checks the task rows it lists. The
 * rows are checked first unfiltered, then narrowed by a time option chosen in a popup, then
 * further by a status option. A second test opens the task search screen from the search icon and
 * submits a query through the keyboard's search action.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.activity.SourceMissionSearchActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceMissionFragment;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.Arrays;

import org.junit.Test;

/** The 任务 tab lists the user's download tasks, filtered by status and time; task search. */
public class TaskListTest extends ResourceLibTestBase {

    /**
     * setSelectedItemId switches tabs as a tap would. The fragment is looked up only after the
     * switch, and get() throws if no task fragment was added.
     */
    private static SourceMissionFragment taskTab(SourceDataActivity activity) {
        ((BottomNavigationViewEx) activity.findViewById(R.id.bnve)).setSelectedItemId(R.id.navigation_mission);
        return (SourceMissionFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SourceMissionFragment).findFirst().get();
    }

    @Test
    public void theTabListsMyTasksAndTheFiltersNarrowThem() {
        SourceDataActivity activity = openLibrary("1001");
        SourceMissionFragment tab = taskTab(activity);
        waitForTitles(tab.getView(), Arrays.asList("运河航拍 下载", "早间新闻播报 下载", "城市夜景 下载", "采访提纲 下载"));

        tab.getView().findViewById(R.id.ll_time_option).performClick();
        // The options appear in a PopupWindow, so the option is looked up in the latest popup's
        // content view, not in the tab's own views.
        popup().getContentView().findViewById(R.id.tv_time_three).performClick();
        // The list going from four rows to two shows the time choice is applied to the tasks.
        waitForTitles(tab.getView(), Arrays.asList("运河航拍 下载", "早间新闻播报 下载"));

        tab.getView().findViewById(R.id.ll_status_option).performClick();
        popup().getContentView().findViewById(R.id.tv_status_done).performClick();
        // The status choice keeps the earlier time choice, leaving one row. The option label then
        // shows the chosen status.
        waitForTitles(tab.getView(), Arrays.asList("运河航拍 下载"));
        assertEquals("已完成", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_status_option)).getText().toString());
    }

    @Test
    public void theSearchButtonFindsTasksByName() {
        SourceDataActivity activity = openLibrary("1001");
        // taskTab is called only for its tab switch, so the search icon is tapped while the task
        // tab is showing.
        taskTab(activity);
        activity.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Starting the search screen through the base's start means it is destroyed after the
        // test.
        SourceMissionSearchActivity search = start(SourceMissionSearchActivity.class, intent);
        EditText et = search.findViewById(R.id.et_search);
        et.setText("航拍");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results are read from the whole window, since the titles are looked up from the
        // decor view.
        waitForTitles(search.getWindow().getDecorView(), Arrays.asList("运河航拍 下载"));
    }
}
