/*
 * Tests the tabbed main screen after a login. It covers switching the five bottom tabs, IM events
 * that the test server pushes to this session, chats opened from notification intents, and the
 * clue token fetched at start. Pushed events come from fromAnotherDevice, which posts to the
 * server's IM API as another device, with the account's own token. Fragments returned by tap and
 * the badge count read by reflection are then checked against what each event should change. A
 * refused IM login and a login elsewhere both end on the login screen with the stored user info
 * cleared.
 */
package com.tordezo.suzhou.ui.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimIntent;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solvito.hotspot.fragment.HotspotFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.center.fragment.CenterFragment;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryOutFragment;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.NewFriendActivity;
import com.tordezo.suzhou.ui.home.fragment.DYIMMessageListFragment;
import com.tordezo.suzhou.ui.newwork.fragment.NewWorkFragment;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its five tabs, the IM events it follows, and the clue token it fetches. */
public class MainScreenTest extends LoggedInTestBase {

    private static TabActivity mainScreen(Intent intent) {
        return Robolectric.buildActivity(TabActivity.class, intent).setup().get();
    }

    private static Fragment tap(TabActivity tab, int position) {
        ((BottomNavigationViewEx) tab.findViewById(R.id.bnve)).getBottomNavigationItemView(position).performClick();
        // Idling lets the fragment transaction run before mCurrent is read. Without it, the
        // previous fragment could still be current.
        idle();
        return tab.mCurrent;
    }

    @Test
    public void theFiveTabsSwitchAndKeepTheirState() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = mainScreen(new Intent());
        Fragment work = tab.mCurrent;
        assertTrue(work instanceof NewWorkFragment);
        assertTrue(tap(tab, 1) instanceof HotspotFragment);
        assertTrue(tap(tab, 2) instanceof DiscoveryOutFragment);
        assertTrue(tap(tab, 3) instanceof DYIMMessageListFragment);
        Fragment centre = tap(tab, 4);
        assertTrue(centre instanceof CenterFragment);
        // Switching hides the previous fragment instead of removing it. Returning to tab 0
        // therefore gives the same instance, visible again, with the centre one hidden.
        assertTrue(work.isHidden());

        assertSame(work, tap(tab, 0));
        assertFalse(work.isHidden());
        assertTrue(centre.isHidden());
        assertSame(centre, tap(tab, 4));
        assertTrue(tab.getSupportFragmentManager().getFragments().contains(work));
    }

    @Test
    public void aFriendRequestIsNotifiedAndCountedOnTheMessageTab() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = mainScreen(new Intent());
        assertEquals(0, badge(tab));

        // Li Si, on another device, asks Zhang San to be friends
        fromAnotherDevice("im/friend/add", "im1002", "{\"accid\":\"im1001\",\"verifyType\":\"VERIFY_REQUEST\",\"msg\":\"\"}");

        NotificationManager nm = (NotificationManager) tab.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until exactly one notification is posted and the message tab's badge reads 1.
        idleUntil(() -> shadowOf(nm).size() == 1 && badge(tab) == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("有人请求添加你为好友，点击处理", shadowOf(n).getContentText().toString());
        // Tapping the notification would open NewFriendActivity, as its saved content intent
        // shows.
        assertEquals(NewFriendActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A call of the account to the stub server's IM API from another device. */
    private static void fromAnotherDevice(String path, String account, String json) throws Exception {
        // The account's current token is taken from the server's im.users list. The device,
        // account and token headers make the request count as that account on another phone.
        String token = Json.str(Json.find(server.store.list("im.users"), "accid", account), "token");
        Request request = new Request.Builder().url(server.url() + path).header("X-Im-Device", "another phone")
                .header("X-Im-Account", account).header("X-Im-Token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A body containing "code":200 means the server accepted the call, which it needs to
            // do before it pushes the event.
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }

    private static int badge(TabActivity tab) {
        try {
            // The badge view keeps its count in a private number field. Reflection failures become
            // AssertionErrors so callers need no throws clause.
            Field number = tab.qBadgeView.getClass().getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(tab.qBadgeView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anIMLoginTheServerRefusesReturnsToTheLogin() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = mainScreen(new Intent());
        // the account's token is changed on the server; the IM connection logs in again with the old one
        Json.find(server.store.list("im.users"), "accid", "im1001").addProperty("token", "changed-elsewhere");
        // Logging in again with the old token, which the server no longer accepts, makes the
        // screen send the user back to login.
        NIMClient.getService(AuthService.class).login(new LoginInfo("im1001", "imtk-1001"));

        // peekNextStartedActivity does not consume the intent, so the following
        // getNextStartedActivity still returns it.
        idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent login = shadowOf(tab).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The refusal is marked with kickOut true, the main screen finishes, the login-failed
        // toast shows, and both stored user infos are cleared.
        assertTrue(login.getBooleanExtra("kickOut", false));
        assertTrue(tab.isFinishing());
        assertEquals(tab.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(UserinfoSP.getInstance().getPrivateUserinfo());
        assertNull(UserinfoSP.getInstance().getUserinfo());
    }

    @Test
    public void aLoginOfTheAccountOnAnotherDeviceKicksThisOneOut() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = mainScreen(new Intent());
        // The same account logging in elsewhere is pushed to this session as a kick-out.
        fromAnotherDevice("im/login", "im1001", "{\"accid\":\"im1001\",\"token\":\"imtk-1001\"}");

        idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent login = shadowOf(tab).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(tab.isFinishing());
        assertNull(UserinfoSP.getInstance().getUserinfo());
        // Building the login screen from that intent shows a dialog whose title says the account
        // logged in on another device.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        CustomizeMsgDialog dialog = (CustomizeMsgDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("账号在其他设备登录", dialog.tv_title.getText().toString());
    }

    @Test
    public void aNotificationOfATeamMessageOpensTheTeamChat() throws Exception {
        loginAs("zhangsan");
        Intent notified = new Intent().putExtra(NimIntent.EXTRA_NOTIFY_CONTENT,
                MessageBuilder.createTextMessage("t1", SessionTypeEnum.Team, "开会"));
        // A notification's message in the start intent makes the screen open its chat at once:
        // account t1 as a team session.
        ActivityController<TabActivity> screen = Robolectric.buildActivity(TabActivity.class, notified).setup();
        TabActivity tab = screen.get();
        Intent chat = shadowOf(tab).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t1", chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra(SessionActivity.EXTRA_TYPE));

        // a P2P one, on a main screen already open
        screen.newIntent(new Intent().putExtra(NimIntent.EXTRA_NOTIFY_CONTENT,
                MessageBuilder.createTextMessage("im1002", SessionTypeEnum.P2P, "稿子改好了")));
        // On a screen already open, the notification arrives through onNewIntent and opens the P2P
        // chat with its sender.
        chat = shadowOf(tab).getNextStartedActivity();
        assertEquals("im1002", chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.P2P, chat.getSerializableExtra(SessionActivity.EXTRA_TYPE));
    }

    @Test
    public void theClueTokenIsFetchedAtStartInPrivateMode() throws Exception {
        loginAs("zhangsan");
        Context app = RuntimeEnvironment.getApplication();
        mainScreen(new Intent());
        // The token arrives asynchronously, so the test waits until newsToken is non-empty. It
        // then checks that the saved base url is the server's hotspot/ path and that the token is
        // one the server issued.
        idleUntil(() -> !PreferenceUtils.getPrefString(app, "newsToken", "").isEmpty());
        assertEquals(server.url() + "hotspot/", PreferenceUtils.getPrefString(app, "clueBaseUrl", ""));
        String token = PreferenceUtils.getPrefString(app, "newsToken", "");
        assertTrue(server.store.list("hotspot.tokens").toString().contains(token));
    }
}
