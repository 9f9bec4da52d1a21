package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The resource library's tests: the library opened as the work tab's ResourceLibrary tile opens it
 * (ToolsItemClickUtils: the CAS user id, the saved password and the app list's address), and the
 * stub server's "resourcelib" state.
 */
public abstract class ResourceLibTestBase extends TestBase {

    /** The ResourceLibrary entry of the app list: {server}dysourcedata/. */
    protected static String libraryUrl() {
        return server.url() + "dysourcedata/";
    }

    protected static String password(String userId) {
        return Json.str(Json.find(server.store.list("accounts"), "userId", userId), "password");
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen as the system would; it is destroyed after the test, off the event bus. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        started.clear();
    }

    /** A plain screen to start others from. */
    protected static Activity host() {
        return start(Activity.class, new Intent());
    }

    /** The tile's call: SourceDataActivity.gotoActivity(context, id, psw, webUrl, true). */
    protected static SourceDataActivity open(String userId, String psw) {
        Activity host = host();
        SourceDataActivity.gotoActivity(host, userId, psw, libraryUrl(), true);
        return start(SourceDataActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Opened and logged in, the public library's first page listed. */
    protected static SourceDataActivity openLibrary(String userId) {
        SourceDataActivity activity = open(userId, password(userId));
        idleUntil(() -> activity.findViewById(R.id.bnve).getVisibility() == View.VISIBLE && listFragment(activity) != null);
        SourceDataListFragment list = listFragment(activity);
        idleUntil(() -> !list.isLoadingData && !list.itemList.isEmpty());
        return activity;
    }

    protected static SourceDataListFragment listFragment(SourceDataActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SourceDataListFragment) return (SourceDataListFragment) f;
        }
        return null;
    }

    /** The titles the list shows, top to bottom. */
    protected static List<String> titles(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** Waits until the list has loaded and shows these titles. */
    protected static void waitForTitles(SourceDataListFragment list, List<String> expected) {
        try {
            idleUntil(() -> !list.isLoadingData && titles(list.getView(), R.id.recyclerView).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, titles(list.getView(), R.id.recyclerView));
        }
    }

    /** Waits until a list shows these titles. */
    protected static void waitForTitles(View root, List<String> expected) {
        try {
            idleUntil(() -> titles(root, R.id.recyclerView).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, titles(root, R.id.recyclerView));
        }
    }

    protected static View row(View root, int listId, String title) {
        RecyclerView list = root.findViewById(listId);
        titles(root, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_title)).getText().toString().equals(title)) return child;
        }
        throw new AssertionError("no row " + title);
    }

    protected static void waitForToast(String text) {
        try {
            idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Slides a row's tool bar (download, collect, share, push) open, as its arrow does. */
    protected static View openTools(View root, String title) {
        View row = row(root, R.id.recyclerView, title);
        row.findViewById(R.id.iv_show_tool).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return row;
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static JsonObject resource(String id) {
        return Json.find(server.store.list("resourcelib.resources"), "id", id);
    }
}
