/*
 * Exercises CMSManager.gotoCms, the module's entry point, against the test server. A successful
 * entry checks the token, fetches the back-end address and the user's columns and privileges,
 * stores them in the PublicData singleton, and starts the main screen. Failures stop the chain
 * with a toast and start nothing. Each test reads PublicData straight after entering, because that
 * shared singleton is what every later screen builds on.
 */
package com.alnelix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.common.util.PublicData;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering the module from its tile. */
public class CMSManagerTest extends WebTestBase {

    @Test
    public void theTileStoresTheUsersColumnsAndPrivilegesAndOpensTheMainScreen() throws Exception {
        // The given address has no trailing slash, yet the stored URL ends with "web/". The user's
        // own columns hold only wc1, while all columns hold wc1 and wc2. The loading dialog must
        // be gone once the main screen starts.
        Intent intent = enter(host(), "1002");
        assertEquals(CMSMainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        assertEquals(server.url() + "web/", data.getUrl());
        assertEquals(server.url() + "web/", data.getBaseUrl());
        assertEquals("1", data.getTenantId());
        assertEquals("1002", data.getId());
        assertEquals("[\"wc1\"]", data.getColumn());
        assertEquals("[\"wc1\",\"wc2\"]", data.getAllColumn());
        assertEquals(Arrays.asList("wc1"), data.getCloumnIdList());
        assertEquals(Arrays.asList("网站要闻"), data.getCloumnNameList());
        assertEquals(Arrays.asList("PID_CMEDIT_WRITESCRIPTS"), data.getPrivilegeList());
        assertEquals(copyList(), data.getCopyManuscriptList());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A second user on the same host gets their own columns and privileges, not the settings
     * stored for the first.
     */
    @Test
    public void anotherUserWithinFiveMinutesEntersWithTheirOwnSettings() throws Exception {
        Activity host = host();
        enter(host, "1001");
        enter(host, "1002");
        assertEquals("1002", PublicData.getInstance().getId());
        assertEquals(Arrays.asList("wc1"), PublicData.getInstance().getCloumnIdList());
        assertEquals(Arrays.asList("PID_CMEDIT_WRITESCRIPTS"), PublicData.getInstance().getPrivilegeList());
    }

    @Test
    public void aUserOfTheBigColumnGetsEveryColumn() throws Exception {
        // Adding wc0 to the user's columns widens the id list to every column plus wc0, giving
        // wc1, wc2 and wc0.
        server.store.obj("web.users.1002").getAsJsonArray("columns").add("wc0");
        server.store.list("web.columns").add(com.tordezo.suzhou.stub.Json.obj("id", "wc0", "name", "全部栏目"));
        enter(host(), "1002");
        assertEquals(Arrays.asList("wc1", "wc2", "wc0"), PublicData.getInstance().getCloumnIdList());
    }

    @Test
    public void aWrongTokenOrAddressStopsTheChainWithAMessage() {
        Activity host = host();
        CMSManager.getInstance().gotoCms(host, "1001", "stale", "Zhang", "1", server.url() + "web", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("用户验证失败", ShadowToast.getTextOfLatestToast());

        CMSManager.getInstance().gotoCms(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "nowhere", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("未获取到后端地址", ShadowToast.getTextOfLatestToast());

        CMSManager.getInstance().gotoCms(host, "1001", "tk-zhangsan", "Zhang", "1", "", null);
        assertEquals("url为空无法进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withinFiveMinutesTheModuleOpensFromTheStoredSettingsAndAGivenIntentIsRetargeted() throws Exception {
        Activity host = host();
        enter(host, "1001");
        // Removing the whole web branch from the store proves the second entry opens the main
        // screen from the stored settings, without a request.
        server.store.root().remove("web");
        CMSManager.getInstance().gotoCms(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "web", null);
        started(host, CMSMainActivity.class);

        // A given intent is retargeted. With a mainGuid it opens the display screen with that
        // extra, and an empty intent opens the create screen with no extras.
        CMSManager.getInstance().gotoCms(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "web",
                new Intent().putExtra("mainGuid", "web-m1"));
        assertEquals("web-m1", started(host, CMSNew2DisplayActivity.class).getStringExtra("mainGuid"));
        CMSManager.getInstance().gotoCms(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "web", new Intent());
        assertTrue(started(host, CMSCreateActivity.class).getExtras() == null);
    }
}
