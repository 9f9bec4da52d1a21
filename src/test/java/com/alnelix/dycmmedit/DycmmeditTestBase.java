package com.alnelix.dycmmedit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Window;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.RedactSingleFragment;
import com.alnelix.dycmmedit.utils.DataHolder;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.dycmmedit.utils.Recorder;
import com.alnelix.dycmmedit.utils.Selecter;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.richeditor.RichEditor;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.service.UpLoadService;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.old.activity.RecordAudioActivity;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The manuscript module as the DYCMMEdit work tile opens it (ToolsItemClickUtils): the transfer
 * queue, CMMEditManager.init with the app list's address, the host's recorder and picker, then
 * startCMMEdit. Accounts: 1001 zhangsan (edit and audit), 1002 lisi (edit only).
 */
public abstract class DycmmeditTestBase extends TestBase {
    protected Activity tile;

    @Before
    public void freshModule() throws Exception {
        // the transfer queue is process-wide; each test starts with an empty one
        Field instance = UploadFileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected String host() {
        return server.url() + "dycmmedit/";
    }

    /** What ToolsItemClickUtils.enter does for the DYCMMEdit tile, up to startCMMEdit. */
    protected void openTile(String userId, String token) {
        tile = Robolectric.buildActivity(Activity.class).setup().get();
        UploadFileManager.getInstance().hasInited = false;
        UploadFileManager.getInstance().init(tile.getApplicationContext());
        CMMEditManager.getInstance().init(tile, host(), userId, token);
        CMMEditManager.getInstance().setRecorder(new Recorder() {
            @Override
            public void record(Activity activity) {
                Intent intent = new Intent(activity, RecordAudioActivity.class);
                activity.startActivityForResult(intent, CMMEditManager.RECORD_FOR_DYCMMEDIT_REQUEST);
            }
        });
        CMMEditManager.getInstance().setSelecter(new Selecter() {
            @Override
            public void select(Fragment fragment, int requestCode, int imgNum) {
                Intent intent = new Intent(fragment.getActivity(), PickImageActivity.class);
                intent.putExtra("imgNum", imgNum);
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void select(Activity activity, int requestCode, int imgNum) {
                Intent intent = new Intent(activity, PickImageActivity.class);
                intent.putExtra("imgNum", imgNum);
                activity.startActivityForResult(intent, requestCode);
            }
        });
        // the system starting the service that UploadFileManager.init asked for
        Robolectric.buildService(UpLoadService.class).create().get();
        idle();
    }

    protected void openTile() {
        openTile("1001", "tk-zhangsan");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The screen's saved state as the system keeps it while the process is gone (parcelled), with
     * the in-memory DataHolder emptied as a new process has it.
     */
    protected static Bundle killed(ActivityController<?> screen) {
        Bundle state = new Bundle();
        screen.pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        DataHolder.getInstance().setData("manuscriptListInfo", null);
        return parcel.readBundle(DycmmeditTestBase.class.getClassLoader());
    }

    /** The next activity the given one started, which must be of the given type. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return intent;
    }

    protected static Intent startedFromApp(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return intent;
    }

    /** The editor as the list opens a manuscript (intent extra "manuscriptid"), once login, load and lock ran. */
    protected RedactSingleActivity openEditor(String id) {
        RedactSingleActivity activity = start(RedactSingleActivity.class,
                new Intent(tile, RedactSingleActivity.class).putExtra("manuscriptid", id));
        idleUntil(() -> fragment(activity) != null && fragment(activity).getView() != null
                && PublicResource.getInstance().getStreamPath() != null);
        idle();
        return activity;
    }

    protected static RedactSingleFragment fragment(RedactSingleActivity activity) {
        return (RedactSingleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
    }

    /** The editor page reports its HTML (its script does not run here). */
    protected static void pageReports(RedactSingleActivity activity, String html) {
        RichEditor editor = activity.findViewById(R.id.editor);
        ((RichEditor.Bridge) shadowOf(editor).getJavascriptInterface("RichEditorBridge")).onContent(html);
        idle();
    }

    /** Picks an item of the options menu. */
    protected static void menu(Activity activity, int itemId) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(itemId));
        idle();
    }

    /** A small picture file (400 x 300) in the cache folder. */
    protected static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    protected JsonObject manuscript(String id) {
        return Json.find(server.store.list("dycmmedit.manuscripts"), "manuscriptid", id);
    }

    /** Row i as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    /** The texts of the view with the given id in every row that shows it. */
    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View root = row(rv, i).itemView;
            View v = root.findViewById(id);
            boolean shown = v instanceof TextView;
            for (View p = v; shown && p != root; p = (View) p.getParent()) shown = p.getVisibility() == View.VISIBLE;
            if (shown) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The last dialog shown that asks something (waiting dialogs aside), or null. */
    protected static MaterialDialog latestMaterialDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog && shown.get(i).isShowing()) return (MaterialDialog) shown.get(i);
        }
        return null;
    }

    /** The text of the last message dialog, or null. */
    protected static String dialogText() {
        MaterialDialog d = latestMaterialDialog();
        return d == null || d.getContentView() == null ? null : d.getContentView().getText().toString();
    }

    /** Waits for the next dialog with a form (a custom view). */
    protected static MaterialDialog formDialog() {
        idleUntil(() -> latestMaterialDialog() != null && latestMaterialDialog().getCustomView() != null);
        return latestMaterialDialog();
    }

    /** Picks an entry of the latest action sheet (ActionSheetDialog) by its text. */
    protected static void pickSheet(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog sheet = shown.get(shown.size() - 1);
        RecyclerView list = sheet.findViewById(com.alnelix.dycmmedit.R.id.dialog_item_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView tv = row(list, i).itemView.findViewById(com.alnelix.dycmmedit.R.id.tv_text);
            if (tv.getText().toString().equals(text)) {
                tv.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not in the sheet");
    }
}
