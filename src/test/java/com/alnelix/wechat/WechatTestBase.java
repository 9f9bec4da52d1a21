package com.alnelix.wechat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.eltalor.mricheditor.RichEditorCallback;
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
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The WeChat module's tests: entered as the work tab's Wechat tile enters it, its screens driven
 * and the server's manuscripts and combinations checked. The editor page (a WebView script) doesn't
 * run here, so the tests play its part: they report it loaded and answer its requests for the HTML.
 */
public abstract class WechatTestBase extends TestBase {

    @Before
    public void initModule() throws Exception {
        // as DyApplication.onCreate
        GJDataSaveUtil.init(RuntimeEnvironment.getApplication());
        // the double-tap guard counts real time: each test starts long after the last tap
        java.lang.reflect.Field lastClick = FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** The NativeApp entries (without "NativeApp://?") the tile hands on as copy targets. */
    protected static ArrayList<String> copyList() {
        return new ArrayList<>(Arrays.asList("cmid=Wechat&url=" + server.url() + "wechat/",
                "cmid=Web&url=" + server.url() + "web/", "cmid=TV&url=" + server.url() + "tv/"));
    }

    /**
     * The tile's call (ToolsItemClickUtils.enter for cmid "Wechat"): the copy list, then gotoWX with
     * the user's id, token, URL-encoded name, tenant and the module's address; answers the screen
     * it starts.
     */
    protected static Intent enter(Activity host, String userId) throws Exception {
        JsonObject account = Json.find(server.store.list("accounts"), "userId", userId);
        // another user comes after the five minutes the module keeps the last one's settings
        if (!userId.equals(PublicData.getInstance().getId())) PublicData.getInstance().setCacheTime("wechat", 0L);
        WXManager manager = WXManager.getInstance();
        // the screens started so far are not this call's (the queue answers the newest first)
        shadowOf(host).clearNextStartedActivities();
        manager.setCopyManuscriptList(copyList());
        manager.gotoWX(host, userId, Json.str(account, "token"), URLEncoder.encode(Json.str(account, "realName"), "UTF-8"),
                Json.str(account, "tenantId"), server.url() + "wechat/", null);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen an activity asked for (now or once a reply came), as the system would start it. */
    protected static Intent started(Activity from, Class<?> type) {
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // a permission request some screens make on opening comes first
            while (next != null && next.getComponent() == null && String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void answer(Activity caller, Intent request, Activity child) {
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The page on screen of the tab host shown in the activity (or the screen itself if it has no tabs). */
    protected static View currentPage(Activity activity) {
        ViewPager pager = shown(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null) return activity.getWindow().getDecorView();
        // the tab hosts' ViewPagerAdapter keeps its pages; the recycle bin's state adapter is asked for the page it shows
        return (pager.getAdapter() instanceof ViewPagerAdapter ? ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                : (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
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

    /** Waits for the page on screen to show the titles (a refresh answers later). */
    protected static void assertTitles(Activity activity, String... expected) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!titles(loadedList(activity)).equals(Arrays.asList(expected)) && System.currentTimeMillis() < deadline) idle();
        org.junit.Assert.assertEquals(Arrays.asList(expected), titles(loadedList(activity)));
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
        for (View row : rows(list)) titles.add(text(row, R.id.head));
        return titles;
    }

    protected static View row(RecyclerView list, String title) {
        for (View row : rows(list)) if (title.equals(text(row, R.id.head))) return row;
        throw new AssertionError("no row " + title);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view of the latest dialog that shows the text. */
    protected static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), label);
        if (view == null) throw new AssertionError("no " + label + " in the dialog");
        // a label inside a tappable row: the row takes the tap
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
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

    /** The latest dialog once it shows the view (a reply opens it later). */
    protected static Dialog dialogWith(int id) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The editor as a list row (mainGuid) or the new button (null) opens it, the user 1001 entered, its page loaded. */
    protected static WXNewDisplayActivity edit(String mainGuid) throws Exception {
        return edit("1001", mainGuid);
    }

    protected static WXNewDisplayActivity edit(String userId, String mainGuid) throws Exception {
        enter(host(), userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXNewDisplayActivity.class);
        if (mainGuid != null) intent.putExtra("mainGuid", mainGuid);
        WXNewDisplayActivity editor = start(WXNewDisplayActivity.class, intent);
        WebView page = editor.findViewById(R.id.wv_container);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        idle();
        if (mainGuid != null) idleUntil(() -> header(editor).length() > 0);
        // the load ends with the audit check (its spinner then goes)
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    protected static String header(Activity editor) {
        return ((EditText) editor.findViewById(R.id.et_header)).getText().toString();
    }

    /** The page answers the screen's request for its HTML. */
    protected static void pageHtml(Activity screen, String html) {
        WebView page = screen.findViewById(R.id.wv_container);
        ((RichEditorCallback) shadowOf(page).getJavascriptInterface("MRichEditor")).returnHtml(html);
        idle();
    }

    /** Taps a view of the editor, whose click first reads the page's HTML. */
    protected static void tap(Activity editor, int id, String html) {
        editor.findViewById(id).performClick();
        pageHtml(editor, html);
    }

    /** Picks an entry of the latest action menu. */
    protected static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        assertTrue("menu item shown", item.isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    /** Picks an entry of the screen's action menu, opened (again) until the entry shows (a reply enables it). */
    protected static void menu(Activity screen, int itemId, String html) {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            if (screen.findViewById(R.id.wv_container) != null) tap(screen, R.id.iv_setting, html);
            else screen.findViewById(R.id.iv_setting).performClick();
            idle();
        } while (!ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId).isVisible() && System.currentTimeMillis() < deadline);
        pick(itemId);
    }

    protected static JsonObject manuscript(String guid) {
        return Json.find(server.store.list("wechat.manuscripts"), "mainGuid", guid);
    }

    protected static JsonObject combination(String guid) {
        return Json.find(server.store.list("wechat.combinations"), "wcCtGuid", guid);
    }
}
