/*
 * Robolectric tests that drive the personal and public library pages of the main screen through
 * real clicks and back-key events, then check both the visible list and the stub server's stored
 * file records. Each test seeds records with addFile or local files, enters the main activity,
 * picks a page by index (0 personal, 1 public) and waits with idleUntil, because listings arrive
 * asynchronously and a later answer can overwrite an earlier one. Where two requests are in
 * flight, the order of the waits decides which listing the assertions see. Deletion is checked as
 * a "deleted" flag on the record that stays in server.store.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnelix.browsemediafileslibrary.activity.BrowseActivity;
import com.alnelix.fast.search.SearchActivity;
import com.alnelix.fast.utils.PublicResource;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.tordezo.suzhou.stub.Json;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** F2-F4, F9, F11: browsing a library and working on its files and folders. */
public class FileListFragmentTest extends FastTestBase {

    @Test
    public void publicLibraryOpensFoldersFiltersSortsAndGoesBackAFolder() {
        // This video in the public root joins the two entries the public library already holds, so
        // the root listing below has three names.
        addFile("public-1", "public-1", "B-roll.mp4", 2, "2026-12-05 09:00:00", "1002");
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        assertEquals(Arrays.asList("B-roll.mp4", "开场音乐.mp3", "图片素材"), loaded(pub));

        // Tapping the row's ll_show area opens the folder; the wait names a child rather than a
        // size so that the parent's listing, still on screen, cannot satisfy it.
        row(list(pub), "图片素材").itemView.findViewById(R.id.ll_show).performClick();
        idleUntil(() -> names(list(pub)).contains("会场.jpg"));
        assertEquals(Arrays.asList("街景.jpg", "会场.jpg"), names(list(pub)));
        // The tab strip gains one child per folder level, so two children means root plus the
        // opened folder.
        assertEquals(2, ((LinearLayout) pub.getView().findViewById(R.id.ll_tab_root)).getChildCount());

        // The back key climbs one folder instead of leaving the activity; the wait for the
        // folder's own name shows the root listing is back.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> names(list(pub)).contains("图片素材"));

        // the video filter keeps the folders
        pub.getView().findViewById(R.id.iv_video).performClick();
        // Waiting for the audio to drop out proves the filter's answer arrived; the assertion then
        // shows the folder survives the video filter.
        idleUntil(() -> !names(list(pub)).contains("开场音乐.mp3"));
        assertEquals(Arrays.asList("B-roll.mp4", "图片素材"), names(list(pub)));

        pub.getView().findViewById(R.id.iv_all).performClick();
        // the unfiltered list's answer first, so that it can't come after the sorted one's
        idleUntil(() -> names(list(pub)).contains("开场音乐.mp3"));
        // The sort sheet is opened only after the unfiltered answer has landed, and the wait
        // checks both size and first name so that an unsorted list of three cannot pass.
        pub.getView().findViewById(R.id.iv_sort).performClick();
        pickSheetItem("文件名称");
        idleUntil(() -> names(list(pub)).size() == 3 && names(list(pub)).get(0).equals("开场音乐.mp3"));
        assertEquals(Arrays.asList("开场音乐.mp3", "图片素材", "B-roll.mp4"), names(list(pub)));
    }

    @Test
    public void aFingerOnARowsNameOpensTheFolderOrPreviewsThePictureItsArrowOpensItsToolsAndSelectModeTicksIt() throws IOException {
        // Two real files on disk, so the upload step below can hand their paths back as if a
        // picker had chosen them.
        File photo = localFile("photo.jpg", "JFIF photo"), notes = localFile("notes.txt", "questions");
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        loaded(mine);
        // Creating a folder also enters it, which is why the strip reaches two tabs.
        mine.getView().findViewById(R.id.iv_create_file).performClick();
        typeAndConfirm("采访素材");
        idleUntil(() -> tabs(mine) == 2);
        loaded(mine); // the new folder's listing came before the one that going back asks for
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The wait also requires PublicResource's migrate address, so the upload tap starts only
        // once that value is set.
        idleUntil(() -> names(list(mine)).contains("采访素材") && PublicResource.getInstance().getMigrateAddress() != null);
        mine.getView().findViewById(R.id.iv_upload).performClick();
        // The upload tap starts an activity for result; the test answers that exact intent with
        // result code 0 and a "files" list of the two local paths.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, 0,
                new Intent().putStringArrayListExtra("files", new ArrayList<>(Arrays.asList(photo.getPath(), notes.getPath()))));
        idleUntil(() -> names(list(mine)).containsAll(Arrays.asList("采访素材", "photo.jpg", "notes.txt")));

        // A tap on a folder's name opens it: two tabs and, for this new folder, an empty list.
        tapName(list(mine), "采访素材");
        idleUntil(() -> tabs(mine) == 2 && names(list(mine)).isEmpty());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> names(list(mine)).contains("photo.jpg"));
        shadowOf(main).clearNextStartedActivities(); // only what this tap starts
        tapName(list(mine), "photo.jpg");
        // Previewing the picture starts BrowseActivity rather than opening anything in the list.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BrowseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the arrow slides the bar out from under the row; its buttons then take a finger
        View bar = openTools(list(mine), "notes.txt").itemView.findViewById(R.id.ll_tool);
        // A top margin of 0 means the tool bar has fully slid out under the row, so its buttons
        // can now be reached.
        assertEquals(0, ((LinearLayout.LayoutParams) bar.getLayoutParams()).topMargin);
        tap(bar.findViewById(R.id.ll_delete));
        confirmLatestDialog();
        // Deletion only sets the record's "deleted" flag to "1"; the record stays in the store
        // while the row leaves the list.
        idleUntil(() -> "1".equals(Json.str(file("notes.txt"), "deleted")) && !names(list(mine)).contains("notes.txt"));

        // In select mode a tap on a name ticks its checkbox instead of previewing, so only the
        // photo is ticked and the folder is not.
        main.findViewById(R.id.iv_select_some).performClick();
        tapName(list(mine), "photo.jpg");
        assertTrue(((CheckBox) shown(list(mine), "photo.jpg").findViewById(R.id.cb_choose)).isChecked());
        assertFalse(((CheckBox) shown(list(mine), "采访素材").findViewById(R.id.cb_choose)).isChecked());
        // The batch delete acts on the ticked photo alone; the untouched folder keeps "deleted" at
        // "0".
        main.findViewById(R.id.yv_delete).performClick();
        idleUntil(() -> "1".equals(Json.str(file("photo.jpg"), "deleted")));
        assertEquals("0", Json.str(file("采访素材"), "deleted"));
    }

    @Test
    public void searchFiltersByNameAndKeepsTheHistory() {
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        pub.getView().findViewById(R.id.ll_search_tool).performClick();
        // Peeking leaves the intent queued; it is kept so the same intent builds SearchActivity
        // and later matches receiveResult.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("音乐");
        search.findViewById(R.id.tv_search).performClick();
        // Confirming the query finishes the search screen, and its result code and intent are
        // handed to the main activity by hand, as the framework would.
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(opened, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // One row remains after the name filter, the only entry containing the query.
        idleUntil(() -> names(list(pub)).size() == 1);
        assertEquals(Arrays.asList("开场音乐.mp3"), names(list(pub)));
        // The query is stored in shared preferences under "searchKey", and a fresh search screen
        // reads it back into its field.
        assertEquals("音乐", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "searchKey", ""));
        // the next search starts from the last one
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        assertEquals("音乐", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
    }

    /**
     * Counts the children of ll_tab_root, one per folder level shown on the page.
     */
    private static int tabs(Fragment page) {
        return ((LinearLayout) page.getView().findViewById(R.id.ll_tab_root)).getChildCount();
    }

    @Test
    public void newFolderIsFiledAndEnteredAndANamelessOneIsRefused() {
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        loaded(mine);
        mine.getView().findViewById(R.id.iv_create_file).performClick();
        typeAndConfirm("采访素材");
        // Both the stored record and the second tab are awaited, since the server write and the
        // page entering the folder finish separately.
        idleUntil(() -> file("采访素材") != null
                && ((LinearLayout) mine.getView().findViewById(R.id.ll_tab_root)).getChildCount() == 2);
        // The new folder's parent is the personal library's own guid, and dir "1" marks the record
        // as a folder.
        assertEquals("personal-1001", Json.str(file("采访素材"), "parentDirId"));
        assertEquals("1", Json.str(file("采访素材"), "dir"));

        mine.getView().findViewById(R.id.iv_create_file).performClick();
        // An empty name is refused with a toast, so the count below of folders in personal-1001
        // stays at the single one made above.
        typeAndConfirm("");
        waitForToast("文件夹名称不能为空");
        assertEquals(1, Json.filter(server.store.list("base.files"), f -> Json.str(f, "dir").equals("1")
                && Json.str(f, "filebaseGuid").equals("personal-1001")).size());
    }

    @Test
    public void renameKeepsTheExtension() {
        addFile("personal-1001", "personal-1001", "draft.doc", 6, "2026-12-05 09:00:00", "1001");
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        assertEquals(Arrays.asList("draft.doc"), loaded(mine));
        openTools(list(mine), "draft.doc").itemView.findViewById(R.id.ll_more).performClick();
        pickSheetItem("重命名");
        // Only the base name is typed; the list and the store show the ".doc" extension carried
        // over, and no record remains under the old name.
        typeAndConfirm("终稿");
        waitForToast("文件修改成功");
        assertEquals(Arrays.asList("终稿.doc"), names(list(mine)));
        assertTrue(file("终稿.doc") != null);
        assertNull(file("draft.doc"));
    }

    @Test
    public void deleteMovesTheFileToTheRecycleBin() {
        addFile("personal-1001", "personal-1001", "old.txt", 5, "2026-12-05 09:00:00", "1001");
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        assertEquals(Arrays.asList("old.txt"), loaded(mine));
        openTools(list(mine), "old.txt").itemView.findViewById(R.id.ll_delete).performClick();
        confirmLatestDialog();
        waitForToast("删除文件成功");
        assertEquals(Arrays.asList(), names(list(mine)));
        // The deleted file leaves the list, but its record stays with "deleted" set to "1".
        assertEquals("1", Json.str(file("old.txt"), "deleted"));
    }

    @Test
    public void aRightTheUserLacksIsRefusedBeforeAnyRequest() {
        addFile("public-1", "public-1", "通知.doc", 6, "2026-12-05 09:00:00", "1001");
        // Entering as user 1002, who did not create the file; the refusal toast appears and the
        // record's "deleted" flag stays "0".
        FastMainActivity main = enter("1002", "tk-lisi", "Li Si");
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        openTools(list(pub), "通知.doc").itemView.findViewById(R.id.ll_delete).performClick();
        confirmLatestDialog();
        waitForToast("对不起您没有删除该文件的权限");
        assertEquals("0", Json.str(file("通知.doc"), "deleted"));
    }
}
