/*
 * Robolectric tests of the topic detail screen. Each test opens a topic from the list, or directly
 * by its guid, and waits for it to load. It then checks the fields shown, which buttons the user
 * gets for the topic's status, and what the test server holds afterwards. The stored status moves
 * checked are: saving edits keeps 3, submitting gives 4, a reviewer passing gives 5, and finishing
 * with review off gives 8. The topic's group chat is linked to it through topic2.imTeams records
 * and must be made only once.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.multi.activity.MultiActivity;
import com.alnelix.topic2.ui.radio.activity.RadioActivity;
import com.alnelix.topic2.util.PublicData;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.tordezo.suzhou.stub.Json;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailsTopicActivityTest extends Topic2TestBase {

    /** A topic's detail screen, opened from its row of the user's list, with the topic loaded. */
    private static DetailsTopicActivity open(String userId, String title) {
        return open(openWorkspace(userId), title);
    }

    /**
     * Switches the list to all topics so any seeded title can be found, then opens that row's
     * detail screen.
     */
    private static DetailsTopicActivity open(MainActivity main, String title) {
        ((android.widget.RadioButton) main.findViewById(R.id.btn_unselected)).performClick();
        idleUntil(() -> titles(main, R.id.rv_main).contains(title));
        row(main, R.id.rv_main, title).performClick();
        DetailsTopicActivity details = start(DetailsTopicActivity.class, started(main, DetailsTopicActivity.class));
        // Loading counts as done only when the title is filled and the loading dialog has closed.
        // Checks made earlier could see an empty form.
        idleUntil(() -> title.equals(text(details, R.id.ed_addtitle)) && !ShadowDialog.getLatestDialog().isShowing());
        return details;
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aTopicIsShownAndItsEditsAreSaved() {
        DetailsTopicActivity details = open("1001", "城市防汛准备");
        assertEquals("进行中", text(details, R.id.tv_topicStatu));
        assertEquals("新闻频道", text(details, R.id.tv_prereport));
        assertEquals("Li Si", text(details, R.id.tv_member));
        assertEquals("社会", text(details, R.id.text_newsclass));
        assertEquals("电视,网站", text(details, R.id.text_channel));
        // The save button stays hidden until preview switches the screen into editing.
        assertFalse(shown(details, R.id.btn_middle));

        details.findViewById(R.id.preview).performClick();
        assertEquals("保存", text(details, R.id.btn_middle));
        ((EditText) details.findViewById(R.id.ed_addtitle)).setText("城市防汛准备（更新）");
        // both column rows open their pickers, whose answers the screen takes
        details.findViewById(R.id.ll_prepush).performClick();
        answer(details, pickIn(details, RadioActivity.class, R.id.lv_singleChoice, 2)); // 经济频道
        details.findViewById(R.id.ll_broadcast).performClick();
        MultiActivity columns = pickIn(details, MultiActivity.class, R.id.lv_multipleChoice, 1); // and 经济频道
        columns.findViewById(R.id.tv_confirm).performClick();
        answer(details, columns);
        // The pre-push label takes the radio picker's answer. The broadcast columns add 经济频道 to
        // the topic's existing 新闻频道, as the stored value below shows.
        assertEquals("经济频道", text(details, R.id.tv_prepush));
        details.findViewById(R.id.btn_middle).performClick();
        idleUntil(details::isFinishing);
        // 1018 is the result code the list screen reloads on.
        assertEquals(1018, shadowOf(details).getResultCode());
        assertEquals("城市防汛准备（更新）", Json.str(topic("t1"), "topicTitle"));
        assertEquals("3", Json.str(topic("t1"), "topicStatus"));
        assertEquals("经济频道", Json.str(topic("t1"), "prePushColumnStr"));
        assertEquals("新闻频道,经济频道", Json.str(topic("t1"), "preReportColumnStr"));
    }

    @Test
    public void aParticipantTakenOffTheTopicIsNotSavedAgain() {
        DetailsTopicActivity details = open("1001", "城市防汛准备");
        details.findViewById(R.id.preview).performClick();
        details.findViewById(R.id.ll_member).performClick();
        MultiActivity people = pickIn(details, MultiActivity.class, R.id.lv_multipleChoice, 1); // Li Si, unticked
        people.findViewById(R.id.tv_confirm).performClick();
        answer(details, people);
        // With no participant left ticked, the label empties. Saving then writes an empty
        // participant array instead of keeping the old one.
        assertEquals("", text(details, R.id.tv_member));
        details.findViewById(R.id.btn_middle).performClick();
        idleUntil(details::isFinishing);
        assertEquals("[]", topic("t1").get("participant").toString());
    }

    @Test
    public void anUnderWayTopicIsSubmittedForReviewAndTheListShowsIt() {
        MainActivity main = openWorkspace("1001");
        DetailsTopicActivity details = open(main, "城市防汛准备");
        // With review on, an under-way topic's right button submits it for review.
        assertEquals("提交审核", text(details, R.id.btn_right));
        details.findViewById(R.id.btn_right).performClick();
        idleUntil(details::isFinishing);
        assertEquals("4", Json.str(topic("t1"), "topicStatus"));
        // the list, which opened the detail with 1018, reloads when it answers 1018
        answer(main, details);
        // The row's status label changes only after the list reloads.
        idleUntil(() -> "审核中".equals(text(row(main, R.id.rv_main, "城市防汛准备"), R.id.tv_h5)));
    }

    @Test
    public void onlyACensorMayPassATopicInReview() {
        // User 1001 gets no action buttons on a topic in review. User 1002 below gets the pass and
        // return buttons.
        DetailsTopicActivity mine = open("1001", "新年音乐会");
        assertEquals("审核中", text(mine, R.id.tv_topicStatu));
        assertFalse(shown(mine, R.id.btn_middle));
        assertFalse(shown(mine, R.id.btn_right));

        DetailsTopicActivity censor = open("1002", "新年音乐会");
        assertEquals("通过", text(censor, R.id.btn_middle));
        assertEquals("退回", text(censor, R.id.btn_right));
        censor.findViewById(R.id.btn_middle).performClick();
        idleUntil(censor::isFinishing);
        // Passing moves t2 out of review to status 5.
        assertEquals("5", Json.str(topic("t2"), "topicStatus"));
    }

    @Test
    public void withoutReviewAnUnderWayTopicIsFinishedOrTerminated() {
        // Setting auditToggle to 0 turns review off, so the under-way topic offers finish and
        // terminate instead of submit.
        server.store.obj("topic2").addProperty("auditToggle", "0");
        DetailsTopicActivity details = open("1001", "城市防汛准备");
        assertEquals("完成", text(details, R.id.btn_right));
        assertEquals("终止", text(details, R.id.btn_left));
        details.findViewById(R.id.btn_right).performClick();
        idleUntil(details::isFinishing);
        // Finishing goes straight to status 8, with no review step.
        assertEquals("8", Json.str(topic("t1"), "topicStatus"));
    }

    /**
     * Link records pairing a topic guid, under objectId, with its chat team id.
     */
    private static List<JsonObject> chats(String guid) {
        return Json.filter(server.store.list("topic2.imTeams"), b -> guid.equals(Json.str(b, "objectId")));
    }

    /** Taps the chat entry until the chat id has reached the screen; answers the chat it opens. */
    private static Intent openChat(Activity details) {
        // A one-slot array lets the lambda hand the started intent out.
        Intent[] chat = new Intent[1];
        // The chat id reaches the screen asynchronously. Taps made before then start nothing, so
        // the test taps until one does.
        idleUntil(() -> {
            details.findViewById(R.id.ll_chat).performClick();
            return (chat[0] = shadowOf(details).getNextStartedActivity()) != null;
        });
        return chat[0];
    }

    @Test
    public void theTopicsGroupChatIsMadeOnceWithItsPeopleAndOpened() {
        DetailsTopicActivity details = open("1001", "城市防汛准备");
        // The chat is made after the topic loads, so the test waits for its link record.
        idleUntil(() -> !chats("t1").isEmpty());
        String teamId = Json.str(chats("t1").get(0), "imTeamId");
        JsonObject team = Json.find(server.store.list("im.teams"), "id", teamId);
        assertEquals("城市防汛准备", Json.str(team, "name"));
        // The team's members are the chat accounts of users 1001 and 1002.
        assertEquals("[\"im1001\",\"im1002\"]", team.get("members").toString());
        Intent chat = openChat(details);
        assertEquals("activity.SZEmptyActivity.action", chat.getAction());
        assertEquals(teamId, chat.getStringExtra("chatId"));

        // opened again, the topic finds its chat and makes no other
        assertEquals(teamId, openChat(open("1001", "城市防汛准备")).getStringExtra("chatId"));
        // Opening the topic again reuses the linked team, so there is still a single link record.
        assertEquals(1, server.store.list("topic2.imTeams").size());
    }

    @Test
    public void withoutADomainThereIsNoChatAndTheLoadingDialogCloses() {
        enter("1001");
        // With an empty domain name no chat is set up, yet the loading dialog must still close.
        PublicData.getInstance().setDomainname("");
        DetailsTopicActivity plain = start(DetailsTopicActivity.class, new Intent().putExtra("topicGuid", "t3"));
        idleUntil(() -> "体育馆改造".equals(text(plain, R.id.ed_addtitle)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown(plain, R.id.ll_chat));
    }

    @Test
    public void sharingSendsTheTopicToTheShareScreen() {
        DetailsTopicActivity details = open("1001", "城市防汛准备");
        details.findViewById(R.id.iv_share).performClick();
        // Sharing is started for a result, so its answer can be fed back below.
        Intent share = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("activity.SZShareBaseActivity.action", share.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        assertEquals("t1", attachment.getWorkId());
        assertEquals("城市防汛准备", attachment.getTitle());
        // Work type 3 and the topic guid identify the shared item.
        assertEquals(3, attachment.getWorkType());
        // An OK result from the share screen produces the success toast.
        shadowOf(details).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
