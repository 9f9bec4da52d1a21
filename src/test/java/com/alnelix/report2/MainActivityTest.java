/*
 * Covers the workspace list. One view shows the user's own reports and another shows reports
 * others have sent; the status, column and drawer filters narrow the list, search keeps its
 * entries in a history, and a failed query shows a retry state. The pick helper clicks a row of
 * the filter popup. The menu helper taps a toolbar item and is also used by RecycleActivityTest.
 * Which rows offer delete, and whether creating is allowed, depends on the user that opens the
 * workspace.
 */
package com.alnelix.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.ui.search.activity.SearchActivity;
import com.alnelix.report2.util.PublicData;
import com.alnelix.view.FlexRadioGroup;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Report2TestBase {

    /**
     * The filter popup is reached by reflection through the private popuWindow field and its
     * listView, because it is not part of the activity's views.
     */
    private static void pick(MainActivity main, int position) throws Exception {
        Field f = MainActivity.class.getDeclaredField("popuWindow");
        f.setAccessible(true);
        ListView list = ((PopupWindow) f.get(main)).getContentView().findViewById(R.id.listView);
        // Passes the position as both position and id, with no row view.
        list.performItemClick(null, position, position);
    }

    /** A tap on an item of the list's toolbar menu. */
    static void menu(MainActivity main, int item) {
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void listsMyReportsThenAllThatOthersHaveSent() {
        MainActivity main = openWorkspace("1001");
        // The first view lists only this user's own reports.
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("暴雨预警发布", "地铁新线开通")));
        ((RadioButton) main.findViewById(R.id.btn_unselected)).performClick();
        // Li Si's sent report shows, his saved draft doesn't
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("马拉松赛事", "暴雨预警发布", "地铁新线开通")));
    }

    @Test
    public void statusColumnAndDrawerFiltersNarrowTheList() throws Exception {
        MainActivity main = openWorkspace("1001");
        ((RadioButton) main.findViewById(R.id.btn_unselected)).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).size() == 3);

        main.findViewById(R.id.tv_status).performClick();
        // In the status popup, position 2 keeps only reports that wait to be chosen.
        pick(main, 2); // 待选择
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("马拉松赛事", "暴雨预警发布")));
        assertEquals("待选择", text(main, R.id.tv_status));

        main.findViewById(R.id.tv_column).performClick();
        pick(main, 2); // 经济频道
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("马拉松赛事")));

        main.findViewById(R.id.tv_column).performClick();
        // The column filter is reset to position 0 first, so only the drawer's arrangement choice
        // narrows the list.
        pick(main, 0); // 全部拟报栏目
        main.findViewById(R.id.tv_more).performClick();
        FlexRadioGroup arrange = main.findViewById(R.id.f_arrange);
        arrange.getChildAt(0).performClick(); // 已整理
        // The arrangement choice takes effect only when the drawer's confirm view is clicked.
        main.findViewById(R.id.right).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("暴雨预警发布")));
    }

    @Test
    public void searchIsKeptInTheHistoryAndFiltersTheList() throws Exception {
        MainActivity main = openWorkspace("1001");
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        menu(main, R.id.item_search);
        SearchActivity search = next(main, SearchActivity.class);
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("暴雨");
        search.findViewById(R.id.tv_search).performClick();
        // The search screen returns result code 1001 and puts the query in the "search" extra.
        assertEquals(1001, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("暴雨", result.getStringExtra("search"));

        answer(search);
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("暴雨预警发布")));
        // the next search screen offers it again
        menu(main, R.id.item_search);
        SearchActivity again = next(main, SearchActivity.class);
        // The query just used is offered as the first entry of the history on the next search
        // screen.
        assertEquals("暴雨", ((ListView) again.findViewById(R.id.lv_record)).getAdapter().getItem(0));
    }

    @Test
    public void aRefusedQueryShowsTheRetryState() {
        MainActivity main = openWorkspace("1001");
        // With this token the list query is refused, so refreshing shows the retry state.
        PublicData.getInstance().setToken("expired");
        main.refreshActivity();
        idleUntil(() -> main.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        assertEquals("网络请求失败  点击刷新重试", text(main, R.id.tv_data_state));
        // Once the token is restored, tapping the retry view reloads the list, shows the refresh
        // view and brings back both rows.
        PublicData.getInstance().setToken("tk-zhangsan");
        main.findViewById(R.id.ll_data_state).performClick();
        idleUntil(() -> main.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        assertEquals(2, titles(main, R.id.rv_main).size());
    }

    @Test
    public void deletingASavedReportMovesItToTheRecycleBin() {
        MainActivity main = openWorkspace("1001");
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        // without the delete privilege only a saved report offers delete
        assertEquals(View.GONE, row(main, R.id.rv_main, "暴雨预警发布").findViewById(R.id.delete).getVisibility());
        // A saved report still offers delete, and deleting it sets topicIsdelete to "1" and drops
        // it from the list.
        View delete = row(main, R.id.rv_main, "地铁新线开通").findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting waits for the positive button of the confirm dialog.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("暴雨预警发布")));
        assertEquals("1", report("r1").get("topicIsdelete").getAsString());
        assertEquals("删除报题成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeletePrivilegeOffersDeleteOnEveryReport() {
        // User 1002 has the delete privilege but not the right to create reports.
        MainActivity main = openWorkspace("1002");
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        for (View row : rows(main, R.id.rv_main)) assertEquals(View.VISIBLE, row.findViewById(R.id.delete).getVisibility());
        main.findViewById(R.id.img_create).performClick();
        // Nothing is started; a toast is shown instead.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        assertEquals("该用户无新建报题权限", ShadowToast.getTextOfLatestToast());
    }
}
