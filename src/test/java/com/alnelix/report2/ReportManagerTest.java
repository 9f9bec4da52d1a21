/*
 * Tests the report module's entry manager on Robolectric. Each test builds the manager for a host
 * activity, runs its request and reads the intent it starts. A successful request leaves these in
 * the PublicData singleton and then closes its progress dialog: the base URL, tenant, creator
 * name, module privileges, columns, push channels and user names. A failing step starts nothing
 * and shows a toast instead. A target set with toMessage or toOnkey applies to a single request,
 * so a later plain request opens the main list.
 */
package com.alnelix.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.ui.create.activity.CreateTopicActivity;
import com.alnelix.report2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.report2.util.PublicData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportManagerTest extends Report2TestBase {

    @Test
    public void theTileCollectsTheUsersSettingsAndOpensTheReportList() {
        Activity host = host();
        Intent intent = request(host, manager(host, "1001"));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        // The base URL is the test server's root with the module path appended, so a server root R
        // gives R followed by report2/nc/.
        assertEquals(server.url() + "report2/nc/", data.getBaseUrl());
        assertEquals("1", data.getTenantId());
        assertEquals("Zhang San", data.getTopicCreator());
        // only the privileges under the module's prefix
        assertTrue(data.getPermissionInfos().contains("PID_NEWSCOMMANDv2_ADDUNSELECTED"));
        // PID_FAST_EDIT falls outside that prefix and is left out.
        assertFalse(data.getPermissionInfos().contains("PID_FAST_EDIT"));
        // Column names and ids are parallel lists in the same order: c1 pairs with the first name
        // and c2 with the second.
        assertEquals(Arrays.asList("新闻频道", "经济频道"), data.getUserColumnsNames());
        assertEquals(Arrays.asList("c1", "c2"), data.getUserColumnsIds());
        assertEquals(Arrays.asList("p1", "p2"), data.getPushChannelKeys());
        assertEquals(Arrays.asList("Zhang San", "Li Si"), data.getUserNames());
        // The progress dialog shown during the request chain is closed once the list screen
        // starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedStepStopsTheChainWithAMessage() {
        Activity host = host();
        ReportManager manager = ReportManager.getInstance()
                .init(host, "1001", "tk-zhangsan", "Zhang%20San", server.url() + "nowhere");
        manager.request();
        // The chain runs asynchronously, and its dialog also closes when a step fails, so the test
        // waits on that.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Once a step fails, no screen is started.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    @Test
    public void aMessageOpensItsReportAndOneKeyOpensANewReportOnlyOnce() {
        Activity host = host();
        Intent details = request(host, manager(host, "1001").toMessage("r2"));
        assertEquals(DetailsTopicActivity.class.getName(), details.getComponent().getClassName());
        // The id given to toMessage reaches the detail screen as the topicGuid extra.
        assertEquals("r2", details.getStringExtra("topicGuid"));

        // toOnkey passes its title and content on as extras of the create screen.
        Intent create = request(host, manager(host, "1001").toOnkey("标题", "内容"));
        assertEquals(CreateTopicActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("标题", create.getStringExtra("title"));
        assertEquals("内容", create.getStringExtra("content"));
        // a later plain use of the same manager opens the list
        Intent plain = request(host, manager(host, "1001"));
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
    }
}
