/*
 * Drives the public library page of the main screen (page 1, reached through its tab) to check two
 * things. Tapping a picture row starts the media browser with that picture's stored address and
 * name, and tapping a document row only shows a toast. The share entry of a file's tool sheet
 * starts the IM share screen with an attachment built from that file. Each test enters the main
 * screen, switches to the page and waits for it to load before it touches any rows.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alnelix.browsemediafileslibrary.activity.BrowseActivity;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.util.Arrays;

import org.junit.Test;

/** F7, F8: previewing a media file and sharing it into IM. */
public class PreviewShareTest extends FastTestBase {

    @Test
    public void tappingAPictureBrowsesItsStoredAddressAndADocumentIsNotPreviewed() {
        // Adds a document to the public root so the test has a row of a kind that does not start
        // the browser.
        addFile("public-1", "pf1", "说明.doc", 6, "2026-12-01 09:00:00", "1001");
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        // The folder row is opened first, because the picture only joins the list once that
        // folder's contents have loaded, which the idleUntil below waits for.
        row(list(pub), "图片素材").itemView.findViewById(R.id.ll_show).performClick();
        idleUntil(() -> names(list(pub)).contains("会场.jpg"));

        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        row(list(pub), "会场.jpg").itemView.findViewById(R.id.ll_show).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity pops the intent that the wait above only peeked at, so the
        // browser can then be built from the exact intent the app sent.
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        // Both list extras hold one element, because one tapped picture gives one path (the server
        // address joined with the file's stored path) and one display name at the same index.
        assertEquals(Arrays.asList(server.url() + "cfb/files/2026-12-03/p1.jpg"), browse.getStringArrayListExtra("pathList"));
        assertEquals(Arrays.asList("会场.jpg"), browse.getStringArrayListExtra("virtualfileName"));
        // Building and setting up the browser with this intent checks that it can start from these
        // extras without throwing.
        org.robolectric.Robolectric.buildActivity(BrowseActivity.class, browse).setup();

        row(list(pub), "说明.doc").itemView.findViewById(R.id.ll_show).performClick();
        waitForToast("暂时只能预览音视频，图片文件");
    }

    @Test
    public void shareSendsThePictureAddressToTheImShareScreen() {
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        // The more button of the audio file's tools opens the sheet, and the share entry is picked
        // from it next.
        openTools(list(pub), "开场音乐.mp3").itemView.findViewById(R.id.ll_more).performClick();
        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        pickSheetItem("分享");
        // A one-slot array lets the lambda keep the intent, since a local variable captured by a
        // lambda must be effectively final. Any other started intents are popped and dropped until
        // one carries the share action.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && "activity.SZShareBaseActivity.action".equals(next.getAction())) started[0] = next;
            return started[0] != null;
        });
        Intent share = started[0];
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.getSerializableExtra("attachment");
        // The type, URL and title of the attachment are all checked; the URL is the server address
        // plus the audio file's stored path.
        assertEquals(23, attachment.getCustomType());
        assertEquals(server.url() + "cfb/files/2026-12-02/a1.mp3", attachment.getUrl());
        assertEquals("开场音乐.mp3", attachment.getTitle());
    }
}
