package com.alnelix.report2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.network.Report2RxRetrofitApp;
import com.alnelix.report2.util.ReportDataSaveUtil;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The report module's tests: the module set up as the application does, the workspace opened as
 * the work tab's Report tile opens it, and the server's reports.
 */
public abstract class Report2TestBase extends TestBase {

    @Before
    public void initModule() {
        Application app = RuntimeEnvironment.getApplication();
        // as DyApplication.onCreate
        Report2RxRetrofitApp.init(app, true);
        ReportDataSaveUtil.init(app);
    }

    /** The tile's call: ReportManager.getInstance().init(activity, id, token, urlEncodedName, url). */
    protected static ReportManager manager(Activity host, String userId) {
        JsonObject account = Json.find(server.store.list("accounts"), "userId", userId);
        return ReportManager.getInstance().init(host, userId, Json.str(account, "token"),
                Json.str(account, "realName").replace(" ", "%20"), server.url() + "report2");
    }

    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the manager's chain; answers the screen it starts. */
    protected static Intent request(Activity host, ReportManager manager) {
        shadowOf(host).clearNextStartedActivities();
        manager.request();
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The workspace of a user, opened from the tile: the report list. */
    protected static MainActivity openWorkspace(String userId) {
        Activity host = host();
        MainActivity main = start(MainActivity.class, request(host, manager(host, userId)));
        RecyclerView list = main.findViewById(R.id.rv_main);
        idleUntil(() -> list.getAdapter() != null);
        return main;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Which activity asked for a screen's result, and under which request code. */
    private static final Map<Activity, Object[]> askedBy = new HashMap<>();

    /** Starts the screen an activity asked for, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        Integer requestCode = null;
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (type.getName().equals(asked.intent.getComponent().getClassName())) requestCode = asked.requestCode;
        }
        T started = start(type, intent);
        askedBy.put(started, new Object[] {from, requestCode});
        return started;
    }

    /** Hands a finished screen's result to the activity that asked for it. */
    protected static void answer(Activity callee) throws Exception {
        Object[] asked = askedBy.remove(callee);
        Activity caller = (Activity) asked[0];
        Method onResult = null;
        for (Class<?> c = caller.getClass(); onResult == null; c = c.getSuperclass()) {
            try {
                onResult = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        onResult.setAccessible(true);
        onResult.invoke(caller, asked[1], shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The rows a list shows. */
    protected static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // tall enough for every row
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 4000);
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

    /** A report as the server keeps it (null when gone). */
    protected static JsonObject report(String guid) {
        return Json.find(server.store.list("report2.topics"), "topicGuid", guid);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
