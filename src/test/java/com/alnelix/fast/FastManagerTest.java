/*
 * Enters the file library as the work tile does and checks the session it builds: PublicResource
 * holds the user, the rights and the addresses, and the personal page loads. Further tests call
 * init with an empty token, and end the session before FastMainActivity1 starts to check that its
 * title bar icons cope without pages. The last test taps select before the pager has an adapter.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnelix.fast.utils.PublicResource;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** F1: entering the library from the work tile. */
public class FastManagerTest extends FastTestBase {

    @Test
    public void tileLogsInLoadsRightsAndAddressesAndShowsThePersonalLibrary() {
        FastMainActivity main = enter();
        PublicResource session = PublicResource.getInstance();
        assertEquals("1001", session.getUserId());
        assertTrue(session.containAuth("PUB_UPLOAD"));
        assertTrue(session.containAuth("SYS_CREATEGROUP"));
        // The migrate address is set later than the others, so it is polled before being read.
        idleUntil(() -> session.getMigrateAddress() != null);
        assertEquals(server.url() + "cfb/upload/", session.getUploadAddreess());
        assertEquals(server.url() + "cfb/", session.getMigrateAddress());
        // The personal page is empty because this test seeds no files.
        assertEquals(Arrays.asList(), loaded(page(main, 0)));
        assertEquals("personal-1001", session.getPersonFileBaseGuid());
    }

    @Test
    public void aMissingTokenStopsAtTheToastAndOpensNothing() {
        // The base's tile field is set directly, because openTile always passes a token and this
        // test needs an empty one.
        tile = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FastManager.getInstance().init(tile, server.url() + "cfb/", "1001", "", "1", "Zhang San", server.url() + "cms/",
                (fragment, requestCode) -> { });
        // idle lets the toast post before it is read.
        idle();
        assertEquals("信息有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tile).getNextStartedActivity());
    }

    @Test
    public void withoutItsPagesTheFourPageScreensTitleBarIconsDoNotCrash() {
        openTile("1001", "tk-zhangsan", "Zhang San");
        idleUntil(() -> shadowOf(tile).peekNextStartedActivity() != null);
        // setClass retargets the captured intent at FastMainActivity1 and keeps its extras.
        Intent intent = shadowOf(tile).getNextStartedActivity().setClass(tile, FastMainActivity1.class);
        // the session ends before the screen asks for the user, so its pages never come
        Json.find(server.store.list("accounts"), "userId", "1001").addProperty("token", "tk-elsewhere");
        FastMainActivity1 main = org.robolectric.Robolectric.buildActivity(FastMainActivity1.class, intent).setup().get();
        // The 未登录 toast shows the user lookup was refused.
        waitForToast("未登录");
        main.findViewById(R.id.iv_select_some).performClick();
        main.findViewById(R.id.iv_classify).performClick();
        // With no pages, neither icon finishes the screen; only back does.
        assertFalse(main.isFinishing());
        main.findViewById(R.id.iv_back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSelectTapWhileThePagesLoadDoesNotHoldTheTabs() {
        openTile("1001", "tk-zhangsan", "Zhang San");
        idleUntil(() -> shadowOf(tile).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<FastMainActivity> screen =
                org.robolectric.Robolectric.buildActivity(FastMainActivity.class, shadowOf(tile).getNextStartedActivity())
                        .create().start().postCreate(null).resume();
        FastMainActivity main = screen.get();
        assertNull(main.getVp_main().getAdapter());
        main.findViewById(R.id.iv_select_some).performClick();
        // visible() completes the start, after which the pager gets its adapter.
        screen.visible();
        idleUntil(() -> main.getVp_main().getAdapter() != null);
        main.findViewById(R.id.tv_public_warehouse).performClick();
        // Index 1 is the public page, so the tab switch still works after the early select tap.
        assertEquals(1, main.getVp_main().getCurrentItem());
    }
}
