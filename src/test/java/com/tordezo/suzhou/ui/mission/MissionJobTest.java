/*
 * Drives the mission screens against the server's topic2.missions store, where each mission
 * carries creatorId, executorId and a status of 0 (under way) or 1 (done). Before each test a
 * colleague, Li Si, is seeded as im1002, and the test logs in as zhangsan, whose id in the store
 * is im1001. Tests then seed missions, open MissionActivity, its new-mission screen or its detail
 * screen, and check both the lists and the store. Lists are reached through page() by their type
 * argument, and rows through row().
 */
package com.tordezo.suzhou.ui.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.mission.activity.MissionActivity;
import com.tordezo.suzhou.ui.mission.activity.MissionDetailActivity;
import com.tordezo.suzhou.ui.mission.activity.NewMissionActivity;
import com.tordezo.suzhou.ui.mission.fragment.MyMissionUnfinishedFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Missions: the lists by state, creating, completing, deleting and the detail with its log. */
public class MissionJobTest extends LoggedInTestBase {

    @Before
    public void colleagueAndLogin() throws Exception {
        // Li Si is the other party in most missions: the executor picked in the new-mission test
        // and the creator of the seeded ones.
        server.store.list("main.users").add(Json.obj("id", "im1002", "casUserId", "1002", "phoneNumber", "13800000002",
                "password", "654321", "name", "Li Si", "title", "编辑", "picture", "", "selfDefinedOrgName", "新闻部",
                "orgCode", "corp.example", "status", "ACTIVE"));
        loginAs("zhangsan");
    }

    /**
     * Builds a stored mission: creator and executor are user ids such as im1001, status 0 means
     * under way and 1 done, the content is derived from the name and the time is fixed.
     */
    private static JsonObject mission(String id, String name, String creator, String executor, int status) {
        return Json.obj("missionId", id, "missionName", name, "content", name + "的要求", "executor", "", "executorId", executor,
                "creatorId", creator, "time", "2026-12-20 10:00:00", "status", status, "picture", "", "otherType", 0);
    }

    /** The list page of the given type in the mission screen (both tabs' pages are made up front). */
    private static RecyclerView page(MissionActivity screen, int type) {
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            // Each tab fragment holds its list pages as child fragments, and the type argument
            // tells those pages apart.
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof MyMissionUnfinishedFragment && f.getArguments().getInt("type") == type) {
                    return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // Lays the list out 2000 pixels tall so the top rows exist; tests here read only row 0.
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void newMissionIsSentToTheExecutorAndShowsInTheCreatorsList() {
        MissionActivity missions = Robolectric.setupActivity(MissionActivity.class);
        // The new-mission button starts NewMissionActivity, and the intent is replayed to build
        // it.
        missions.findViewById(R.id.iv_new).performClick();
        Intent open = shadowOf(missions).getNextStartedActivity();
        NewMissionActivity screen = Robolectric.buildActivity(NewMissionActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("采访防汛指挥部");
        ((EditText) screen.findViewById(R.id.et_content)).setText("了解今晚的排涝安排");
        // Choosing the executor starts a picker for a result. The result is fed back with the id
        // and name lists the screen reads, naming only im1002.
        screen.findViewById(R.id.rl_user).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> ids = new ArrayList<>();
        ids.add("im1002");
        ArrayList<String> names = new ArrayList<>();
        names.add("Li Si");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_DATA", ids).putStringArrayListExtra("RESULT_DATA_NAMES", names));
        assertEquals("Li Si 执行", ((TextView) screen.findViewById(R.id.tv_user)).getText().toString());
        screen.findViewById(R.id.rl_time).performClick();
        // The time picker dialog's content has one root, and the last child of that root is the
        // button that accepts the shown time.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        ((Button) root.getChildAt(root.getChildCount() - 1)).performClick();
        // Saving with title, content, executor and time all set stores the mission and closes the
        // screen.
        screen.findViewById(R.id.tv_save).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("新建任务成功", ShadowToast.getTextOfLatestToast());

        JsonObject created = Json.find(server.store.list("topic2.missions"), "missionName", "采访防汛指挥部");
        // The creator is the logged-in user and the executor is the picked one; a notice for
        // im1002 is stored as well.
        assertEquals("im1001", Json.str(created, "creatorId"));
        assertEquals("im1002", Json.str(created, "executorId"));
        assertNotNull(Json.find(server.store.list("features.missionNotices"), "userId", "im1002"));

        // Switches to the missions the user started; idle() lets the switch settle before page
        // type 2, that tab's under way list, is read.
        missions.findViewById(R.id.tv_myoriginatemission).performClick();
        idle();
        RecyclerView underWay = page(missions, 2);
        idleUntil(() -> underWay.getAdapter().getItemCount() == 1);
    }

    @Test
    public void missionNeedsATitleAndAnExecutor() {
        NewMissionActivity screen = Robolectric.setupActivity(NewMissionActivity.class);
        // The checks run in order: an empty title is rejected first, then a missing executor, and
        // nothing is stored.
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("任务标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_title)).setText("拍摄");
        ((EditText) screen.findViewById(R.id.et_content)).setText("泵站");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请设置执行者", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Json.filter(server.store.list("topic2.missions"), m -> "拍摄".equals(Json.str(m, "missionName"))).size());
    }

    @Test
    public void listsByStateAndCompletesAMission() {
        // Two missions from Li Si to the user, a1 under way and a2 done, so pages 0 and 1 each
        // list one.
        server.store.list("topic2.missions").add(mission("a1", "写稿", "im1002", "im1001", 0));
        server.store.list("topic2.missions").add(mission("a2", "审稿", "im1002", "im1001", 1));
        MissionActivity screen = Robolectric.setupActivity(MissionActivity.class);
        RecyclerView underWay = page(screen, 0);
        RecyclerView done = page(screen, 1);
        idleUntil(() -> underWay.getAdapter().getItemCount() == 1 && done.getAdapter().getItemCount() == 1);
        // The page of type 7 lists neither of them.
        assertEquals(0, page(screen, 7).getAdapter().getItemCount());

        // The check box of an under way mission asks for confirmation before marking it done.
        row(underWay, 0).findViewById(R.id.iv_checked).performClick();
        CustomizeMsgDialog ask = (CustomizeMsgDialog) ShadowDialog.getLatestDialog();
        assertEquals("点击勾选框会将任务标记为完成，是否确认完成？", ask.tv_msg.getText().toString());
        ask.okButton.performClick();
        // The stored status turning to 1 shows that the completion reached the server.
        idleUntil(() -> Json.find(server.store.list("topic2.missions"), "missionId", "a1").get("status").getAsInt() == 1);
    }

    @Test
    public void reactivatedMissionLeavesTheDoneListAndIsUnderWayAgain() {
        server.store.list("topic2.missions").add(mission("r1", "补拍现场", "im1002", "im1001", 1));
        MissionActivity screen = Robolectric.setupActivity(MissionActivity.class);
        RecyclerView underWay = page(screen, 0);
        RecyclerView done = page(screen, 1);
        idleUntil(() -> done.getAdapter().getItemCount() == 1);
        assertEquals(0, underWay.getAdapter().getItemCount());

        // On a done mission, the same box offers to reactivate it instead.
        row(done, 0).findViewById(R.id.iv_checked).performClick();
        CustomizeMsgDialog ask = (CustomizeMsgDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否重新激活任务？", ask.tv_msg.getText().toString());
        ask.okButton.performClick();
        // The done list drops the mission at once, but the under way list only shows it after its
        // own refresh.
        idleUntil(() -> done.getAdapter().getItemCount() == 0);
        ((RefreshLayout) underWay.getParent()).autoRefresh();
        idleUntil(() -> underWay.getAdapter().getItemCount() == 1);
    }

    @Test
    public void listLongerThanAPageLoadsTheNextPage() {
        // Twenty-five missions, p10 to p34, each at its own minute so their order is fixed; the
        // first page holds twenty, and loading more adds the other five.
        for (int i = 10; i < 35; i++) {
            JsonObject m = mission("p" + i, "稿件" + i, "im1002", "im1001", 0);
            m.addProperty("time", "2026-12-20 10:" + i + ":00");
            server.store.list("topic2.missions").add(m);
        }
        MissionActivity screen = Robolectric.setupActivity(MissionActivity.class);
        RecyclerView underWay = page(screen, 0);
        idleUntil(() -> underWay.getAdapter().getItemCount() == 20);
        ((RefreshLayout) underWay.getParent()).autoLoadMore();
        idleUntil(() -> underWay.getAdapter().getItemCount() == 25);
    }

    @Test
    public void creatorDeletesAMission() {
        // The user created d1 and Li Si executes it, so it shows on page type 2, the user's own
        // missions under way, where the delete control is.
        server.store.list("topic2.missions").add(mission("d1", "旧任务", "im1001", "im1002", 0));
        MissionActivity screen = Robolectric.setupActivity(MissionActivity.class);
        screen.findViewById(R.id.tv_myoriginatemission).performClick();
        idle();
        RecyclerView underWay = page(screen, 2);
        idleUntil(() -> underWay.getAdapter().getItemCount() == 1);
        row(underWay, 0).findViewById(R.id.ll_delete).performClick();
        // The deletion is confirmed in the store: d1 is gone.
        idleUntil(() -> Json.find(server.store.list("topic2.missions"), "missionId", "d1") == null);
    }

    @Test
    public void detailShowsTheMissionAndItsLogAndCompletesIt() {
        server.store.list("topic2.missions").add(mission("x1", "拍摄排水泵站", "im1002", "im1001", 0));
        // One log entry for x1, which the detail screen lists.
        server.store.list("features.missionLogs").add(Json.obj("missionId", "x1", "time", "2026-12-10 09:00:00",
                "name", "Li Si", "type", 0, "operatorName", ""));
        MissionActivity missions = Robolectric.setupActivity(MissionActivity.class);
        RecyclerView underWay = page(missions, 0);
        idleUntil(() -> underWay.getAdapter().getItemCount() == 1);
        // The row's body opens the detail screen with the mission id in the missionId extra.
        row(underWay, 0).findViewById(R.id.rl_mission).performClick();
        Intent open = shadowOf(missions).getNextStartedActivity();
        assertEquals("x1", open.getStringExtra("missionId"));

        MissionDetailActivity screen = Robolectric.buildActivity(MissionDetailActivity.class, open).setup().get();
        idleUntil(() -> "拍摄排水泵站".equals(((EditText) screen.findViewById(R.id.et_title)).getText().toString()));
        RecyclerView log = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> log.getAdapter().getItemCount() == 1);
        // only the creator may change it
        assertEquals(View.GONE, screen.findViewById(R.id.tv_save).getVisibility());
        // As executor, the user can still complete the mission; the button then offers
        // reactivation, and the store shows status 1.
        screen.findViewById(R.id.tv_active).performClick();
        idleUntil(() -> "重新激活".equals(((TextView) screen.findViewById(R.id.tv_active)).getText().toString()));
        assertEquals(1, Json.find(server.store.list("topic2.missions"), "missionId", "x1").get("status").getAsInt());
    }

    @Test
    public void detailOfAMissionThatIsGoneSaysSo() {
        // Opens the detail screen directly for an id the server does not have.
        Intent open = new Intent("activity.SZMissionDetailActivity.action").putExtra("missionId", "nope");
        MissionDetailActivity screen = Robolectric.buildActivity(MissionDetailActivity.class, open).setup().get();
        idleUntil(() -> "获取任务详情失败".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the state button afterwards must not create a mission with that id.
        screen.findViewById(R.id.tv_active).performClick();
        assertNull(Json.find(server.store.list("topic2.missions"), "missionId", "nope"));
    }
}
