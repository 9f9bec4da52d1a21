/*
 * Serves a fixed list of fragments to a pager by position; the constructor keeps the caller's list
 * rather than copying it, and instantiateItem writes into that list.
 */
package com.alnelix.fast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * The transfer list's pages (downloads, uploads), one fragment each.
 */
public class MissionListPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MissionListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it already holds in the FragmentManager, such as
        // one restored after recreation, rather than the list's; storing it keeps the list
        // pointing at the fragment shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }
}
