/*
 * Checks the mission notification list and the notification centre against the server's
 * features.missionNotices and features.messages stores, after logging in as zhangsan, whose id
 * there is im1001.
 */
package com.tordezo.suzhou.ui.missionnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.mission.activity.MissionDetailActivity;
import com.tordezo.suzhou.ui.missionnotification.activity.MissionNotificationActivity;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;
import com.tordezo.suzhou.ui.missionnotification.fragment.NotificationListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The mission notifications and the notification centre with its read marks. */
public class NotificationJobTest extends LoggedInTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void missionNotificationOpensItsMission() {
        // A notice addressed to im1001, the logged-in user, pointing at mission m7.
        server.store.list("features.missionNotices").add(Json.obj("userId", "im1001", "missionId", "m7",
                "content", "Li Si 指派给你任务：采访", "time", "2026-12-11 09:00:00"));
        MissionNotificationActivity screen = Robolectric.setupActivity(MissionNotificationActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Li Si 指派给你任务：采访", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The list shows only the month and day of the stored time.
        assertEquals("12-11", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // Tapping a notice opens the mission detail for its missionId.
        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MissionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m7", open.getStringExtra("missionId"));
    }

    @Test
    public void missionNotificationsShowOnceAfterTheScreenIsRecreated() {
        ActivityController<MissionNotificationActivity> controller = Robolectric.buildActivity(MissionNotificationActivity.class).setup();
        // After the activity is recreated, rl_content must hold exactly one child rather than two
        // copies of the content.
        controller.recreate();
        idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.rl_content)).getChildCount());
    }

    @Test
    public void unreadNotificationIsMarkedReadAndLeavesTheUnreadListWhenOpened() {
        NotificationActivity screen = Robolectric.setupActivity(NotificationActivity.class);
        View unread = null;
        // The notification centre's pages are NotificationListFragments told apart by their
        // position argument, and position 0 is the unread list.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationListFragment && f.getArguments().getInt("position") == 0) unread = f.getView();
        }
        RecyclerView list = (RecyclerView) unread.findViewById(R.id.recyclerView);
        // The seed holds one unread message, n1.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("你有一个新的选题待审核", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // Opening it marks it read in the store, and the unread list, now empty, shows its no-data
        // view.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, Json.find(server.store.list("features.messages"), "id", "n1").get("readFlag").getAsInt());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.rl_nodata).getVisibility());
    }
}
