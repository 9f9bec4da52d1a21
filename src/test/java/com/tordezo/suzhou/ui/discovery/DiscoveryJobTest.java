/*
 * Robolectric tests that drive the main TabActivity onto its discovery tab against the fake
 * server, whose store each test seeds or edits first, then read the tab titles and the rows of
 * whichever channel page is selected. openDiscoveryTab must run before tabStrip, page,
 * waitForNoData, pull and loadMore, since they all search the fragments of the activity it stores
 * in tab. The helpers poll with idleUntil because channels and rows load asynchronously, and find
 * walks nested child fragment managers to reach the selected page. Other tests build
 * NewsInfoActivity, PictureDisplayActivity or a bare DiscoveryFragment straight from an intent or
 * a host.
 */
package com.tordezo.suzhou.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.FragmentHost;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.discovery.Activity.NewsInfoActivity;
import com.tordezo.suzhou.ui.discovery.Activity.PictureDisplayActivity;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryClueListFragment;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryFragment;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryListFragment;
import com.tordezo.suzhou.ui.tabbar.TabActivity;
import com.tordezo.suzhou.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The discovery tab's news channels (the clue library's media types first, then the ShowAPI
 * channels) and a news article.
 */
public class DiscoveryJobTest extends LoggedInTestBase {

    /**
     * Set by openDiscoveryTab and read by every helper; it stays null until then, so calling a
     * helper first throws NullPointerException.
     */
    private TabActivity tab;

    /**
     * Runs before each test, so every screen starts from a logged-in session.
     */
    @Before
    public void login() throws Exception {
        loginAs("zhangsan");
    }

    /** The main screen (which fetches the clue token at start), switched to the discovery tab. */
    private void openDiscoveryTab(boolean waitForToken) {
        // setup() takes the activity through create, start and resume, which starts the token
        // fetch.
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The empty-string default makes a missing preference count as not fetched yet, so the
        // wait ends only once some token is stored.
        if (waitForToken) idleUntil(() -> !PreferenceUtils.getPrefString(tab, "newsToken", "").isEmpty());
        // Clicking the bottom navigation item switches the main screen to the discovery tab.
        tab.findViewById(R.id.navigation_discovery).performClick();
        // tabStrip() is null until the tab layout exists, so both checks are needed before any
        // title can be read.
        idleUntil(() -> tabStrip() != null && tabStrip().getChildCount() > 0);
    }

    /**
     * The tab layout's first child holds one view per tab; null is returned while the layout is
     * not inflated.
     */
    private ViewGroup tabStrip() {
        View tabs = tab.findViewById(R.id.xTablayout);
        return tabs == null ? null : (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        // Each tab view is cast to TextView, so a tab of another view type would throw
        // ClassCastException.
        for (int i = 0; i < tabStrip().getChildCount(); i++) titles.add(((TextView) tabStrip().getChildAt(i)).getText().toString());
        return titles;
    }

    /** The list of the shown channel page of the given kind, once it holds count rows. */
    private RecyclerView page(Class<? extends Fragment> type, int count) {
        // A one-element array lets the lambda hand the found view back out, since a lambda cannot
        // assign a local variable.
        View[] shown = new View[1];
        idleUntil(() -> {
            shown[0] = find(tab.getSupportFragmentManager().getFragments(), type);
            RecyclerView list = shown[0] == null ? null : (RecyclerView) shown[0].findViewById(R.id.recyclerView);
            // The count must match exactly, so page(type, 21) returns only after load-more has
            // appended exactly one row to the first 20.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // Uses the view captured on the last, successful poll.
        return (RecyclerView) shown[0].findViewById(R.id.recyclerView);
    }

    /** The shown page of that kind shows its no-data view. */
    private void waitForNoData(Class<? extends Fragment> type) {
        idleUntil(() -> {
            View shown = find(tab.getSupportFragmentManager().getFragments(), type);
            // rl_nodata must exist in that page's layout, or this throws NullPointerException.
            return shown != null && shown.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Depth-first search: a fragment matches when it is of the type, its user-visible hint is set
     * and its view exists; otherwise only added fragments are searched further. The first match in
     * list order wins; null when none matches.
     */
    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) return f.getView();
            View inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * A measure spec of 0 is UNSPECIFIED, then a 1000 by 4000 pixel layout lets the layout manager
     * bind rows; a position outside that height gives null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The nine built-in channel titles in tab order; the last test also uses its size.
     */
    private static final List<String> BUILT_IN = Arrays.asList("国内", "焦点", "国际", "财经", "互联网", "房产", "体育", "娱乐", "教育");

    /**
     * The media type stored here is expected not to become a tab: the titles must be the two clue
     * channels followed by BUILT_IN.
     */
    @Test
    public void readsTheClueChannelsFirstThenTheNewsChannels() {
        server.store.list("features.mediaTypes").add(Json.obj("mediaType", 3, "mediaTypeName", "微博"));
        openDiscoveryTab(true);
        String token = PreferenceUtils.getPrefString(tab, "newsToken", "");
        boolean issued = false;
        // |= over every issued token, so the stored token passes if any of them matches it.
        for (JsonElement t : server.store.list("hotspot.tokens")) issued |= t.getAsString().equals(token);
        assertTrue(issued);
        List<String> expected = new ArrayList<>(Arrays.asList("网站", "报纸"));
        expected.addAll(BUILT_IN);
        assertEquals(expected, tabTitles());

        // The first tab is a clue channel, expected to hold the one fixture clue.
        RecyclerView clues = page(DiscoveryClueListFragment.class, 1);
        assertEquals("城区新增三处停车场", text(row(clues, 0), R.id.news_title));

        // Index 2 is the first built-in channel, right after the two clue tabs.
        tabStrip().getChildAt(2).performClick();
        RecyclerView news = page(DiscoveryListFragment.class, 2);
        assertEquals("国内新闻一则", text(row(news, 0), R.id.news_title));
        assertEquals("国内新闻两则", text(row(news, 1), R.id.news_title));
    }

    @Test
    public void opensAClueAndANewsArticle() {
        openDiscoveryTab(true);
        shadowOf(tab).clearNextStartedActivities(); // only what this tap starts
        row(page(DiscoveryClueListFragment.class, 1), 0).performClick();
        // The clue tap starts its activity asynchronously, unlike the news tap below, so this
        // waits for it.
        idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
        // The clue screen is built from the very intent the tap started.
        NewsInfoActivity clue = Robolectric.buildActivity(NewsInfoActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        assertEquals("城区新增三处停车场", ((TextView) clue.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("城市网    2026-12-10 07:00:00", ((TextView) clue.findViewById(R.id.tv_source)).getText().toString());
        // The clue body travels to the screen as the html extra.
        assertEquals("<p>城区新增三处公共停车场。</p>", clue.getIntent().getStringExtra("html"));

        tabStrip().getChildAt(2).performClick();
        // The second news row is tapped; its start is read at once with no wait.
        row(page(DiscoveryListFragment.class, 2), 1).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals("http://127.0.0.1/news/2.jpg", open.getStringExtra("pic"));
        NewsInfoActivity article = Robolectric.buildActivity(NewsInfoActivity.class, open).setup().get();
        assertEquals("国内新闻两则", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("人民网    2026-12-09 08:00:00", ((TextView) article.findViewById(R.id.tv_source)).getText().toString());
        // The body is shown through loadDataWithBaseURL, whose data the shadow records.
        assertEquals("<p>第二条正文。</p>", shadowOf((WebView) article.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL().data);
        // right_view opens the article's original page in WebViewActivity.
        article.findViewById(R.id.right_view).performClick();
        Intent original = shadowOf(article).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), original.getComponent().getClassName());
    }

    @Test
    public void hotNewsActionOpensTheArticleScreen() {
        // An implicit intent by action only; the manifest must map it to NewsInfoActivity.
        Intent hot = new Intent("activity.SZNewsInfoActivity.action").putExtra("title", "热点").putExtra("html", "<p>x</p>")
                .putExtra("source", "网    今天").putExtra("completeUrl", "");
        assertEquals(NewsInfoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(hot, 0).activityInfo.name);
        NewsInfoActivity article = Robolectric.buildActivity(NewsInfoActivity.class, hot).setup().get();
        assertEquals("热点", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // no original page to open
        assertEquals(View.GONE, article.findViewById(R.id.right_view).getVisibility());
    }

    @Test
    public void pagesTwentyCluesAndNewsAtATime() {
        // Twenty items of each kind on top of the fixtures: one clue gives 21 clues and two news
        // give 22 news, and a first page holds 20.
        for (int i = 0; i < 20; i++) {
            server.store.list("features.clues").add(Json.obj("resourceId", "cx" + i, "mediaType", 1, "title", "线索" + i,
                    "standardPublishMediaName", "城市网", "publishTime", "2026-11-" + (10 + i) + " 07:00:00", "firstImagePath", "",
                    "contentRaw", "<p>x</p>", "originUrl", ""));
            // The test expects these to land in the channel at tab index 2, since that page grows
            // from its two fixture rows to 22.
            server.store.list("features.news").add(Json.obj("channelId", "5572a109b3cdc86cf39001db", "title", "新闻" + i,
                    "source", "网", "pubDate", "2026-11-10 08:00:00", "link", "", "html", "<p>x</p>", "havePic", false, "imageurls", Json.arr()));
        }
        openDiscoveryTab(true);
        page(DiscoveryClueListFragment.class, 20);
        loadMore(DiscoveryClueListFragment.class);
        // 20 plus the one left over makes 21 after the second page.
        page(DiscoveryClueListFragment.class, 21);
        tabStrip().getChildAt(2).performClick();
        page(DiscoveryListFragment.class, 20);
        loadMore(DiscoveryListFragment.class);
        // 20 plus the two left over makes 22 after the second page.
        page(DiscoveryListFragment.class, 22);
    }

    @Test
    public void aPullServedFromTheCacheGoesOnWithThePageAfterIt() {
        // Forty items of each kind, so two pages of 20 fill the list to 40 and more still remain;
        // i % 20 keeps the day within the month.
        for (int i = 0; i < 40; i++) {
            server.store.list("features.clues").add(Json.obj("resourceId", "cx" + i, "mediaType", 1, "title", "线索" + i,
                    "standardPublishMediaName", "城市网", "publishTime", "2026-11-" + (10 + i % 20) + " 07:00:00", "firstImagePath", "",
                    "contentRaw", "<p>x</p>", "originUrl", ""));
            server.store.list("features.news").add(Json.obj("channelId", "5572a109b3cdc86cf39001db", "title", "新闻" + i,
                    "source", "网", "pubDate", "2026-11-10 08:00:00", "link", "", "html", "<p>x</p>", "havePic", false, "imageurls", Json.arr()));
        }
        openDiscoveryTab(true);
        page(DiscoveryClueListFragment.class, 20);
        loadMore(DiscoveryClueListFragment.class);
        page(DiscoveryClueListFragment.class, 40);
        // pulled again within minutes: the first page comes from the cache, with no request
        pull(DiscoveryClueListFragment.class);
        // After the pull the list holds only the cached first page again.
        page(DiscoveryClueListFragment.class, 20);
        // Load-more must fetch the page after the cached first page, so the list is back at 40
        // rather than jumping further.
        loadMore(DiscoveryClueListFragment.class);
        page(DiscoveryClueListFragment.class, 40);

        tabStrip().getChildAt(2).performClick();
        page(DiscoveryListFragment.class, 20);
        loadMore(DiscoveryListFragment.class);
        page(DiscoveryListFragment.class, 40);
        pull(DiscoveryListFragment.class);
        page(DiscoveryListFragment.class, 20);
        loadMore(DiscoveryListFragment.class);
        page(DiscoveryListFragment.class, 40);
    }

    /** Pulls down the shown page of that kind. */
    private void pull(Class<? extends Fragment> type) {
        ((RefreshLayout) find(tab.getSupportFragmentManager().getFragments(), type).findViewById(R.id.refreshLayout)).autoRefresh();
    }

    /** Pulls up the shown page of that kind, once it offers more. */
    private void loadMore(Class<? extends Fragment> type) {
        // Looked up once; the wait and the load-more both act on this same page.
        View shown = find(tab.getSupportFragmentManager().getFragments(), type);
        // The load-more footer shows only while the page offers more rows.
        idleUntil(() -> shown.findViewById(R.id.rl_loadmore).getVisibility() == View.VISIBLE);
        ((RefreshLayout) shown.findViewById(R.id.refreshLayout)).autoLoadMore();
    }

    @Test
    public void pictureScreenShowsItsPicture() {
        // imgurl points at an image path on the fake server.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), PictureDisplayActivity.class)
                .putExtra("imgurl", server.url() + "pic/none.jpg");
        PictureDisplayActivity screen = Robolectric.buildActivity(PictureDisplayActivity.class, show).setup().get();
        // The test asserts only that some drawable is set once setup finishes.
        assertNotNull(((ImageView) screen.findViewById(R.id.picture_display_image)).getDrawable());
    }

    @Test
    public void aRefusedTokenLeavesOnlyTheNewsChannels() {
        // Points clue requests at the fake server and stores a stale token, so the main screen
        // must ask for a new one.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "clueBaseUrl", server.url() + "hotspot/");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "newsToken", "expired");
        // the hotspot server knows no tenant: the main screen gets no new token
        while (server.store.list("hotspot.tenants").size() > 0) server.store.list("hotspot.tenants").remove(0);
        // No new token is awaited, since none will be issued.
        openDiscoveryTab(false);
        // With no token, only the built-in channels become tabs.
        assertEquals(BUILT_IN, tabTitles());
        // The first built-in channel still loads its two rows.
        page(DiscoveryListFragment.class, 2);
    }

    @Test
    public void emptyChannelsShowTheNoDataView() {
        // Removes the only fixture clue, so the list must have held at least one.
        server.store.list("features.clues").remove(0);
        openDiscoveryTab(true);
        // The clue page is expected to settle at zero rows.
        page(DiscoveryClueListFragment.class, 0);
        waitForNoData(DiscoveryClueListFragment.class);

        // a news item with no html is left out
        Json.find(server.store.list("features.news"), "title", "国内新闻一则").addProperty("html", "");
        tabStrip().getChildAt(2).performClick();
        // With the first item's html blanked, the channel at tab 2 shows only its second item.
        assertEquals("国内新闻两则", text(row(page(DiscoveryListFragment.class, 1), 0), R.id.news_title));
        // The second built-in channel holds nothing in the fixtures.
        tabStrip().getChildAt(3).performClick();
        waitForNoData(DiscoveryListFragment.class);
    }

    @Test
    public void mediaTypesAnsweredAfterTheChannelsAreGoneAreLeft() throws Exception {
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "clueBaseUrl", server.url() + "hotspot/");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "newsToken", "expired");
        // A bare DiscoveryFragment in a test host, with the same stale token set up as above.
        DiscoveryFragment channels = new DiscoveryFragment();
        FragmentHost host = FragmentHost.show(channels);
        // the user leaves before the media types come
        host.getSupportFragmentManager().beginTransaction().remove(channels).commitNow();
        // The private field named list is read by reflection.
        java.lang.reflect.Field list = DiscoveryFragment.class.getDeclaredField("list");
        list.setAccessible(true);
        // Waits until the list holds exactly the nine built-in channels, so the media types that
        // arrive after removal have not been added.
        idleUntil(() -> {
            try {
                return ((List<?>) list.get(channels)).size() == BUILT_IN.size();
            } catch (IllegalAccessException e) {
                // Rethrown unchecked because the lambda cannot throw a checked exception.
                throw new AssertionError(e);
            }
        });
    }
}
