/*
 * Supplies a view pager with one news list fragment per channel. Each fragment gets the channel id
 * and a tone string chosen by its tab position. The tab titles and the page count are read from
 * the same channel list.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvito.hotspot.fragment.EventNewsListFragment;
import com.solvito.hotspot.model.HotspotChannel;

import java.util.ArrayList;

public class EventNewsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied. getItem, getPageTitle and getCount all read it by index or
     * size, so every page index below getCount() must have a channel.
     */
    private ArrayList<HotspotChannel> channels;
    private Context mContext;

    public EventNewsPagerAdapter(Context context, FragmentManager fm, ArrayList<HotspotChannel> channels) {
        super(fm);
        this.channels = channels;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Tone is chosen by tab position alone: 0 gives "positive", 1 gives "negative", and any
        // other index gives "neutral" (for example, position 4 gives "neutral"). The starting
        // value is overwritten in every branch.
        String emotion = "neutral";
        if (position == 0) {
            emotion = "positive";
        } else if (position == 1) {
            emotion = "negative";
        } else {
            emotion = "neutral";
        }
        EventNewsListFragment fragment = new EventNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("emotion", emotion);
        bundle.putString("id",channels.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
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
