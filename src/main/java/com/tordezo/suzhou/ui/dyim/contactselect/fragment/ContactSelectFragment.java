/*
 * Hosts a two-page tab pager whose pages are built by ContactSelectPagerAdapter from channel ids
 * "0" and "1". onCreate reads isMulti and memberAccounts from the arguments, so they are already
 * set when onCreateView passes them to the adapter. The page listener keeps selPos up to date. The
 * host activity's select button uses selPos to confirm the selection on whichever page is showing.
 */
package com.tordezo.suzhou.ui.dyim.contactselect.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.widget.NewsViewPager;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.dyim.contactselect.adapter.ContactSelectPagerAdapter;

import java.util.ArrayList;

public class ContactSelectFragment extends BaseFragment {
    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;
    /**
     * Index of the page the confirm button acts on; 0 is the company page, 1 the person page.
     */
    int selPos = 0;
    ArrayList list;
    private boolean isMulti;
    /**
     * Stays an empty list when no arguments are given.
     */
    private ArrayList memberAccounts = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        viewPager = (NewsViewPager) view.findViewById(R.id.viewPager);
        tab_scroll = (HorizontalScrollView) view.findViewById(R.id.tab_scroll);
        xTablayout = (XTabLayout) view.findViewById(R.id.xTablayout);
        list = new ArrayList();
        NewsChannel channel1 = new NewsChannel();
        channel1.setChannelId("0");
        channel1.setChannelName("企业");
        NewsChannel channel2 = new NewsChannel();
        channel2.setChannelId("1");
        channel2.setChannelName("好友");
        list.add(channel1);
        list.add(channel2);
        // The casts in the click handler require page 0 to be a ContactSelectCompanyFragment and
        // page 1 a ContactSelectPersonFragment.
        final ContactSelectPagerAdapter adapter = new ContactSelectPagerAdapter(mActivity, getChildFragmentManager(), list, isMulti, memberAccounts);
        viewPager.setAdapter(adapter);
        viewPager.init(xTablayout, tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);

        // Both callbacks write selPos. While dragging, it takes the position passed to
        // onPageScrolled; after settling, it takes the selected page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                selPos = position;
            }

            @Override
            public void onPageSelected(int position) {
                selPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((ContactSelectActivityCopy)getActivity()).btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the company page an empty chooseList shows a toast. Otherwise that page's own
                // ids and names are passed to its onSelected, which sets the activity result and
                // finishes.
                if(selPos == 0) {
                    if (((ContactSelectCompanyFragment)adapter.getItem(selPos)).chooseList.size()==0) {
                        Toast.makeText(mActivity, "请选择至少一个联系人", Toast.LENGTH_SHORT).show();
                    } else {
                        ((ContactSelectCompanyFragment)adapter.getItem(selPos)).onSelected(((ContactSelectCompanyFragment)adapter.getItem(selPos)).chooseList, ((ContactSelectCompanyFragment)adapter.getItem(selPos)).chooseNameList);
                    }
                } else if(selPos == 1) {
                    ((ContactSelectPersonFragment)adapter.getItem(selPos)).clickConfirm();
                }
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isMulti keeps its default of false, while
        // ContactSelectCompanyFragment defaults the same key to true.
        if (getArguments() != null) {
            isMulti = getArguments().getBoolean("isMulti", true);
            memberAccounts = getArguments().getStringArrayList("memberAccounts");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contact;
    }
}
