/*
 * Checks the recycle bin, which is page 4 of the main screen. Three deleted files are seeded and
 * must be listed newest first. One file is then restored, one is removed for good after a confirm,
 * and emptying the bin removes the rest while leaving the restored file's record undeleted.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;

/** F15: the recycle bin lists what the user deleted; restore, delete for good, empty. */
public class RecycleBinTest extends FastTestBase {

    /**
     * Seeds a personal file and marks it as deleted by user 1001, which is what makes it show in
     * the bin.
     */
    private static void deleted(String name, String date) {
        JsonObject f = addFile("personal-1001", "personal-1001", name, 5, date, "1001");
        f.addProperty("deleted", 1);
        f.addProperty("lastMemberId", "1001");
    }

    @Test
    public void restoreDeleteForGoodAndEmpty() {
        deleted("a.txt", "2026-12-05 09:00:00");
        deleted("b.txt", "2026-12-04 09:00:00");
        deleted("c.txt", "2026-12-03 09:00:00");
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_list_recycler).performClick();
        Fragment bin = page(main, 4);
        // Waits for both the adapter and all three rows, so the order check does not run against a
        // half-loaded list.
        idleUntil(() -> list(bin).getAdapter() != null && names(list(bin)).size() == 3);
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), names(list(bin)));

        openTools(list(bin), "a.txt").itemView.findViewById(R.id.ll_recover_r).performClick();
        idleUntil(() -> names(list(bin)).size() == 2);
        assertEquals("0", Json.str(file("a.txt"), "deleted"));

        openTools(list(bin), "b.txt").itemView.findViewById(R.id.ll_delete_r).performClick();
        confirmLatestDialog();
        idleUntil(() -> names(list(bin)).size() == 1);
        assertNull(file("b.txt"));

        bin.getView().findViewById(R.id.iv_clear).performClick();
        confirmLatestDialog();
        idleUntil(() -> names(list(bin)).isEmpty());
        assertNull(file("c.txt"));
        // a.txt was restored before the bin was emptied, so emptying must leave its record in
        // place with deleted still 0.
        assertEquals("0", Json.str(file("a.txt"), "deleted"));
    }
}
