package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alnelix.fast.utils.PublicResource;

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
        idleUntil(() -> session.getMigrateAddress() != null);
        assertEquals(server.url() + "cfb/upload/", session.getUploadAddreess());
        assertEquals(server.url() + "cfb/", session.getMigrateAddress());
        assertEquals(Arrays.asList(), loaded(page(main, 0)));
        assertEquals("personal-1001", session.getPersonFileBaseGuid());
    }

    @Test
    public void aMissingTokenStopsAtTheToastAndOpensNothing() {
        tile = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FastManager.getInstance().init(tile, server.url() + "cfb/", "1001", "", "1", "Zhang San", server.url() + "cms/",
                (fragment, requestCode) -> { });
        idle();
        assertEquals("信息有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tile).getNextStartedActivity());
    }
}
