/*
 * Checks the entry chain that TGManager.gotoTG runs before the main screen. On success it fills
 * the PublicData singleton with backend address, tenant, columns, privileges and copy targets,
 * then starts TGMainActivity. A bad token, an address the server does not answer, or an empty URL
 * each start nothing and leave a toast. A second entry after a successful one opens the main
 * screen without the server.
 */
package com.alnelix.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.common.util.PublicData;
import com.alnelix.release.main.activity.TGMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering the module from its tile. */
public class TGManagerTest extends ReleaseTestBase {

    @Test
    public void theTileStoresTheUsersColumnsAndPrivilegesAndOpensTheMainScreen() throws Exception {
        // enter runs the whole chain for user 1001 and returns the intent it started.
        Intent intent = enter(host(), "1001");
        assertEquals(TGMainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        assertEquals(server.url() + "release/", data.getUrl());
        assertEquals(server.url() + "release/", data.getBaseUrl());
        assertEquals("1", data.getTenantId());
        // getColumn keeps the raw JSON array text. The id and name lists are parsed from it in
        // matching order, so index 0 pairs c1 with "时政要闻".
        assertEquals("[\"c1\",\"c2\"]", data.getColumn());
        assertEquals(Arrays.asList("c1", "c2"), data.getCloumnIdList());
        assertEquals(Arrays.asList("时政要闻", "财经通稿"), data.getCloumnNameList());
        assertTrue(data.getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE"));
        assertEquals(copyList(), data.getCopyManuscriptList());
        // The progress dialog the chain shows must be closed once it succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongTokenOrAddressStopsTheChainWithAMessage() {
        Activity host = host();
        // The "stale" token fails the user check. The check is asynchronous, so the test waits for
        // the dialog to close before looking at the toast and started activities.
        TGManager.getInstance().gotoTG(host, "1001", "stale", "Zhang", "1", server.url() + "release", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("用户验证失败", ShadowToast.getTextOfLatestToast());

        // A valid token with a path the stub does not serve fails at the backend-address step
        // instead.
        TGManager.getInstance().gotoTG(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "nowhere", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("未获取到后端地址", ShadowToast.getTextOfLatestToast());

        TGManager.getInstance().gotoTG(host, "1001", "tk-zhangsan", "Zhang", "1", "", null);
        // No idling is needed here: an empty URL is refused with a toast before any request is
        // made.
        assertEquals("url为空无法进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withinFiveMinutesTheModuleOpensFromTheStoredSettings() throws Exception {
        Activity host = host();
        enter(host, "1001");
        // Removing the whole "release" subtree makes any server call fail. The main screen
        // starting anyway shows this second entry used the settings stored by the first.
        server.store.root().remove("release");
        TGManager.getInstance().gotoTG(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "release", null);
        assertEquals(TGMainActivity.class.getName(), started(host, TGMainActivity.class).getComponent().getClassName());
    }
}
