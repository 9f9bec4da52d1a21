/*
 * Exercises WeChatListSingleActivity on manuscript m2, whose articles the server store keeps as
 * records with fatherid m2 and an arrayindex order. Tests add and delete articles through row
 * buttons and reorder them through the fragment's ItemTouchHelper callback followed by a touch-up.
 * They compare the result with serverOrder, which rebuilds the order from the store. Other tests
 * open an article in RedactActivity from the started-for-result intent and submit the list through
 * a form dialog. They also rebuild activities from the state of a killed instance, and upload and
 * preview the head article's thumbnail through the image picker.
 */
package com.alnelix.dycmmedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.redact.view.RedactActivity;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleActivity;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleFragment;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.MediaStoreRows;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A WeChat manuscript's articles: add, delete, reorder by dragging, open one, its thumbnail,
 * submit.
 */
public class WeChatListTest extends DycmmeditTestBase {

    private WeChatListSingleActivity open(String id) {
        openTile();
        WeChatListSingleActivity activity = start(WeChatListSingleActivity.class,
                new Intent(tile, WeChatListSingleActivity.class).putExtra("manuscriptid", id));
        // The wait checks that the view exists before reading its adapter, since either may be
        // missing right after start.
        idleUntil(() -> list(activity) != null && list(activity).getAdapter() != null);
        return activity;
    }

    private static RecyclerView list(WeChatListSingleActivity activity) {
        return activity.findViewById(R.id.rl_wechat_list);
    }

    private static List<String> titles(WeChatListSingleActivity activity) {
        // The last row is the add button, which shows tv_load_more instead of a title, so
        // appending those texts lists every row in order, for example two titles followed by
        // "添加稿件".
        List<String> t = texts(list(activity), R.id.tv_manuscript_title);
        t.addAll(texts(list(activity), R.id.tv_load_more));
        return t;
    }

    private List<String> serverOrder() {
        // Only the children of m2 are taken, sorted by arrayindex ascending, so this is the order
        // the server holds and not the order the screen shows.
        List<JsonObject> group = Json.filter(server.store.list("dycmmedit.manuscripts"), m -> Json.str(m, "fatherid").equals("m2"));
        group.sort((a, b) -> a.get("arrayindex").getAsInt() - b.get("arrayindex").getAsInt());
        String[] ids = new String[group.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = Json.str(group.get(i), "manuscriptid");
        return Arrays.asList(ids);
    }

    @Test
    public void articlesAreAddedDeletedAndReordered() throws Exception {
        WeChatListSingleActivity activity = open("m2");
        // Two articles and the add row, which sits at index 2, the row the next click uses.
        assertEquals(Arrays.asList("春节出行提示", "高速免费时段", "添加稿件"), titles(activity));

        row(list(activity), 2).itemView.findViewById(R.id.tv_load_more).performClick();
        idleUntil(() -> titles(activity).size() == 4);
        // The server picks the new article's id, so the check reads it back from serverOrder
        // itself and only fixes that it comes third, after m2 and m3.
        assertEquals(Arrays.asList("m2", "m3", serverOrder().get(2)), serverOrder());
        // a new article has no title yet
        assertEquals("", titles(activity).get(2));

        // After the add, index 2 is the new untitled article, so deleting it returns the store to
        // m2 and m3.
        row(list(activity), 2).itemView.findViewById(R.id.iv_delete).performClick();
        idleUntil(() -> titles(activity).size() == 3);
        assertEquals(Arrays.asList("m2", "m3"), serverOrder());

        // drag the second article onto the first, then lift the finger
        RecyclerView rv = list(activity);
        // The list is given an exact 480 by 800 size and laid out so that view holders exist for
        // positions 0 and 1. Without a layout, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        WeChatListSingleFragment fragment = (WeChatListSingleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_we_chat_list);
        // The drag helper is a private field of the fragment, and ItemTouchHelper keeps its
        // callback in the private field mCallback, so both are read by reflection. Renaming either
        // field breaks this test.
        Field helperField = WeChatListSingleFragment.class.getDeclaredField("helper");
        helperField.setAccessible(true);
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(helperField.get(fragment));
        // The row is moved with onMove, then ACTION_UP is dispatched, and only after that does the
        // test wait for the store. Saving the new order is therefore tied to the finger lifting.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil(() -> serverOrder().equals(Arrays.asList("m3", "m2")));
        // arrayindex counts from zero, so the article moved to the top gets 0.
        assertEquals("0", Json.str(manuscript("m3"), "arrayindex"));
    }

    @Test
    public void anArticleOpensInTheEditorAndTheListIsSubmitted() {
        WeChatListSingleActivity activity = open("m2");
        // Clicking a row starts the editor for a result. Robolectric only records started
        // activities, so the test takes that intent and starts RedactActivity itself.
        row(list(activity), 1).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        RedactActivity editor = start(RedactActivity.class, edit);
        idle();
        assertEquals("微信", ((TextView) editor.findViewById(R.id.iv_tool_title)).getText().toString());
        // For a child article the column field is refused with a toast instead of opening a
        // picker.
        editor.findViewById(R.id.tv_column).performClick();
        assertEquals("子稿件无法设置栏目", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_submit).performClick();
        MaterialDialog submit = formDialog();
        // The dialog's custom view is a LinearLayout whose child at index 1 is the checkbox of the
        // "公众号" target.
        CheckBox target = (CheckBox) ((LinearLayout) submit.getCustomView()).getChildAt(1);
        assertEquals("公众号", target.getText().toString());
        target.setChecked(true);
        submit.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "提交稿件成功".equals(dialogText()));
        // Submitting sets the parent m2's status to "1" and stores the checked target's id t11 on
        // it.
        assertEquals("1", Json.str(manuscript("m2"), "status"));
        assertEquals("t11", Json.str(manuscript("m2"), "targetSystemIds"));
    }

    @Test
    public void theArticleListIsShownAgainAfterTheAppWasKilledInTheBackground() {
        openTile();
        Intent open = new Intent(tile, WeChatListSingleActivity.class).putExtra("manuscriptid", "m2");
        // The first activity is built directly rather than through open(), so its controller can
        // be handed to killed(), which yields the saved state for the second instance.
        ActivityController<WeChatListSingleActivity> first = Robolectric.buildActivity(WeChatListSingleActivity.class, open).setup();
        idleUntil(() -> list(first.get()) != null && list(first.get()).getAdapter() != null);
        WeChatListSingleActivity activity = Robolectric.buildActivity(WeChatListSingleActivity.class, open).setup(killed(first)).get();
        idleUntil(() -> list(activity) != null && list(activity).getAdapter() != null);
        // The rebuilt activity gets only that state and the same intent, yet it must show the same
        // rows as before.
        assertEquals(Arrays.asList("春节出行提示", "高速免费时段", "添加稿件"), titles(activity));
    }

    @Test
    public void anOpenArticleIsShownAgainAfterTheAppWasKilledInTheBackground() {
        WeChatListSingleActivity list = open("m2");
        row(list(list), 1).itemView.performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        // The editor for row 1 is rebuilt from a killed instance's state, and et_header must still
        // hint that article's title.
        Bundle state = killed(Robolectric.buildActivity(RedactActivity.class, edit).setup());
        RedactActivity editor = Robolectric.buildActivity(RedactActivity.class, edit).setup(state).get();
        idle();
        assertEquals("高速免费时段", ((EditText) editor.findViewById(R.id.et_header)).getHint().toString());
    }

    @Test
    public void theHeadArticlesThumbnailIsUploadedFromTheMenuAndPreviewed() throws Exception {
        // The media store rows give the picker's grid cover.jpg to show, and the granted
        // permission lets it read them.
        MediaStoreRows.install();
        MediaStoreRows.add("images", picture("cover.jpg").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WeChatListSingleActivity activity = open("m2");
        row(list(activity), 0).itemView.performClick();
        RedactActivity editor = start(RedactActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        idle();
        // The thumbnail item is visible for row 0, the head article.
        assertTrue(((Toolbar) editor.findViewById(R.id.toolbar_tv_redact)).getMenu().findItem(R.id.action_thumbnail).isVisible());
        menu(editor, R.id.action_thumbnail);
        pickSheet("上传缩略图");
        pickSheet("本地");
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        PickImageActivity picker = start(PickImageActivity.class, pick);
        ((GridView) picker.findViewById(R.id.gv_pick_media)).performItemClick(null, 0, 0);
        picker.findViewById(R.id.tv_pick_done).performClick();
        // The picker's result is passed back to the editor explicitly, since Robolectric does not
        // deliver it.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Saving waits until the upload has reached phone/m2 in the server's file store.
        idleUntil(() -> server.store.files.containsKey("/storage/phone/m2/cover.jpg"));
        pageReports(editor, "<p>头条正文</p>");
        menu(editor, R.id.action_save);
        // The saved weixinlowimage is the full server URL of the file, not the relative path the
        // single-text editor stores.
        idleUntil(() -> Json.str(manuscript("m2"), "weixinlowimage").equals(server.url() + "cfb/files/phone/m2/cover.jpg"));

        menu(editor, R.id.action_thumbnail);
        pickSheet("预览缩略图");
        ImageView shown = (ImageView) latestMaterialDialog().getCustomView();
        // The preview image loads asynchronously, so the test waits for a drawable instead of
        // asserting at once.
        idleUntil(() -> shown.getDrawable() != null);
    }
}
