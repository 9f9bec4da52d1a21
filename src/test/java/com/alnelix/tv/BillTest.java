/*
 * Covers rundown bills in the TV module as user 1001. The tests list and delete bills with a
 * column's right, quote and remove items, and commit a bill directly or through an auditor picker.
 * They also check that a locked bill refuses changes and that a bill can be passed from the audit
 * tasks. Each test opens the main screen, switches section with a radio button, opens a bill from
 * its row and checks the server's bill record. Picker results are handed to the bill through
 * receiveResult, and that is what makes the bill act on the chosen manuscript or auditor.
 */
package com.alnelix.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.bill.activity.BillItemActivity;
import com.alnelix.tv.ui.bill.activity.CensorUserListActivity;
import com.alnelix.tv.ui.bill.activity.QuoteTVManascriptActivity;
import com.google.gson.JsonArray;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Rundown bills (串联单): the bill section, a bill's items, committing it and auditing it.
 */
public class BillTest extends TvTestBase {

    private TvMainActivity section(int radioId) throws Exception {
        // The main screen is started from the intent the module's entry chain produced for user
        // 1001.
        TvMainActivity main = start(TvMainActivity.class, enter(host(), "1001"));
        main.findViewById(radioId).performClick();
        // Idling after the radio click lets the chosen section load its list before callers read
        // it.
        idle();
        return main;
    }

    /** The bill screen a row opens, started with the intent the row built. */
    private BillItemActivity openBill(TvMainActivity main, String title) {
        row(loadedList(main), R.id.tv_h1, title).performClick();
        // started checks that the row asked for the bill screen; the screen is then built from
        // that exact intent, so it gets the row's extras.
        return start(BillItemActivity.class, started(main, BillItemActivity.class));
    }

    private static RecyclerView items(BillItemActivity bill) {
        // Every caller waits here until the item list has an adapter; callers that only need the
        // bill loaded ignore the return value.
        idleUntil(() -> ((RecyclerView) bill.findViewById(R.id.swipe_rv)).getAdapter() != null);
        return bill.findViewById(R.id.swipe_rv);
    }

    private static JsonArray itemsOf(String billGuid) {
        // Reads the bill's items from the server store, not from the screen.
        return bill(billGuid).getAsJsonArray("items");
    }

    @Test
    public void theBillSectionListsTheColumnsBillsAndDeletesWithTheColumnsRight() throws Exception {
        TvMainActivity main = section(R.id.rb_bill);
        assertEquals(Arrays.asList("晚间新闻串联单", "早间新闻串联单", "经济专题串联单"), titles(loadedList(main), R.id.tv_h1));
        // Row fields are read by id within the row, here the bill's date column tv_h4.
        assertEquals("2026-12-03", text(row(loadedList(main), R.id.tv_h1, "晚间新闻串联单"), R.id.tv_h4));

        // 新闻频道 gives no BILL_DELETE right
        row(loadedList(main), R.id.tv_h1, "晚间新闻串联单").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // The refused delete leaves tv-b1's billIsDeleted at 1 on the server.
        assertEquals("暂无权限不能删除删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bill("tv-b1").get("billIsDeleted").getAsInt());

        // 经济频道 does
        row(loadedList(main), R.id.tv_h1, "经济专题串联单").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // The permitted delete sets tv-b3's billIsDeleted to 0, and the list then drops to two
        // rows.
        idleUntil(() -> bill("tv-b3").get("billIsDeleted").getAsInt() == 0);
        idleUntil(() -> titles(loadedList(main), R.id.tv_h1).size() == 2);
    }

    @Test
    public void aBillGetsItemsQuotedFromTheManuscriptsLosesThemAndIsCommitted() throws Exception {
        TvMainActivity main = section(R.id.rb_bill);
        BillItemActivity bill = openBill(main, "晚间新闻串联单");
        // The header joins the bill's issue number and its duration in seconds.
        assertEquals("第120期  时长 1800秒", ((TextView) bill.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(Arrays.asList("新春联欢晚会筹备"), titles(items(bill), R.id.tv_h1));

        // add: quote a manuscript
        bill.findViewById(R.id.tv_add).performClick();
        Intent quoteIntent = started(bill, QuoteTVManascriptActivity.class);
        QuoteTVManascriptActivity quote = start(QuoteTVManascriptActivity.class, quoteIntent);
        idleUntil(() -> ((RecyclerView) quote.findViewById(R.id.swipe_rv)).getAdapter() != null);
        // Quote rows carry their title in R.id.head, not tv_h1.
        row(quote.findViewById(R.id.swipe_rv), R.id.head, "市区早高峰路况").performClick();
        quote.findViewById(R.id.tv_sure).performClick();
        ShadowActivity shadowQuote = shadowOf(quote);
        assertEquals(1013, shadowQuote.getResultCode());
        // The quote screen's result goes to the bill together with the intent that started it, as
        // the system would pair them. The bill then adds the item on the server.
        shadowOf(bill).receiveResult(quoteIntent, 1013, shadowQuote.getResultIntent());
        idleUntil(() -> itemsOf("tv-b1").size() == 2);
        idleUntil(() -> titles(items(bill), R.id.tv_h1).size() == 2);

        // remove the first item
        row(items(bill), R.id.tv_h1, "新春联欢晚会筹备").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        idleUntil(() -> itemsOf("tv-b1").size() == 1);
        // After the removal only the quoted manuscript, tv-m1, stays in the bill.
        assertEquals("tv-m1", Json.str(itemsOf("tv-b1").get(0).getAsJsonObject(), "mainGuid"));

        // commit: the column's strategy names no auditor, so it goes straight in
        bill.findViewById(R.id.tv_commit).performClick();
        idleUntil(bill::isFinishing);
        // A direct commit sets billState to 2, and the bill finishes with result code 1001.
        assertEquals(2, bill("tv-b1").get("billState").getAsInt());
        assertEquals(1001, shadowOf(bill).getResultCode());
    }

    @Test
    public void aNominatingStrategyAsksForTheAuditorFirst() throws Exception {
        // Setting cstIsNominator to 1 on column c1's strategy before opening the bill makes commit
        // ask for an auditor first.
        server.store.obj("tv.strategies.c1").addProperty("cstIsNominator", 1);
        BillItemActivity bill = openBill(section(R.id.rb_bill), "晚间新闻串联单");
        items(bill);
        shadowOf(bill).clearNextStartedActivities(); // only what this tap starts
        bill.findViewById(R.id.tv_commit).performClick();
        // The picker is requested asynchronously, so the test waits for it before checking with
        // started.
        idleUntil(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent pick = started(bill, CensorUserListActivity.class);
        assertEquals("tv-b1", pick.getStringExtra("billGuid"));
        assertEquals("c1", pick.getStringExtra("columnId"));

        CensorUserListActivity users = start(CensorUserListActivity.class, pick);
        ListView list = users.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // only Zhang San audits bills of 新闻频道
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the only row sets the picker's result. Passing it to the bill commits with the
        // chosen user, so billState becomes 2 and censorAuditorId holds "1001".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(bill).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        idleUntil(() -> bill("tv-b1").get("billState").getAsInt() == 2);
        assertEquals("1001", Json.str(bill("tv-b1"), "censorAuditorId"));
    }

    @Test
    public void aLockedBillCannotChange() throws Exception {
        BillItemActivity bill = openBill(section(R.id.rb_bill), "经济专题串联单");
        items(bill);
        bill.findViewById(R.id.tv_add).performClick();
        // tv-b3 is locked, so the add only shows a toast.
        assertEquals("串联单被锁住无法操作", ShadowToast.getTextOfLatestToast());
        bill.findViewById(R.id.tv_commit).performClick();
        // The commit is refused too, and billState stays at 1.
        assertEquals(1, bill("tv-b3").get("billState").getAsInt());
    }

    @Test
    public void theAuditTasksListPendingManuscriptsAndBillsAndABillIsPassed() throws Exception {
        TvMainActivity main = section(R.id.rb_audittask);
        // The audit tasks' first page lists manuscripts awaiting audit.
        assertEquals(Arrays.asList("年终经济数据发布"), titles(loadedList(main), R.id.tv_h1));

        // The current page's parent is the tab pager; its second page lists bills awaiting audit.
        ViewPager tabs = (ViewPager) currentPage(main).getParent();
        tabs.setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList("早间新闻串联单"), titles(loadedList(main), R.id.tv_h1));
        BillItemActivity bill = openBill(main, "早间新闻串联单");
        items(bill);
        // A bill opened from the audit tasks hides commit. Passing it sets billState to 4, and it
        // finishes with result code 1001.
        assertEquals(View.GONE, bill.findViewById(R.id.tv_commit).getVisibility());
        bill.findViewById(R.id.tv_audit).performClick();
        tapInDialog("通过");
        idleUntil(bill::isFinishing);
        assertEquals(4, bill("tv-b2").get("billState").getAsInt());
        assertEquals(1001, shadowOf(bill).getResultCode());
    }
}
