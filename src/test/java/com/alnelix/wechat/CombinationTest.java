/*
 * Drives the image-text combination screens end to end under Robolectric, against the test server
 * whose store the asserts read back. The list is reached through the main screen's sheet and a
 * detail through a tap on its list row, so navigation is tested along with each feature. Child
 * screens are built from the intents their parent launched, and their answers are handed back to
 * the parent with answer. Store records are read after idleUntil because the requests finish
 * asynchronously.
 */
package com.alnelix.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.combination.activity.CombinationDetailActivity;
import com.alnelix.wechat.ui.combination.activity.CombinationListActivity;
import com.alnelix.wechat.ui.combination.activity.QuoteWXManascriptActivity;
import com.alnelix.wechat.ui.combinationcensorperson.activity.CombinationCensorPersonActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.alnelix.wechat.ui.targetsystem.activity.WXTargetSystemActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Image-text combinations: their list and a combination's detail. */
public class CombinationTest extends WechatTestBase {

    /** The list, opened from the main screen's "more" sheet ("发布"). */
    private static CombinationListActivity list(String userId) throws Exception {
        WXMainActivity main = WXMainActivityTest.open(userId);
        main.findViewById(R.id.more).performClick();
        tapInDialog("发布");
        // The list is built from the intent the main screen actually launched, so its extras match
        // what a real tap passes.
        return start(CombinationListActivity.class, started(main, CombinationListActivity.class));
    }

    /** A combination's detail as its list row opens it, its loading done. */
    private static CombinationDetailActivity detail(String userId, String ctGuid) throws Exception {
        CombinationListActivity list = list(userId);
        // The row is found by the combination's current stored name, so the lookup still works
        // after a test has renamed it in the store.
        row(loadedList(list), Json.str(combination(ctGuid), "wcCtName")).performClick();
        CombinationDetailActivity detail = start(CombinationDetailActivity.class, started(list, CombinationDetailActivity.class));
        // Waiting for the latest dialog to close means the relation rows are in place before the
        // caller reads them.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }

    /**
     * Collects the relation rows' titles in screen order; the first row keeps its title in
     * tv_title1 and every later row in tv_title2, so with two rows the loop reads tv_title1 and
     * then tv_title2.
     */
    private static List<String> relationTitles(CombinationDetailActivity detail) {
        List<String> titles = new ArrayList<>();
        List<android.view.View> rows = rows((RecyclerView) detail.findViewById(R.id.recyclerView));
        for (int i = 0; i < rows.size(); i++) titles.add(text(rows.get(i), i == 0 ? R.id.tv_title1 : R.id.tv_title2));
        return titles;
    }

    @Test
    public void combinationsAreCreatedEditedAndDeleted() throws Exception {
        // User 1001 starts with one combination, ct-1, named 早安苏州.
        CombinationListActivity list = list("1001");
        assertTitles(list, "早安苏州");

        // The create dialog checks its fields in order: with both empty, the title error comes
        // first, and only once a title is set is the missing column reported.
        list.findViewById(R.id.fab).performClick();
        Dialog create = dialogWith(R.id.et_header);
        create.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_header)).setText("晚安苏州");
        create.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("栏目不能为空", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.et_column).performClick();
        Intent pickColumn = started(list, ColumnActivity.class);
        ColumnActivity columns = start(ColumnActivity.class, pickColumn);
        ListView columnList = columns.findViewById(R.id.listView);
        // The first entry of the column picker is chosen, and the store records it as c1.
        columnList.performItemClick(columnList.getAdapter().getView(0, null, columnList), 0, 0);
        answer(list, pickColumn, columns);
        create.findViewById(R.id.dialog_btn_sure).performClick();
        // The create request finishes asynchronously, so the store is polled until the new record
        // appears, then read again for the asserts.
        idleUntil(() -> Json.find(server.store.list("wechat.combinations"), "wcCtName", "晚安苏州") != null);
        JsonObject created = Json.find(server.store.list("wechat.combinations"), "wcCtName", "晚安苏州");
        assertEquals("c1", Json.str(created, "wcColumnId"));
        assertEquals("1001", Json.str(created, "ctCreateUserId"));
        // The new combination is listed ahead of the older one.
        assertTitles(list, "晚安苏州", "早安苏州");

        // renamed from its row
        row(loadedList(list), "早安苏州").findViewById(R.id.bianji).performClick();
        // The edit dialog reuses the create layout, prefilled with the row's column name.
        Dialog edit = dialogWith(R.id.et_header);
        assertEquals("公众号推送", ((EditText) edit.findViewById(R.id.et_column)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_header)).setText("早安，苏州");
        edit.findViewById(R.id.dialog_btn_sure).performClick();
        // The rename shows up on ct-1 itself, so it updates the existing record instead of adding
        // one.
        idleUntil(() -> "早安，苏州".equals(Json.str(combination("ct-1"), "wcCtName")));
        assertTitles(list, "晚安苏州", "早安，苏州");

        row(loadedList(list), "早安，苏州").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // In this store a removed combination keeps its record, with wcIsDeleted set to 0, and the
        // list then drops it.
        idleUntil(() -> combination("ct-1").get("wcIsDeleted").getAsInt() == 0);
        assertTitles(list, "晚安苏州");
    }

    @Test
    public void manuscriptsAreQuotedCreatedAndRemovedInACombination() throws Exception {
        CombinationDetailActivity detail = detail("1001", "ct-1");
        // ct-1 starts with a single relation, the manuscript 古城墙修缮完工.
        assertEquals(Arrays.asList("古城墙修缮完工"), relationTitles(detail));

        // quote another manuscript of the user's columns
        detail.findViewById(R.id.tv_yinyong).performClick();
        Intent quote = started(detail, QuoteWXManascriptActivity.class);
        QuoteWXManascriptActivity picker = start(QuoteWXManascriptActivity.class, quote);
        RecyclerView candidates = loadedList(picker);
        row(candidates, "地铁新线试运行").performClick();
        // The picked manuscript, handed back to the detail, is added after the existing relation.
        answer(detail, quote, picker);
        // Wait until the relation list has reloaded with two rows before checking their order.
        idleUntil(() -> relationTitles(detail).size() == 2);
        assertEquals(Arrays.asList("古城墙修缮完工", "地铁新线试运行"), relationTitles(detail));

        // a new manuscript is made in the combination and opened to be written
        detail.findViewById(R.id.tv_new).performClick();
        Intent opened = started(detail, WXNewDisplayActivity.class);
        // The new button opens the editor flagged with isCombination, along with the mainGuid of
        // the manuscript the server made.
        assertTrue(opened.getBooleanExtra("isCombination", false));
        // The server adds the new manuscript as a third relation, and it starts in status 0.
        idleUntil(() -> combination("ct-1").getAsJsonArray("relations").size() == 3);
        assertEquals(0, manuscript(opened.getStringExtra("mainGuid")).get("mainStatus").getAsInt());

        // removing an item moves its manuscript to the bin
        List<android.view.View> rows = rows((RecyclerView) detail.findViewById(R.id.recyclerView));
        // Row 0 is 古城墙修缮完工 (wx-m1); confirming moves that manuscript to the bin, shown by
        // mainIsDeleted 0, and its row then leaves the detail.
        rows.get(0).findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("wx-m1").get("mainIsDeleted").getAsInt() == 0);
        idleUntil(() -> !relationTitles(detail).contains("古城墙修缮完工"));
    }

    @Test
    public void removingTheOnlyItemEmptiesTheCombination() throws Exception {
        CombinationDetailActivity detail = detail("1001", "ct-1");
        rows((RecyclerView) detail.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        // With wx-m1 as ct-1's only relation, removing it leaves no rows, and the manuscript is
        // still moved to the bin.
        idleUntil(() -> relationTitles(detail).isEmpty());
        assertEquals(0, manuscript("wx-m1").get("mainIsDeleted").getAsInt());
    }

    @Test
    public void aCombinationIsSubmittedSignedOffAndAudited() throws Exception {
        // the column of c2 names its auditor: submitting asks for one
        combination("ct-1").addProperty("wcColumnId", "c2");
        CombinationDetailActivity detail = detail("1001", "ct-1");
        // A combination has no editor page, so no body is passed with the menu action.
        menu(detail, R.id.item_submit, null);
        Dialog submit = dialogWith(R.id.et_person);
        submit.findViewById(R.id.et_person).performClick();
        Intent pick = started(detail, CombinationCensorPersonActivity.class);
        CombinationCensorPersonActivity persons = start(CombinationCensorPersonActivity.class, pick);
        ListView list = persons.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // Index 1 in the auditor list is user 1002, as the stored opinion below confirms.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        answer(detail, pick, persons);
        submit.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(detail::isFinishing);
        // Submitting closes the detail; the combination then has status 1, and its first history
        // entry names 1002 as the auditor.
        assertEquals(1, combination("ct-1").get("wcStatus").getAsInt());
        JsonObject first = combination("ct-1").getAsJsonArray("history").get(0).getAsJsonObject()
                .getAsJsonArray("censorDetailOpition").get(0).getAsJsonObject();
        assertEquals("1002", Json.str(first, "clbUserId"));

        // the named auditor passes it (from the column both users have)
        combination("ct-1").addProperty("wcColumnId", "c1");
        // Back in column c1, which user 1002 also has, 1002 can open the combination and reach the
        // audit action.
        CombinationDetailActivity audit = detail("1002", "ct-1");
        menu(audit, R.id.item_audit, null);
        Dialog opinion = dialogWith(R.id.ed_suggestion);
        ((EditText) opinion.findViewById(R.id.ed_suggestion)).setText("组稿合理");
        opinion.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(audit::isFinishing);
        // Passing with an opinion sets status 2.
        assertEquals(2, combination("ct-1").get("wcStatus").getAsInt());
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // the creator signs the passed combination off to a target of its column
        CombinationDetailActivity signOff = detail("1001", "ct-1");
        menu(signOff, R.id.item_qianfa, null);
        Dialog targets = dialogWith(R.id.et_target);
        targets.findViewById(R.id.et_target).performClick();
        Intent pickTargets = started(signOff, WXTargetSystemActivity.class);
        // The target picker is handed the ids wt1 and wt2 as its choices.
        assertEquals(Arrays.asList("wt1", "wt2"), pickTargets.getStringArrayListExtra("ids"));
        // The picker's answer is injected directly with result code 1007: idList carries the
        // chosen target ids and checkList their names, here only wt2.
        shadowOf(signOff).receiveResult(pickTargets, 1007, new Intent()
                .putStringArrayListExtra("idList", new ArrayList<>(Arrays.asList("wt2")))
                .putStringArrayListExtra("checkList", new ArrayList<>(Arrays.asList("苏州发布客户端"))));
        targets.findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(signOff::isFinishing);
        JsonArray to = combination("ct-1").getAsJsonArray("distributedTo");
        // Signing off a passed combination records the chosen targets in distributedTo, with wt2
        // as the first entry.
        assertEquals("wt2", to.get(0).getAsString());
    }

    @Test
    public void anItemWithoutCoverStopsTheActions() throws Exception {
        // An empty cover on the only item's manuscript blocks submit: a toast shows and the
        // combination's status stays 0.
        manuscript("wx-m1").addProperty("wcLowImage", "");
        CombinationDetailActivity detail = detail("1001", "ct-1");
        menu(detail, R.id.item_submit, null);
        assertEquals("缩略图不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, combination("ct-1").get("wcStatus").getAsInt());
    }
}
