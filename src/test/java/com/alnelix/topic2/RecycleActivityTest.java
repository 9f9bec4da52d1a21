/*
 * Drives the topic module's recycle bin against the test server's topic store. The tests restore a
 * binned topic, delete one for good from its detail screen, search the bin, and show the empty
 * state after a failed load. Each test first enters a user's workspace so the module's settings
 * are stored. It then starts each screen from the intent the previous screen asked for, and checks
 * both the rows shown and the server's record of the topic. A child screen's result reaches the
 * bin only through answer, so a test that expects the bin to reload calls it after the child
 * finishes.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelix.topic2.ui.recycler.activity.RecycleActivity;
import com.alnelix.topic2.ui.recycler.activity.RecycleDetailsActivity;
import com.alnelix.topic2.ui.search.activity.SearchActivity;
import com.alnelix.topic2.util.PublicData;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecycleActivityTest extends Topic2TestBase {

    /**
     * Clicks the positive button of whichever alert dialog was shown last, so it must run right
     * after the click that opens the dialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTopicInTheBinIsRestored() {
        com.alnelix.topic2.main.activity.MainActivity main = openWorkspace("1001");
        MainActivityTest.menu(main, R.id.item_recycle);
        // Starting the bin from the menu's requested intent also checks, through started, that the
        // menu item asked for the recycle screen and no other.
        RecycleActivity bin = start(RecycleActivity.class, started(main, RecycleActivity.class));
        // For user 1001 the bin holds exactly one topic, t4, titled 旧选题.
        idleUntil(() -> titles(bin, R.id.recycler).equals(Collections.singletonList("旧选题")));
        row(bin, R.id.recycler, "旧选题").findViewById(R.id.restore).performClick();
        confirm();
        idleUntil(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));
        // A topicIsdelete of "0" on the server means t4 has left the bin.
        assertEquals("0", Json.str(topic("t4"), "topicIsdelete"));
    }

    @Test
    public void aTopicIsDeletedForGoodFromItsDetailAndTheBinReloads() {
        enter("1001");
        // enter alone stores the module's settings, so the bin can start from an empty intent
        // without the main screen.
        RecycleActivity bin = start(RecycleActivity.class, new Intent());
        idleUntil(() -> titles(bin, R.id.recycler).size() == 1);
        row(bin, R.id.recycler, "旧选题").performClick();
        RecycleDetailsActivity details = start(RecycleDetailsActivity.class, started(bin, RecycleDetailsActivity.class));
        // The detail loads asynchronously, so the title is awaited before the status text is read.
        idleUntil(() -> "旧选题".equals(text(details, R.id.ed_addtitle)));
        assertEquals("已终止", text(details, R.id.tv_topicStatu));
        details.findViewById(R.id.btn_left).performClick();
        idleUntil(details::isFinishing);
        // The left button removes t4 from the server entirely, so topic finds nothing and returns
        // null.
        assertNull(topic("t4"));
        // Without this hand-back the bin would keep showing its old row; with it the bin reloads
        // and shows none.
        answer(bin, details);
        idleUntil(() -> titles(bin, R.id.recycler).isEmpty());
    }

    @Test
    public void aSearchStartsTheBinAgainFromItsFirstPage() {
        // Binning t1 on the server before entering gives the bin two rows, so the search has one
        // to filter out.
        topic("t1").addProperty("topicIsdelete", "1");
        enter("1001");
        RecycleActivity bin = start(RecycleActivity.class, new Intent());
        idleUntil(() -> titles(bin, R.id.recycler).equals(Arrays.asList("城市防汛准备", "旧选题")));
        bin.findViewById(R.id.ico_search).performClick();
        SearchActivity search = start(SearchActivity.class, started(bin, SearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("防汛");
        search.findViewById(R.id.tv_search).performClick();
        // The search's result is delivered to the bin, which reloads from its first page with only
        // the matching topic.
        answer(bin, search);
        idleUntil(() -> titles(bin, R.id.recycler).equals(Collections.singletonList("城市防汛准备")));
    }

    @Test
    public void anEmptyBinAfterAFailedLoadShowsNoDataAgain() {
        enter("1001");
        RecycleActivity bin = start(RecycleActivity.class, new Intent());
        idleUntil(() -> titles(bin, R.id.recycler).size() == 1);
        String token = PublicData.getInstance().getToken();
        // The server refuses this token, so the refresh fails and the data-state panel is shown.
        PublicData.getInstance().setToken("expired");
        bin.refreshActivity();
        idleUntil(() -> bin.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        PublicData.getInstance().setToken(token);
        // The good token is restored and t4 is taken out of the bin, so the retry succeeds but
        // finds nothing.
        topic("t4").addProperty("topicIsdelete", "0");
        bin.findViewById(R.id.ll_data_state).performClick();
        // The panel stops being clickable once the retry ends; the asserts then expect the no-data
        // text and no drawable above it.
        idleUntil(() -> !bin.findViewById(R.id.ll_data_state).isClickable());
        assertEquals(View.VISIBLE, bin.findViewById(R.id.ll_data_state).getVisibility());
        assertEquals("暂无数据", text(bin, R.id.tv_data_state));
        assertNull(((TextView) bin.findViewById(R.id.tv_data_state)).getCompoundDrawables()[1]);
    }
}
