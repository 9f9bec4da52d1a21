/*
 * Supplies two kinds of page to a ViewPager: position 0 is a ContactSelectCompanyFragment and
 * every other position is a ContactSelectPersonFragment. Page count and tab titles come from the
 * sub channel list, while both fragments get the same isMulti and memberAccounts arguments.
 */
package com.tordezo.suzhou.ui.dyim.contactselect.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryFragment;
import com.tordezo.suzhou.ui.dyim.contactselect.fragment.ContactSelectCompanyFragment;
import com.tordezo.suzhou.ui.dyim.contactselect.fragment.ContactSelectPersonFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactSelectPagerAdapter extends FragmentStatePagerAdapter {
    private HashMap<Integer, DiscoveryFragment> hashMap = new HashMap<>();
    private ArrayList<NewsChannel> sub;
    ContactSelectPersonFragment listFragment;
    ContactSelectCompanyFragment companyFragment;
    private Context mContext;
    private boolean isMulti;
    private ArrayList memberAccounts;
    public ContactSelectPagerAdapter(Context context, FragmentManager fm, ArrayList<NewsChannel> sub,boolean isMulti,ArrayList memberAccounts) {
        super(fm);
        this.sub = sub;
        mContext = context;
        this.isMulti=isMulti;
        this.memberAccounts=memberAccounts;
    }


    @Override
    public Fragment getItem(int position) {
        // Each fragment is built once and cached, so repeated calls for the same side return the
        // same instance with its arguments already set, and memberAccounts is put even when null.
        // With more than two channels, positions 1 and up all return the one cached person
        // fragment.
        if(position==0){
            if(companyFragment==null) {
                companyFragment = new ContactSelectCompanyFragment();
                Bundle b=new Bundle();
                b.putBoolean("isMulti",isMulti);
                b.putStringArrayList("memberAccounts",memberAccounts);
                companyFragment.setArguments(b);
            }
           return companyFragment;
        }
        else{
            if(listFragment==null) {
                listFragment = new ContactSelectPersonFragment();
                Bundle b=new Bundle();
                b.putBoolean("isMulti",isMulti);
                b.putStringArrayList("memberAccounts",memberAccounts);
                listFragment.setArguments(b);
            }
            return listFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // sub must be non-null, and position must fall within it; its size sets the page count
        // below and each entry's channel name is the tab title.
        return sub.get(position).getChannelName();
    }

    @Override
    public int getCount() {
        return sub.size();
    }
}
