/*
 * Drives the work tab of TabActivity against the test server: the tool tiles read from the
 * tenant's apps list, the editor that picks and orders up to seven tools, the screen each tile
 * opens, and the notification marquee, created topics and reports and the weather line. Tools are
 * compared by their ids, with the all tile last in every check here. Finishing the editor saves
 * the choice, and a new work tab reads the same choice back. CityGeocoder replaces the platform
 * geocoder in the two location tests, so the city can be chosen and the thread of each lookup
 * noted.
 */
package com.tordezo.suzhou.ui.newwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alnelix.bizbase.model.ToolsItem;
import com.alnelix.topic2.util.PublicData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;
import com.tordezo.suzhou.ui.newwork.utils.XMarqueeView;
import com.tordezo.suzhou.ui.work.Model.LocationSwitchEvent;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.newwork.activity.ToolsEditorActivity;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;
import com.tordezo.suzhou.ui.tabbar.TabActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The work tab: the user's tool tiles, editing them, and a tile opening its module. */
public class WorkTabTest extends LoggedInTestBase {

    /** The device's geocoder: names the city of any position; it notes a lookup on the main thread. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * The field is static, so it carries over between tests; deviceIn sets it before each use.
         */
        static String city;
        /**
         * Set when any lookup runs on the main looper's thread; the |= keeps it set until a test
         * clears it.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            // Returns one address whatever the position or maxResults, with the chosen city as its
            // locality.
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return List.of(address);
        }
    }

    /** The device is at a position of the given city, and the app may read it. */
    private static void deviceIn(String city) {
        CityGeocoder.city = city;
        // deviceAt gets a position whose longitude, 120.6, the weather test later finds in the
        // location that was sent.
        deviceAt(31.3, 120.6);
    }

    private static List<String> titles(View grid) {
        // The titles are read from the adapter's items rather than from laid-out views, so the
        // grid needs no layout.
        ListAdapter adapter = ((GridView) grid).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((QueryMyselfTopicResp.DataBean.ListBean) adapter.getItem(i)).getTopicTitle());
        }
        return titles;
    }

    private static GridView workTiles(TabActivity tab) {
        // mCurrent is the tab's shown fragment, which the tests here read as the work tab right
        // after setup.
        return (GridView) tab.mCurrent.getView().findViewById(R.id.gridView);
    }

    private static List<String> ids(ListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        // The ids include tools such as Topic and the placeholders all and empty.
        for (int i = 0; i < adapter.getCount(); i++) ids.add(((ToolsItem) adapter.getItem(i)).getId());
        return ids;
    }

    /** Taps the add (or delete) badge of a tile of a category grid of the editor. */
    private static void tapBadge(ToolsEditorActivity editor, int grid, int position, int badge) {
        GridView category = (GridView) editor.findViewById(grid);
        // The click acts on a view bound for that position by the adapter, not on one attached to
        // the grid.
        category.getAdapter().getView(position, null, category).findViewById(badge).performClick();
    }

    private static ToolsEditorActivity openEditor(TabActivity tab) {
        GridView tiles = workTiles(tab);
        // The all tile is found by its id, because its place depends on how many tools the user
        // has picked.
        int all = ids(tiles.getAdapter()).indexOf("all");
        tiles.getAdapter().getView(all, null, tiles).findViewById(R.id.rl1).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(ToolsEditorActivity.class.getName(), intent.getComponent().getClassName());
        ToolsEditorActivity editor = Robolectric.buildActivity(ToolsEditorActivity.class, intent).setup().get();
        // Taps the my-tools area before any badge is used.
        editor.findViewById(R.id.rl_myapp1).performClick();
        return editor;
    }

    private static void touch(View grid, int action, View at) {
        // The event lands at the middle of the target view in the grid's coordinates, since
        // getLeft and getTop are relative to the parent; the grid handles the event directly,
        // without dispatch.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void myToolsArePickedReorderedAndSavedAndTheWorkTabShowsThem() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // A new user's work tab has only the all tile.
        assertEquals(List.of("all"), ids(workTiles(tab).getAdapter()));

        ToolsEditorActivity editor = openEditor(tab);
        tapBadge(editor, R.id.gridView_cehua, 0, R.id.iv_add);   // 报题 (Report)
        tapBadge(editor, R.id.gridView_cehua, 1, R.id.iv_add);   // 选题 (Topic)
        tapBadge(editor, R.id.gridView_wengao, 0, R.id.iv_add);  // 通稿 (Tonggao)
        // Deleting position 0 of that category removes Report again, which leaves Topic, Tonggao
        // and the empty placeholder.
        tapBadge(editor, R.id.gridView_cehua, 0, R.id.iv_delete);
        idle();

        // a long press, then Topic is dragged onto the first place
        GridView mine = (GridView) editor.findViewById(R.id.gridView_myapp2);
        assertEquals(List.of("Topic", "Tonggao", "empty"), ids(mine.getAdapter()));
        // The long press starts a drag. Pressing on child 1 (Tonggao), moving onto child 0 and
        // releasing there moves Tonggao to the front.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(1));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(0));
        touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(0));
        // Finishing saves the set; the work tab lists it without the empty placeholder and with
        // all at the end.
        editor.findViewById(R.id.tv_finish).performClick();
        idle();

        assertEquals(List.of("Tonggao", "Topic", "all"), ids(workTiles(tab).getAdapter()));
        // kept for the next start: a new work tab reads the same set
        TabActivity next = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertEquals(List.of("Tonggao", "Topic", "all"), ids(workTiles(next).getAdapter()));
    }

    @Test
    public void theToolDeletedAfterADragIsTheOneTapped() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ToolsEditorActivity editor = openEditor(tab);
        tapBadge(editor, R.id.gridView_cehua, 0, R.id.iv_add);   // 报题 (Report)
        tapBadge(editor, R.id.gridView_cehua, 1, R.id.iv_add);   // 选题 (Topic)
        idle();

        GridView mine = (GridView) editor.findViewById(R.id.gridView_myapp2);
        // The same drag, on the Report and Topic tiles, puts Topic first.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(1));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(0));
        touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(0));
        assertEquals(List.of("Topic", "Report", "empty"), ids(mine.getAdapter()));
        // The delete badge at position 0 after the drag must remove Topic, the tool now shown
        // there, which leaves Report.
        mine.getAdapter().getView(0, null, mine).findViewById(R.id.iv_delete).performClick();
        editor.findViewById(R.id.tv_finish).performClick();
        idle();

        assertEquals(List.of("Report", "all"), ids(workTiles(tab).getAdapter()));
    }

    @Test
    public void editorOfATenantWithoutAppsOpensItsEmptyToolArea() throws Exception {
        while (server.store.list("apps").size() > 0) server.store.list("apps").remove(0);
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ToolsEditorActivity editor = openEditor(tab);   // taps the my-tools area
        // The editor still opens and shows its title.
        assertEquals("全部工具", ((TextView) editor.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void atMostSevenToolsArePicked() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ToolsEditorActivity editor = openEditor(tab);
        // Seven tools from one category reach the limit, so the eighth add is refused with a toast
        // and is not kept.
        for (int i = 0; i < 7; i++) tapBadge(editor, R.id.gridView_wengao, i, R.id.iv_add);
        tapBadge(editor, R.id.gridView_cehua, 0, R.id.iv_add);
        assertEquals("最多只能添加7个", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.tv_finish).performClick();
        idle();
        assertEquals(List.of("Tonggao", "DYCMMEdit", "Web", "Weibo", "Wechat", "TV", "Sina", "all"), ids(workTiles(tab).getAdapter()));
    }

    @Test
    public void eachToolOfTheAppListOpensItsModule() throws Exception {
        // The expected screen for each tool id: a class name, or an intent action for the camera
        // tools, which start no component. Map equality ignores order.
        Map<String, String> first = new LinkedHashMap<>();
        first.put("Report", "com.alnelix.report2.main.activity.MainActivity");
        first.put("Topic", "com.alnelix.topic2.main.activity.MainActivity");
        first.put("Tonggao", "com.alnelix.release.main.activity.TGMainActivity");
        first.put("DYCMMEdit", "com.alnelix.dycmmedit.main.view.MainActivity");
        first.put("Web", "com.alnelix.web.main.activity.CMSMainActivity");
        first.put("Weibo", "com.alnelix.weiblo.main.activity.WBMainActivity");
        first.put("Wechat", "com.alnelix.wechat.main.activity.WXMainActivity");
        first.put("TV", "com.alnelix.tv.main.activity.TvMainActivity");
        first.put("CloudFileBase", "com.alnelix.fast.FastMainActivity");
        first.put("ResourceLibrary", "com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity");
        first.put("HotLine", "com.tordezo.suzhou.ui.rexian.activity.RexianListActivity");
        first.put("MediaReview", "com.tordezo.suzhou.ui.mediaqualification.activity.MediaQualificationActivity");
        first.put("TakePhoto", MediaStore.ACTION_IMAGE_CAPTURE);
        first.put("TakeVideo", MediaStore.ACTION_VIDEO_CAPTURE);
        first.put("Sina", "com.alnelix.weiblo.main.activity.WeiboMainActivity");
        first.put("iCensor", "com.tordezo.suzhou.ui.webview.WebViewActivity");

        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadowOf(tab).clearNextStartedActivities();
        Map<String, String> opened = new LinkedHashMap<>();
        // Each app of the tenant is entered in store order, and each intent is cleared after it is
        // read, so the next peek sees only that tool's screen.
        for (JsonElement app : server.store.list("apps")) {
            String cmid = Json.str(app.getAsJsonObject(), "cmid");
            if ("Clue".equals(cmid)) continue; // the discovery tab's clue library, no tile
            ToolsItemClickUtils.enter(tab, cmid);
            idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
            Intent screen = shadowOf(tab).getNextStartedActivity();
            // Intents without a component, the camera ones, are recorded by their action.
            opened.put(cmid, screen.getComponent() != null ? screen.getComponent().getClassName() : screen.getAction());
            if ("TakePhoto".equals(cmid)) { // the camera gets the photo's file through the app's FileProvider
                // The photo's output location must be a content URI.
                assertEquals("content", ((Uri) screen.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
            }
            shadowOf(tab).clearNextStartedActivities();
        }
        assertEquals(first, opened);
        // the topic module's user manager is this server, not the address the code names
        assertEquals(server.url(), PublicData.getInstance().getUserManagerBaseURL());
    }

    @Test
    public void aToolListedAfterTheCensorEntryOpensOnlyItsOwnScreen() throws Exception {
        JsonArray apps = server.store.list("apps");
        // The inner set moves the first app to the end and returns the old last one, which the
        // outer set puts first, so the first and last entries swap.
        apps.set(0, apps.set(apps.size() - 1, apps.get(0)));   // the censor entry (last in the seed) comes first
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadowOf(tab).clearNextStartedActivities();
        ToolsItemClickUtils.enter(tab, "TakeVideo");
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(tab).getNextStartedActivity().getAction());
        // That one tap started no second screen.
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk")   // the WeChat SDK loads on this JVM only so (no stack map frames)
    public void aMiniProgramEntryOpensOnlyForItsOwnTile() throws Exception {
        JsonArray apps = server.store.list("apps");
        // The first app is replaced by a mini-program entry and then appended at the end, so the
        // list keeps every app and gains the mini-program in first place.
        apps.add(apps.set(0, Json.obj("appid", "app18", "appname", "小程序", "appindex", 18, "type", "WeChatApp", "cmid", "gh_mini", "path", "")));
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadowOf(tab).clearNextStartedActivities();
        ToolsItemClickUtils.enter(tab, "TakeVideo");
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(tab).getNextStartedActivity().getAction());
        // Entering another tool sends no request to WeChat.
        assertEquals(0, weChatRequests());
        // the mini-program's own tile asks WeChat to open it (WeChat isn't installed here)
        ToolsItemClickUtils.enter(tab, "WeChatAppgh_mini");
        // The tile's key is the entry's type followed by its cmid, and exactly one request is
        // logged for it.
        assertEquals(1, weChatRequests());
    }

    private static long weChatRequests() {
        // Counts the WeChat SDK's log lines under its tag that start with sendReq, taken as one
        // per request made.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq")).count();
    }

    @Test
    public void fileLibraryWhoseParametersFailShowsTheErrorAndFreesTheCallThread() throws Exception {
        // the tenant's file library is at an address that serves no parameters
        Json.find(server.store.list("apps"), "cmid", "CloudFileBase").addProperty("path", "nofiles/");
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The parameter request fails; the screen must show an error toast and leave no live
        // thread whose name holds the path.
        ToolsItemClickUtils.enter(tab, "CloudFileBase");
        idleUntil(() -> "用户信息错误".equals(ShadowToast.getTextOfLatestToast())
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().contains("nofiles/")));
    }

    @Test
    public void workTabShowsUnreadNotificationsAndTheTopicsAndReportsICreated() throws Exception {
        loginAs("zhangsan");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        View work = tab.mCurrent.getView();
        XMarqueeView marquee = (XMarqueeView) work.findViewById(R.id.marqueeView);
        // Waits until the marquee and both grids have content before any check.
        idleUntil(() -> marquee.getChildCount() > 0 && titles(work.findViewById(R.id.gridView_topic)).size() > 0
                && titles(work.findViewById(R.id.gridView_report)).size() > 0);

        // the one unread notification of the seed, flagged by its target
        assertEquals(1, marquee.getChildCount());
        assertEquals("你有一个新的选题待审核", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_content1)).getText().toString());
        assertEquals("选题", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_flag1)).getText().toString());
        // Tapping the marquee item opens the notification centre.
        marquee.getChildAt(0).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // only what zhangsan created, newest first: not lisi's, not what was deleted
        assertEquals(List.of("新年音乐会", "城市防汛准备"), titles(work.findViewById(R.id.gridView_topic)));
        assertEquals(List.of("暴雨预警发布", "地铁新线开通"), titles(work.findViewById(R.id.gridView_report)));
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void weatherOfTheDevicesCityAndItsPositionSentWhileLocationIsOn() throws Exception {
        loginAs("zhangsan");
        deviceIn("苏州市");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        TextView weather = (TextView) tab.mCurrent.getView().findViewById(R.id.tv_weather);
        // Waits for both the weather line and one stored location.
        idleUntil(() -> weather.getVisibility() == View.VISIBLE && server.store.list("main.locations").size() == 1);
        assertEquals("苏州 多云 16℃", weather.getText().toString());
        JsonObject sent = server.store.list("main.locations").get(0).getAsJsonObject();
        // The location is sent under the user's numeric id, 1001, not the im1001 form.
        assertEquals("1001", Json.str(sent, "userId"));
        assertEquals(120.6, sent.get("longitude").getAsDouble(), 1e-9);

        // location off in the centre: nothing is sent until it is turned on again; a city the
        // weather service doesn't know shows no weather
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isLocationOpened", false);
        CityGeocoder.city = "火星";
        TabActivity next = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Lets the new tab's pending work run, so the checks below see its effect.
        drainLateCallbacks();
        assertEquals(1, server.store.list("main.locations").size());
        assertEquals(View.GONE, next.mCurrent.getView().findViewById(R.id.tv_weather).getVisibility());
        // Turning location on again sends once more; the wait only needs a second stored location,
        // not an exact count.
        EventBus.getDefault().post(new LocationSwitchEvent(true));
        idleUntil(() -> server.store.list("main.locations").size() >= 2);
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void theWorkTabLooksUpTheDevicesCityOffTheMainThread() throws Exception {
        loginAs("zhangsan");
        deviceIn("苏州市");
        // The flag is static and an earlier test may have set it, so it is cleared first.
        CityGeocoder.onMainThread = false;
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        TextView weather = (TextView) tab.mCurrent.getView().findViewById(R.id.tv_weather);
        idleUntil(() -> weather.getVisibility() == View.VISIBLE);
        // No lookup ran on the main thread while the weather loaded.
        assertFalse(CityGeocoder.onMainThread);
    }
}
