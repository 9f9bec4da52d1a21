/*
 * Builds a two-tab pager for one media item, paged by a NewsViewPager under an XTabLayout. The
 * item comes from the "info" argument and is handed to MediaAuditPagerAdapter together with the
 * two NewsChannel descriptors, so the adapter decides what each page shows.
 */
package com.tordezo.suzhou.ui.mediaqualification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.widget.NewsViewPager;
import com.tordezo.suzhou.ui.mediaqualification.adapter.MediaAuditPagerAdapter;

import java.util.ArrayList;

public class MediaAuditFragment extends BaseFragment{
    private XTabLayout xTablayout;
    private NewsViewPager viewPager;
    private HorizontalScrollView tab_scroll;
    /**
     * Raw list of NewsChannel objects; the order added, id "0" then id "1", is the order passed to
     * the adapter.
     */
    private ArrayList list;
    private SourceSearchResp.ItemListBean itemListBean;
    private String baseUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(setLayoutId(),container,false);
        if (getArguments() != null) {
            if (getArguments().getSerializable("info") != null) {
                itemListBean = (SourceSearchResp.ItemListBean) getArguments().getSerializable("info");
            }
        }
        viewPager = (NewsViewPager) view.findViewById(R.id.viewPager);
        tab_scroll = view.findViewById(R.id.tab_scroll);
        xTablayout = view.findViewById(R.id.xTablayout);
        list = new ArrayList();
        NewsChannel newsChannel = new NewsChannel();
        newsChannel.setChannelId("0");
        newsChannel.setChannelName("基本信息");
        NewsChannel newsChannel1 = new NewsChannel();
        newsChannel1.setChannelId("1");
        newsChannel1.setChannelName("敏感提示");
        list.add(newsChannel);
        list.add(newsChannel1);
        // itemListBean may be null here when no "info" argument was supplied; it is passed on
        // unchanged.
        MediaAuditPagerAdapter pagerAdapter = new MediaAuditPagerAdapter(mActivity,getChildFragmentManager(),list,itemListBean);
        viewPager.setAdapter(pagerAdapter);
        viewPager.init(xTablayout, tab_scroll);//关联xTabLayout
        // Runs after setAdapter so the tab layout has the adapter's pages to build tabs from.
        xTablayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of one keeps the other page alive, so switching tabs does
        // not recreate it.
        viewPager.setOffscreenPageLimit(1);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contact;
    }
}
