/*
 * Supplies one NotificationListFragment page per channel in the given list, titled by the channel
 * name. FragmentStatePagerAdapter creates pages on demand through getItem and may destroy and
 * recreate them, so each page gets its settings only through its argument bundle.
 */
package com.tordezo.suzhou.ui.missionnotification.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryFragment;
import com.tordezo.suzhou.ui.missionnotification.fragment.NotificationListFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private ArrayList<NewsChannel> sub;
    private HashMap<Integer, DiscoveryFragment> hashMap = new HashMap<>();

    public NotificationPagerAdapter(Context mContext, FragmentManager fm, ArrayList<NewsChannel> sub) {
        super(fm);
        this.sub = sub;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle bundle = new Bundle();
        // The channel id is parsed into an int and passed under the key "position"; a non-numeric
        // id throws NumberFormatException here.
        bundle.putInt("position", Integer.parseInt(sub.get(position).getChannelId()));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return sub.get(position).getChannelName();
    }


    @Override
    public int getCount() {
        return sub.size();
    }
}
