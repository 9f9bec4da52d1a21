/*
 * Supplies the pages of the contact pager: page 0 is the company contact list and every later page
 * is the friend contact list. The page count and tab titles come from the channel list passed in,
 * while the fragment for each page depends only on its index, so the list's order must match the
 * fixed page order.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryFragment;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.ContactCompanyListFragment;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.ContactListFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactPagerAdapter extends FragmentStatePagerAdapter {
    private HashMap<Integer, DiscoveryFragment> hashMap = new HashMap<>();
    private ArrayList<NewsChannel> sub;
    private Context mContext;
    /**
     * The channel list is kept by reference and read on every count and title query, so it must
     * hold at least as many entries as there are pages.
     */
    public ContactPagerAdapter(Context context, FragmentManager mFragmentManager, ArrayList<NewsChannel> sub) {
        super(mFragmentManager);
        this.sub = sub;
        mContext=context;
    }

    @Override
    public Fragment getItem(int position) {
         // A new fragment is built on each call; the state adapter calls this only when it has no
         // saved fragment for that page.
         if (position==0){
             return new ContactCompanyListFragment();
         }else {
             return new ContactListFragment();
         }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the channel name at the same index, for example index 1 gives the second
        // channel's name.
        return sub.get(position).getChannelName();

    }
    @Override
    public int getCount() {
        return sub.size();
    }
}
