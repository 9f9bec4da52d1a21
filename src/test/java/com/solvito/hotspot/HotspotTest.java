/*
 * Robolectric tests of the hotspot tab of the main screen. After a login, tapping the hotspot
 * navigation item fetches a token into the preferences and then builds three pages, for hot
 * issues, the hot word ranking and hot news, as child fragments of HotspotFragment. The helpers
 * open the tab, find a page by its class, lay out a list so its rows exist and can be tapped, and
 * read a pie chart's values. Each test shapes the stub server's store first where it needs to,
 * then waits with idleUntil for the asynchronous answers to reach the views.
 */
package com.solvito.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvito.hotspot.activity.HotIssueDetailActivity;
import com.solvito.hotspot.activity.HotwordDetailActivity;
import com.solvito.hotspot.activity.HtmlActivity;
import com.solvito.hotspot.fragment.HotIssueListFragment;
import com.solvito.hotspot.fragment.HotNewsFragment;
import com.solvito.hotspot.fragment.HotRankListFragment;
import com.solvito.hotspot.fragment.HotspotFragment;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.tabbar.TabActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HotspotTest extends LoggedInTestBase {

    /** The main screen after a login, with its hotspot tab chosen: the tab fetches its token, then its three pages. */
    private TabActivity openTab() throws IOException {
        loginAs("zhangsan");
        TabActivity host = Robolectric.buildActivity(TabActivity.class).setup().get();
        host.findViewById(com.tordezo.suzhou.R.id.navigation_hotspot).performClick();
        // The token is stored under hotspot_token, and the empty default means no answer has
        // arrived yet.
        idleUntil(() -> !PreferenceUtils.getPrefString(host, "hotspot_token", "").isEmpty());
        // One more pass lets the requests that the pages start after the token begin before a test
        // looks at them.
        idle();
        return host;
    }

    /**
     * Rows are only created once the RecyclerView is measured and laid out; a fixed 720 by 4000
     * pixel box is tall enough for every row these tests expect, so getChildAt and
     * findViewHolderForAdapterPosition return views.
     */
    private static RecyclerView list(View root) {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    /**
     * Reads the entry values of the chart's first data set in their order, which the tests compare
     * as positive, negative and neutral.
     */
    private static List<Float> values(PieChart chart) {
        List<Float> out = new ArrayList<>();
        for (PieEntry e : chart.getData().getDataSets().get(0).getEntries()) out.add(e.getValue());
        return out;
    }

    /**
     * Searches the Activity's own fragments for HotspotFragment and then that fragment's child
     * fragments for the first one of the given class; failing with the class name makes a missing
     * page show up as a test failure rather than a null.
     */
    private static Fragment page(TabActivity host, Class<? extends Fragment> type) {
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof HotspotFragment)) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void tabGetsItsTokenThenListsTheHotIssuesOfTheFirstCategoryAndPagesOn() throws IOException {
        TabActivity host = openTab();
        XTabLayout tabs = (XTabLayout) host.findViewById(R.id.xTablayout);
        assertEquals(3, tabs.getTabCount());
        View issuesPage = page(host, HotIssueListFragment.class).getView();
        GridView categories = (GridView) issuesPage.findViewById(R.id.gridView);
        // The three categories arrive with their own request, separate from the issue list.
        idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        RecyclerView issues = (RecyclerView) issuesPage.findViewById(R.id.recyclerView);
        // The first page of the first category holds 10 issues.
        idleUntil(() -> issues.getAdapter() != null && issues.getAdapter().getItemCount() == 10);
        // the rest of the 12 issues of the first category come with the next page
        SmartRefreshLayout refresh = (SmartRefreshLayout) issuesPage.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        idleUntil(() -> issues.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aCategoryWithoutIssuesShowsNoDataInsteadOfTheLastCategorysIssues() throws IOException {
        TabActivity host = openTab();
        View issuesPage = page(host, HotIssueListFragment.class).getView();
        RecyclerView issues = (RecyclerView) issuesPage.findViewById(R.id.recyclerView);
        idleUntil(() -> issues.getAdapter() != null && issues.getAdapter().getItemCount() == 10);
        // the third category has no issues
        GridView categories = (GridView) issuesPage.findViewById(R.id.gridView);
        // Clicks the third cell, with position 2 and id 2, the way a tap on the grid would.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        // The list must drop to 0 rather than keep the first category's 10 issues, and the no-data
        // view must appear.
        idleUntil(() -> issues.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, issuesPage.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void aRefusedTokenIsToldAndNoPagesAreBuilt() throws IOException {
        // With the first hotspot tenant removed from the store, the token request fails.
        server.store.list("hotspot.tenants").remove(0);
        loginAs("zhangsan");
        TabActivity host = Robolectric.buildActivity(TabActivity.class).setup().get();
        host.findViewById(com.tordezo.suzhou.R.id.navigation_hotspot).performClick();
        idleUntil(() -> "获取token失败".equals(ShadowToast.getTextOfLatestToast()));
        // Without a token no page is built, so the tab layout has no tabs.
        assertEquals(0, ((XTabLayout) host.findViewById(R.id.xTablayout)).getTabCount());
    }

    @Test
    public void issueDetailCountsItsNewsAndSwitchesTheEmotionChartToWechat() throws IOException {
        TabActivity host = openTab();
        // the hottest issue of the list opens its detail
        RecyclerView issues = list(page(host, HotIssueListFragment.class).getView());
        idleUntil(() -> issues.getAdapter() != null && issues.getAdapter().getItemCount() == 10);
        // The list is laid out again because its rows only arrived after the first layout; the
        // first row is the hottest issue, e1.
        list(page(host, HotIssueListFragment.class).getView()).getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(HotIssueDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("e1", open.getStringExtra("id"));
        HotIssueDetailActivity detail = Robolectric.buildActivity(HotIssueDetailActivity.class, open).setup().get();
        TextView news = (TextView) detail.findViewById(R.id.tv_news_num);
        // The detail shows 4 news items from 3 media.
        idleUntil(() -> "4".equals(news.getText().toString()));
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_media_num)).getText().toString());
        PieChart emotion = (PieChart) detail.findViewById(R.id.piechart1);
        // The chart is empty until the emotion answer arrives.
        idleUntil(() -> emotion.getData() != null);
        // positive, negative, neutral: on the web one, none, one; on WeChat one, one, none
        assertEquals(Arrays.asList(1f, 0f, 1f), values(emotion));
        // Tapping WeChat swaps the chart from the web counts (1, 0, 1) to the WeChat counts (1, 1,
        // 0).
        detail.findViewById(R.id.tv_wechat).performClick();
        idleUntil(() -> values(emotion).equals(Arrays.asList(1f, 1f, 0f)));
        // a related news item opens its page
        ViewGroup content = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.nestedscrollview)).getChildAt(0);
        RecyclerView related = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RecyclerView) related = (RecyclerView) content.getChildAt(i);
        }
        // Copied into a final local so the lambda below can use it.
        RecyclerView relatedList = related;
        idleUntil(() -> relatedList.getAdapter().getItemCount() == 4);
        // Laid out so its first row exists to be tapped.
        related.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 720, 4000);
        related.getChildAt(0).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The news page opens with the item's news_url.
        assertEquals("http://127.0.0.1/news/n1", page.getStringExtra("url"));
    }

    @Test
    public void aPullOnTheIssueDetailLoadsItsRelatedNewsAgain() throws IOException {
        // Only the login and token are needed; the detail is opened directly with the id e1.
        openTab();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotIssueDetailActivity.class).putExtra("id", "e1");
        HotIssueDetailActivity detail = Robolectric.buildActivity(HotIssueDetailActivity.class, open).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.nestedscrollview)).getChildAt(0);
        RecyclerView found = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RecyclerView) found = (RecyclerView) content.getChildAt(i);
        }
        RecyclerView related = found;
        idleUntil(() -> related.getAdapter().getItemCount() == 4);
        // Adds a fifth related news item for e1, so a new request is the only way the list can
        // grow.
        server.store.list("hotspot.eventNews").add(Json.obj("eventId", "e1", "news_title", "地铁新线客流创新高",
                "news_poi", "60", "media_name", "苏州日报", "news_url", "http://127.0.0.1/news/n9",
                "news_emotion", "positive", "source", "web", "daysAgo", 0, "news_img", Json.arr()));
        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        // The pull refresh requested the related news again: 4 items before, 5 after.
        idleUntil(() -> related.getAdapter().getItemCount() == 5);
    }

    @Test
    public void hotWordRankingReachesItsLastWordAndOpensItsArticles() throws IOException {
        TabActivity host = openTab();
        HotRankListFragment rank = (HotRankListFragment) page(host, HotRankListFragment.class);
        RecyclerView rows = list(rank.getView());
        // 5 rows are the header plus four hot words.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // Laid out again so the rows, which arrived after the first layout, exist for the position
        // lookup.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        // header, then the four words by count: the last row is the fourth word
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("换乘", open.getStringExtra("name"));
        HotwordDetailActivity detail = Robolectric.buildActivity(HotwordDetailActivity.class, open).setup().get();
        android.widget.ListView articles = (android.widget.ListView) detail.findViewById(R.id.lv_articles);
        // The word detail lists the one article containing the word, and the item's text starts
        // with its title.
        idleUntil(() -> articles.getAdapter().getCount() == 1);
        assertTrue(articles.getAdapter().getItem(0).toString().startsWith("地铁换乘指引不清引吐槽"));
    }

    @Test
    public void aMediaTypeWithoutNewsShowsNoneOfTheLastTabsNews() throws IOException {
        // the one WeChat item is gone
        server.store.list("hotspot.news").remove(Json.find(server.store.list("hotspot.news"), "mediaType", "2"));
        TabActivity host = openTab();
        HotNewsFragment news = (HotNewsFragment) page(host, HotNewsFragment.class);
        RecyclerView rows = list(news.getView());
        // The default tab shows the two remaining items.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        news.getView().findViewById(R.id.tv_weixin).performClick();
        // The WeChat tab now has no items, and the list must empty instead of keeping the last
        // tab's 2.
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void hotNewsByMediaTypeOpensTheNewsScreenWithTheItemsDetail() throws IOException {
        TabActivity host = openTab();
        HotNewsFragment news = (HotNewsFragment) page(host, HotNewsFragment.class);
        RecyclerView rows = list(news.getView());
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The Weibo tab shows its single item.
        news.getView().findViewById(R.id.tv_weibo).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        TextView title = (TextView) rows.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("今天的金鸡湖真美", title.getText().toString().trim());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // only what this tap starts
        rows.getChildAt(0).performClick();
        // The start can happen after the tap returns, so the test waits for it before taking the
        // intent.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The news screen is opened by its action, with the item's HTML body and a complete URL.
        assertEquals("activity.SZNewsInfoActivity.action", open.getAction());
        assertEquals("<p>今天的<b>金鸡湖</b>真美</p>", open.getStringExtra("html"));
        assertNotNull(open.getStringExtra("completeUrl"));
    }
}
