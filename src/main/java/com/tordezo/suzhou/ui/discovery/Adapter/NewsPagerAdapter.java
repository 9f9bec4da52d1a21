/*
 * Supplies one fragment per news channel to a ViewPager and uses each channel's name as the tab
 * title. getItem builds either a DiscoveryListFragment or a DiscoveryClueListFragment and passes
 * the channel under the "fChannel" argument key. The choice depends on two stored preferences and
 * on the page position compared with the clue count given to the constructor. The preferences are
 * read inside getItem, so a change affects only fragments created afterwards.
 */
package com.tordezo.suzhou.ui.discovery.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryClueListFragment;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryFragment;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryListFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private ArrayList<NewsChannel> sub;
    /**
     * Number of leading channels that get the clue list when a news token is stored; positions at
     * or above it get the plain list.
     */
    private int count;
    private HashMap<Integer, DiscoveryFragment> hashMap = new HashMap<>();

    public NewsPagerAdapter(Context context, FragmentManager fm, ArrayList<NewsChannel> listSub, int clueCount) {
        super(fm);
        sub = listSub;
        count = clueCount;
        mContext = context;
    }


    @Override
    public Fragment getItem(int position) {
        // Example with count 2, isPublic false and a non-empty token: positions 0 and 1 get
        // DiscoveryClueListFragment and position 2 onward gets DiscoveryListFragment. If isPublic
        // is true or the token is empty, every position gets DiscoveryListFragment.
        if (PreferenceUtils.getPrefBoolean(mContext, "isPublic", false)) {
            DiscoveryListFragment fragment = new DiscoveryListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("fChannel", sub.get(position));
            fragment.setArguments(bundle);
            return fragment;
        } else if (PreferenceUtils.getPrefString(mContext, "newsToken", "").isEmpty()) {
            DiscoveryListFragment fragment = new DiscoveryListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("fChannel", sub.get(position));
            fragment.setArguments(bundle);
            return fragment;
        } else {
            if (position >= count) {
                DiscoveryListFragment fragment = new DiscoveryListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("fChannel", sub.get(position));
                fragment.setArguments(bundle);
                return fragment;
            } else {
                DiscoveryClueListFragment fragment = new DiscoveryClueListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("fChannel", sub.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and the page count both come from sub, so they line up with the indexes getItem
        // uses.
        return sub.get(position).getChannelName();
    }

    @Override
    public int getCount() {
        return sub.size();
    }
}
