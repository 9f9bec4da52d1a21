/*
 * Turns each channel into a fresh manuscript list page whose argument bundle carries the channel
 * id as resourceType, and uses the channel name as the tab title. The pager reports the page it
 * makes primary, and the adapter records it in currentFragment so callers can reach the visible
 * list.
 */
package com.alnelix.dycmmedit.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.alnelix.dycmmedit.main.model.CmmeditChannel;
import com.alnelix.dycmmedit.main.view.MainFragment;

import java.util.ArrayList;

/**
 * One manuscript list page per channel; currentFragment is the page shown.
 */
public class CmmeditPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<CmmeditChannel> channels;
    public MainFragment currentFragment;

    public CmmeditPagerAdapter(Context context, FragmentManager fm, ArrayList<CmmeditChannel> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        MainFragment fragment = MainFragment.newInstance();
        // The bundle is the empty one newInstance attaches; init reads resourceType back from it
        // and falls back to 1 when the key is absent.
        fragment.getArguments().putString("resourceType", channels.get(position).id);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever creates MainFragment pages.
        currentFragment = (MainFragment) object;
    }
}
