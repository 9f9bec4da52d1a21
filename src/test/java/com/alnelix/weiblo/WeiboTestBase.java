package com.alnelix.weiblo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.view.base.ViewPagerAdapter;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Weibo module's tests: entered as the work tab's "Weibo" tile (WbManager) or "Sina" tile
 * (WeiboManager) enters it, its screens driven and the server's manuscripts checked.
 */
public abstract class WeiboTestBase extends TestBase {

    @Before
    public void initModule() {
        // as DyApplication.onCreate
        GJDataSaveUtil.init(RuntimeEnvironment.getApplication());
    }

    /** The NativeApp entries (without "NativeApp://?") the tile hands on as copy targets. */
    protected static ArrayList<String> copyList() {
        return new ArrayList<>(Arrays.asList("cmid=Weibo&url=" + server.url() + "weiblo",
                "cmid=Sina&url=" + server.url() + "weiblo", "cmid=Web&url=" + server.url() + "web",
                "cmid=TV&url=" + server.url() + "tv"));
    }

    /**
     * The tile's call (ToolsItemClickUtils.enter for cmid "Weibo", or "Sina" when sina): the copy
     * list, then gotoWb with the user's id, token, URL-encoded name, tenant and the module's
     * address; answers the screen it starts.
     */
    protected static Intent enter(Activity host, String userId, boolean sina) throws Exception {
        JsonObject account = Json.find(server.store.list("accounts"), "userId", userId);
        String name = URLEncoder.encode(Json.str(account, "realName"), "UTF-8");
        // the screens started so far are not this call's (the queue answers the newest first)
        shadowOf(host).clearNextStartedActivities();
        if (sina) {
            WeiboManager manager = WeiboManager.getInstance();
            manager.setCopyManuscriptList(copyList());
            manager.gotoWb(host, userId, Json.str(account, "token"), name, Json.str(account, "tenantId"), server.url() + "weiblo", null);
        } else {
            WbManager manager = WbManager.getInstance();
            manager.setCopyManuscriptList(copyList());
            manager.gotoWb(host, userId, Json.str(account, "token"), name, Json.str(account, "tenantId"), server.url() + "weiblo", null);
        }
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The user pauses before a guarded tap: FastClickUtils takes it as coming more than the second it
     * asks after the last one (it reads the real clock, which a test would otherwise have to wait out).
     */
    protected static void spacedTap() throws InterruptedException {
        try {
            java.lang.reflect.Field lastClick = com.alnelix.common.util.FastClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen an activity asked for, as the system would start it. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // the system's permission prompts are not the screens asked for
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** The screen an activity asks for once a server answer comes in. */
    protected static Intent startedOnAnswer(Activity from, Class<?> type) {
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        return started(from, type);
    }

    /** The page on screen of the tab host shown in the activity. */
    protected static View currentPage(Activity activity) {
        ViewPager pager = shown(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null) throw new AssertionError("no tab pages on screen");
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Waits until the page on screen has loaded rows (or shows its empty state); answers the list. */
    protected static RecyclerView loadedList(Activity activity) {
        idleUntil(() -> {
            View page = currentPage(activity);
            RecyclerView list = page == null ? null : page.findViewById(R.id.swipe_rv);
            return list != null && (list.getAdapter() != null && list.isShown()
                    || page.findViewById(R.id.ll_data_state).getVisibility() == View.VISIBLE);
        });
        return currentPage(activity).findViewById(R.id.swipe_rv);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The rows a list shows. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The titles of a list's rows (none when it shows its empty state). */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() == null || !list.isShown()) return titles;
        for (View row : rows(list)) titles.add(title(row));
        return titles;
    }

    /** A row's title: the Weibo tool shows it as the head, the Sina tool as 【title】 in the content. */
    private static String title(View row) {
        String head = text(row, R.id.head);
        return head.isEmpty() ? text(row, R.id.content).trim().replaceAll("^【|】$", "") : head;
    }

    protected static View row(RecyclerView list, String title) {
        for (View row : rows(list)) if (title.equals(title(row))) return row;
        throw new AssertionError("no row " + title);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the latest dialog that shows the text. */
    protected static View inDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), label);
        if (view == null) throw new AssertionError("no " + label + " in the dialog");
        return view;
    }

    /** Taps the view of the latest dialog that shows the text. */
    protected static void tapInDialog(String label) {
        inDialog(label).performClick();
        idle();
    }

    private static View withText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static JsonObject manuscript(String guid) {
        return Json.find(server.store.list("weibo.manuscripts"), "mainGuid", guid);
    }
}
