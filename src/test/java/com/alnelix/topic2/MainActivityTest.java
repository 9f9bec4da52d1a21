/*
 * Robolectric tests of the topic list screen. They cover loading the user's own topics and then
 * all topics, narrowing the list by status, column and drawer filters, and searching. They also
 * cover the retry and empty states, deleting into the recycle bin, and what a user without rights
 * is offered. Drop-down filters are tapped through the screen's private popup window, which is
 * read by reflection. Toolbar actions go through the menu. Server state is set up by editing the
 * test server's store before the screen opens or before a reload.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.ui.recycler.activity.RecycleActivity;
import com.alnelix.topic2.ui.search.activity.SearchActivity;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.view.FlexRadioGroup;
import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Topic2TestBase {

    /** A tap on a row of the open drop-down list. */
    static void pick(MainActivity main, int position) throws Exception {
        // Reads the private popuWindow field. Call it only after a tap has opened the drop-down,
        // as every test here does.
        Field f = MainActivity.class.getDeclaredField("popuWindow");
        f.setAccessible(true);
        ListView list = ((PopupWindow) f.get(main)).getContentView().findViewById(R.id.listView);
        list.performItemClick(null, position, position);
    }

    /** A tap on an item of the list's toolbar menu. */
    static void menu(MainActivity main, int item) {
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void listsMyTopicsThenAllTopics() {
        MainActivity main = openWorkspace("1001");
        // The user's own list holds these two topics. The all-topics list adds 体育馆改造 at the top.
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("新年音乐会", "城市防汛准备")));
        ((RadioButton) main.findViewById(R.id.btn_unselected)).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("体育馆改造", "新年音乐会", "城市防汛准备")));
        assertEquals("审核中", text(row(main, R.id.rv_main, "新年音乐会"), R.id.tv_h5));
    }

    @Test
    public void statusColumnAndDrawerFiltersNarrowTheList() throws Exception {
        MainActivity main = openWorkspace("1001");
        ((RadioButton) main.findViewById(R.id.btn_unselected)).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).size() == 3);

        main.findViewById(R.id.tv_status).performClick();
        pick(main, 2); // 审核中
        // Only 新年音乐会 is in review, and the status label now shows the chosen state.
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("新年音乐会")));
        assertEquals("审核中", text(main, R.id.tv_status));
        main.findViewById(R.id.tv_status).performClick();
        // Status goes back to 全部 so the column filter is checked on its own.
        pick(main, 0); // 全部

        main.findViewById(R.id.tv_column).performClick();
        pick(main, 1); // 新闻频道
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("城市防汛准备")));
        main.findViewById(R.id.tv_column).performClick();
        // Position 0 clears the column filter again.
        pick(main, 0);

        main.findViewById(R.id.tv_more).performClick();
        FlexRadioGroup relate = main.findViewById(R.id.f_relate);
        relate.getChildAt(1).performClick(); // 我参与
        // The drawer's choices apply only when its right button is tapped.
        main.findViewById(R.id.right).performClick();
        // Li Si takes part only in the flood topic, Zhang San in none
        idleUntil(() -> titles(main, R.id.rv_main).isEmpty());
        // With no rows left, the data-state view appears.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_data_state).getVisibility());
    }

    @Test
    public void withoutReviewTheStatusListSkipsToTheEndStates() throws Exception {
        // Review is turned off and t1 is set to state 7 before the screen opens, so the list loads
        // with both settings.
        server.store.obj("topic2").addProperty("auditToggle", "0");
        topic("t1").addProperty("topicStatus", "7");
        MainActivity main = openWorkspace("1001");
        // no review tasks either
        assertFalse(((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.item_task).isVisible());
        main.findViewById(R.id.tv_status).performClick();
        pick(main, 2); // 已终止: the fourth list's second state is 7
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("城市防汛准备")));
    }

    @Test
    public void searchIsKeptInTheHistoryAndFiltersTheList() {
        MainActivity main = openWorkspace("1001");
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        menu(main, R.id.item_search);
        SearchActivity search = start(SearchActivity.class, started(main, SearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("音乐");
        search.findViewById(R.id.tv_search).performClick();
        answer(main, search);
        // The list is filtered by the searched text once the search screen's answer is handed
        // back.
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("新年音乐会")));
        menu(main, R.id.item_search);
        SearchActivity again = start(SearchActivity.class, started(main, SearchActivity.class));
        // On reopening, the last search heads the history.
        assertEquals("音乐", ((ListView) again.findViewById(R.id.lv_record)).getAdapter().getItem(0));
    }

    @Test
    public void aRefusedQueryShowsTheRetryState() {
        MainActivity main = openWorkspace("1001");
        // An unknown token makes the server refuse the query, which brings up the retry message.
        PublicData.getInstance().setToken("expired");
        main.refreshActivity();
        idleUntil(() -> main.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        assertEquals("网络请求失败  点击刷新重试", text(main, R.id.tv_data_state));
        PublicData.getInstance().setToken("tk-zhangsan");
        // Tapping the state row retries, and with the valid token restored the list comes back.
        main.findViewById(R.id.ll_data_state).performClick();
        idleUntil(() -> main.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        assertEquals(2, titles(main, R.id.rv_main).size());
    }

    @Test
    public void anEmptyListAfterAFailureShowsTheEmptyState() {
        MainActivity main = openWorkspace("1001");
        PublicData.getInstance().setToken("expired");
        main.refreshActivity();
        idleUntil(() -> "网络请求失败  点击刷新重试".equals(text(main, R.id.tv_data_state)));
        PublicData.getInstance().setToken("tk-zhangsan");
        // Replacing topics with an empty array makes the retry return no rows.
        server.store.obj("topic2").add("topics", new JsonArray());
        main.findViewById(R.id.ll_data_state).performClick();
        // Unlike the retry state, the empty state is not clickable, so clickability tells the two
        // apart.
        idleUntil(() -> !main.findViewById(R.id.ll_data_state).isClickable());
        assertEquals("暂无数据", text(main, R.id.tv_data_state));
        // The empty state also drops the top drawable that the retry state shows.
        assertNull(((TextView) main.findViewById(R.id.tv_data_state)).getCompoundDrawables()[1]);
    }

    @Test
    public void deletingATopicMovesItToTheRecycleBin() {
        MainActivity main = openWorkspace("1001");
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        row(main, R.id.rv_main, "城市防汛准备").findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("新年音乐会")));
        // Deleting marks topicIsdelete as 1 rather than removing the topic from the store.
        assertEquals("1", topic("t1").get("topicIsdelete").getAsString());
        assertEquals("删除选题成功", ShadowToast.getTextOfLatestToast());

        menu(main, R.id.item_recycle);
        RecycleActivity bin = start(RecycleActivity.class, started(main, RecycleActivity.class));
        // The bin lists the deleted topic alongside 旧选题.
        idleUntil(() -> titles(bin, R.id.recycler).equals(Arrays.asList("城市防汛准备", "旧选题")));
    }

    @Test
    public void withoutTheRightsRowsOfferNoDeleteAndNoNewTopic() {
        // User 1002 lacks the delete and create rights, so every row hides delete and the create
        // button starts nothing.
        MainActivity main = openWorkspace("1002");
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        for (View row : rows(main, R.id.rv_main)) assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());
        main.findViewById(R.id.img_create).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("该用户暂无权限新建选题", ShadowToast.getTextOfLatestToast());
    }
}
