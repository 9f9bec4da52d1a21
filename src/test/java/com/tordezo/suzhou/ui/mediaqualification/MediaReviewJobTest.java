/*
 * Drives the media review screen end to end against the test server. Each test logs in, starts the
 * screen from the work tile's intent and waits until the two seeded waiting requests are listed.
 * Taps on rows, dialogs and the select-all bar go through the real views. Results are checked on
 * screen and in the server's features.audits store, where status 0 is waiting, 1 passed and 2 sent
 * back. The store is shared with the screen, so a test can change a request behind the screen's
 * back to model a review made elsewhere.
 */
package com.tordezo.suzhou.ui.mediaqualification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.mediaqualification.activity.MediaAuditDetailActivity;
import com.tordezo.suzhou.ui.mediaqualification.activity.MediaQualificationActivity;
import com.tordezo.suzhou.ui.mediaqualification.fragment.BaseInfoFragment;
import com.tordezo.suzhou.ui.mediaqualification.fragment.SensitiveInfoFragment;
import com.tordezo.suzhou.ui.mediaqualification.model.UpdateMediaAuditListEvent;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Media review (tool MediaReview): the requests awaiting review, search, passing and
 * sending back one or all, a request's media and its sensitive faces.
 */
public class MediaReviewJobTest extends LoggedInTestBase {
    /** The screen's toasts (as the code writes them). */
    private static final String AUDITED = "\u5ba1\u6838\u6210\u529f";
    private static final String NOT_AUDITED = "\u5ba1\u6838\u5931\u8d25";

    private MediaQualificationActivity screen;
    private RecyclerView list;

    /** The work tab's tile: ToolsItemClickUtils.enter(activity, "MediaReview"). */
    @Before
    public void open() throws Exception {
        loginAs("zhangsan");
        // A plain activity only has to receive the tile's intent; that intent is then handed to
        // the real screen, so the screen starts just as the work tab would start it.
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsItemClickUtils.enter(work, "MediaReview");
        Intent intent = shadowOf(work).getNextStartedActivity();
        screen = Robolectric.buildActivity(MediaQualificationActivity.class, intent).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The seed holds two waiting requests, a1 then a2, at rows 0 and 1; every test below
        // starts from that order.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    private View row(int position) {
        // measure(0, 0) passes UNSPECIFIED specs, and the 40000 pixel tall layout makes room for
        // every row a test reads, up to row 11 of twelve; a row that is not laid out comes back
        // null from findViewByPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 40000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static JsonObject audit(String id) {
        // Reads the request straight from the server's store, so an assertion sees what the screen
        // sent rather than what it shows.
        return Json.find(server.store.list("features.audits"), "id", id);
    }

    private void search(String text) {
        EditText field = (EditText) screen.findViewById(R.id.et_search);
        field.setText(text);
        // The search is triggered by firing the keyboard's search action after the text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listsTheWaitingRequestsAndSearchesByName() {
        assertEquals("泵站航拍素材", ((TextView) row(0).findViewById(R.id.tv_title)).getText().toString());
        search("城墙");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("古城墙延时摄影", ((TextView) row(0).findViewById(R.id.tv_title)).getText().toString());
        search("没有的素材");
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_nodata).getVisibility());
        // An empty search brings back the full list of two.
        search("");
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pagesTenDownloadTasksAtATime() {
        // Ten more waiting requests, a3 to a12, make twelve in all, more than the first page of
        // ten.
        for (int i = 3; i <= 12; i++) {
            server.store.list("features.audits").add(Json.obj("id", "a" + i, "status", 0, "name", "素材" + i, "taskId", "task" + i,
                    "resourceId", "vid1", "applicantInfo", "Wang Wu@融媒体", "created", "2026-11-" + (10 + i) + " 09:00:00",
                    "duration", 25, "priority", 0, "targetName", "新闻频道", "sensitiveMessage", 0));
        }
        // Reloads from the first page so the added requests are fetched.
        search("");
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        idleUntil(() -> screen.findViewById(R.id.rl_loadmore).getVisibility() == View.VISIBLE);
        ((RefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // The created day is 10 + i, so a3, at day 13, is the oldest of the added requests and is
        // last, at row 11, once the second page has arrived.
        assertEquals("素材3", ((TextView) row(11).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void passesOneAndSendsOneBackWithAReason() {
        // Row 0 is a1.
        row(0).findViewById(R.id.tv_pass).performClick();
        idleUntil(() -> AUDITED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, audit("a1").get("status").getAsInt());
        // the refresh drops the request that is no longer waiting
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        row(0).findViewById(R.id.tv_nopass).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.ed_suggestion)).setText("画面不清晰");
        // Confirming sends a2 back with the typed reason.
        ask.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, audit("a2").get("status").getAsInt());
        assertEquals("画面不清晰", Json.str(audit("a2"), "refuseReason"));
    }

    @Test
    public void aSendBackConfirmedAfterTheListReloadedGoesToTheRequestChosen() {
        // The dialog is opened from a1's row.
        row(0).findViewById(R.id.tv_nopass).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // meanwhile the first request is passed on its detail screen, whose event reloads the list
        audit("a1").addProperty("status", 1);
        // The event carries the ids of the requests handled elsewhere: here only a1, whose stored
        // status was already set to passed.
        EventBus.getDefault().post(new UpdateMediaAuditListEvent(java.util.Collections.singletonList("a1")));
        // After the reload a2 sits at row 0, where a1 was when the dialog opened.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        ask.findViewById(R.id.dialog_btn_sure).performClick();
        // Either toast will do, because the send back targets a1, which is already passed; the
        // test only checks where it went.
        idleUntil(() -> AUDITED.equals(ShadowToast.getTextOfLatestToast()) || NOT_AUDITED.equals(ShadowToast.getTextOfLatestToast()));
        // a2 is still waiting, so the confirmation did not follow the row position over to a2.
        assertEquals(0, audit("a2").get("status").getAsInt());
    }

    @Test
    public void aRequestAlreadyReviewedElsewhereFails() {
        // The store marks a1 passed while the screen still lists it as waiting.
        audit("a1").addProperty("status", 1);
        row(0).findViewById(R.id.tv_pass).performClick();
        idleUntil(() -> NOT_AUDITED.equals(ShadowToast.getTextOfLatestToast()));
        // no refresh: the stale row stays until the next pull
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void selectAllPassesEveryRequest() {
        // The title bar's right view switches to selection mode, which shows the bottom bar with
        // select-all and the batch buttons.
        screen.findViewById(R.id.right_view).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom).getVisibility());
        screen.findViewById(R.id.tv_all).performClick();
        // Passes every selected request, here both a1 and a2.
        screen.findViewById(R.id.tv_pass_all).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, audit("a1").get("status").getAsInt());
        assertEquals(1, audit("a2").get("status").getAsInt());
    }

    @Test
    public void sendsBackOneWithAnEmptyReasonAndTheRestInABatch() {
        // the reason field is not checked: the request goes back with an empty reason
        row(0).findViewById(R.id.tv_nopass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, audit("a1").get("status").getAsInt());
        // The stored reason is the empty string, not a missing field.
        assertEquals("", Json.str(audit("a1"), "refuseReason"));

        // Only a2 is left, so selecting all and sending back covers just a2.
        screen.findViewById(R.id.right_view).performClick();
        screen.findViewById(R.id.tv_all).performClick();
        screen.findViewById(R.id.tv_nopass_all).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, audit("a2").get("status").getAsInt());
    }

    @Test
    public void aRequestShowsItsMediaAndSensitiveFacesAndPassesFromThere() {
        // the player gets the media's length from Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Tapping row 0, a1, starts the detail screen, and its intent is replayed to build that
        // screen.
        row(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        MediaAuditDetailActivity shown = Robolectric.buildActivity(MediaAuditDetailActivity.class, detail).setup().get();
        // The faces fragment may be nested inside another fragment, so view() searches child
        // managers; the wait ends when the seed's single sensitive face is listed.
        idleUntil(() -> {
            View faces = view(shown.getSupportFragmentManager().getFragments(), SensitiveInfoFragment.class);
            RecyclerView rv = faces == null ? null : (RecyclerView) faces.findViewById(R.id.recyclerView);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
        View info = view(shown.getSupportFragmentManager().getFragments(), BaseInfoFragment.class);
        assertEquals("运河航拍", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());

        // Passing from the detail screen closes it and marks a1 passed; the list screen then drops
        // a1 and keeps one row.
        shown.findViewById(R.id.tv_pass).performClick();
        idleUntil(shown::isFinishing);
        assertEquals(1, audit("a1").get("status").getAsInt());
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The view of the first added fragment of that type, searched through child fragments. */
    private static View view(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
            // The search goes depth first and only into added fragments, so the first match in
            // that order wins; a fragment of the type whose view is still null is passed over.
            View inner = f.isAdded() ? view(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
