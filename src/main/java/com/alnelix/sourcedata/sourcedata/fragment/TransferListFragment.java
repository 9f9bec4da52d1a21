/*
 * Builds the transfer screen: a tab strip over a pager with two pages, an upload list and a
 * download list, which TransferListAdapter creates from the channels below.
 */
package com.alnelix.sourcedata.sourcedata.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.adapter.TransferListAdapter;
import com.alnelix.sourcedata.sourcedata.model.TransferChannel;
import com.alnelix.sourcedata.utils.widget.NewsViewPager;

import java.util.ArrayList;

public class TransferListFragment extends BaseFragment {

    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_transferlist;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (NewsViewPager) view.findViewById(R.id.viewPager);
        tab_scroll = (HorizontalScrollView) view.findViewById(R.id.tab_scroll);
        xTablayout = (XTabLayout)view. findViewById(R.id.xTablayout);

        // Tabs follow list order, so the upload channel with id "0" is the first tab and the
        // download channel with id "1" is the second.
        ArrayList<TransferChannel> titles = new ArrayList<>();
        TransferChannel uploadChannel = new TransferChannel("0","上传列表");
        TransferChannel downloadChannel = new TransferChannel("1","下载列表");
        titles.add(uploadChannel);
        titles.add(downloadChannel);
        // The pages are held by the child fragment manager, so they belong to this fragment and
        // not to its activity.
        TransferListAdapter transferListAdapter = new TransferListAdapter(
                mActivity, getChildFragmentManager(), titles);
        viewPager.setAdapter(transferListAdapter);
        viewPager.init(xTablayout, tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        // With two pages, a limit of one keeps the other page alive once it is created, so
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(1);
    }
}
