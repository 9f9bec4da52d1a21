/*
 * Robolectric tests of friend requests, the group list and sharing a work item into a chat, run
 * against the fake server and the IM SDK. One test first acts as the second account through
 * imLogin, waits for a Done callback, logs out and logs in as the main user, so the main user sees
 * what the other side sent. The others open screens by tap or implicit intent, feed picker results
 * back with receiveResult, and check the messages the fake server stored.
 */
package com.tordezo.suzhou.ui.dyim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.FragmentHost;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.ContactListActivityCopy;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.NewFriendActivity;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.ContactListFragment;
import com.tordezo.suzhou.ui.dyim.share.ShareBaseActivity;
import com.tordezo.suzhou.ui.dyim.teamgroup.activity.TeamListActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Friend requests, group chats and sharing a work item into a chat. */
public class ImJobTest extends LoggedInTestBase {

    @Test
    public void acceptedRequestMakesAFriendWhoShowsInTheFriendsList() throws Exception {
        // Acts as the second account with its own IM token before the main user logs in.
        imLogin("im1002", "imtk-1002");
        final boolean[] asked = {false};
        // VERIFY_REQUEST sends a request that the other side must accept.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("im1001", VerifyType.VERIFY_REQUEST))
                .setCallback(new Done<Void>(asked));
        // Done sets the flag on success, failure and exception alike, so this waits only for an
        // answer; a failed request shows up in the later assertions.
        idleUntil(() -> asked[0]);
        // Logs the second account out before the main user logs in.
        NIMClient.getService(AuthService.class).logout();
        loginAs("zhangsan");

        NewFriendActivity screen = Robolectric.setupActivity(NewFriendActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("请求添加你为好友", ((TextView) row.findViewById(R.id.tv_msg)).getText().toString());
        // tv_receive accepts the request; the friendship is then confirmed through isMyFriend.
        row.findViewById(R.id.tv_receive).performClick();
        idleUntil(() -> NIMClient.getService(FriendService.class).isMyFriend("im1002"));

        FragmentHost host = FragmentHost.show(new ContactListFragment());
        ListView friends = (ListView) host.findViewById(R.id.contact_list_view);
        idleUntil(() -> friends.getAdapter().getCount() == 2); // the letter label and the friend
        // Position 1 is the friend row, after the letter label.
        friends.performItemClick(friends.getAdapter().getView(1, null, friends), 1, 1);
        assertEquals("im1002", shadowOf(host).getNextStartedActivity().getStringExtra(SessionActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void teamListOpensAGroupChat() throws Exception {
        loginAs("zhangsan");
        // A team with both accounts as members, so it appears in the main user's group list.
        server.store.list("im.teams").add(Json.obj("id", "t9", "name", "夜班群", "type", "Advanced", "creator", "im1001",
                "introduce", "", "members", Json.arr("im1001", "im1002"), "createTime", 1L));
        ContactListActivityCopy contacts = Robolectric.setupActivity(ContactListActivityCopy.class);
        contacts.findViewById(R.id.tv_qunliao).performClick();
        Intent open = shadowOf(contacts).getNextStartedActivity();
        // The group list is built from the intent the tv_qunliao tap started.
        TeamListActivity screen = Robolectric.buildActivity(TeamListActivity.class, open).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.group_list);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("t9", chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void workItemIsSharedIntoAFriendsChat() throws Exception {
        loginAs("zhangsan");
        DefaultCustomAttachment attachment = new DefaultCustomAttachment();
        // The custom type and the work id "t1" are checked in the stored message below.
        attachment.setCustomType(1);
        attachment.setWorkId("t1");
        attachment.setTitle("排水泵站选题");
        attachment.setContent("汛期排水");
        Intent share = new Intent();
        share.setAction("activity.SZShareBaseActivity.action");
        share.putExtra("attachment", attachment);
        // An implicit intent by action; the manifest must map it to ShareBaseActivity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(ShareBaseActivity.class.getName(), handler.activityInfo.name);

        ShareBaseActivity screen = Robolectric.buildActivity(ShareBaseActivity.class, share).setup().get();
        assertEquals("排水泵站选题", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // rl_friend starts a picker for a result, answered below with one account.
        screen.findViewById(R.id.rl_friend).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add("im1002");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", accounts));
        // The screen finishes once sending is done, and only then are the result code and toast
        // checked.
        idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JsonObject message = Json.find(server.store.list("im.messages"), "to", "im1002");
        assertNotNull(message);
        assertEquals("custom", Json.str(message, "msgType"));
        // The attachment is checked only by containing the work id.
        assertTrue(message.get("attach").toString().contains("t1"));
    }

    @Test
    public void shareWithoutAnAttachmentSendsNothing() throws Exception {
        loginAs("zhangsan");
        // The share intent carries no attachment extra.
        ShareBaseActivity screen = Robolectric.buildActivity(ShareBaseActivity.class,
                new Intent("activity.SZShareBaseActivity.action")).setup().get();
        screen.findViewById(R.id.rl_friend).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add("im1002");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", accounts));
        // The refusal is synchronous, so no wait precedes the toast check.
        assertEquals("没有可分享的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("im.messages").size());
    }

    /**
     * Records that a callback arrived, whatever its outcome, in an array shared with the waiting
     * test.
     */
    private static class Done<T> implements RequestCallback<T> {
        private final boolean[] done;

        Done(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onSuccess(T param) {
            done[0] = true;
        }

        @Override
        public void onFailed(int code) {
            done[0] = true;
        }

        @Override
        public void onException(Throwable exception) {
            done[0] = true;
        }
    }
}
