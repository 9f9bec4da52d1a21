/*
 * Exercises the single-manuscript editor against the test server and then reads what the server
 * stored. Most tests open the module through openTile and openEditor from DycmmeditTestBase, drive
 * the editor's fragment, options menu and page bridge, and check the stored manuscript, files and
 * audit records. Push-started tests go through pushed, which signs a user in, hands a message to
 * the app's IntentService and returns the notification's intent. Media tests grant permissions,
 * answer the picker or recorder intents with receiveResult and wait for the file in
 * server.store.files. A save, submit or audit follows pageReports, so the stored body is the HTML
 * reported just before.
 */
package com.alnelix.dycmmedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.preview.PreviewActivity;
import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.RedactSingleFragment;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleActivity;
import com.alnelix.dycmmedit.search.SearchActivity;
import com.alnelix.dycmmedit.setting.SettingActivity;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.fast.FastMainActivity;
import com.alnelix.fast.FastTestBase;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.richeditor.RichEditor;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.service.UpLoadService;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;
import com.google.gson.JsonArray;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.old.activity.RecordAudioActivity;
import com.tordezo.suzhou.service.IntentService;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginData;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The single-manuscript editor: a manuscript opened from a push message (login, load, lock,
 * unlock), the body with pictures and recordings uploaded through uploadlib, column, settings and
 * preview, and save, submit and audit.
 */
public class EditorTest extends DycmmeditTestBase {

    /**
     * Granted on the shadow application, so the editor's permission checks pass without any
     * dialog.
     */
    private static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Reads the current text of a TextView found by id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A Getui message of classifyId CMMEDIT reaches the app's IntentService; its notification's intent. */
    private static Intent pushed(String manuscriptId, String model) {
        // A user is signed in before the message arrives, with the same id and token openTile uses
        // by default.
        UserinfoSP.getInstance().setPrivateUserinfo(new Gson().fromJson(
                "{\"casResponse\":{\"userId\":\"1001\",\"token\":\"tk-zhangsan\",\"userName\":\"Zhang San\"}}",
                PrivateLoginData.class));
        IntentService service = Robolectric.buildService(IntentService.class).create().get();
        // The url carries manuscriptid and model as query parameters; in these tests model "0"
        // leads to the editor and "1" to the article list.
        String payload = Json.obj("classifyId", "CMMEDIT", "classifyName", "稿件编撰", "content", "你有一篇稿件待处理",
                "url", server.url() + "DYCMMEdit/index.html?manuscriptid=" + manuscriptId + "&model=" + model).toString();
        // The message is handed to the service directly, and the notification is read right after
        // the call.
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes()));
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted, which is this message's in these tests.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // the system's dispatch of the transfer service that UploadFileManager.init started
        Robolectric.buildService(UpLoadService.class).create();
        // getSavedIntent returns the intent wrapped by the notification's PendingIntent, which the
        // tests then start or inspect.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFilePanelsLibraryIconBringsTwoPickedLibraryFilesIntoTheBody() throws Exception {
        openTile();
        RedactSingleActivity editor = openEditor("m1");
        View window = editor.getWindow().getDecorView();
        // The full decor height is kept so the window can be restored after the keyboard is
        // simulated.
        int full = window.getHeight();
        // the keyboard opens once (it takes the window's lower half) and shows the tool row
        windowHeight(window, full / 2);
        // A pre-draw pass lets the editor's layout listener see the halved height, after which the
        // tool row can be tapped.
        window.getViewTreeObserver().dispatchOnPreDraw();
        FastTestBase.tap(editor.findViewById(R.id.iv_setting_add));
        // The full height is restored once the panel is open.
        windowHeight(window, full);
        LinearLayout secondRow = editor.findViewById(R.id.ll_image_root_2);
        // Child 1 of the second row's first cell is its label, which must read "文件库".
        assertEquals("文件库", ((TextView) ((LinearLayout) secondRow.getChildAt(0)).getChildAt(1)).getText().toString());
        FastTestBase.tap(secondRow.getChildAt(0));
        // The start happens asynchronously; peek waits without consuming, and the next line takes
        // the intent.
        idleUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(editor).getNextStartedActivityForResult().intent;

        // The library runs on the editor's intent, and its controller is kept so it can be
        // destroyed after the result is delivered.
        ActivityController<FastMainActivity> library = Robolectric.buildActivity(FastMainActivity.class, opened).setup();
        FastMainActivity picker = library.get();
        idleUntil(() -> picker.getVp_main().getAdapter() != null);
        picker.findViewById(R.id.tv_public_warehouse).performClick();
        // After the public-warehouse tab is tapped, page 1 of the pager holds the public library's
        // file list.
        Fragment pub = ((FragmentPagerAdapter) picker.getVp_main().getAdapter()).getItem(1);
        RecyclerView files = pub.getView().findViewById(R.id.rl_person_list);
        idleUntil(() -> files.getAdapter() != null && FastTestBase.names(files).contains("图片素材"));
        FastTestBase.tapName(files, "图片素材");
        idleUntil(() -> FastTestBase.names(files).contains("会场.jpg"));
        FastTestBase.tapName(files, "街景.jpg");
        FastTestBase.tapName(files, "会场.jpg");
        Button done = picker.findViewById(R.id.btn_choose_file_back);
        // Two of at most nine files are picked.
        assertEquals("已选 2/9", done.getText().toString());
        FastTestBase.tap(done);
        idleUntil(picker::isFinishing);
        // The library's result is delivered to the editor by hand, as the system would on return.
        shadowOf(editor).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        library.destroy();

        // the editor's page is asked to insert both pictures where the cursor is
        Field queued = RichEditor.class.getDeclaredField("queued");
        // queued is RichEditor's private list of commands waiting for the page; since the page's
        // script does not run here, the insertions stay in it.
        queued.setAccessible(true);
        String asked = String.join("\n", (List<String>) queued.get(editor.findViewById(R.id.editor)));
        String stored = server.url() + "cfb/files";
        // Both picked files must appear as img tags carrying their stored addresses.
        assertTrue(asked, asked.contains("img src=\"" + stored + "/2026-12-04/p2.jpg\"")
                && asked.contains("img src=\"" + stored + "/2026-12-03/p1.jpg\""));
    }

    @Test
    public void aPushMessageOpensTheManuscriptLockedAndBackUnlocksIt() {
        // Model "0" opens the manuscript in the single editor.
        Intent open = pushed("m1", "0");
        assertEquals(RedactSingleActivity.class.getName(), open.getComponent().getClassName());
        RedactSingleActivity editor = start(RedactSingleActivity.class, open);
        idleUntil(() -> fragment(editor) != null && fragment(editor).getView() != null);

        // The tool title and column come from the loaded manuscript, and its stored title appears
        // as the header field's hint.
        assertEquals("网页", text(editor, R.id.iv_tool_title));
        assertEquals("要闻", text(editor, R.id.tv_column));
        assertEquals("城市地铁新线开通", ((EditText) editor.findViewById(R.id.et_header)).getHint().toString());
        // Opening takes the lock for user 1001.
        assertEquals("1001", Json.str(manuscript("m1"), "lockedBy"));

        // back without changes: no question, the lock is given back and the screen closes
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(editor::isFinishing);
        // Back with no changes clears lockedBy and sets result code 129.
        assertEquals("", Json.str(manuscript("m1"), "lockedBy"));
        assertEquals(129, shadowOf(editor).getResultCode());
    }

    @Test
    public void withoutAManuscriptIdTheEditorShowsTheManuscriptTheCallerLeft() {
        openTile();
        openEditor("m1");
        // Without a manuscriptid extra, the editor shows the manuscript the earlier openEditor
        // left behind, here m1.
        RedactSingleActivity editor = start(RedactSingleActivity.class, new Intent(tile, RedactSingleActivity.class));
        idleUntil(() -> fragment(editor) != null && fragment(editor).getView() != null);
        assertEquals("城市地铁新线开通", ((EditText) editor.findViewById(R.id.et_header)).getHint().toString());
    }

    @Test
    public void theManuscriptTheCallerLeftIsShownAgainAfterTheAppWasKilledInTheBackground() {
        openTile();
        openEditor("m1");
        Intent open = new Intent(tile, RedactSingleActivity.class);
        // killed parcels the saved state and empties DataHolder, so the second launch can find m1
        // only through the restored state.
        Bundle state = killed(Robolectric.buildActivity(RedactSingleActivity.class, open).setup());
        RedactSingleActivity editor = Robolectric.buildActivity(RedactSingleActivity.class, open).setup(state).get();
        idleUntil(() -> fragment(editor) != null && fragment(editor).getView() != null);
        assertEquals("城市地铁新线开通", ((EditText) editor.findViewById(R.id.et_header)).getHint().toString());
    }

    @Test
    public void aTemplatePushMessageOpensTheWeChatArticleList() {
        Intent open = pushed("m2", "1");
        assertEquals(WeChatListSingleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m2", open.getStringExtra("manuscriptid"));
    }

    @Test
    public void aManuscriptLockedByAnotherUserOpensForPreviewOnly() {
        // The lock is set directly in the store, so opening as user 1001 cannot take it.
        manuscript("m1").addProperty("lockedBy", "1002");
        openTile();
        RedactSingleActivity editor = openEditor("m1");
        // A failed lock opens the manuscript read-only with this toast.
        assertEquals("锁定稿件失败，进入预览模式", ShadowToast.getTextOfLatestToast());
        pageReports(editor, "<p>改写</p>");
        menu(editor, R.id.action_save);
        assertEquals("稿件锁定失败无法保存", ShadowToast.getTextOfLatestToast());
        // The refused save leaves both the body and the other user's lock unchanged.
        assertEquals("<p>地铁三号线今日开通。</p>", Json.str(manuscript("m1"), "h5content"));
        assertEquals("1002", Json.str(manuscript("m1"), "lockedBy"));
    }

    @Test
    public void anUnknownManuscriptOrUserClosesTheScreen() {
        openTile();
        RedactSingleActivity editor = start(RedactSingleActivity.class,
                new Intent(tile, RedactSingleActivity.class).putExtra("manuscriptid", "m404"));
        idleUntil(editor::isFinishing);
        assertEquals("获取稿件信息出错", ShadowToast.getTextOfLatestToast());

        // The tile is reopened with a bad token, so the user lookup fails first.
        openTile("1001", "wrong-token");
        RedactSingleActivity refused = start(RedactSingleActivity.class,
                new Intent(tile, RedactSingleActivity.class).putExtra("manuscriptid", "m1"));
        idleUntil(refused::isFinishing);
        assertEquals("获取用户信息出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTitleAndBodyAreSaved() {
        openTile();
        RedactSingleActivity editor = openEditor("m1");
        // an emptied title keeps the manuscript's title
        ((EditText) editor.findViewById(R.id.et_header)).setText("  ");
        // The reported body is the stored one, so this first save tests only the blank-title rule.
        pageReports(editor, "<p>地铁三号线今日开通。</p>");
        menu(editor, R.id.action_save);
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A title of only spaces keeps the stored header.
        assertEquals("城市地铁新线开通", Json.str(manuscript("m1"), "header"));
        // The toast is reset so the next wait cannot pass on the earlier success toast.
        ShadowToast.reset();

        ((EditText) editor.findViewById(R.id.et_header)).setText("地铁三号线开通");
        pageReports(editor, "<p>地铁三号线今日开通，共设十八站。</p>");
        menu(editor, R.id.action_save);
        // The second save stores both the new title and the new body.
        idleUntil(() -> Json.str(manuscript("m1"), "header").equals("地铁三号线开通"));
        assertEquals("<p>地铁三号线今日开通，共设十八站。</p>", Json.str(manuscript("m1"), "h5content"));
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPickedPictureIsUploadedAndTheSaveNamesItsUploadedAddress() throws Exception {
        openTile();
        grantMedia();
        RedactSingleActivity editor = openEditor("m1");
        File photo = picture("street.jpg");

        // 照片 of the file panel: the host's picker, for up to 9 files
        fragment(editor).selectFile(RedactSingleFragment.SELECTFILE_WEB_CHOOSE_FILE);
        // The file panel's photo option starts the host's picker through the Selecter set in
        // openTile.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for up to 9 files.
        assertEquals(9, pick.getIntExtra("imgNum", 0));
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        // The picker's answer is a "files" list of local paths.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
        // The upload lands under /storage/phone/m1/ with the original name.
        idleUntil(() -> server.store.files.containsKey("/storage/phone/m1/street.jpg"));
        String mapping = SharedPreferencesUtils.getParam(editor, "m1ManuscriptImagePath", "");
        assertTrue(mapping, mapping.contains("file://" + photo.getPath() + "Replace_To"));

        // the page shows the inserted picture under its local path; the save is queued behind the
        // upload and names the uploaded file
        pageReports(editor, "<p>街景</p><img src=\"file://" + photo.getPath() + "\"><br>");
        menu(editor, R.id.action_save);
        idleUntil(() -> Json.str(manuscript("m1"), "h5content").contains("street.jpg"));
        String saved = Json.str(manuscript("m1"), "h5content");
        assertFalse(saved, saved.contains("file://"));
        assertTrue(saved, saved.contains(PublicResource.getInstance().getStreamPath() + "/phone//m1//street.jpg"));
    }

    @Test
    public void aPictureWithBracketsInItsNameIsSavedUnderItsUploadedAddress() throws Exception {
        openTile();
        grantMedia();
        RedactSingleActivity editor = openEditor("m1");
        // The same flow, run with a name that contains a space and round brackets.
        File photo = picture("street (2).jpg");
        fragment(editor).selectFile(RedactSingleFragment.SELECTFILE_WEB_CHOOSE_FILE);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
        idleUntil(() -> server.store.files.containsKey("/storage/phone/m1/street (2).jpg"));

        pageReports(editor, "<p>街景</p><img src=\"file://" + photo.getPath() + "\"><br>");
        menu(editor, R.id.action_save);
        idleUntil(() -> Json.str(manuscript("m1"), "h5content").contains("street (2).jpg"));
        String saved = Json.str(manuscript("m1"), "h5content");
        assertTrue(saved, saved.contains(PublicResource.getInstance().getStreamPath() + "/phone//m1//street (2).jpg"));
    }

    @Test
    public void aRecordingFromTheHostsRecorderIsUploaded() throws Exception {
        openTile();
        grantMedia();
        RedactSingleActivity editor = openEditor("m1");
        // A four-byte file is a non-empty recording.
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(audio)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The record option starts the host's recorder through the Recorder set in openTile.
        fragment(editor).selectFile(RedactSingleFragment.SELECTFILE_WEB_RECORD);
        Intent record = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(RecordAudioActivity.class.getName(), record.getComponent().getClassName());
        // The recorder answers with an audiofilePath extra.
        shadowOf(editor).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("audiofilePath", audio.getPath()));
        idleUntil(() -> server.store.files.containsKey("/storage/phone/m1/voice.amr"));
        // an empty recording is not uploaded
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.amr");
        // A zero-length file, returned by the recorder the same way.
        empty.createNewFile();
        fragment(editor).selectFile(RedactSingleFragment.SELECTFILE_WEB_RECORD);
        record = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("audiofilePath", empty.getPath()));
        idle();
        // One mission, the non-empty recording, shows the empty file was not queued; freshModule
        // resets the queue before each test, so the count starts at zero.
        assertEquals(1, UploadFileManager.getInstance().getMissions().size());
    }

    @Test
    public void theColumnAndSettingsAreChosenAndThePreviewShowsTheManuscript() {
        openTile();
        RedactSingleActivity editor = openEditor("m1");
        // The column field opens SearchActivity with searchType 315.
        editor.findViewById(R.id.tv_column).performClick();
        Intent search = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(315, search.getIntExtra("searchType", 0));
        SearchActivity columns = start(SearchActivity.class, search);
        android.support.v7.widget.RecyclerView list = columns.findViewById(R.id.search_list);
        assertEquals(java.util.Arrays.asList("要闻", "社会", "体育"), texts(list, R.id.tv_name));
        // Clicking the name in row 2 picks the third column, "体育".
        row(list, 2).itemView.findViewById(R.id.tv_name).performClick();
        shadowOf(editor).receiveResult(search, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        assertEquals("体育", text(editor, R.id.tv_column));

        // iv_alter opens SettingActivity for the manuscript's settings.
        editor.findViewById(R.id.iv_alter).performClick();
        Intent settings = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = start(SettingActivity.class, settings);
        ((EditText) setting.findViewById(R.id.et_setting_reporter)).setText("王记者");
        setting.findViewById(R.id.tv_setting_save).performClick();
        // The settings result, holding the reporter, is delivered back to the editor.
        shadowOf(editor).receiveResult(settings, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

        pageReports(editor, "<p>地铁三号线今日开通。</p>");
        menu(editor, R.id.action_save);
        // A single save stores both the chosen column and the reporter.
        idleUntil(() -> Json.str(manuscript("m1"), "columnname").equals("体育"));
        assertEquals("王记者", Json.str(manuscript("m1"), "reporter"));

        menu(editor, R.id.action_preview);
        // Preview starts by plain startActivity, not for a result.
        PreviewActivity preview = start(PreviewActivity.class, shadowOf(editor).getNextStartedActivity());
        assertEquals("城市地铁新线开通", text(preview, R.id.tv_title));
    }

    @Test
    public void aSubmissionNeedsTheAuditorTheStrategyAsks() {
        openTile();
        RedactSingleActivity editor = openEditor("m1");
        pageReports(editor, "<p>地铁三号线今日开通。</p>");
        menu(editor, R.id.action_submit);
        // formDialog waits until the submit form with its custom view is shown.
        MaterialDialog submit = formDialog();
        LinearLayout fields = (LinearLayout) submit.getCustomView();
        // targets of web manuscripts, then the auditors of column 要闻
        assertEquals("门户网站", ((CheckBox) fields.getChildAt(1)).getText().toString());
        // Without a checked target or a chosen auditor, the form refuses with this message and the
        // status stays "0".
        submit.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("您还未选择审核人", dialogText());
        latestMaterialDialog().dismiss();
        assertEquals("0", Json.str(manuscript("m1"), "status"));

        ((CheckBox) fields.getChildAt(1)).setChecked(true);
        ((Spinner) fields.getChildAt(fields.getChildCount() - 1)).setSelection(2);
        // With the target checked and spinner entry 2 chosen, the submit sends auditor "1002" and
        // target "t01", and the status becomes "1".
        submit.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> Json.str(manuscript("m1"), "status").equals("1"));
        assertEquals("1002", Json.str(manuscript("m1"), "censorAuditorId"));
        assertEquals("t01", Json.str(manuscript("m1"), "targetSystemIds"));
        idleUntil(() -> "提交稿件成功".equals(dialogText()));
    }

    @Test
    public void aColumnWithoutAuditStrategyCannotBeSubmitted() {
        // Column c3 has no audit strategy on the server.
        manuscript("m1").addProperty("columnid", "c3");
        openTile();
        RedactSingleActivity editor = openEditor("m1");
        menu(editor, R.id.action_submit);
        idleUntil(() -> "审核策略不存在！".equals(dialogText()));
        assertEquals("0", Json.str(manuscript("m1"), "status"));
    }

    @Test
    public void anAuditorPassesAWaitingManuscriptAndTheHistoryKeepsIt() {
        openTile();
        // m5 waits for audit and user 1001 has the audit right.
        RedactSingleActivity editor = openEditor("m5");
        pageReports(editor, "<p>明日降温。</p>");
        menu(editor, R.id.action_audit);
        MaterialDialog audit = formDialog();
        LinearLayout fields = (LinearLayout) audit.getCustomView();
        ((RadioButton) ((RadioGroup) fields.getChildAt(0)).getChildAt(1)).setChecked(true);
        ((EditText) fields.getChildAt(1)).setText("数据需核实");
        // The second radio choice, with its opinion text, sets the status to "3".
        audit.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> Json.str(manuscript("m5"), "status").equals("3"));
        JsonArray rounds = server.store.list("dycmmedit.censorRecords.m5");
        // The opinion is stored in the first round's censorDetailOpition list.
        assertEquals("数据需核实", Json.str(rounds.get(0).getAsJsonObject().getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject(), "censoropinion"));
        idleUntil(() -> "审核成功".equals(dialogText()));
        latestMaterialDialog().dismiss();
        // The history dialog lists the round with its choice and opinion.
        editor.findViewById(R.id.action_audit_history).performClick();
        idleUntil(() -> dialogText() != null && dialogText().contains("打回：数据需核实"));

        // lisi has no audit privilege: the server refuses
        manuscript("m5").addProperty("status", 1);
        // The status and lock are reset so the other user can open m5 for audit.
        manuscript("m5").addProperty("lockedBy", "");
        openTile("1002", "tk-lisi");
        RedactSingleActivity other = openEditor("m5");
        // The menu item goes straight to the fragment's handler.
        fragment(other).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_audit));
        // The wait skips the earlier form and takes the new one.
        idleUntil(() -> latestMaterialDialog() != null && latestMaterialDialog() != audit && latestMaterialDialog().getCustomView() != null);
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The server refuses user 1002, and the status stays "1".
        idleUntil(() -> "没有审核权限".equals(dialogText()));
        assertEquals("1", Json.str(manuscript("m5"), "status"));
    }

    /** The window's content laid out at the given height (a keyboard takes the rest). */
    private static void windowHeight(View window, int height) {
        // Measured and laid out at exactly this height, the decor view looks to the editor as if a
        // keyboard held the rest.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), height);
        idle();
    }
}
