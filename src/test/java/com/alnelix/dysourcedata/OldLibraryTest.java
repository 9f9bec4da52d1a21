/*
 * Tests the older library package's screens, opened through SourceDataActivity.gotoActivity from a
 * host activity. openPublic starts the activity from the recorded intent, waits for its four
 * fragments and returns the one whose id argument is public. rename opens a row's tools and
 * confirms a new name in the dialog. Tests poll isLoadingData and the title list before acting, so
 * no load is in flight when they tap.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.sourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.sourcedata.sourcedata.fragment.SourceDataListFragment;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.utils.TransferListSP;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.suggest.SuggestJobTest;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older library screens (registered, opened by their own intent): list and rename. */
public class OldLibraryTest extends ResourceLibTestBase {

    private static SourceDataListFragment openPublic() {
        Activity host = host();
        // gotoActivity only records the start on the host; the test launches the activity itself
        // from that intent.
        SourceDataActivity.gotoActivity(host, "1001", password("1001"), libraryUrl(), true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SourceDataActivity activity = start(SourceDataActivity.class, intent);
        // Waits for all four fragments, since scanning earlier could miss the public page.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 4);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The null check skips fragments without arguments instead of throwing.
            if ("public".equals(f.getArguments() == null ? null : f.getArguments().getString("id"))) {
                return (SourceDataListFragment) f;
            }
        }
        throw new AssertionError("no public library page");
    }

    private static void rename(SourceDataListFragment list, String title, String name) {
        View row = row(list.getView(), R.id.recyclerView, title);
        row.findViewById(R.id.iv_show_tool).performClick();
        // Moves the clock on 400 ms so the tool bar's reveal finishes before ll_rename is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        row.findViewById(R.id.ll_rename).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void thePublicPageListsTheLibraryAndRenamesAFile() {
        SourceDataListFragment list = openPublic();
        idleUntil(() -> titles(list.getView(), R.id.recyclerView).equals(
                Arrays.asList("城市夜景", "早间新闻播报", "运河航拍", "采访提纲", "新闻素材")));
        rename(list, "采访提纲", "采访提纲（修订）");
        waitForToast("重命名成功");
        // The server stores the new name as originalName, and the list shows it after reloading.
        assertEquals("采访提纲（修订）", Json.str(resource("doc1"), "originalName"));
        idleUntil(() -> titles(list.getView(), R.id.recyclerView).contains("采访提纲（修订）"));
    }

    @Test
    public void aNameTakenInTheFolderIsRefused() {
        SourceDataListFragment list = openPublic();
        idleUntil(() -> titles(list.getView(), R.id.recyclerView).size() == 5);
        // 城市夜景 is already taken in the same folder, so the rename is refused and the stored name
        // is unchanged.
        rename(list, "采访提纲", "城市夜景");
        waitForToast("重命名失败");
        assertEquals("采访提纲", Json.str(resource("doc1"), "originalName"));
    }

    @Test
    public void backFromAFolderAfterSwitchingTabsReturnsToTheLibrary() {
        SourceDataListFragment list = openPublic();
        idleUntil(() -> !list.isLoadingData && titles(list.getView(), R.id.recyclerView).size() == 5);
        SourceDataActivity activity = (SourceDataActivity) list.getActivity();
        BottomNavigationViewEx bar = activity.findViewById(R.id.bnve);
        // Switching away and back comes before opening the folder. Back must still return to the
        // library root rather than finish the activity.
        bar.setSelectedItemId(R.id.navigation_personal);
        bar.setSelectedItemId(R.id.navigation_public);
        row(list.getView(), R.id.recyclerView, "新闻素材").performClick();
        idleUntil(() -> !list.isLoadingData && titles(list.getView(), R.id.recyclerView).equals(Arrays.asList("会议现场", "通稿模板")));

        activity.findViewById(R.id.backButton).performClick();
        assertFalse(activity.isFinishing());
        idleUntil(() -> !list.isLoadingData && titles(list.getView(), R.id.recyclerView).size() == 5);
    }

    @Test
    public void twoDownloadsStartedTogetherAreBothMarkedDone() {
        // Storage is granted here so both downloads can start at once. The last test leaves it
        // ungranted and answers the prompt instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SourceDataListFragment list = openPublic();
        idleUntil(() -> !list.isLoadingData && titles(list.getView(), R.id.recyclerView).size() == 5);
        View picture = openTools(list.getView(), "城市夜景");
        View outline = openTools(list.getView(), "采访提纲");
        // Both taps happen before any idling, so the two downloads run together, and each saved
        // entry must reach status 1.
        picture.findViewById(R.id.ll_downLoad).performClick();
        outline.findViewById(R.id.ll_downLoad).performClick();

        idleUntil(() -> {
            java.util.List<DownloadItem> saved = TransferListSP.getInstance().getDownloadList(RuntimeEnvironment.getApplication());
            return saved.size() == 2 && saved.get(0).getStatus() == 1 && saved.get(1).getStatus() == 1;
        });
    }

    @Test
    public void aDownloadWaitingForStorageStartsOnceTheUserAllowsIt() {
        SourceDataListFragment list = openPublic();
        idleUntil(() -> !list.isLoadingData && titles(list.getView(), R.id.recyclerView).size() == 5);
        openTools(list.getView(), "采访提纲").findViewById(R.id.ll_downLoad).performClick();
        // allow answers the pending storage request, and the download then runs to status 1.
        SuggestJobTest.allow(list.getActivity());

        idleUntil(() -> TransferListSP.getInstance().getDownloadList(RuntimeEnvironment.getApplication()).get(0).getStatus() == 1);
    }
}
