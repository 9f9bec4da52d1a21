/*
 * Pages the transfer screen: the channel list supplies the page count and titles, while getItem
 * builds a new download list fragment for page 0 and a new upload list fragment for every other
 * page.
 */
package com.alnelix.dysourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnelix.dysourcedata.sourcedata.fragment.DownloadListFragment;
import com.alnelix.dysourcedata.sourcedata.fragment.UploadListFragment;
import com.alnelix.dysourcedata.sourcedata.model.TransferChannel;

import java.util.ArrayList;

/**
 * 传输管理适配器
 */
public class TransferListAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TransferChannel> channels;
    private Context mContext;

    public TransferListAdapter(Context context, FragmentManager supportFM, ArrayList<TransferChannel> list) {
        super(supportFM);
        this.channels = list;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment depends only on the index, not on the channel stored there, so the channel
        // list must keep the download channel at index 0.
        if (position==0) {
            return new DownloadListFragment();
        }else {
            return new UploadListFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the channel at the same index as the page's fragment.
        return channels.get(position).getName();
    }

    @Override
    public int getCount() {
        return channels.size();
    }
}
