/*
 * Backs a ViewPager: the page count and titles come from the channel list, while the fragment for
 * each page is picked by position alone. The channel order must therefore match the fixed fragment
 * order: index 0 is the issue list, index 1 the rank list, and everything after it news.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvito.hotspot.fragment.HotIssueListFragment;
import com.solvito.hotspot.fragment.HotNewsFragment;
import com.solvito.hotspot.fragment.HotRankListFragment;
import com.solvito.hotspot.model.HotspotChannel;

import java.util.ArrayList;

/**
 * Description : 微看热点碎片栏目适配器
 */
public class HotspotPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<HotspotChannel> channels;
    private Context mContext;

    public HotspotPagerAdapter(Context context, FragmentManager fm, ArrayList<HotspotChannel> channels) {
        super(fm);
        this.channels = channels;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call; any position past 1, such as 2 or 5, gets a
        // news fragment.
        if(position == 0){
            return new HotIssueListFragment();
        }
        else if (position == 1){
            return new HotRankListFragment();
        }
        else
            return new HotNewsFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

}
