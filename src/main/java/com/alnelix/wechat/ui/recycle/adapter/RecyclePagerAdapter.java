/*
 * Supplies the recycle-bin pager with one page per channel, each titled from the channel list.
 */
package com.alnelix.wechat.ui.recycle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnelix.wechat.ui.recycle.fragment.CombinationRecycleFragment;
import com.alnelix.wechat.ui.recycle.fragment.ManuscriptRecycleFragment;
import com.alnelix.wechat.ui.recycle.model.RecycleChannel;

import java.util.ArrayList;

//回收站ViewPager适配器
public class RecyclePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<RecycleChannel> channels;
    private Context mContext;

    public RecyclePagerAdapter(Context context, FragmentManager fm, ArrayList<RecycleChannel> channels) {
        super(fm);
        this.channels = channels;
        mContext=context;
    }


    @Override
    public Fragment getItem(int position) {
        // Position 0 is the manuscript recycle page, and every other position gets a combination
        // page, so a list with more than two channels repeats it. A fresh fragment is returned
        // each time because FragmentStatePagerAdapter may destroy pages and ask for them again.
        if(position==0){
            return new ManuscriptRecycleFragment();
        }else {
            return new CombinationRecycleFragment();
        }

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
