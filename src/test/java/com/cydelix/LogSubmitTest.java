/*
 * Submits logs and feedback through LogSubmitControl and LogSubmitControlV2, then checks what the
 * server store records and which files remain. writeLogs empties the log directory from
 * ConferenceContext and writes one log dated two days back and one from today, so every test
 * starts with exactly those two files. Each control reports a single BaseResp through
 * results::add, and waitForResult idles until it arrives; stored reads one list under the meeting.
 * prefix of the shared server store.
 */
package com.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydelix.http.biz.req.LogSubmitReq;
import com.cydelix.sdk.BaseResp;
import com.cydelix.sdk.LogSubmitControl;
import com.cydelix.sdk.LogSubmitControlV2;
import com.cydelix.sdk.MeetingData;
import com.cydelix.tangmeeting.state.ConferenceContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** M5: the meeting logs zipped and uploaded, with the user's feedback. */
public class LogSubmitTest extends MeetingTestBase {

    private final List<BaseResp<Object>> results = new ArrayList<>();
    private File logs;
    private File oldLog;
    private File todaysLog;

    @Before
    public void writeLogs() throws IOException {
        // The directory the controls zip from; it is emptied so that files left by earlier tests
        // do not end up in the zip.
        logs = new File(ConferenceContext.getInstance().getLogPath());
        for (File file : logs.listFiles()) {
            file.delete();
        }
        oldLog = write("sdk_old.log", "yesterday's lines");
        // Two days back in milliseconds (2*24*3600*1000 = 172,800,000), so the file counts as
        // older than today.
        oldLog.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        todaysLog = write("sdk.log", "today's lines");
    }

    private File write(String name, String text) throws IOException {
        File file = new File(logs, name);
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file;
    }

    private static LogSubmitReq sender() {
        LogSubmitReq req = new LogSubmitReq();
        req.setUserId("1001");
        req.setName("张三");
        req.setEmail("zhangsan@example.com");
        req.setPhone("13800000001");
        return req;
    }

    private BaseResp<Object> waitForResult() {
        idleUntil(() -> !results.isEmpty());
        return results.get(0);
    }

    private static JsonArray stored(String key) {
        // The meeting. prefix reaches that module's lists in the store, for example meeting.logs
        // and meeting.feedback.
        return server.store.list("meeting." + key);
    }

    @Test
    public void uploadsTheZippedLogsThenTheFeedback() {
        // The feedback is sent after the upload; the checks below link the two records through the
        // same logId.
        new LogSubmitControl<Object>(results::add).logSubmit(sender(), "声音断断续续");

        assertTrue(waitForResult().isSuccess());
        JsonObject log = stored("logs").get(0).getAsJsonObject();
        assertEquals("1001", Json.str(log, "accountId"));
        assertEquals("2", Json.str(log, "appType"));
        // The zip is named from the submission time: four digits, then five two-digit fields,
        // joined by underscores.
        assertTrue(Json.str(log, "file").matches("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.zip"));
        assertTrue(log.get("size").getAsInt() > 0);
        JsonObject feedback = stored("feedback").get(0).getAsJsonObject();
        assertEquals(Json.str(log, "logId"), Json.str(feedback, "logId"));
        assertEquals("声音断断续续", Json.str(feedback, "description"));
        // the zip and the logs from before today are gone, today's log stays
        assertEquals(0, new File(logs.getPath() + "temp").listFiles().length);
        assertFalse(oldLog.exists());
        assertTrue(todaysLog.exists());
    }

    @Test
    public void theSecondVersionSendsTheMeetingWithTheFeedback() {
        LogSubmitReq req = sender();
        MeetingData meeting = new MeetingData();
        meeting.setConferenceId("880001");
        meeting.setConfTitle("编辑部周例会");
        req.setData(meeting);
        new LogSubmitControlV2<Object>(results::add).logSubmit(req, "看不到共享桌面");

        assertTrue(waitForResult().isSuccess());
        JsonObject feedback = stored("feedback").get(0).getAsJsonObject();
        assertEquals("880001", Json.str(feedback, "conferenceId"));
        assertEquals("编辑部周例会", Json.str(feedback, "confTitle"));
        // V2 also sends the meeting's id and title from MeetingData, and sets mail to true.
        assertTrue(feedback.get("mail").getAsBoolean());
    }

    @Test
    public void aSenderMustBeNamed() {
        // A request without sender fields fails with error code 0 before anything is uploaded, so
        // the logs list stays empty.
        new LogSubmitControl<Object>(results::add).logSubmit(new LogSubmitReq(), "desc");

        BaseResp<Object> result = waitForResult();
        assertFalse(result.isSuccess());
        assertEquals(0, result.getErrorCode());
        assertEquals(0, stored("logs").size());
    }

    @Test
    public void withoutLogsTheFeedbackStillGoes() {
        oldLog.delete();
        todaysLog.delete();
        new LogSubmitControl<Object>(results::add).logSubmit(sender(), "desc");

        assertTrue(waitForResult().isSuccess());
        // With no log files, the log record is still created with an empty file name, and the
        // feedback follows it.
        assertEquals("", Json.str(stored("logs").get(0).getAsJsonObject(), "file"));
        assertEquals(1, stored("feedback").size());
    }

    @Test
    public void aFailedUploadIsReportedAndKeepsTheLogs() {
        // Points server.url at local port 9 so the upload's connection fails.
        System.setProperty("server.url", "http://127.0.0.1:9/");
        new LogSubmitControl<Object>(results::add).logSubmit(sender(), "desc");

        BaseResp<Object> result = waitForResult();
        assertFalse(result.isSuccess());
        // A failed transport is reported as -1; the zip is still removed, but the old log is not
        // deleted.
        assertEquals(-1, result.getErrorCode());
        assertEquals(0, new File(logs.getPath() + "temp").listFiles().length);
        assertTrue(oldLog.exists());
    }
}
