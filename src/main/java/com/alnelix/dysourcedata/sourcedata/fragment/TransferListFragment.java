/*
 * Sets up a two-tab pager of transfer lists: TransferListAdapter turns the channel list into
 * pages, and the tab layout and its horizontal scroll container are attached to the pager. Tab
 * order follows the order in which channels are added, so the download list with id "1" comes
 * before the upload list with id "0".
 */
package com.alnelix.dysourcedata.sourcedata.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.adapter.TransferListAdapter;
import com.alnelix.dysourcedata.sourcedata.model.TransferChannel;
import com.alnelix.dysourcedata.utils.widget.NewsViewPager;

import java.util.ArrayList;

/**
 * 采编传送页fragment
 */
public class TransferListFragment extends BaseFragment {
    @Override
    protected int setLayoutId() {
        return R.layout.dyfragment_transferlist;
    }

    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewPager);
        tab_scroll = view.findViewById(R.id.tab_scroll);
        xTablayout = view.findViewById(R.id.xTablayout);

        // The list order, not the ids, fixes the page order; swapping the two add calls swaps the
        // tabs.
        ArrayList<TransferChannel> channels = new ArrayList<>();
        //上传列表
        TransferChannel loadUpChannel = new TransferChannel("0","上传列表");
        TransferChannel loadDownChannel = new TransferChannel("1","下载列表");
        channels.add(loadDownChannel);
        channels.add(loadUpChannel);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        TransferListAdapter adapter = new TransferListAdapter(mActivity, getChildFragmentManager(), channels);
        viewPager.setAdapter(adapter);
        viewPager.init(xTablayout,tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);

    }

}
