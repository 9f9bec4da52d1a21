/*
 * Checks the topic module's entry chain run by TopicManager. The tests cover the settings it
 * stores in PublicData for a user, a failing step that ends the chain with a toast and no screen,
 * and the message and one-key entries. Successful chains run through request, which waits until
 * the host is asked to start a screen. The failing ones call request on the manager directly and
 * wait for the progress dialog to close instead.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.ui.create.activity.CreateTopicActivity;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.util.PublicData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TopicManagerTest extends Topic2TestBase {

    @Test
    public void theTileCollectsTheUsersSettingsAndOpensTheTopicList() {
        Intent intent = enter("1001");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        PublicData data = PublicData.getInstance();
        // The module url passed as server.url() plus "topic2" is stored with a trailing slash, and
        // the base url adds "nc/" after it.
        assertEquals(server.url() + "topic2/", data.getUrl());
        assertEquals(server.url() + "topic2/nc/", data.getBaseUrl());
        assertEquals("1", data.getTenantId());
        assertEquals("tk-zhangsan", data.getToken());
        assertEquals("Zhang San", data.getTopicCreator());
        assertEquals("org1", data.getDomainname());
        assertEquals(server.url(), data.getUserManagerBaseURL());
        // only the privileges under the module's prefix
        assertTrue(data.getPermissionInfos().contains("PID_NEWSCOMMANDv2_ADDSELECTED"));
        assertFalse(data.getPermissionInfos().contains("PID_FAST_EDIT"));
        // Column names and ids are stored as parallel lists in the same order.
        assertEquals(Arrays.asList("新闻频道", "经济频道"), data.getUserColumnsNames());
        assertEquals(Arrays.asList("c1", "c2"), data.getUserColumnsIds());
        assertEquals(Arrays.asList("p1", "p2"), data.getPushChannelKeys());
        assertEquals(Arrays.asList("时政", "社会"), data.getNewsClassNames());
        assertEquals(Arrays.asList("Zhang San", "Li Si"), data.getUserNames());
        assertEquals("1", data.getAuditToggle());
        // The chain's progress dialog is closed by the time the main screen is requested.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedStepStopsTheChainWithAMessage() {
        Activity host = host();
        // With a module url under "nowhere" the server answers 404, and the chain's toast includes
        // that status.
        TopicManager.getInstance().init(host, "1001", "tk-zhangsan", "Zhang%20San", server.url() + "nowhere", "", server.url()).request();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    @Test
    public void aMessageOpensItsTopicAndOneKeyNeedsTheRightToCreate() {
        Activity host = host();
        // toMessage returns the manager, so request can run its chain; the detail screen gets the
        // guid under "topicGuid".
        Intent details = request(host, manager(host, "1001").toMessage("t1"));
        assertEquals(DetailsTopicActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t1", details.getStringExtra("topicGuid"));

        // The one-key entry passes its title and content through as extras of the create screen.
        Intent create = request(host, manager(host, "1001").toOnkey("标题", "内容"));
        assertEquals(CreateTopicActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("标题", create.getStringExtra("title"));
        assertEquals("内容", create.getStringExtra("content"));

        // Li Si may not create topics: the chain ends in a message, and no screen opens
        manager(host, "1002").toOnkey("标题", "内容").request();
        // The dialog closing marks the chain's end, after which no started screen should be
        // queued.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("暂无权限新建选题", ShadowToast.getTextOfLatestToast());
    }
}
