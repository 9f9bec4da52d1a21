/*
 * Tests the centre tab of the main tab screen for a logged-in company user. openCentreTab builds
 * the tab screen, taps the centre navigation item and waits until the name field shows the
 * expected name, which means the header has been filled. Every screen opened that way is kept in
 * OPENED and torn down after each test. centre and text find the CenterFragment among the
 * fragments the tab screen's manager holds, and next reads the activity each tap started.
 */
package com.tordezo.suzhou.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.IM.WY.Preferences;
import com.tordezo.suzhou.manager.User.Userinfo;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.center.activity.AboutActivity;
import com.tordezo.suzhou.ui.center.fragment.CenterFragment;
import com.tordezo.suzhou.ui.copyright.HtmlActivity;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.ContactListActivityCopy;
import com.tordezo.suzhou.ui.mission.activity.MissionActivity;
import com.tordezo.suzhou.ui.mycommunity.activity.MyCoummunityActivity;
import com.tordezo.suzhou.ui.tabbar.TabActivity;
import com.tordezo.suzhou.ui.userregister.activity.GetIdentifyCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The centre tab of the main screen: the header, its entries, the switches, the cache, logout and about. */
public class CenterJobTest extends LoggedInTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
    }

    private static final List<ActivityController<TabActivity>> OPENED = new ArrayList<>();

    /** The main screen with its centre tab chosen, once the tab shows the user's name. */
    public static TabActivity openCentreTab(String name) {
        ActivityController<TabActivity> screen = Robolectric.buildActivity(TabActivity.class).setup();
        OPENED.add(screen);
        TabActivity tabs = screen.get();
        tabs.findViewById(R.id.navigation_center).performClick();
        // Waiting for the name means the header has been filled before any test reads it. text
        // returns null until the fragment has a view, so the poll is safe straight after the tap.
        idleUntil(() -> name.equals(text(tabs, R.id.tv_name)));
        return tabs;
    }

    /** Closes the main screens a test opened, so that their centre tabs hear none of a later test's events. */
    public static void closeCentreTabs() {
        // Pause, stop and destroy, in that order, take each screen down its lifecycle; a destroyed
        // tab no longer reacts to a later test's callbacks.
        for (ActivityController<TabActivity> screen : OPENED) screen.pause().stop().destroy();
        OPENED.clear();
    }

    @After
    public void closeTabs() {
        closeCentreTabs();
    }

    /**
     * Fails the test when no CenterFragment is attached, rather than returning null.
     */
    public static View centre(TabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) return f.getView();
        }
        throw new AssertionError("no centre tab");
    }

    /**
     * Unlike centre, this returns null while no CenterFragment has a view yet, so idleUntil can
     * poll it. When several have views, the last one the manager lists is read.
     */
    public static String text(TabActivity tabs, int id) {
        View centre = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment && f.getView() != null) centre = f.getView();
        }
        return centre == null ? null : ((TextView) centre.findViewById(id)).getText().toString();
    }

    private static String next(TabActivity tabs) {
        // Takes the intent off the started-activity queue, so each call sees the next tap's
        // screen.
        return shadowOf(tabs).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheFetchedUserAndEntriesOpenTheirScreens() {
        TabActivity tabs = openCentreTab("Zhang San");
        // Org name and title are joined by two spaces; in the public-account test below, an empty
        // title leaves "融媒体  " with the two spaces trailing.
        assertEquals("新闻部  记者", text(tabs, R.id.tv_info));
        // The change-password row stays hidden for a company login.
        assertEquals(View.GONE, centre(tabs).findViewById(R.id.rl_change_psw).getVisibility());
        assertEquals("13800000001", UserinfoSP.getInstance().getUserinfo().getPhone_number());
        centre(tabs).findViewById(R.id.ll_my_community).performClick();
        assertEquals(MyCoummunityActivity.class.getName(), next(tabs));
        centre(tabs).findViewById(R.id.ll_mymisiion).performClick();
        assertEquals(MissionActivity.class.getName(), next(tabs));
        centre(tabs).findViewById(R.id.ll_tongxunlu).performClick();
        assertEquals(ContactListActivityCopy.class.getName(), next(tabs));
    }

    @Test
    public void aPublicAccountShowsItsStoredInfoAndMayChangeItsPassword() {
        Context context = RuntimeEnvironment.getApplication();
        // Instead of a phone login, the public flag and a stored user are set by hand. The tab
        // must then show that stored user.
        PreferenceUtils.setPrefBoolean(context, "isPublic", true);
        Userinfo stored = new Userinfo();
        stored.setSub("imphone-13900000003");
        stored.setName("Wang Wu");
        stored.setPhone_number("13900000003");
        stored.setSelf_defined_org_name("融媒体");
        UserinfoSP.getInstance().setUserinfo(stored);
        TabActivity tabs = openCentreTab("Wang Wu");
        assertEquals("融媒体  ", text(tabs, R.id.tv_info));
        centre(tabs).findViewById(R.id.rl_change_psw).performClick();
        Intent change = shadowOf(tabs).getNextStartedActivity();
        assertEquals(GetIdentifyCodeActivity.class.getName(), change.getComponent().getClassName());
        // The default of true in getBooleanExtra makes the check fail if the extra is missing, so
        // the screen must pass false.
        assertEquals("13900000003", change.getStringExtra("phone"));
        assertFalse(change.getBooleanExtra("isRegister", true));
    }

    @Test
    public void messageNotificationsAreMuted() {
        TabActivity tabs = openCentreTab("Zhang San");
        CompoundButton mute = (CompoundButton) centre(tabs).findViewById(R.id.messageSwitch);
        // The switch starts unchecked; checking it must reach the local preference, the IM SDK and
        // the server's IM user row.
        assertFalse(mute.isChecked());
        assertEquals("消息免打扰", ((TextView) ((ViewGroup) mute.getParent()).getChildAt(0)).getText().toString());
        mute.setChecked(true);
        // idleUntil also lets the server finish its update before the row for im1001 is read.
        idleUntil(() -> !UserPreferences.getNotificationToggle());
        assertFalse(NIMClient.isNotificationOn());
        assertFalse(Json.find(server.store.list("im.users"), "accid", "im1001").get("push").getAsBoolean());
    }

    @Test
    public void backgroundLocationIsSwitchedOffOnlyAfterConfirming() {
        Context context = RuntimeEnvironment.getApplication();
        TabActivity tabs = openCentreTab("Zhang San");
        CompoundButton location = (CompoundButton) centre(tabs).findViewById(R.id.locationSwitch);
        // Unchecking opens a confirm dialog. Cancel turns the switch back on and leaves the
        // preference true; ok stores false.
        location.setChecked(false);
        ((CustomizeMsgDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertTrue(location.isChecked());
        assertTrue(PreferenceUtils.getPrefBoolean(context, "isLocationOpened", false));
        location.setChecked(false);
        ((CustomizeMsgDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertFalse(PreferenceUtils.getPrefBoolean(context, "isLocationOpened", true));
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheSizeDrops() throws Exception {
        // A 1 MiB file makes the shown cache size non-zero before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        TabActivity tabs = openCentreTab("Zhang San");
        assertNotEquals("0.00MB", text(tabs, R.id.tv_cache));
        centre(tabs).findViewById(R.id.rl_clear_cache).performClick();
        ((CustomizeMsgDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        // The label reads 0.00MB straight after confirming, but the file is removed later, so its
        // removal is polled.
        assertEquals("0.00MB", text(tabs, R.id.tv_cache));
        idleUntil(() -> !cached.exists());
    }

    @Test
    public void logoutReturnsToLoginWithTheStoredStateCleared() {
        TabActivity tabs = openCentreTab("Zhang San");
        // Confirming logout starts the login screen, finishes the tabs, and clears the stored
        // user, the saved IM token and the IM login.
        centre(tabs).findViewById(R.id.rl_logout).performClick();
        ((CustomizeMsgDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(tabs));
        assertTrue(tabs.isFinishing());
        assertNull(UserinfoSP.getInstance().getUserinfo());
        assertEquals("", Preferences.getUserToken());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheCopyrightPage() {
        TabActivity tabs = openCentreTab("Zhang San");
        centre(tabs).findViewById(R.id.rl_about).performClick();
        Intent aboutIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        // The about screen is built from the captured intent, since starting an activity only
        // queues it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("版本号1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_copyright).performClick();
        Intent copyrightIntent = shadowOf(about).getNextStartedActivity();
        HtmlActivity copyright = Robolectric.buildActivity(HtmlActivity.class, copyrightIntent).setup().get();
        // No page loads under Robolectric, so the test checks the URL the WebView was last asked
        // to load.
        assertEquals("file:///android_asset/copyright.html",
                shadowOf((WebView) copyright.findViewById(R.id.webview)).getLastLoadedUrl());
        copyright.findViewById(R.id.backButton).performClick();
        assertTrue(copyright.isFinishing());
    }
}
