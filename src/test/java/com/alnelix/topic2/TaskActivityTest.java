/*
 * Exercises the topic module's task list as user 1002, whose list starts with one topic awaiting
 * review. The tests send that topic back from its detail screen, pull the list to reload it, and
 * check the no-data state after a failed load. Each test changes topic records directly on the
 * server and waits for the list rows to match.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.ui.task.activity.TaskActivity;
import com.alnelix.topic2.ui.task.activity.TaskDetailActivity;
import com.alnelix.topic2.util.PublicData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TaskActivityTest extends Topic2TestBase {

    @Test
    public void aCensorSendsBackATopicFromTheReviewTasks() {
        MainActivity main = openWorkspace("1002");
        MainActivityTest.menu(main, R.id.item_task);
        TaskActivity tasks = start(TaskActivity.class, started(main, TaskActivity.class));
        idleUntil(() -> titles(tasks, R.id.recycler).equals(Collections.singletonList("新年音乐会")));
        row(tasks, R.id.recycler, "新年音乐会").performClick();
        TaskDetailActivity detail = start(TaskDetailActivity.class, started(tasks, TaskDetailActivity.class));
        // The right button's label is awaited because the detail fills its review buttons only
        // after loading the topic.
        idleUntil(() -> "退回".equals(text(detail, R.id.btn_right)));
        assertEquals("新年音乐会", text(detail, R.id.ed_addtitle));
        assertEquals("通过", text(detail, R.id.btn_middle));
        detail.findViewById(R.id.btn_right).performClick();
        idleUntil(detail::isFinishing);
        // Sending back sets t2's topicStatus to "6" on the server, and the detail finishes with
        // result code 1018.
        assertEquals("6", Json.str(topic("t2"), "topicStatus"));
        assertEquals(1018, shadowOf(detail).getResultCode());
        // the task list reloads: nothing is left to review
        answer(tasks, detail);
        idleUntil(() -> titles(tasks, R.id.recycler).isEmpty());
    }

    @Test
    public void pullingTheTaskListReloadsIt() {
        enter("1002");
        TaskActivity tasks = start(TaskActivity.class, new Intent());
        idleUntil(() -> titles(tasks, R.id.recycler).size() == 1);
        // Setting t1's status to "4" on the server adds it to 1002's list, but only the pull
        // refresh below makes it appear.
        topic("t1").addProperty("topicStatus", "4");
        ((SmartRefreshLayout) tasks.findViewById(R.id.refreshlayout)).autoRefresh();
        // After reloading, the list shows t2 first and t1 second.
        idleUntil(() -> titles(tasks, R.id.recycler).equals(Arrays.asList("新年音乐会", "城市防汛准备")));
    }

    @Test
    public void anEmptyTaskListAfterAFailedLoadShowsNoDataAgain() {
        enter("1002");
        TaskActivity tasks = start(TaskActivity.class, new Intent());
        idleUntil(() -> titles(tasks, R.id.recycler).size() == 1);
        String token = PublicData.getInstance().getToken();
        // The server refuses this token, so the refresh fails and leaves the data-state panel
        // visible.
        PublicData.getInstance().setToken("expired");
        tasks.refreshActivity();
        idleUntil(() -> tasks.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        PublicData.getInstance().setToken(token);
        // A status of "6" takes t2 out of the list, so the retry with the restored token succeeds
        // but finds nothing.
        topic("t2").addProperty("topicStatus", "6");
        tasks.findViewById(R.id.ll_data_state).performClick();
        // The panel turns unclickable when the retry ends; it must still show the no-data text
        // without a drawable above it.
        idleUntil(() -> !tasks.findViewById(R.id.ll_data_state).isClickable());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.ll_data_state).getVisibility());
        assertEquals("暂无数据", text(tasks, R.id.tv_data_state));
        assertNull(((TextView) tasks.findViewById(R.id.tv_data_state)).getCompoundDrawables()[1]);
    }
}
