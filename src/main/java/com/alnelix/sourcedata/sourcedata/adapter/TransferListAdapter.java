/*
 * Supplies the pages of a transfer pager. The page count and each page's title come from the
 * channel list, but the page content depends only on position. Position 0 gets an upload list
 * fragment and every other position a download list fragment, so the first channel's name labels
 * the upload page.
 */
package com.alnelix.sourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnelix.sourcedata.sourcedata.fragment.DownloadListFragment;
import com.alnelix.sourcedata.sourcedata.fragment.UploadListFragment;
import com.alnelix.sourcedata.sourcedata.model.TransferChannel;

import java.util.ArrayList;

public class TransferListAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TransferChannel> channels;
    private Context mContext;

    public TransferListAdapter(Context context, FragmentManager fm, ArrayList<TransferChannel> channels) {
        super(fm);
        this.channels = channels;
        this.mContext = context;
    }
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call rather than keeping one.
        if (position == 0) {
            return new UploadListFragment();
        } else {
            return new DownloadListFragment();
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
