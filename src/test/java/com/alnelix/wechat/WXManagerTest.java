/*
 * Tests entry into the WeChat module through WXManager.gotoWX. A valid entry stores the user's
 * address, columns, privileges and copy targets in the PublicData singleton and starts the main
 * screen. A rejected token, an address with no backend, or an empty address each stop with a toast
 * and start nothing. A second entry within five minutes opens from the stored settings but still
 * switches to the entering user's own data.
 */
package com.alnelix.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.main.activity.WXMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering the module from its tile. */
public class WXManagerTest extends WechatTestBase {

    @Test
    public void theTileStoresTheUsersColumnsAndPrivilegesAndOpensTheMainScreen() throws Exception {
        Intent intent = enter(host(), "1001");
        // enter returns the launch intent, which targets the main screen.
        assertEquals(WXMainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        assertEquals(server.url() + "wechat/", data.getUrl());
        assertEquals(server.url() + "wechat/", data.getBaseUrl());
        // The columns are kept as a JSON array string and also as parallel id and name lists,
        // pairing c1 with 公众号推送 and c2 with 服务号资讯.
        assertEquals("[\"c1\",\"c2\"]", data.getColumn());
        assertEquals(Arrays.asList("c1", "c2"), data.getCloumnIdList());
        assertEquals(Arrays.asList("公众号推送", "服务号资讯"), data.getCloumnNameList());
        assertTrue(data.getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE"));
        assertEquals(copyList(), data.getCopyManuscriptList());
        // The dialog shown during entry is closed by the end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongTokenOrAddressStopsTheChainWithAMessage() {
        Activity host = host();
        WXManager.getInstance().gotoWX(host, "1001", "stale", "Zhang", "1", server.url() + "wechat", null);
        // The entry checks go over the network, so the test waits for the dialog to close before
        // reading the failure toast.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("用户验证失败", ShadowToast.getTextOfLatestToast());

        WXManager.getInstance().gotoWX(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "nowhere", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("未获取到后端地址", ShadowToast.getTextOfLatestToast());

        // An empty address is refused at once, so no idling is needed before the toast.
        WXManager.getInstance().gotoWX(host, "1001", "tk-zhangsan", "Zhang", "1", "", null);
        assertEquals("url为空无法进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withinFiveMinutesTheModuleOpensFromTheStoredSettings() throws Exception {
        Activity host = host();
        enter(host, "1001");
        // Removing the module's server data shows that the second entry within the window needs
        // none of it.
        server.store.root().remove("wechat");
        WXManager.getInstance().gotoWX(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "wechat", null);
        started(host, WXMainActivity.class);
    }

    @Test
    public void anotherUserWithinFiveMinutesGetsTheirOwnColumnsAndPrivileges() throws Exception {
        Activity host = host();
        enter(host, "1001");
        WXManager.getInstance().gotoWX(host, "1002", "tk-lisi", "Li", "1", server.url() + "wechat", null);
        started(host, WXMainActivity.class);
        // The stored settings are not reused across users: 1002 gets only c1 and lacks the
        // distribute privilege.
        assertEquals("1002", PublicData.getInstance().getId());
        assertEquals(Arrays.asList("c1"), PublicData.getInstance().getCloumnIdList());
        assertFalse(PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE"));
    }
}
