package com.alnelix.sourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the resource library's bottom bar, one fragment each, in the order given.
 */
public class SourceFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public SourceFragmentAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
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
}
