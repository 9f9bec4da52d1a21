/*
 * Fetches a meeting's details through HttpMethods.getMeetingInfo, opens ConferenceInfoActivity on
 * the result, and checks the rows it shows, the text it copies to the clipboard and how it reacts
 * to meeting events. fetch fills the shared answer array, which each test then reads: slot 0 on
 * success, slots 1 and 2 on failure. open builds the activity through Robolectric with the
 * response as the "meetingInfo" extra and records its controller, so closeScreens can tear down
 * every opened screen after the test. row and clipboard read back what the screen displays and
 * what the copy button stored.
 */
package com.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.http.biz.req.MeetingInfoReq;
import com.cydelix.http.subscriber.BaseSubscriber;
import com.cydelix.http.util.HttpMethods;
import com.cydelix.net.http.resp.bean.MeetingInfoResp;
import com.cydelix.tangmeeting.R;
import com.cydelix.tangmeeting.meeting.info.ConferenceInfoActivity;
import com.cydelix.tangmeeting.rxbus.event.EndMeetingEvent;
import com.cydelix.tangmeeting.rxbus.event.FinishMeetingEvent;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** M1: a meeting's details, as the server gives them, shown and copied. */
public class ConferenceInfoActivityTest extends MeetingTestBase {

    /**
     * Filled by fetch's subscriber: index 0 holds the MeetingInfoResp on success, index 1 the
     * error code and index 2 the error message on failure. JUnit makes a new instance per test, so
     * each test starts with all three null.
     */
    private final Object[] answer = new Object[3];
    /**
     * Holds each controller that open creates, so closeScreens can take every one through pause,
     * stop and destroy once the test ends.
     */
    private final List<ActivityController<ConferenceInfoActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<ConferenceInfoActivity> controller : opened) {
            // Runs the rest of the lifecycle in its required order; setup() left the activity
            // resumed, so pause must come first.
            controller.pause().stop().destroy();
        }
    }

    /** getMeetingInfo through HttpMethods; answer = {info, errorCode, errorMsg}. */
    private void fetch(String conferenceId) {
        MeetingInfoReq req = new MeetingInfoReq();
        req.setConferenceId(conferenceId);
        HttpMethods.getInstance().getMeetingInfo(req, new BaseSubscriber<MeetingInfoResp>() {
            @Override
            public void onSuccess(MeetingInfoResp info) {
                answer[0] = info;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Object data) {
                answer[1] = errorCode;
                answer[2] = errorMsg;
            }
        });
        // Waits until either callback has stored something, so the caller can read answer straight
        // away. onFailed leaves slot 0 null, which is what anUnknownConferenceIsAnError relies on.
        idleUntil(() -> answer[0] != null || answer[1] != null);
    }

    private ConferenceInfoActivity open(MeetingInfoResp info) {
        // The activity takes its data from the "meetingInfo" extra, so the fetched response is
        // passed through unchanged rather than built by hand.
        Intent intent = new Intent(app, ConferenceInfoActivity.class).putExtra("meetingInfo", info);
        // setup() runs create, start and resume, so the views are laid out and clickable before
        // the test inspects them.
        ActivityController<ConferenceInfoActivity> controller = Robolectric.buildActivity(ConferenceInfoActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static TextView row(ConferenceInfoActivity activity, int id) {
        // Each info row is a LinearLayout whose first child is the TextView holding label and
        // value; the casts fail if the layout changes that nesting.
        return (TextView) ((LinearLayout) activity.findViewById(id)).getChildAt(0);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which the copy button set; with nothing
        // copied, getPrimaryClip gives null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsAndCopiesTheMeetingInfo() {
        fetch("880001");
        ConferenceInfoActivity activity = open((MeetingInfoResp) answer[0]);

        assertEquals("编辑部周例会", row(activity, R.id.conference_info_title).getText().toString());
        assertEquals("主持人：张三", row(activity, R.id.conference_info_host_name).getText().toString());
        assertEquals("会议时间：2024-05-06 09:00-10:30", row(activity, R.id.conference_info_time).getText().toString());
        assertEquals("参会密码：333444", row(activity, R.id.conference_info_attendee_pwd).getText().toString());
        // the host password only for the user's own conference
        assertEquals(View.GONE, activity.findViewById(R.id.conference_info_host_pwd).getVisibility());

        // The copied text puts topic, time, password and join link on separate lines, and its
        // password label differs from the one the screen row shows.
        activity.findViewById(R.id.gnet_btn_copy_meeting_info).performClick();
        assertEquals("会议主题：编辑部周例会\n会议时间：2024-05-06 09:00-10:30\n会议密码：333444\n入会链接：https://meet.example.invalid/j/880001",
                clipboard());
        assertEquals("会议信息已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsHideTheirRowsAndStayOutOfTheCopy() {
        fetch("880002");
        ConferenceInfoActivity activity = open((MeetingInfoResp) answer[0]);

        // Conference 880002 comes back with no title and no attendee password, so each whole row
        // is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.conference_info_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.conference_info_attendee_pwd).getVisibility());
        // A meeting that crosses midnight shows its end with the full date, while 880001, inside
        // one day, shows only the end time.
        assertEquals("会议时间：2024-05-07 23:00-2024-05-08 01:00", row(activity, R.id.conference_info_time).getText().toString());

        activity.findViewById(R.id.gnet_btn_copy_meeting_info).performClick();
        // The empty title still leaves its line break at the start of the copy, while the password
        // and link lines are left out entirely.
        assertEquals("\n会议时间：2024-05-07 23:00-2024-05-08 01:00", clipboard());
    }

    @Test
    public void anUnknownConferenceIsAnError() {
        fetch("123");
        assertNull(answer[0]);
        // The unknown id reaches onFailed with code 50001, and the message is built from that
        // code.
        assertEquals(50001, answer[1]);
        assertEquals("请求失败（错误码 50001）", answer[2]);
    }

    @Test
    public void theMeetingInfoLoadsOnAPhoneWithAChineseModelName() {
        // A non-ASCII device model must not stop the request; the response still arrives and
        // parses with the same title.
        ShadowBuild.setModel("小米手机");
        fetch("880001");

        assertEquals("编辑部周例会", ((MeetingInfoResp) answer[0]).getConferenceTitle());
    }

    @Test
    public void theMeetingsEndShowsItsMessageAndFinishCloses() {
        fetch("880001");
        ConferenceInfoActivity activity = open((MeetingInfoResp) answer[0]);

        // The activity listens on the default EventBus: an EndMeetingEvent opens an alert carrying
        // the event's message, and a later FinishMeetingEvent finishes the screen.
        EventBus.getDefault().post(new EndMeetingEvent("主持人已结束会议"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("主持人已结束会议", shadowOf(dialog).getMessage().toString());

        EventBus.getDefault().post(new FinishMeetingEvent());
        assertTrue(activity.isFinishing());
    }
}
