/*
 * Robolectric tests for the group libraries page (main page index 2) and for group membership,
 * checked against the "fast.groups" list in server.store, where each group carries a "members"
 * array of user ids. The member test walks a chain of screens, group files, member settings,
 * column list, then contacts, building each activity from the intent its predecessor started.
 * Results are then handed back by hand with receiveResult in reverse order, each into the activity
 * that asked for it. Rights are checked by entering as user 1002, who lacks the delete-group right
 * that the default user has.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.details.DetailsActivity;
import com.alnelix.fast.groupfile.GroupFileActivity;
import com.alnelix.fast.groupmembersetting.view.GroupMemberSettingActivity;
import com.alnelix.fast.linkman.ColumnListActivity;
import com.alnelix.fast.linkman.LinkmanActivity;
import com.alnelix.fast.utils.PublicResource;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** F13 and F14: group libraries, and their members. */
public class GroupTest extends FastTestBase {

    /**
     * Looks a group up in the store by display name; the tests treat a null result as the group
     * being gone.
     */
    private static JsonObject group(String name) {
        return Json.find(server.store.list("fast.groups"), "filebaseName", name);
    }

    /**
     * Copies a group's "members" array into a list of id strings; the group with that guid must be
     * in the store.
     */
    private static List<String> members(String guid) {
        List<String> out = new ArrayList<>();
        Json.find(server.store.list("fast.groups"), "filebaseGuid", guid).getAsJsonArray("members").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    @Test
    public void groupsAreCreatedRenamedOpenedAndDeleted() {
        addFile("group-1", "group-1", "采访提纲.doc", 6, "2026-12-05 09:00:00", "1002");
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_group_warehouse).performClick();
        Fragment groups = page(main, 2);
        // The adapter check comes first so that names are read only once the list is bound.
        idleUntil(() -> list(groups).getAdapter() != null && names(list(groups)).contains("采访组"));

        main.findViewById(R.id.iv_create_group).performClick();
        typeAndConfirm("专题组");
        idleUntil(() -> names(list(groups)).contains("专题组"));
        // The creating member is the default entered user, 1001.
        assertEquals("1001", Json.str(group("专题组"), "createMemberId"));

        openTools(list(groups), "专题组").itemView.findViewById(R.id.ll_rename).performClick();
        typeAndConfirm("两会专题组");
        // After renaming, the new name is found and the old one no longer is, so the rename
        // replaced the name.
        idleUntil(() -> group("两会专题组") != null);
        assertNull(group("专题组"));

        openTools(list(groups), "采访组").itemView.findViewById(R.id.ll_details).performClick();
        // The details action starts DetailsActivity, which is built from that intent and shows the
        // group's name.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        DetailsActivity shown = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        assertEquals("采访组", ((TextView) shown.findViewById(R.id.tv_file_name)).getText().toString());

        tapName(list(groups), "采访组");
        // A tap on the group's name starts GroupFileActivity; its first fragment is the group's
        // file list, awaited until the seeded document appears.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupFileActivity.class.getName(), opened.getComponent().getClassName());
        GroupFileActivity groupFiles = Robolectric.buildActivity(GroupFileActivity.class, opened).setup().get();
        idleUntil(() -> !groupFiles.getSupportFragmentManager().getFragments().isEmpty());
        Fragment files = groupFiles.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> list(files).getAdapter() != null && names(list(files)).contains("采访提纲.doc"));
        // Once the group is opened, PublicResource holds the user's group rights, among them
        // GRO_DELETEGROUP.
        assertEquals(true, PublicResource.getInstance().containGroupAuth("GRO_DELETEGROUP"));

        // The guid is read before deleting, because afterwards the name no longer finds the
        // record.
        String guid = Json.str(group("两会专题组"), "filebaseGuid");
        openTools(list(groups), "两会专题组").itemView.findViewById(R.id.ll_delete).performClick();
        confirmLatestDialog();
        // Waits first for the store to drop the group, then for the page's list, since the list
        // refreshes after the server answers.
        idleUntil(() -> group("两会专题组") == null);
        idleUntil(() -> !names(list(groups)).contains("两会专题组"));
        assertNull(Json.find(server.store.list("fast.groups"), "filebaseGuid", guid));
    }

    @Test
    public void aMemberWithoutTheRightCannotDeleteTheGroup() {
        FastMainActivity main = enter("1002", "tk-lisi", "Li Si");
        main.findViewById(R.id.tv_group_warehouse).performClick();
        Fragment groups = page(main, 2);
        idleUntil(() -> list(groups).getAdapter() != null && names(list(groups)).contains("采访组"));
        openTools(list(groups), "采访组").itemView.findViewById(R.id.ll_delete).performClick();
        confirmLatestDialog();
        // The refusal toast appears and the group is still stored.
        waitForToast("对不起您没有删除权限");
        assertNotNull(group("采访组"));
    }

    @Test
    public void membersAreAddedFromAColumnAndRemoved() {
        // A group with only member 1001, so the member screen starts with one member cell plus the
        // add cell.
        server.store.list("fast.groups").add(Json.obj("filebaseGuid", "group-9", "filebaseName", "夜班组", "filebaseType", 1,
                "createMemberId", "1001", "createMemberName", "Zhang San", "createdDatetime", "2026-12-02 08:00:00",
                "updateDatetime", "2026-12-02 08:00:00", "tenantId", "1", "members", Json.arr("1001")));
        enter();
        // GroupFileActivity is opened directly with the guid and name extras instead of through
        // the groups page.
        GroupFileActivity groupFiles = Robolectric.buildActivity(GroupFileActivity.class,
                new Intent().putExtra("fileBaseGuid", "group-9").putExtra("baseName", "夜班组")).setup().get();
        idleUntil(() -> !groupFiles.getSupportFragmentManager().getFragments().isEmpty());
        Fragment files = groupFiles.getSupportFragmentManager().getFragments().get(0);
        // iv_clear on the group file page starts GroupMemberSettingActivity.
        files.getView().findViewById(R.id.iv_clear).performClick();
        Intent opened = shadowOf(groupFiles).getNextStartedActivity();
        GroupMemberSettingActivity setting = Robolectric.buildActivity(GroupMemberSettingActivity.class, opened).setup().get();
        RecyclerView grid = setting.findViewById(R.id.rv_group_member_list);
        idleUntil(() -> grid.getAdapter() != null);
        // Two cells: the one member and the trailing add cell.
        assertEquals(2, grid.getAdapter().getItemCount());

        // the last cell adds: column, then contacts
        row(grid, 1).itemView.findViewById(R.id.icon).performClick();
        // The column list's intent is kept, because its result must later be returned against that
        // exact intent.
        Intent columnsIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        ColumnListActivity columns = Robolectric.buildActivity(ColumnListActivity.class, columnsIntent).setup().get();
        RecyclerView columnList = columns.findViewById(R.id.rv_column_list);
        idleUntil(() -> columnList.getAdapter() != null);
        assertEquals("新闻部", ((TextView) row(columnList, 0).itemView.findViewById(R.id.tv_column_name)).getText().toString());
        row(columnList, 0).itemView.performClick();
        // The column screen may start other activities for result first, so the queue is drained
        // until a LinkmanActivity intent turns up; the one-slot array lets the lambda store it.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(columns).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(LinkmanActivity.class.getName())) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        Intent linkmanIntent = started[0];
        LinkmanActivity linkman = Robolectric.buildActivity(LinkmanActivity.class, linkmanIntent).setup().get();
        RecyclerView people = linkman.findViewById(R.id.rv_linkman);
        // Ticks the contact whose row name matches the member to add, id 1002 as the store shows
        // below.
        for (int i = 0; i < people.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(people, i);
            if ("Li Si".equals(((TextView) h.itemView.findViewById(R.id.tv_linkman_name)).getText().toString())) {
                ((CheckBox) h.itemView.findViewById(R.id.cb_chooser_linkman)).setChecked(true);
            }
        }
        // Confirming sets the contact screen's result, which goes back to the column screen and
        // then from there to the member screen.
        linkman.findViewById(R.id.tv_choose_number).performClick();
        shadowOf(columns).receiveResult(linkmanIntent, shadowOf(linkman).getResultCode(), shadowOf(linkman).getResultIntent());
        shadowOf(setting).receiveResult(columnsIntent, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        // Three cells now: two members and the add cell, matched by two ids in the store.
        idleUntil(() -> members("group-9").size() == 2 && grid.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("1001", "1002"), members("group-9"));

        // A long press on the second member's cell opens a dialog whose negative button removes
        // that member, leaving only 1001.
        row(grid, 1).itemView.findViewById(R.id.icon).performLongClick();
        latestMaterialDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        idleUntil(() -> members("group-9").size() == 1);
        assertEquals(Arrays.asList("1001"), members("group-9"));
    }

    /**
     * Ticks the checkbox of each visible row whose name equals the given one exactly; with no
     * match nothing is ticked.
     */
    private static void choose(RecyclerView people, String name) {
        for (int i = 0; i < people.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(people, i);
            if (name.equals(((TextView) h.itemView.findViewById(R.id.tv_linkman_name)).getText().toString())) {
                ((CheckBox) h.itemView.findViewById(R.id.cb_chooser_linkman)).setChecked(true);
            }
        }
    }

    @Test
    public void aMemberChosenBeforeASearchIsPickedWithTheOneChosenInIt() {
        enter();
        // ColumnListActivity is built with no intent, so this test starts at the column list
        // itself.
        ColumnListActivity columns = Robolectric.buildActivity(ColumnListActivity.class).setup().get();
        RecyclerView columnList = columns.findViewById(R.id.rv_column_list);
        idleUntil(() -> columnList.getAdapter() != null);
        row(columnList, 0).itemView.performClick();
        idleUntil(() -> shadowOf(columns).peekNextStartedActivityForResult() != null);
        LinkmanActivity linkman = Robolectric.buildActivity(LinkmanActivity.class,
                shadowOf(columns).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView people = linkman.findViewById(R.id.rv_linkman);
        ((EditText) linkman.findViewById(R.id.et_search)).setText("Zhang");
        choose(people, "Zhang San");
        ((EditText) linkman.findViewById(R.id.et_search)).setText("Li");
        choose(people, "Li Si");
        // The confirm label counts two, so the tick made before the second search survived it.
        assertEquals("确认(2)", ((TextView) linkman.findViewById(R.id.tv_choose_number)).getText().toString());
        linkman.findViewById(R.id.tv_choose_number).performClick();
        // Each "ids" entry joins the user id and name with a fixed separator string; the one
        // chosen later comes first.
        assertEquals(Arrays.asList("1002我是分隔符Li Si", "1001我是分隔符Zhang San"),
                shadowOf(linkman).getResultIntent().getStringArrayListExtra("ids"));
    }
}
