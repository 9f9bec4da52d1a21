/*
 * Opens reports from their rows in the workspace list and checks what the detail screen allows for
 * each status and owner. The open helper waits for the row, clicks it and waits until the screen
 * shows that row's title. Edits and withdrawals are checked on the stored report through report(),
 * by topicGuid.
 */
package com.alnelix.report2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.ui.details.activity.DetailsTopicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailsTopicActivityTest extends Report2TestBase {

    /** A report opened from its row in the list. */
    private static DetailsTopicActivity open(MainActivity main, String title) {
        // Polls the list first, since a row can only be clicked once it has been laid out.
        idleUntil(() -> titles(main, R.id.rv_main).contains(title));
        row(main, R.id.rv_main, title).performClick();
        DetailsTopicActivity details = next(main, DetailsTopicActivity.class);
        // A filled title marks the report's load as finished.
        idleUntil(() -> text(details, R.id.ed_addtitle).equals(title));
        return details;
    }

    @Test
    public void editsASavedReportAndSendsItToBeChosen() {
        MainActivity main = openWorkspace("1001");
        DetailsTopicActivity details = open(main, "地铁新线开通");
        assertEquals("已保存", text(details, R.id.tv_topicStatu));
        // For a saved report the right-hand action stays hidden until the preview control is
        // tapped.
        assertEquals(View.GONE, details.findViewById(R.id.btn_right).getVisibility());

        details.findViewById(R.id.preview).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_right).getVisibility());
        ((EditText) details.findViewById(R.id.ed_addtitle)).setText("地铁三号线开通");
        ((Switch) details.findViewById(R.id.switch_zhengli)).performClick();
        // The title change and the tidy switch are sent together, giving topicStatus "2" and
        // isTidy "1".
        details.findViewById(R.id.btn_right).performClick();
        idleUntil(details::isFinishing);
        assertEquals(1018, shadowOf(details).getResultCode());
        assertEquals("地铁三号线开通", report("r1").get("topicTitle").getAsString());
        assertEquals("2", report("r1").get("topicStatus").getAsString());
        assertEquals("1", report("r1").get("isTidy").getAsString());
    }

    @Test
    public void theCreatorWithdrawsAReportThatWaitsToBeChosen() {
        MainActivity main = openWorkspace("1001");
        DetailsTopicActivity details = open(main, "暴雨预警发布");
        // A report of this user that waits to be chosen offers withdraw on its left button, which
        // sets topicStatus back to "1".
        assertEquals("待选择", text(details, R.id.tv_topicStatu));
        assertEquals("时政", text(details, R.id.text_newsclass));
        assertEquals("电视,网站", text(details, R.id.text_channel));
        assertEquals("撤回", text(details, R.id.btn_left));
        details.findViewById(R.id.btn_left).performClick();
        idleUntil(details::isFinishing);
        assertEquals("1", report("r2").get("topicStatus").getAsString());
        assertEquals("撤回报题成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUntidiedReportOfAnotherUserCannotBeWithdrawnOrChosen() {
        MainActivity main = openWorkspace("1001");
        // Switches to the list of reports sent by others, where the untidied report appears.
        main.findViewById(R.id.btn_unselected).performClick();
        DetailsTopicActivity details = open(main, "马拉松赛事");
        // The withdraw button is hidden because the report belongs to another user.
        assertEquals(View.GONE, details.findViewById(R.id.btn_left).getVisibility());
        details.findViewById(R.id.btn_right).performClick();
        assertEquals("该报题还未整理，不能生成选题", ShadowToast.getTextOfLatestToast());
        // Choosing is refused with a toast and no screen is started.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }
}
