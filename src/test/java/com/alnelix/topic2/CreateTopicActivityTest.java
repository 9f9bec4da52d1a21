/*
 * Robolectric tests of the topic module's create screen and of the location screen it opens. They
 * drive the list, the create form and the single- and multi-choice picker screens by clicks. After
 * each pick, the picker's result is handed back to the form. The tests then check the form's
 * labels and the topic the test server stores under topic2.topics. A Geocoder shadow returns fixed
 * addresses, so the place lookup by position and by name can be checked, along with the thread it
 * runs on.
 */
package com.alnelix.topic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.ui.create.activity.CreateTopicActivity;
import com.alnelix.topic2.ui.multi.activity.MultiActivity;
import com.alnelix.topic2.ui.radio.activity.RadioActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.work.activity.LocationActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class CreateTopicActivityTest extends Topic2TestBase {

    @Test
    public void aNewTopicIsSavedUnderWayAndTheListShowsIt() {
        MainActivity main = openWorkspace("1001");
        // The user's own list holds two topics before the new one is added.
        idleUntil(() -> titles(main, R.id.rv_main).size() == 2);
        main.findViewById(R.id.img_create).performClick();
        // The create screen is built from the intent the list started when its create button was
        // tapped.
        CreateTopicActivity create = start(CreateTopicActivity.class, started(main, CreateTopicActivity.class));
        assertEquals("新建选题", text(create, R.id.text_title));
        ((EditText) create.findViewById(R.id.ed_addtitle)).setText("桥梁通车");
        ((EditText) create.findViewById(R.id.ed_addcontent)).setText("跨江大桥明日通车");

        create.findViewById(R.id.ll_prepush).performClick();
        answer(create, pickIn(create, RadioActivity.class, R.id.lv_singleChoice, 1)); // 新闻频道
        assertEquals("新闻频道", text(create, R.id.tv_prepush));
        create.findViewById(R.id.ll_broadcast).performClick();
        MultiActivity columns = pickIn(create, MultiActivity.class, R.id.lv_multipleChoice, 1); // 经济频道
        columns.findViewById(R.id.tv_confirm).performClick();
        answer(create, columns);
        assertEquals("经济频道", text(create, R.id.tv_prereport));

        create.findViewById(R.id.ll_administrator).performClick();
        RadioActivity principal = pickIn(create, RadioActivity.class, R.id.lv_singleChoice, 2); // Li Si
        answer(create, principal);
        assertEquals("Li Si", text(create, R.id.text_principals));

        // btn_right saves the form. The screen finishes only once the save has gone through, with
        // result code 1018.
        create.findViewById(R.id.btn_right).performClick();
        idleUntil(() -> create.isFinishing());
        assertEquals(1018, shadowOf(create).getResultCode());
        // The store already holds seeded topics, so the new one is found by its title. A single
        // match shows it was stored once.
        List<JsonObject> saved = Json.filter(server.store.list("topic2.topics"), t -> "桥梁通车".equals(Json.str(t, "topicTitle")));
        assertEquals(1, saved.size());
        JsonObject topic = saved.get(0);
        // A new topic is stored with status 3, type 1 and the caller's id as creator. The pre-push
        // column is kept both as its name and as an object carrying its column id c1.
        assertEquals("3", Json.str(topic, "topicStatus"));
        assertEquals("1", Json.str(topic, "topicType"));
        assertEquals("1001", Json.str(topic, "topicCreatorId"));
        assertEquals("新闻频道", Json.str(topic, "prePushColumnStr"));
        assertEquals("c1", Json.str(topic.getAsJsonObject("prePushColumn"), "columnId"));
        assertEquals("经济频道", Json.str(topic, "preReportColumnStr"));
        assertEquals("Li Si", Json.str(topic, "principalsStr"));

        // the list reloads when the screen it opened reports 1018
        answer(main, create);
        // The new topic comes first, ahead of the two the list showed before.
        idleUntil(() -> titles(main, R.id.rv_main).equals(Arrays.asList("桥梁通车", "新年音乐会", "城市防汛准备")));
    }

    @Test
    public void aTopicNeedsTitleContentAndColumns() {
        enter("1001");
        // Only a title is supplied, through the title extra, so content is the first field found
        // empty.
        CreateTopicActivity create = start(CreateTopicActivity.class, new Intent().putExtra("title", "桥梁通车"));
        create.findViewById(R.id.btn_right).performClick();
        assertEquals("添加内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_addcontent)).setText("跨江大桥明日通车");
        // With content filled, the next save stops on the empty broadcast columns instead, so
        // content is checked before columns.
        create.findViewById(R.id.btn_right).performClick();
        assertEquals("拟播栏目不能为空", ShadowToast.getTextOfLatestToast());
        // Neither failed save reaches the server: the store still holds its four seeded topics.
        assertEquals(4, server.store.list("topic2.topics").size());
    }

    @Test
    public void pickersShowTheChoiceAlreadyMadeAndNoneClearsIt() {
        enter("1001");
        CreateTopicActivity create = start(CreateTopicActivity.class, new Intent());
        create.findViewById(R.id.ll_category).performClick();
        answer(create, pickIn(create, RadioActivity.class, R.id.lv_singleChoice, 1)); // 时政
        assertEquals("时政", text(create, R.id.text_newsclass));

        create.findViewById(R.id.ll_category).performClick();
        // Reopening the category picker shows the earlier choice already checked at position 1.
        RadioActivity again = start(RadioActivity.class, started(create, RadioActivity.class));
        ListView list = again.findViewById(R.id.lv_singleChoice);
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(null, 0, 0); // 无
        answer(create, again);
        // Picking position 0 clears the label to an empty string rather than showing that entry's
        // text.
        assertEquals("", text(create, R.id.text_newsclass));

        create.findViewById(R.id.ll_channel).performClick();
        MultiActivity channels = pickIn(create, MultiActivity.class, R.id.lv_multipleChoice, 0, 1);
        channels.findViewById(R.id.tv_confirm).performClick();
        answer(create, channels);
        // Several picked channels are joined by a comma with no space, in list order.
        assertEquals("电视,网站", text(create, R.id.text_channel));
        create.findViewById(R.id.ll_channel).performClick();
        MultiActivity reopened = start(MultiActivity.class, started(create, MultiActivity.class));
        ListView checked = reopened.findViewById(R.id.lv_multipleChoice);
        // Both earlier channels come back ticked when the picker is opened again.
        assertTrue(checked.isItemChecked(0) && checked.isItemChecked(1));
    }

    /** The device's geocoder: a street at any position, and two stations of any name; it notes a lookup on the main thread. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Set when either lookup runs on the main looper. It only ever turns true, so a test that
         * checks it must clear it first.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The |= keeps one main-thread call recorded even if later calls run elsewhere.
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            // The address line embeds the coordinates, so the result shows which position was
            // looked up: 31.3, 120.6 gives 人民路 31.3,120.6.
            return List.of(place("人民路 " + latitude + "," + longitude, latitude, longitude));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            // The north station sits at 31.4 and the south at 31.2, both at 120.6. Picking the
            // second result therefore yields latitude 31.2.
            return List.of(place(name + "北站", 31.4, 120.6), place(name + "南站", 31.2, 120.6));
        }

        private static Address place(String line, double latitude, double longitude) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, line);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void thePlaceRowPicksAnAddressNearTheDeviceOrOfAName() {
        Context app = RuntimeEnvironment.getApplication();
        // The device position is fixed at 31.3, 120.6. The location screen's first lookup below
        // returns the street for exactly that point.
        deviceAt(31.3, 120.6);

        MainActivity main = openWorkspace("1001");
        main.findViewById(R.id.img_create).performClick();
        CreateTopicActivity create = start(CreateTopicActivity.class, started(main, CreateTopicActivity.class));
        create.findViewById(R.id.ll_checkaddress).performClick();
        Intent ask = shadowOf(create).getNextStartedActivity();
        // the implicit action reaches the main app's location screen
        ResolveInfo screen = app.getPackageManager().resolveActivity(ask, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(LocationActivity.class.getName(), screen.activityInfo.name);
        // A copy of the request with the class set explicitly starts the screen, keeping the
        // request's extras.
        LocationActivity location = start(LocationActivity.class, new Intent(ask).setClass(app, LocationActivity.class));
        ListView places = location.findViewById(R.id.listView);
        // The first lookup completes asynchronously, so the test waits for its single result.
        idleUntil(() -> places.getAdapter().getCount() == 1);
        assertEquals("人民路 31.3,120.6", places.getAdapter().getItem(0));
        ((EditText) location.findViewById(R.id.et_search)).setText("苏州");
        location.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> places.getAdapter().getCount() == 2);
        // Results keep the geocoder's order, so the south station is second.
        assertEquals("苏州南站", places.getAdapter().getItem(1));
        places.performItemClick(null, 1, 1);
        assertTrue(location.isFinishing());
        // The location screen's result is delivered under the original request, and the form uses
        // it to fill the address label.
        shadowOf(create).receiveResult(ask, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("苏州南站", text(create, R.id.text_address));

        ((EditText) create.findViewById(R.id.ed_addtitle)).setText("车站客流");
        ((EditText) create.findViewById(R.id.ed_addcontent)).setText("节前客流高峰");
        create.findViewById(R.id.ll_broadcast).performClick();
        MultiActivity columns = pickIn(create, MultiActivity.class, R.id.lv_multipleChoice, 0);
        columns.findViewById(R.id.tv_confirm).performClick();
        answer(create, columns);
        create.findViewById(R.id.btn_right).performClick();
        idleUntil(create::isFinishing);
        // The saved place and coordinates come from the picked address: 苏州南站 at 31.2, 120.6,
        // stored as strings.
        JsonObject topic = Json.find(server.store.list("topic2.topics"), "topicTitle", "车站客流");
        assertEquals("苏州南站", Json.str(topic, "topicHapplace"));
        assertEquals("31.2", Json.str(topic, "topicLatitude"));
        assertEquals("120.6", Json.str(topic, "topicLongitude"));
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void thePlacesOfTheCallersPositionAndOfANameAreLookedUpOffTheMainThread() {
        // The flag is static and may still be set by an earlier test, so it is cleared first.
        PlaceGeocoder.onMainThread = false;
        // Latitude and longitude arrive as string extras, and the screen's first lookup uses them.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("latitude", "31.2").putExtra("longitude", "120.5");
        LocationActivity location = start(LocationActivity.class, ask);
        ListView places = location.findViewById(R.id.listView);
        idleUntil(() -> places.getAdapter().getCount() == 1);
        assertEquals("人民路 31.2,120.5", places.getAdapter().getItem(0));
        ((EditText) location.findViewById(R.id.et_search)).setText("苏州");
        location.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> places.getAdapter().getCount() == 2);
        // Neither the lookup by position nor the lookup by name ran on the main looper.
        assertFalse(PlaceGeocoder.onMainThread);
    }
}
