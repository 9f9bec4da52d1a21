/*
 * Tests favourites against the stub server's links list. Selection mode and ll_dycollect collect
 * the chosen rows; the 收藏 tab lists them, a tap opens details and tv_cancel_collect removes one.
 * linkedIds reads user 1001's links in stored order, and collectTab switches the bottom bar before
 * finding the tab's fragment.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceCollectFragment;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Favourites are added from the list, listed on the 收藏 tab, opened and removed. */
public class FavouritesTest extends ResourceLibTestBase {

    /**
     * Selecting the menu item brings up the tab, which is then found by type. get() fails the test
     * if no such fragment was added.
     */
    private static SourceCollectFragment collectTab(SourceDataActivity activity) {
        ((BottomNavigationViewEx) activity.findViewById(R.id.bnve)).setSelectedItemId(R.id.navigation_my_collect);
        return (SourceCollectFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SourceCollectFragment).findFirst().get();
    }

    private static void waitForCollected(SourceCollectFragment tab, List<String> titles) {
        idleUntil(() -> titles(tab.getView(), R.id.recyclerView).equals(titles));
    }

    /**
     * Keeps only 1001's links and maps each to its resource id, in the store's order.
     */
    private static List<String> linkedIds() {
        return Json.filter(server.store.list("resourcelib.links"), l -> Json.str(l, "userId").equals("1001"))
                .stream().map(l -> Json.str(l, "resourceId")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void chosenRowsAreCollectedListedOpenedAndRemoved() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        // iv_select enters selection mode, so the row tap selects 城市夜景 instead of opening it.
        activity.findViewById(R.id.iv_select).performClick();
        row(list.getView(), R.id.recyclerView, "城市夜景").findViewById(R.id.ll_show).performClick();
        activity.findViewById(R.id.ll_dycollect).performClick();
        waitForToast("收藏成功");
        // aud1 is already linked in the seed, as the second test shows, so collecting img1 adds it
        // after: [aud1, img1].
        assertEquals(Arrays.asList("aud1", "img1"), linkedIds());

        SourceCollectFragment tab = collectTab(activity);
        // The tab lists 城市夜景 before 早间新闻播报, which is not the link order.
        waitForCollected(tab, Arrays.asList("城市夜景", "早间新闻播报"));

        shadowOf(activity).clearNextStartedActivities(); // only what this tap starts
        // On this tab the whole row opens details and passes the item as the info extra.
        row(tab.getView(), R.id.recyclerView, "城市夜景").performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("img1", ((SourceSearchResp.ItemListBean) details.getSerializableExtra("info")).getId());

        row(tab.getView(), R.id.recyclerView, "早间新闻播报").findViewById(R.id.tv_cancel_collect).performClick();
        waitForToast("取消收藏成功");
        waitForCollected(tab, Collections.singletonList("城市夜景"));
        assertEquals(Collections.singletonList("img1"), linkedIds());
    }

    @Test
    public void collectingAFavouriteAgainFails() {
        SourceDataActivity activity = openLibrary("1001");
        View row = openTools(listFragment(activity).getView(), "早间新闻播报");
        row.findViewById(R.id.ll_collect).performClick();
        // 早间新闻播报 is already a favourite, so the server refuses and the links stay as seeded.
        waitForToast("收藏失败");
        assertEquals(Collections.singletonList("aud1"), linkedIds());
    }
}
