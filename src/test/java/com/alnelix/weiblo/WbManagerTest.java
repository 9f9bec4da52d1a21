/*
 * Drives the module's two entry points against the test server and checks what entering leaves
 * behind: the intent for the main screen, and the user's id, addresses, columns, privileges and
 * copy list in the PublicData singleton. The boolean passed to enter picks the tile: false lands
 * on WBMainActivity and true on WeiboMainActivity. A failed entry shows up only as a toast with no
 * started activity, once the loading dialog has closed. The last test removes the server's "weibo"
 * data after a first entry, so later entries pass only if they work from the settings stored by
 * that first load.
 */
package com.alnelix.weiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.main.activity.WBMainActivity;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering the module from the Weibo tile (WbManager) and from the Sina tile (WeiboManager). */
public class WbManagerTest extends WeiboTestBase {

    @Test
    public void theWeiboTileStoresTheUsersColumnsAndPrivilegesAndOpensItsMainScreen() throws Exception {
        // The returned intent is the one the host would start, so its component shows which main
        // screen the Weibo tile chose.
        Intent intent = enter(host(), "1002", false);
        assertEquals(WBMainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        // Both addresses are the server root given to enter plus the module path "weiblo/".
        assertEquals(server.url() + "weiblo/", data.getUrl());
        assertEquals(server.url() + "weiblo/", data.getBaseUrl());
        assertEquals("1002", data.getId());
        // Columns are kept twice: as JSON array text, and as parsed id and name lists. User 1002
        // owns bc1 of the two columns bc1 and bc2.
        assertEquals("[\"bc1\"]", data.getColumn());
        assertEquals("[\"bc1\",\"bc2\"]", data.getAllColumn());
        assertEquals(Arrays.asList("bc1"), data.getCloumnIdList());
        assertEquals(Arrays.asList("苏州发布"), data.getCloumnNameList());
        assertEquals(Arrays.asList("PID_CMEDIT_WRITESCRIPTS"), data.getPrivilegeList());
        assertEquals(copyList(), data.getCopyManuscriptList());
        // The loading dialog must already be closed when enter returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSinaTileOpensItsOwnMainScreenAndABigColumnUserGetsEveryColumn() throws Exception {
        // User 1001 is given column bc0, and the server's column list gains a bc0 entry. The id
        // list then holds every column, with bc0 last, rather than only the ones the user owns.
        server.store.obj("weibo.users.1001").getAsJsonArray("columns").add("bc0");
        server.store.list("weibo.columns").add(com.tordezo.suzhou.stub.Json.obj("id", "bc0", "name", "全部栏目"));
        Intent intent = enter(host(), "1001", true);
        assertEquals(WeiboMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("bc1", "bc2", "bc0"), PublicData.getInstance().getCloumnIdList());
        assertEquals(Arrays.asList("PID_CMEDIT_WRITESCRIPTS", "PID_CMEDIT_DISTRIBUTE"), PublicData.getInstance().getPrivilegeList());
    }

    @Test
    public void anotherUserWithinFiveMinutesEntersWithTheirOwnSettings() throws Exception {
        Activity host = host();
        // Entries made one after another on one host with different ids must each replace the
        // stored id and columns. A quick re-entry must not keep the previous user's settings.
        enter(host, "1001", false);
        enter(host, "1002", true);
        assertEquals("1002", PublicData.getInstance().getId());
        assertEquals(Arrays.asList("bc1"), PublicData.getInstance().getCloumnIdList());
        enter(host, "1001", false);
        assertEquals("1001", PublicData.getInstance().getId());
        assertEquals(Arrays.asList("bc1", "bc2"), PublicData.getInstance().getCloumnIdList());
    }

    @Test
    public void aWrongTokenOrAddressStopsTheChainWithAMessage() {
        Activity host = host();
        // The server refuses the token "stale". After the spinner closes, nothing has been started
        // and the toast reports the failed user check.
        WbManager.getInstance().gotoWb(host, "1001", "stale", "Zhang", "1", server.url() + "weiblo", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("用户验证失败", ShadowToast.getTextOfLatestToast());

        // The token is right, but the address lacks the module path, so no backend address is
        // found.
        WeiboManager.getInstance().gotoWb(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "nowhere", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("未获取到后端地址", ShadowToast.getTextOfLatestToast());

        // An empty url is rejected before any request is sent, so the toast is already there
        // without idling.
        WbManager.getInstance().gotoWb(host, "1001", "tk-zhangsan", "Zhang", "1", "", null);
        assertEquals("url为空无法进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withinFiveMinutesBothToolsOpenFromTheStoredSettingsAndAGivenIntentGoesToTheEditor() throws Exception {
        Activity host = host();
        enter(host, "1001", false);
        // With the whole "weibo" tree gone from the store, any entry that still fetched from the
        // server would fail. Both gotoWb calls below therefore pass only on the stored settings.
        server.store.root().remove("weibo");
        // the two tools share the cache key, so the Sina tile reuses the Weibo tile's load
        WeiboManager.getInstance().gotoWb(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "weiblo", null);
        started(host, WeiboMainActivity.class);
        // An intent carrying a mainGuid sends the user past the main screen straight into the
        // editor, and the guid goes with it.
        WbManager.getInstance().gotoWb(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "weiblo",
                new Intent().putExtra("mainGuid", "wb-m1"));
        assertEquals("wb-m1", started(host, WeiboEditorActivity.class).getStringExtra("mainGuid"));
    }
}
