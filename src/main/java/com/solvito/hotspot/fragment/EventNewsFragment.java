/*
 * Builds the news tabs for one hotspot event. It reads the event id from the fragment arguments
 * and makes three HotspotChannel entries that share that id and differ only by label. It hands
 * them to an EventNewsPagerAdapter on the NewsViewPager, whose pages are tied to the XTabLayout
 * strip inside a horizontal scroll view.
 */
package com.solvito.hotspot.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.solvito.hotspot.R;
import com.solvito.hotspot.adapter.EventNewsPagerAdapter;
import com.solvito.hotspot.model.HotspotChannel;
import com.solvito.hotspot.widget.NewsViewPager;

import java.util.ArrayList;

/***
 * 热点事件-新闻模块
 * */
public class EventNewsFragment extends BaseFragment {


    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;
    String eventId = "";


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_eventnews;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the bundle has no "id" entry, getString returns null and eventId becomes null instead
        // of staying "".
        if (getArguments() != null) {
            eventId = getArguments().getString("id");
        }

        viewPager = view.findViewById(R.id.viewPager);
        tab_scroll = view.findViewById(R.id.tab_scroll);
        xTablayout = view.findViewById(R.id.xTablayout);

        // The channels are added in this order, so the adapter receives them as positive,
        // negative, neutral.
        ArrayList<HotspotChannel> hotspotEventNewsChannel = new ArrayList<>();
        HotspotChannel channel1 = new HotspotChannel(eventId, "正面新闻");
        HotspotChannel channel2 = new HotspotChannel(eventId, "负面新闻");
        HotspotChannel channel3 = new HotspotChannel(eventId, "中性新闻");
        hotspotEventNewsChannel.add(channel1);
        hotspotEventNewsChannel.add(channel2);
        hotspotEventNewsChannel.add(channel3);

        EventNewsPagerAdapter adapter = new EventNewsPagerAdapter(mActivity, getChildFragmentManager(), hotspotEventNewsChannel);
        viewPager.setAdapter(adapter);
        // The pager is given the tab layout and its scroll container before setupWithViewPager
        // binds the tabs to the adapter's pages.
        viewPager.init(xTablayout, tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 2 covers both neighbours of any page, so switching tabs
        // does not tear down a sibling page.
        viewPager.setOffscreenPageLimit(2);
    }
}
