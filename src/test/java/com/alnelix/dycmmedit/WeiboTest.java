/*
 * Drives RedactSingleActivity on manuscript m4. Typing updates a remaining-characters counter, and
 * a video address entered in the link dialog becomes a short link at the end of the text. One
 * picture is picked and uploaded. The picture goes through the fragment's selectFile, whose picker
 * intent is caught and answered explicitly, and the upload is awaited through UploadFileManager's
 * first mission. The save is checked against the server's record, and a second test shows that an
 * address that is not a link is refused and leaves the text unchanged.
 */
package com.alnelix.dycmmedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.RedactSingleFragment;
import com.alnelix.uploadlib.UploadFileManager;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A Weibo manuscript: plain text with its counter, a video's short link, one picture.
 */
public class WeiboTest extends DycmmeditTestBase {

    private static String counter(Activity editor) {
        return ((TextView) editor.findViewById(R.id.tv_weibo_text_count)).getText().toString();
    }

    /**
     * The dialog is confirmed and then idle() runs its handling, but a server reply may still need
     * idleUntil afterwards.
     */
    private static void videoLink(Activity editor, String url) {
        editor.findViewById(R.id.iv_link).performClick();
        MaterialDialog input = latestMaterialDialog();
        input.getInputEditText().setText(url);
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void theTextLinkAndPictureOfAWeiboManuscriptAreSaved() throws Exception {
        openTile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RedactSingleActivity editor = openEditor("m4");
        assertEquals("微博", ((TextView) editor.findViewById(R.id.iv_tool_title)).getText().toString());
        // The rich editor view is hidden for this type, and text goes into et_weibo instead.
        assertEquals(View.GONE, editor.findViewById(R.id.editor).getVisibility());
        assertEquals("还可以输入133字", counter(editor));

        EditText text = editor.findViewById(R.id.et_weibo);
        text.setText("马拉松今早开跑，两万人参赛");
        // Both counter values fit 140 minus the text length: the saved 7 characters leave 133, and
        // these 13 leave 127.
        assertEquals("还可以输入127字", counter(editor));
        // The cursor goes to the end so the short link follows the sentence.
        text.setSelection(text.length());
        videoLink(editor, "http://video.example/run.mp4");
        // The short link arrives asynchronously, so the wait ends once the text ends with it.
        idleUntil(() -> text.getText().toString().endsWith("/s/1"));

        // one picture at most: the picker is asked for 1
        File photo = picture("runners.jpg");
        fragment(editor).selectFile(RedactSingleFragment.SELECTFILE_FOR_WEIBO_CHOOSE_FILE);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("imgNum", 0));
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        // The picker's reply is built by hand as a "files" list holding the photo's path.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
        // The test waits on the first upload mission until its status is done.
        idleUntil(() -> UploadFileManager.getInstance().getMissions().get(0).getStatus() == UploadFileManager.STATUS_DONE);
        // The upload folder is the manuscript id followed by _weiboLowImage.
        assertTrue(server.store.files.containsKey("/storage/phone/m4_weiboLowImage/runners.jpg"));

        menu(editor, R.id.action_save);
        idleUntil(() -> Json.str(manuscript("m4"), "textcontent").startsWith("马拉松今早开跑，两万人参赛"));
        assertTrue(Json.str(manuscript("m4"), "textcontent").endsWith("/s/1"));
        // The record keeps the relative path under phone/, not a full URL.
        assertEquals("phone/m4_weiboLowImage/runners.jpg", Json.str(manuscript("m4"), "weixinlowimage"));
    }

    @Test
    public void aVideoAddressThatIsNoLinkIsRefused() {
        openTile();
        RedactSingleActivity editor = openEditor("m4");
        videoLink(editor, "run.mp4");
        // An address without a scheme is refused with a toast.
        idleUntil(() -> "视频地址有误".equals(ShadowToast.getTextOfLatestToast()));
        // The text keeps its saved value, so nothing was added.
        assertEquals("马拉松今早开跑", ((EditText) editor.findViewById(R.id.et_weibo)).getText().toString());
    }
}
