/*
 * Exercises the login screen against the stub server. Each test types credentials and taps login,
 * then waits either for the main tab screen to be the next started activity or for the toast a
 * failure shows. The account-transfer view switches the screen between company (CAS) mode and
 * phone mode. Each mode fills the account field from its own stored preference. A success is
 * checked through the stored user info, the IM account cache and the preferences.
 */
package com.tordezo.suzhou.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.IM.WY.Preferences;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.tabbar.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in on the login screen, with a CAS account or a phone number. */
public class LoginJobTest extends LoggedInTestBase {

    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without this, the next started activity would be that request rather than the outcome of
        // the login.
        shadowOf(login).clearNextStartedActivities(); // its runtime permission request
        return login;
    }

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    private static void assertOpensTheMainScreen(LoginActivity login) {
        // The main screen starts only after the server answers, so this waits until an intent is
        // queued and then takes it off the queue.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        // Opening the main screen also finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCasLoginOpensTheMainScreenWithTheAppList() {
        LoginActivity login = typeAndLogin("zhangsan", "123456");
        assertOpensTheMainScreen(login);
        assertEquals("1001", UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId());
        assertEquals(17, UserinfoSP.getInstance().getPrivateUserinfo().getAppList().size());
        // The same bound app user id is kept in the user info, the IM cache and the saved IM
        // account.
        assertEquals("im1001", UserinfoSP.getInstance().getUserinfo().getSub());
        assertEquals("im1001", DemoCache.getAccount());
        assertEquals("im1001", Preferences.getUserAccount());
    }

    @Test
    public void aWrongCasPasswordShowsTheVerdictAndStays() {
        LoginActivity login = typeAndLogin("zhangsan", "wrong");
        idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // A refused login stores nothing, so the private user info stays null.
        assertNull(UserinfoSP.getInstance().getPrivateUserinfo());
    }

    @Test
    public void theFirstLoginOfACasAccountMakesItsAppUser() {
        // The test expects the server to hold a user linked to CAS id 1002 after this first login,
        // and finds it by that id.
        LoginActivity login = typeAndLogin("lisi", "654321");
        assertOpensTheMainScreen(login);
        JsonObject user = Json.find(server.store.list("main.users"), "casUserId", "1002");
        assertNotNull(user);
        assertEquals("苏州融媒体中心", Json.str(user, "selfDefinedOrgName"));
        // The IM account cached is that created user's id, so the app went on with the user the
        // login made.
        assertEquals(Json.str(user, "id"), DemoCache.getAccount());
    }

    @Test
    public void aPhoneLoginReadsTheUserFromTheIdToken() {
        LoginActivity login = loginScreen();
        // Switches to phone mode before typing, so the account field takes a phone number.
        login.findViewById(R.id.tv_account_transfer).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("13900000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        assertOpensTheMainScreen(login);
        // The name and the sub come from the phone login, and the phone number is kept as
        // public_account for the next start.
        assertEquals("Wang Wu", UserinfoSP.getInstance().getUserinfo().getName());
        assertEquals("13900000003", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "public_account", ""));
        assertEquals(UserinfoSP.getInstance().getUserinfo().getSub(), DemoCache.getAccount());
    }

    @Test
    public void anUnknownAccountOrAWrongPhoneNumberIsRefused() {
        LoginActivity login = typeAndLogin("wangermazi", "123456");
        idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());

        // A ten-digit number fails the screen's own phone check, so the toast is there at once and
        // no idling is needed.
        login.findViewById(R.id.tv_account_transfer).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("1390000000");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.toast_input_right_phone), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_account)).setText("13900000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // None of the three refused attempts stored a user.
        assertNull(UserinfoSP.getInstance().getUserinfo());
    }

    @Test
    public void eachLoginModeRefillsItsLastAccount() {
        // what the last company and phone logins stored
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "cre_account", "zhangsan");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "public_account", "13900000003");
        // A new screen starts in company mode and shows the CAS account stored above.
        LoginActivity login = loginScreen();
        EditText account = (EditText) login.findViewById(R.id.et_account);
        assertEquals("zhangsan", account.getText().toString());

        // Phone mode swaps in the stored phone and relabels the account type.
        login.findViewById(R.id.tv_account_transfer).performClick();
        assertEquals("13900000003", account.getText().toString());
        assertEquals(login.getString(R.string.count_public), ((TextView) login.findViewById(R.id.tv_count_type)).getText().toString());
        // the mode is kept for the next start
        assertEquals("13900000003", ((EditText) loginScreen().findViewById(R.id.et_account)).getText().toString());

        // The screen built on the line above is a second instance, and this switch acts on the
        // first screen, taking it back to company mode.
        login.findViewById(R.id.tv_account_transfer).performClick();
        assertEquals("zhangsan", account.getText().toString());
        assertEquals(login.getString(R.string.count_private), ((TextView) login.findViewById(R.id.tv_count_type)).getText().toString());
    }
}
