/*
 * Checks that EmptyActivity, reached through the implicit "activity.SZEmptyActivity.action" intent
 * with a chatId extra, sends a team member into the IM SessionActivity as a Team session. For a
 * team the user is not in, or an unknown team, it should only toast and start nothing;
 * EmptyActivity finishes in every case. Before each test, the user logs in as zhangsan and two
 * teams are added to "im.teams": t501 with im1001 and im1002, and t502 with im1002 only. Both
 * tests pass only if zhangsan's IM account is im1001, the one member of t501 who is not in t502.
 */
package com.tordezo.suzhou.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.work.activity.EmptyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A topic's chat entry opens its IM team chat through the activity.SZEmptyActivity.action intent. */
public class TeamChatEntryTest extends LoggedInTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
        // Zero createTime and an empty introduce keep the rows minimal. Only the ids and members
        // matter to the tests.
        server.store.list("im.teams").add(Json.obj("id", "t501", "name", "城市防汛准备", "type", "Advanced", "creator", "im1001",
                "introduce", "", "members", Json.arr("im1001", "im1002"), "createTime", 0L));
        server.store.list("im.teams").add(Json.obj("id", "t502", "name", "夜班编辑", "type", "Advanced", "creator", "im1002",
                "introduce", "", "members", Json.arr("im1002"), "createTime", 0L));
    }

    /** Starts what the topic's intent resolves to, as the system would. */
    private static EmptyActivity open(String chatId) {
        Application app = RuntimeEnvironment.getApplication();
        // CATEGORY_DEFAULT is added because startActivity adds it to implicit intents, so this
        // resolves the way a real start would.
        Intent intent = new Intent("activity.SZEmptyActivity.action").addCategory(Intent.CATEGORY_DEFAULT).putExtra("chatId", chatId);
        // This checks the manifest mapping itself. Resolution alone starts nothing, so the next
        // line builds the activity with the same intent.
        assertEquals(EmptyActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
    }

    @Test
    public void aMemberIsTakenIntoTheTeamChat() {
        EmptyActivity entry = open("t501");
        // getNextStartedActivity takes the intent off the queue, so a second call would not see it
        // again.
        Intent chat = shadowOf(entry).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t501", chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra(SessionActivity.EXTRA_TYPE));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aStrangerOrAnUnknownTeamGetsOnlyANotice() {
        // t502 exists but lacks the user, while t999 is in no store. Both cases should produce the
        // same notice.
        for (String chatId : new String[] {"t502", "t999"}) {
            EmptyActivity entry = open(chatId);
            // Null means no chat was opened for this id.
            assertNull(shadowOf(entry).getNextStartedActivity());
            assertEquals("您不在此群聊中", ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
    }
}
