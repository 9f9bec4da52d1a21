/*
 * Tests NewsManager's entry chain for the TV module. It checks the columns, rights and copy list
 * stored in the shared PublicData, and the toasts that stop the chain on a bad token or address.
 * It also covers opening without columns when the column check is refused, and reusing stored
 * settings on a second entry within five minutes. Failing cases wait for the progress dialog to
 * close, then check that the host asked for no screen.
 */
package com.alnelix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.info.TVLoginByCasInfo;
import com.alnelix.tv.main.activity.TvMainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class NewsManagerTest extends TvTestBase {

    @Test
    public void theTileStoresTheUsersColumnsAndRightsAndOpensTheMainScreen() throws Exception {
        Intent intent = enter(host(), "1001");
        assertEquals(TvMainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        // The url and the base url both store the module address with a trailing slash.
        assertEquals(server.url() + "tv/", data.getUrl());
        assertEquals(server.url() + "tv/", data.getBaseUrl());
        assertEquals("1", data.getTenantId());
        // The column ids are kept both as JSON array text and as a list.
        assertEquals("[\"c1\",\"c2\"]", data.getColumn());
        assertEquals(Arrays.asList("c1", "c2"), data.getCloumnIdList());
        assertEquals(Arrays.asList("新闻频道", "经济频道"), data.getCloumnNameList());
        assertTrue(data.getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS"));
        List<TVLoginByCasInfo.DataBean.TvUserRightListBean> rights = data.getTvUserRightList();
        assertEquals("c2", rights.get(1).getTrColumnId());
        // The second right belongs to column c2 and carries BILL_DELETE.
        assertEquals("BILL_DELETE", rights.get(1).getTrValue());
        assertEquals(copyList(), data.getCopyManuscriptList());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongTokenOrAddressStopsTheChainWithAMessage() {
        Activity host = host();
        // The server rejects the "stale" token at the user check, so no screen opens.
        NewsManager.getInstance().gotoNews(host, "1001", "stale", "Zhang", "1", server.url() + "tv", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("用户验证失败", ShadowToast.getTextOfLatestToast());

        // An address under "nowhere" fails to yield the back end's address and stops the chain.
        NewsManager.getInstance().gotoNews(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "nowhere", null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("未获取到后端地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedColumnCheckStillOpensTheModuleWithoutColumns() throws Exception {
        Activity host = host();
        // before records the server's request counter so the loop waits for exactly two more
        // requests.
        int before = server.taken.get();
        NewsManager.getInstance().gotoNews(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "tv", null);
        // the session ends once the user check (the second call) is on its way: the column check is refused
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Main-looper tasks run one at a time, with a short sleep while idle. This lets the token
        // be swapped before the column check runs; idling to the end would finish the chain with
        // the good token.
        while (server.taken.get() < before + 2) {
            if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
        }
        PublicData.getInstance().setToken("expired");
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // started throws unless the main screen was requested, so the module still opens, with
        // empty column and right lists.
        started(host, TvMainActivity.class);
        assertEquals(Collections.emptyList(), PublicData.getInstance().getCloumnIdList());
        assertEquals(Collections.emptyList(), PublicData.getInstance().getTvUserRightList());
    }

    @Test
    public void withinFiveMinutesTheModuleOpensFromTheStoredSettings() throws Exception {
        Activity host = host();
        // The first entry stores the settings that the second entry reuses.
        enter(host, "1001");
        // the server is gone for the second entry: nothing is asked, the stored settings serve
        server.store.root().remove("tv");
        NewsManager.getInstance().gotoNews(host, "1001", "tk-zhangsan", "Zhang", "1", server.url() + "tv", null);
        // The main screen is requested without any idling, so no server call takes part, and the
        // base url still comes from the first entry.
        assertEquals(TvMainActivity.class.getName(), started(host, TvMainActivity.class).getComponent().getClassName());
        assertEquals(server.url() + "tv/", PublicData.getInstance().getBaseUrl());
    }
}
