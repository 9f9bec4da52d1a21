/*
 * Tests of the launcher's splash screen, which sends a start with no stored account to the login
 * and a start with a stored account to the main screen. Before each test the IM session and the
 * cached account are cleared, so only what a login persisted can carry over. The launch helper
 * builds the splash with an intent, advances the main looper 2 seconds so the splash's delayed
 * step runs, checks that the splash finished and returns the intent it started.
 */
package com.tordezo.suzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimIntent;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.IM.WY.IMWYManager;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.SplashActivity;
import com.tordezo.suzhou.ui.tabbar.TabActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the launcher's splash screen routes to the login or, logged in, to the main screen. */
public class StartTest extends LoggedInTestBase {

    @Before
    public void nobodyLoggedInOnThisDevice() {
        // Both the IM service's session and the cached account are cleared, because either could
        // make the splash count someone as logged in.
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
    }

    /** Starts the launcher with the intent and waits out the splash; answers the screen it opens. */
    private static Intent launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Two seconds of looper time cover the splash's delay; after that it must have started the
        // next screen and finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must point at the splash, so the tests start the program
        // the way the system would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void withNoStoredAccountTheLauncherOpensTheLogin() {
        Intent next = launch(launcherIntent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredAccountLogsInByItselfAndHandsTheNotifiedMessageOn() throws Exception {
        loginAs("zhangsan");
        // the next start of the program: only what the login stored is left
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
        IMWYManager.getInstance(RuntimeEnvironment.getApplication()).initIM();

        IMMessage message = MessageBuilder.createTextMessage("im1002", SessionTypeEnum.P2P, "稿子改好了");
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        // The notification content is a list of messages, as the IM library puts it in a
        // notification's intent.
        Intent next = launch(launcherIntent().putExtra(NimIntent.EXTRA_NOTIFY_CONTENT, messages));
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        // The main screen receives one IMMessage under the same key, not the list, here the
        // message from im1002.
        assertEquals("im1002", ((IMMessage) next.getSerializableExtra(NimIntent.EXTRA_NOTIFY_CONTENT)).getSessionId());
        idleUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // The automatic login ends with the IM status LOGINED and account im1001 cached.
        assertEquals("im1001", DemoCache.getAccount());
    }
}
