/*
 * Robolectric tests of the address book screens, run after a colleague is added to the fake
 * server's main.users and the test user logs in. Each test drives ContactListActivityCopy or
 * AddFriendActivity through taps and typed text, then checks the list rows, the toasts, the intent
 * that was started, or what the fake server stored in im.sysmsgs and im.teams. Group creation is
 * tested by handing the list screen a picker result through receiveResult instead of running the
 * picker.
 */
package com.tordezo.suzhou.ui.dyim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.AddFriendActivity;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.ContactListActivityCopy;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.ContactFragment;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.SearchContactFragment;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The address book (centre → contacts): company users, search, adding a friend, a new group chat. */
public class ContactsJobTest extends LoggedInTestBase {

    /**
     * The colleague is stored before login, so lists built after login already see that user.
     */
    @Before
    public void companyColleague() throws Exception {
        server.store.list("main.users").add(Json.obj("id", "im1002", "casUserId", "1002", "phoneNumber", "13800000002",
                "password", "654321", "name", "Li Si", "title", "编辑", "gender", "male", "picture", "",
                "selfDefinedOrgName", "新闻部", "orgCode", "corp.example", "status", "ACTIVE"));
        loginAs("zhangsan");
    }

    /**
     * Builds a fresh row view each call by passing a null convertView to the adapter.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void companyListOpensAChatWithAColleague() {
        ContactListActivityCopy screen = Robolectric.setupActivity(ContactListActivityCopy.class);
        ListView list = (ListView) screen.findViewById(R.id.lv);
        // the company header, then the colleagues without oneself
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The company header shows the organisation name.
        assertEquals("苏州融媒体中心", ((TextView) screen.findViewById(R.id.tv_company)).getText().toString());
        // Position 1 is the colleague, since position 0 is the header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("im1002", chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void turningTheScreenLeavesOneContactList() {
        // recreate() mimics a configuration change; a restored ContactFragment next to a newly
        // added one would make the count 2.
        ContactListActivityCopy screen = Robolectric.buildActivity(ContactListActivityCopy.class).setup().recreate().get();
        int shown = 0;
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment && !f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void searchFindsByNameAndShowsEmptyWhenNothingMatches() {
        ContactListActivityCopy screen = Robolectric.setupActivity(ContactListActivityCopy.class);
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("li");
        // idle() lets the text watcher run the search before the results are read.
        idle();
        View frame = null;
        // Keeps the last SearchContactFragment found; if none exists, frame stays null and the
        // next line throws.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchContactFragment) frame = f.getView();
        }
        ListView results = (ListView) frame.findViewById(R.id.lv);
        idleUntil(() -> results.getAdapter().getCount() == 1);
        // The result item is a UserSort whose name is compared.
        assertEquals("Li Si", ((com.tordezo.suzhou.widget.LetterSort.UserSort) results.getAdapter().getItem(0)).getName());
        // A query that matches nobody must empty the list and show rl_empty.
        search.setText("zz");
        idle();
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void addFriendByPhoneNumberSendsARequest() {
        AddFriendActivity screen = Robolectric.setupActivity(AddFriendActivity.class);
        ((EditText) screen.findViewById(R.id.et_search)).setText("13800000002");
        // Typing the number alone starts the lookup; no button is pressed.
        idleUntil(() -> screen.findViewById(R.id.rl_friend).getVisibility() == View.VISIBLE);
        assertEquals("Li Si", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        screen.findViewById(R.id.tv_send).performClick();
        // tv_hassend shows once the request has gone out.
        idleUntil(() -> screen.findViewById(R.id.tv_hassend).getVisibility() == View.VISIBLE);
        assertEquals("添加好友请求发送成功", ShadowToast.getTextOfLatestToast());
        // The request is checked on the fake server: addressed to the colleague's account and sent
        // from the logged-in account.
        JsonObject request = Json.find(server.store.list("im.sysmsgs"), "to", "im1002");
        assertNotNull(request);
        assertEquals("im1001", Json.str(request, "fromAccount"));
    }

    @Test
    public void unknownPhoneNumberShowsTheLookupFailure() {
        AddFriendActivity screen = Robolectric.setupActivity(AddFriendActivity.class);
        ((EditText) screen.findViewById(R.id.et_search)).setText("13999999999");
        // An unknown number ends in the failure toast, and rl_friend stays hidden.
        idleUntil(() -> "获取好友信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_friend).getVisibility());
    }

    @Test
    public void pickedMembersMakeAGroupChat() {
        ContactListActivityCopy screen = Robolectric.setupActivity(ContactListActivityCopy.class);
        screen.findViewById(R.id.tv_xinjianqunliao).performClick();
        // The new-group button starts the contact picker for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ContactSelectActivityCopy.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add("im1002");
        ArrayList<String> names = new ArrayList<>();
        names.add("Li Si");
        // The picker's answer is delivered directly: one account and its display name.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_DATA", accounts).putStringArrayListExtra("RESULT_DATA_NAMES", names));
        idleUntil(() -> "创建群聊成功".equals(ShadowToast.getTextOfLatestToast()));
        // The team is read back through the IM service: one team, named after the single picked
        // member.
        assertEquals(1, NIMClient.getService(TeamService.class).queryTeamListBlock().size());
        assertEquals("Li Si", NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getName());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // Checked by class-name suffix only.
        assertTrue(chat.getComponent().getClassName().endsWith("SessionActivity"));
    }

    @Test
    public void aGroupChatWithNobodyPickedIsRefused() {
        ContactListActivityCopy screen = Robolectric.setupActivity(ContactListActivityCopy.class);
        screen.findViewById(R.id.tv_xinjianqunliao).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // An empty account list is refused at once, so no wait comes before the toast check.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<String>()));
        assertEquals("请选择至少一个联系人！", ShadowToast.getTextOfLatestToast());
        // No team reached the fake server.
        assertEquals(0, server.store.list("im.teams").size());
    }
}
