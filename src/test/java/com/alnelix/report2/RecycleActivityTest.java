/*
 * Covers the report recycle bin, opened from the workspace's toolbar menu. openBin waits until the
 * bin lists its single deleted report, and confirm taps the positive button of the latest dialog.
 * Restoring sets topicIsdelete back to "0", deleting for good removes the report from the server,
 * and the bin then shows its empty state. The bin's detail screen deletes in the same way and
 * finishes with result code 1018.
 */
package com.alnelix.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.ui.recycler.activity.RecycleActivity;
import com.alnelix.report2.ui.recycler.activity.RecycleDetailsActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RecycleActivityTest extends Report2TestBase {

    private static RecycleActivity openBin() {
        MainActivity main = openWorkspace("1001");
        MainActivityTest.menu(main, R.id.item_recycle);
        RecycleActivity bin = next(main, RecycleActivity.class);
        // The bin is used only once its list equals exactly one title.
        idleUntil(() -> titles(bin, R.id.recycler).equals(Arrays.asList("旧报题")));
        return bin;
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aDeletedReportIsRestoredFromTheBin() {
        RecycleActivity bin = openBin();
        View row = row(bin, R.id.recycler, "旧报题");
        // In the bin, the delete control reads as delete for good.
        assertEquals("彻底删除", ((android.widget.TextView) row.findViewById(R.id.delete)).getText().toString());
        row.findViewById(R.id.restore).performClick();
        confirm();
        // ll_data_state appearing marks the now-empty list.
        idleUntil(() -> bin.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        assertEquals("0", report("r4").get("topicIsdelete").getAsString());
        assertEquals(Collections.emptyList(), titles(bin, R.id.recycler));
    }

    @Test
    public void aReportDeletedForGoodLeavesTheServer() {
        RecycleActivity bin = openBin();
        row(bin, R.id.recycler, "旧报题").findViewById(R.id.delete).performClick();
        confirm();
        // The stored report must disappear first; the empty state then follows on the reload.
        idleUntil(() -> report("r4") == null);
        idleUntil(() -> bin.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDetailOfADeletedReportRestoresOrDeletesItAndCloses() {
        RecycleActivity bin = openBin();
        row(bin, R.id.recycler, "旧报题").performClick();
        RecycleDetailsActivity detail = next(bin, RecycleDetailsActivity.class);
        idleUntil(() -> text(detail, R.id.ed_addtitle).equals("旧报题"));
        // In the bin's detail screen, the left button deletes the report for good after
        // confirmation.
        detail.findViewById(R.id.btn_left).performClick();
        confirm();
        idleUntil(detail::isFinishing);
        assertNull(report("r4"));
        assertEquals(1018, shadowOf(detail).getResultCode());
    }
}
