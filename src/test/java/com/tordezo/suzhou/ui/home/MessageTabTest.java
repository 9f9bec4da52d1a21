/*
 * One Robolectric test of the message list: the second account sends a text to the main user, logs
 * out, and the main user logs in. DYIMMessageListFragment, hosted alone, must then show one recent
 * chat with the sender's name, the last text and an unread count of 1, and tapping it must open
 * that chat and bring the total unread count to zero.
 */
package com.tordezo.suzhou.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.FragmentHost;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.home.fragment.DYIMMessageListFragment;

import org.junit.Test;

/** The message tab: the user's recent chats with their unread counts; a tap opens the chat. */
public class MessageTabTest extends LoggedInTestBase {

    @Test
    public void listsARecentChatAndOpensIt() throws Exception {
        // The second account's IM account and token come from the fake server's im.users.
        JsonObject lisi = Json.find(server.store.list("im.users"), "userId", "1002");
        imLogin(Json.str(lisi, "accid"), Json.str(lisi, "token"));
        final boolean[] sent = {false};
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("im1001", SessionTypeEnum.P2P, "稿子改好了"), false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        sent[0] = true;
                    }
                });
        idleUntil(() -> sent[0]);
        NIMClient.getService(AuthService.class).logout();
        loginAs("zhangsan");

        FragmentHost host = FragmentHost.show(new DYIMMessageListFragment());
        ListView list = (ListView) host.findViewById(R.id.lv_recent);
        // Waits for the row's name as well as the count, so the row is checked only once it shows
        // the sender's name.
        idleUntil(() -> list.getAdapter().getCount() == 1
                && "Li Si".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString()));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("稿子改好了", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        // The tap opens the chat with the sender's account.
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("im1002", chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT));
        // The unread count drops asynchronously after the chat opens.
        idleUntil(() -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 0);
    }
}
