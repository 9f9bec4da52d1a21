/*
 * Covers turning a report into a topic. The report's detail screen is opened from the manager's
 * request intent; its choose button opens ChooseActivity, where a column is picked in
 * MultiActivity and handed back through answer. A submitted topic is looked up in the
 * topic2.topics list by its parentTopicGuid, and the report's own topicStatus is checked as well.
 */
package com.alnelix.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alnelix.report2.ui.choose.activity.ChooseActivity;
import com.alnelix.report2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.report2.ui.multi.activity.MultiActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChooseActivityTest extends Report2TestBase {

    @Test
    public void aTidiedReportIsTurnedIntoATopic() throws Exception {
        // Starts the detail screen for report r2 from the intent the manager's request chain
        // produces.
        DetailsTopicActivity details = start(DetailsTopicActivity.class,
                request(host(), manager(host(), "1001").toMessage("r2")));
        idleUntil(() -> text(details, R.id.ed_addtitle).equals("暴雨预警发布"));
        details.findViewById(R.id.btn_right).performClick(); // 选用
        ChooseActivity choose = next(details, ChooseActivity.class);
        assertEquals("暴雨预警发布", text(choose, R.id.ed_addtitle));

        // Submitting before a column has been chosen is refused with a toast, and no screen is
        // started.
        choose.findViewById(R.id.btn_middle).performClick();
        assertEquals("拟播栏目不能为空", ShadowToast.getTextOfLatestToast());

        choose.findViewById(R.id.ll_broadcast).performClick();
        MultiActivity multi = next(choose, MultiActivity.class);
        ListView columns = multi.findViewById(R.id.lv_multipleChoice);
        // Position 0 checks the first column; on the confirm click, the checked columns are
        // returned as the screen's result.
        columns.performItemClick(null, 0, 0);
        multi.findViewById(R.id.tv_confirm).performClick();
        // The column label stays empty until MultiActivity's result is passed to the choose
        // screen's onActivityResult.
        answer(multi);
        assertEquals("新闻频道", text(choose, R.id.tv_prereport));

        choose.findViewById(R.id.btn_middle).performClick();
        idleUntil(choose::isFinishing);
        // the topic is made on the topic module's server
        JsonObject topic = Json.find(server.store.list("topic2.topics"), "parentTopicGuid", "r2");
        assertEquals("1", topic.get("topicType").getAsString());
        assertEquals("暴雨预警发布", topic.get("topicTitle").getAsString());
        // The topic's first preReportColumn must carry the id of the column checked at position 0.
        assertEquals("c1", topic.getAsJsonArray("preReportColumn").get(0).getAsJsonObject().get("columnId").getAsString());
        assertEquals("0", report("r2").get("topicStatus").getAsString());

        // the report screen closes with the list's refresh code
        answer(choose);
        // Only once the choose screen's result has been handed back does the detail screen finish,
        // with result code 1018.
        assertEquals(1018, shadowOf(details).getResultCode());
        assertEquals(true, details.isFinishing());
    }

    @Test
    public void columnsUncheckedAgainAreNotSubmitted() throws Exception {
        DetailsTopicActivity details = start(DetailsTopicActivity.class,
                request(host(), manager(host(), "1001").toMessage("r2")));
        idleUntil(() -> text(details, R.id.ed_addtitle).equals("暴雨预警发布"));
        details.findViewById(R.id.btn_right).performClick(); // 选用
        ChooseActivity choose = next(details, ChooseActivity.class);
        // Two rounds of picking toggle the same row, so the second confirm returns an empty
        // selection.
        for (int pick = 0; pick < 2; pick++) { // checks 新闻频道, then unchecks it
            choose.findViewById(R.id.ll_broadcast).performClick();
            MultiActivity multi = next(choose, MultiActivity.class);
            ((ListView) multi.findViewById(R.id.lv_multipleChoice)).performItemClick(null, 0, 0);
            multi.findViewById(R.id.tv_confirm).performClick();
            answer(multi);
        }
        // An empty selection clears the label, and the submit check then treats the column as
        // missing.
        assertEquals("", text(choose, R.id.tv_prereport));

        choose.findViewById(R.id.btn_middle).performClick();
        assertEquals("拟播栏目不能为空", ShadowToast.getTextOfLatestToast());
        // Idles before looking for the topic, so a request sent by mistake would already have
        // reached the server.
        idle();
        assertNull(Json.find(server.store.list("topic2.topics"), "parentTopicGuid", "r2"));
    }
}
