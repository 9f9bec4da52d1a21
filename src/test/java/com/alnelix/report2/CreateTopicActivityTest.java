/*
 * Creates reports from the workspace's create button. The create helper opens CreateTopicActivity
 * and fills in its title and content, and saved looks a report up by its title in the server's
 * report2.topics list. The right button commits a report only once a column has been chosen,
 * giving topicStatus "2". The left button saves a draft without a column, giving "1". A blank
 * title is refused before anything is saved.
 */
package com.alnelix.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.ui.create.activity.CreateTopicActivity;
import com.alnelix.report2.ui.radio.activity.RadioActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreateTopicActivityTest extends Report2TestBase {

    /**
     * Leaves the new screen open with its title and content typed in but not yet submitted.
     */
    private static CreateTopicActivity create(MainActivity main, String title, String content) {
        main.findViewById(R.id.img_create).performClick();
        CreateTopicActivity create = next(main, CreateTopicActivity.class);
        ((EditText) create.findViewById(R.id.ed_addtitle)).setText(title);
        ((EditText) create.findViewById(R.id.ed_addcontent)).setText(content);
        return create;
    }

    /**
     * Returns null when no report with that title has been stored.
     */
    private static JsonObject saved(String title) {
        return Json.find(server.store.list("report2.topics"), "topicTitle", title);
    }

    @Test
    public void commitsANewReportToTheChosenColumn() throws Exception {
        MainActivity main = openWorkspace("1001");
        // Waits for the two seeded rows, so that the refresh later on is what adds the third.
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        CreateTopicActivity create = create(main, "桥梁检修", "大桥夜间封闭检修");
        create.findViewById(R.id.ll_prepush).performClick();
        RadioActivity radio = next(create, RadioActivity.class);
        ListView columns = radio.findViewById(R.id.lv_singleChoice);
        assertEquals("经济频道", columns.getAdapter().getItem(2));
        // Position 2 is the third column; the assertion above checks its label before it is
        // chosen.
        columns.performItemClick(null, 2, 2);
        // The chosen column reaches the create screen only through this handed-back result.
        answer(radio);
        assertEquals("经济频道", text(create, R.id.tv_prepush));

        create.findViewById(R.id.btn_right).performClick();
        idleUntil(create::isFinishing);
        assertEquals(1018, shadowOf(create).getResultCode());
        JsonObject report = saved("桥梁检修");
        assertEquals("2", report.get("topicStatus").getAsString());
        assertEquals("0", report.get("topicType").getAsString());
        assertEquals("1001", report.get("topicCreatorId").getAsString());
        // Position 2 of the radio list stores the column id c2 as prePushColumn.
        assertEquals("c2", report.getAsJsonObject("prePushColumn").get("columnId").getAsString());

        // Handing back the create screen's result refreshes the list, where the new report then
        // heads the rows.
        answer(create);
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("桥梁检修", "暴雨预警发布", "地铁新线开通")));
    }

    @Test
    public void onlyADraftMaySkipTheColumn() {
        MainActivity main = openWorkspace("1001");
        CreateTopicActivity create = create(main, "草稿标题", "草稿内容");
        create.findViewById(R.id.btn_right).performClick();
        assertEquals("拟报栏目不能为空", ShadowToast.getTextOfLatestToast());
        // Idles before checking, so a refused commit is shown to have sent nothing to the server.
        idle();
        assertNull(saved("草稿标题"));

        // Saving as a draft passes without a column and still finishes the screen.
        create.findViewById(R.id.btn_left).performClick();
        idleUntil(create::isFinishing);
        assertEquals("1", saved("草稿标题").get("topicStatus").getAsString());
    }

    @Test
    public void aTitleIsRequired() {
        MainActivity main = openWorkspace("1001");
        // A title made only of a space counts as empty.
        CreateTopicActivity create = create(main, " ", "内容");
        create.findViewById(R.id.btn_left).performClick();
        assertEquals("添加标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }
}
