package com.alnelix.topic2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.network.Topic2RxRetrofitApp;
import com.alnelix.topic2.util.TopicDataSaveUtil;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The topic module's tests: the module set up as the application does, the workspace opened as
 * the work tab's Topic tile opens it, and the server's topics.
 */
public abstract class Topic2TestBase extends TestBase {

    @Before
    public void initModule() {
        Application app = RuntimeEnvironment.getApplication();
        // as DyApplication.onCreate
        Topic2RxRetrofitApp.init(app, true);
        TopicDataSaveUtil.init(app);
    }

    /**
     * The tile's call: TopicManager.getInstance().init(activity, id, token, userName, url,
     * domainname, userManagerBaseURL), the user manager reached through the server.url setting.
     */
    protected static TopicManager manager(Activity host, String userId) {
        JsonObject account = Json.find(server.store.list("accounts"), "userId", userId);
        return TopicManager.getInstance().init(host, userId, Json.str(account, "token"),
                Json.str(account, "realName").replace(" ", "%20"), server.url() + "topic2", "org1", server.url());
    }

    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the manager's chain; answers the screen it starts. */
    protected static Intent request(Activity host, TopicManager manager) {
        shadowOf(host).clearNextStartedActivities();
        manager.request();
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Enters the workspace of a user as the tile does, leaving the module's settings stored. */
    protected static Intent enter(String userId) {
        Activity host = host();
        return request(host, manager(host, userId));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen an activity asked for, as the system would start it. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Taps the rows of a picker's list; answers the picker. */
    protected static <T extends Activity> T pickIn(Activity caller, Class<T> type, int listId, int... positions) {
        T picker = start(type, started(caller, type));
        ListView list = picker.findViewById(listId);
        // a tap toggles the row's check, as the list's choice mode does
        for (int p : positions) list.performItemClick(null, p, p);
        return picker;
    }

    /** Hands the result a screen set back to the screen that started it, as the system does. */
    protected static void answer(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The workspace of a user, opened from the tile: the topic list with its first page. */
    protected static MainActivity openWorkspace(String userId) {
        MainActivity main = start(MainActivity.class, enter(userId));
        RecyclerView list = main.findViewById(R.id.rv_main);
        idleUntil(() -> list.getAdapter() != null);
        return main;
    }

    /** The rows a list shows. */
    protected static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    protected static List<String> titles(Activity activity, int listId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity, listId)) titles.add(((TextView) row.findViewById(R.id.tv_h1)).getText().toString());
        return titles;
    }

    protected static View row(Activity activity, int listId, String title) {
        for (View row : rows(activity, listId)) {
            if (title.equals(((TextView) row.findViewById(R.id.tv_h1)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /** A topic as the server keeps it (null when gone). */
    protected static JsonObject topic(String guid) {
        return Json.find(server.store.list("topic2.topics"), "topicGuid", guid);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
