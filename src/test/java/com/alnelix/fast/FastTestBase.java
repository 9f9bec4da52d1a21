package com.alnelix.fast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.filelist.view.FileListFragment;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.service.UpLoadService;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The file library as the work tile opens it: FastManager.init with the address that the parameter
 * service names (PUB_CFB_SERVER) and the tile's picker, then FastMainActivity with the intent it
 * starts. Page indexes: 0 personal, 1 public, 2 groups, 3 transfers, 4 recycle bin.
 */
public abstract class FastTestBase extends TestBase {
    protected Activity tile;

    @Before
    public void freshTransferQueue() throws Exception {
        // the queue is process-wide; each test starts with an empty one
        Field instance = UploadFileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // a picker screen left open by an earlier test must not leave the pages in picker mode
        FastMainActivity.isForChooseFile = false;
    }

    /** What ToolsItemClickUtils does for the CloudFileBase tile once the parameter service answered. */
    protected void openTile(String userId, String token, String userName) {
        tile = Robolectric.buildActivity(Activity.class).setup().get();
        // the screens started so far are not this call's (the queue answers the newest first)
        shadowOf(tile).clearNextStartedActivities();
        FastManager.getInstance().init(tile, server.url() + "cfb/", userId, token, "1", userName, server.url() + "cms/",
                new FastManager.Selecter() {
                    @Override
                    public void select(Fragment fragment, int requestCode) {
                        Intent intent = new Intent(fragment.getActivity(), PickImageActivity.class);
                        intent.putExtra("imgNum", 9);
                        fragment.startActivityForResult(intent, requestCode);
                    }
                });
    }

    /** Opens the library as zhangsan (or another account) and waits for its pages and first lists. */
    protected FastMainActivity enter(String userId, String token, String userName) {
        openTile(userId, token, userName);
        idleUntil(() -> shadowOf(tile).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tile).getNextStartedActivity();
        FastMainActivity main = Robolectric.buildActivity(FastMainActivity.class, intent).setup().get();
        idleUntil(() -> main.getVp_main().getAdapter() != null);
        startTransferService();
        return main;
    }

    protected FastMainActivity enter() {
        return enter("1001", "tk-zhangsan", "Zhang San");
    }

    /** The system starting the service that UploadFileManager.init asked for. */
    protected void startTransferService() {
        Robolectric.buildService(UpLoadService.class).create().get();
    }

    protected static Fragment page(FastMainActivity main, int index) {
        return ((FragmentPagerAdapter) main.getVp_main().getAdapter()).getItem(index);
    }

    protected static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rl_person_list);
    }

    /** Waits until the page's list shows its rows (the footer row is there once a load ended). */
    protected static List<String> loaded(Fragment page) {
        idleUntil(() -> list(page).getAdapter() != null
                && !((android.support.v4.widget.SwipeRefreshLayout) page.getView().findViewById(R.id.srl_refresh)).isRefreshing());
        return names(list(page));
    }

    /** The names the list's rows show, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextView name = row(rv, i).itemView.findViewById(R.id.tv_file_name);
            if (name == null) name = row(rv, i).itemView.findViewById(R.id.tv_file_name_r);
            if (name != null && name.getVisibility() != View.GONE) out.add(name.getText().toString());
        }
        return out;
    }

    /** Row i as the adapter binds it (its click handlers are the list's own). */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    protected static RecyclerView.ViewHolder row(RecyclerView rv, String name) {
        List<String> names = names(rv);
        int i = names.indexOf(name);
        if (i < 0) throw new AssertionError(name + " not in " + names);
        return row(rv, i);
    }

    /** The last dialog shown that asks something (waiting dialogs aside). */
    protected static MaterialDialog latestMaterialDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog) return (MaterialDialog) shown.get(i);
        }
        throw new AssertionError("no dialog shown");
    }

    /** Types into the latest input dialog and confirms it. */
    protected static void typeAndConfirm(String text) {
        MaterialDialog dialog = latestMaterialDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Picks an item of the latest action sheet. */
    protected static void pickSheetItem(String label) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.dialog_item_list);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            TextView tv = row(items, i).itemView.findViewById(R.id.tv_text);
            if (tv.getText().toString().equals(label)) {
                tv.performClick();
                return;
            }
        }
        throw new AssertionError("no sheet item " + label);
    }

    protected static void waitForToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static JsonObject file(String name) {
        return Json.filter(server.store.list("base.files"), f -> Json.str(f, "virtualfileName").equals(name)).stream()
                .findFirst().orElse(null);
    }

    /** A library entry as the server files it (test data), the newest by its date. */
    protected static JsonObject addFile(String base, String parent, String name, int type, String date, String creator) {
        JsonObject f = Json.obj("virtualfileGuid", server.store.newId(), "filebaseGuid", base, "parentDirId", parent,
                "dir", 0, "virtualfileName", name, "virtualfileType", type, "virtualfileSize", 0,
                "realfilePath", "/seed/", "realfileName", name, "createMemberId", creator, "createMemberName", "",
                "createdDatetime", date, "updateDatetime", date, "deleted", 0, "smallIcon", "");
        server.store.list("base.files").add(f);
        return f;
    }

    /** Opens a row's tool bar by a finger on its arrow (its buttons work once the bar's animation has ended). */
    protected static RecyclerView.ViewHolder openTools(RecyclerView rv, String name) {
        View row = shown(rv, name);
        View toggle = row.findViewById(R.id.iv_show_tool);
        tap(toggle != null ? toggle : row.findViewById(R.id.iv_show_tool_r));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return rv.getChildViewHolder(shown(rv, name));
    }

    /** Picks an item of the latest list dialog, as its row would. */
    protected static void pickListItem(int position, String text) {
        MaterialDialog dialog = latestMaterialDialog();
        dialog.onItemSelected(dialog, new View(dialog.getContext()), position, text, false);
    }

    protected static void confirmLatestDialog() {
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The row that shows `name` on the screen, once the window had a layout pass at its size. */
    public static View shown(RecyclerView rv, String name) {
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_file_name);
            if (tv == null) tv = rv.getChildAt(i).findViewById(R.id.tv_file_name_r);
            if (tv != null && name.equals(tv.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError(name + " not on the screen");
    }

    /** A finger on the middle of the view: down and up at its place in the window, sent into the window's root. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** A finger on the name of the row that shows it. */
    public static void tapName(RecyclerView rv, String name) {
        View row = shown(rv, name);
        View tv = row.findViewById(R.id.tv_file_name);
        tap(tv != null ? tv : row.findViewById(R.id.tv_file_name_r));
    }

    /** A file on the device, for the picker to hand on. */
    protected static File localFile(String name, String content) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    protected static FileInfo info(Fragment page, String name) {
        for (FileInfo f : ((FileListFragment) page).getFileList()) if (name.equals(f.getVirtualfileName())) return f;
        throw new AssertionError(name);
    }
}
