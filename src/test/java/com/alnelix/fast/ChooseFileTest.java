/*
 * Runs the manuscript editor's file-choosing entry. initForChooseFile is called with a plain
 * FragmentActivity and a fragment that has no view. The intent it starts for a result is then run
 * as FastMainActivity, which acts as a picker. Files are seeded through addFile. Checked rows come
 * back from the done button as their stored addresses, an unaccepted token stops at a toast, and
 * files marked deleted show on the recycle bin page.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** F17: the manuscript editor picks library files through initForChooseFile. */
public class ChooseFileTest extends FastTestBase {

    @Test
    public void pickedFilesComeBackAsTheirStoredAddresses() {
        // Both files sit in user 1001's personal library. photo.jpg carries the later date and is
        // expected first in the list.
        addFile("personal-1001", "personal-1001", "photo.jpg", 1, "2026-12-05 09:00:00", "1001");
        addFile("personal-1001", "personal-1001", "clip.mp4", 2, "2026-12-04 09:00:00", "1001");
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment panel = new Fragment();
        // commitNow attaches the panel before initForChooseFile receives it.
        editor.getSupportFragmentManager().beginTransaction().add(panel, "choose").commitNow();
        shadowOf(editor).clearNextStartedActivities(); // only what this tap starts
        // 1003 is the request code, and the picker callback here does nothing.
        FastManager.getInstance().initForChooseFile(editor, panel, server.url() + "cfb/", "1001", "tk-zhangsan",
                (fragment, requestCode) -> { }, 1003);
        // The screen is started only after the session lookup answers, so the result queue is
        // polled. peek leaves the entry in the queue.
        idleUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(editor).peekNextStartedActivityForResult().intent;
        // This extra is what puts FastMainActivity into picking mode.
        assertEquals("forChooseFile", opened.getStringExtra("forChooseFile"));

        FastMainActivity main = Robolectric.buildActivity(FastMainActivity.class, opened).setup().get();
        idleUntil(() -> main.getVp_main().getAdapter() != null);
        Fragment mine = page(main, 0);
        assertEquals(Arrays.asList("photo.jpg", "clip.mp4"), loaded(mine));
        ((CheckBox) row(list(mine), "photo.jpg").itemView.findViewById(R.id.cb_choose)).setChecked(true);
        ((CheckBox) row(list(mine), "clip.mp4").itemView.findViewById(R.id.cb_choose)).setChecked(true);
        Button done = main.findViewById(R.id.btn_choose_file_back);
        // The button counts checked rows against a limit of 9.
        assertEquals("已选 2/9", done.getText().toString());
        done.performClick();
        // Tapping done finishes the screen, so the test waits for isFinishing.
        idleUntil(main::isFinishing);
        Robolectric.buildActivity(FastMainActivity.class, opened).setup().destroy();
        // The picker reports with the request code 1003 as its result code, not with RESULT_OK.
        assertEquals(1003, shadowOf(main).getResultCode());
        // Each address is the library address, "files", the stored realfilePath "/seed/" and the
        // name, e.g. server.url() + "cfb/files/seed/photo.jpg".
        String files = server.url() + "cfb/files/seed/";
        assertEquals(Arrays.asList(files + "photo.jpg", files + "clip.mp4"),
                shadowOf(main).getResultIntent().getStringArrayListExtra("ChooseFileStringArrayList"));
    }

    @Test
    public void aSessionTheLibraryDoesNotKnowStopsAtTheToastAndOpensNothing() {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment panel = new Fragment();
        editor.getSupportFragmentManager().beginTransaction().add(panel, "choose").commitNow();
        shadowOf(editor).clearNextStartedActivities();
        // "tk-expired" is not a token the library accepts for 1001, so no screen must start.
        FastManager.getInstance().initForChooseFile(editor, panel, server.url() + "cfb/", "1001", "tk-expired",
                (fragment, requestCode) -> { }, 1003);
        waitForToast("信息有误");
        assertNull(shadowOf(editor).peekNextStartedActivityForResult());
        // the lookup's client outlives the refused call; the next test's server is another one
        com.alnelix.fast.http.RetrofitHelper.clearTenantIdInstance();
    }

    @Test
    public void thePickersRecycleBinListsTheDeletedFiles() {
        // addFile returns the very object it put in the store, so setting deleted to 1 and
        // lastMemberId afterwards changes what the server holds.
        com.google.gson.JsonObject old = addFile("personal-1001", "personal-1001", "old.txt", 5, "2026-12-05 09:00:00", "1001");
        old.addProperty("deleted", 1);
        old.addProperty("lastMemberId", "1001");
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment panel = new Fragment();
        editor.getSupportFragmentManager().beginTransaction().add(panel, "choose").commitNow();
        shadowOf(editor).clearNextStartedActivities();
        FastManager.getInstance().initForChooseFile(editor, panel, server.url() + "cfb/", "1001", "tk-zhangsan",
                (fragment, requestCode) -> { }, 1003);
        idleUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(editor).peekNextStartedActivityForResult().intent;
        FastMainActivity main = Robolectric.buildActivity(FastMainActivity.class, opened).setup().get();
        idleUntil(() -> main.getVp_main().getAdapter() != null);
        // Page 4 is the recycle bin in the base's page order.
        assertEquals(Arrays.asList("old.txt"), loaded(page(main, 4)));
    }
}
