/*
 * Tests the task tab of a topic's detail screen. It lists a topic's tasks with titles and times,
 * marks one done through a confirm dialog, and checks the intent sent to create a task when the
 * topic has none. taskTab enters as user 1001, stores the same id under "userid" in preferences,
 * starts the detail for a guid, and moves the pager to its second page. The row helpers lay the
 * task list out by hand so its rows exist as child views.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.details.mission.model.OtherParam;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.tordezo.suzhou.stub.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TopicMissionFragmentTest extends Topic2TestBase {

    /**
     * A RecyclerView creates its child rows only during layout, so the list is measured and laid
     * out at a fixed 1080 by 4000 pixels first. That height is enough for the few tasks these
     * tests use.
     */
    private static List<View> missionRows(DetailsTopicActivity details) {
        RecyclerView list = details.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Reads each laid-out row's tv_title, giving task titles in display order.
     */
    private static List<String> missions(DetailsTopicActivity details) {
        List<String> names = new ArrayList<>();
        for (View row : missionRows(details)) names.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        return names;
    }

    /** The task tab of a topic's detail screen, as the logged-in user (the login keeps "userid"). */
    private static DetailsTopicActivity taskTab(String guid) {
        enter("1001");
        // The "userid" preference is written after enter, so it holds the same user the module was
        // entered as.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "userid", "1001");
        DetailsTopicActivity details = start(DetailsTopicActivity.class, new Intent().putExtra("topicGuid", guid));
        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(1);
        return details;
    }

    @Test
    public void theTasksOfTheTopicAreListedAndOneIsMarkedDone() {
        DetailsTopicActivity details = taskTab("t1");
        idleUntil(() -> missions(details).equals(Arrays.asList("联系水务局采访", "拍摄排水泵站")));
        // The first task's time column shows month and day only.
        assertEquals("12-04", ((TextView) missionRows(details).get(0).findViewById(R.id.tv_time)).getText().toString());

        missionRows(details).get(0).findViewById(R.id.iv_checked).performClick();
        // The checkbox tap opens this dialog, which is the latest one shown.
        CustomizeMsgDialog confirm = (CustomizeMsgDialog) ShadowDialog.getLatestDialog();
        assertEquals("点击勾选框会将任务标记为完成，是否确认完成？", confirm.tv_msg.getText().toString());
        confirm.okButton.performClick();
        // Confirming the dialog sets m1's status to 1 on the server; the screen is not re-read.
        idleUntil(() -> Json.find(server.store.list("topic2.missions"), "missionId", "m1").get("status").getAsInt() == 1);
    }

    @Test
    public void aNewTaskIsAskedForWithItsTopic() {
        DetailsTopicActivity details = taskTab("t2");
        // t2 has no tasks, so the no-data panel shows. The title is also awaited because the
        // new-task intent carries it.
        idleUntil(() -> details.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE
                && "新年音乐会".equals(details.getTopicTitle()));
        details.findViewById(R.id.tv_new_mission).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The new-task screen is requested by action, not by class, so started cannot be used
        // here.
        assertEquals("activity.SZNewMissionActivity.action", intent.getAction());
        OtherParam topic = (OtherParam) intent.getSerializableExtra("OtherParam");
        // OtherParam serialises to the module url, the topic's guid and its title, in that field
        // order.
        assertEquals("{\"topicUrl\":\"" + server.url() + "topic2/\",\"topicId\":\"t2\",\"topicTitle\":\"新年音乐会\"}",
                new Gson().toJson(topic));
    }
}
