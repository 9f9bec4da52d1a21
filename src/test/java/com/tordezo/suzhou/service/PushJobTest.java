/*
 * Tests how the push service turns a pass-through message of the push cloud into a notification
 * whose content intent opens the screen the message names. Each test logs in first and builds the
 * service; push turns key and value pairs into a JSON object, hands its UTF-8 bytes to
 * onReceiveMessageData, and returns only the notifications that the call added. Type 1 opens a
 * mission; manuscript messages also set up the editor's base URL, user code and token; command or
 * release classifications open the notification list; anything else shows nothing.
 */
package com.tordezo.suzhou.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleActivity;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.mission.activity.MissionDetailActivity;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A pass-through message of the push cloud becomes a notification that opens what it names. */
public class PushJobTest extends LoggedInTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private IntentService service;

    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
        // Built after the login, since the service reads the logged-in user when a manuscript
        // message sets up the editor.
        service = Robolectric.buildService(IntentService.class).create().get();
    }

    /** The push cloud hands the service a message; answers the notifications it added. */
    private List<Notification> push(Object... payload) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        service.onReceiveMessageData(app, new GTTransmitMessage(Json.obj(payload).toString().getBytes(StandardCharsets.UTF_8)));
        List<Notification> added = shadowOf(manager).getAllNotifications();
        // The notifications already shown are removed from the list, so earlier pushes in the same
        // test are not counted again.
        added.removeAll(before);
        return added;
    }

    private static Intent opens(Notification n) {
        // The intent that the notification's PendingIntent would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void aMissionMessageOpensTheMission() {
        // Type 1 shows the title and content and opens the mission whose id is in id, passed as
        // missionId.
        List<Notification> shown = push("type", "1", "title", "新任务", "content", "采访市防汛指挥部", "id", "m42");
        assertEquals(1, shown.size());
        assertEquals("新任务", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("采访市防汛指挥部", shadowOf(shown.get(0)).getContentText().toString());
        Intent open = opens(shown.get(0));
        assertEquals(MissionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m42", open.getStringExtra("missionId"));
    }

    @Test
    public void aManuscriptMessageSetsTheEditorUpAndOpensTheManuscriptInItsMode() {
        // The editor's address is the stub server's URL plus DYCMMEdit/, and the message URL adds
        // the manuscript id and mode as query parameters.
        String editor = server.url() + "DYCMMEdit/";
        List<Notification> shown = push("type", "0", "classifyId", "CMMEDIT", "classifyName", "稿件", "content", "稿件待编辑",
                "url", editor + "index.html?manuscriptid=ms7&model=1");
        // The editor takes the URL up to its page as its base, and the logged-in user's code and
        // token.
        assertEquals(editor, PublicResource.getInstance().getBaseUrl());
        assertEquals("1001", PublicResource.getInstance().getUserCode());
        assertEquals("tk-zhangsan", PublicResource.getInstance().getToken());
        Intent open = opens(shown.get(0));
        // model=1 opens the WeChat list screen; model=2 below opens the redact screen, each with
        // manuscriptid.
        assertEquals(WeChatListSingleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ms7", open.getStringExtra("manuscriptid"));

        shown = push("type", "0", "classifyId", "CMMEDIT", "classifyName", "稿件", "content", "稿件待编辑",
                "url", editor + "index.html?manuscriptid=ms8&model=2");
        open = opens(shown.get(0));
        assertEquals(RedactSingleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ms8", open.getStringExtra("manuscriptid"));

        // an address without its manuscript shows nothing
        assertEquals(0, push("type", "0", "classifyId", "CMMEDIT", "url", editor).size());
    }

    @Test
    public void aCommandOrReleaseMessageOpensTheNotificationsAndOthersShowNothing() {
        // COMMAND_BAOTI opens the notification list with the classification under classfyId and
        // the message's url.
        List<Notification> shown = push("type", "0", "classifyId", "COMMAND_BAOTI", "classifyName", "报题", "content", "新报题",
                "url", "http://example.invalid/baoti");
        Intent open = opens(shown.get(0));
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("COMMAND_BAOTI", open.getStringExtra("classfyId"));
        assertEquals("http://example.invalid/baoti", open.getStringExtra("url"));
        // A TV classification without a type still opens the notification list.
        assertEquals("TV", opens(push("classifyId", "TV", "classifyName", "电视", "url", "u").get(0)).getStringExtra("classfyId"));
        assertEquals(0, push("classifyId", "OTHER", "classifyName", "其他").size());
        // An unknown classification, or none, adds no notification.
        assertEquals(0, push("title", "no classification").size());
    }
}
