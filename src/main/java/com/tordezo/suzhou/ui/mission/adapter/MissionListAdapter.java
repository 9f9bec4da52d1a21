/*
 * Supplies one pager page per MissionChannel, each a new MyMissionUnfinishedFragment, and uses the
 * channel's name as that page's title. The page count and every lookup read the shared channels
 * list by position. As a FragmentStatePagerAdapter it can destroy off-screen pages and rebuild
 * them later. The channel type is therefore handed over in the argument Bundle, which is restored
 * with the fragment, rather than through a field.
 */
package com.tordezo.suzhou.ui.mission.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnelix.topic2.ui.details.mission.model.MissionChannel;
import com.tordezo.suzhou.ui.mission.fragment.MyMissionUnfinishedFragment;

import java.util.ArrayList;

public class MissionListAdapter extends FragmentStatePagerAdapter
{
    private ArrayList<MissionChannel> channels;

    private Context mContext;


    public MissionListAdapter(Context context , FragmentManager fm, ArrayList<MissionChannel> channels)
    {
        super(fm);
        this.channels = channels;
        this.mContext = context;
    }



    @Override
    public Fragment getItem(int position)
    {
        MyMissionUnfinishedFragment fragment = new MyMissionUnfinishedFragment();
        Bundle b = new Bundle();
        // The fragment reads its channel type from the "type" key, so this key must match what
        // MyMissionUnfinishedFragment reads.
        b.putInt("type",channels.get(position).getType());
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    @Override
    public int getCount()
    {
        return channels.size();
    }
}
