/*
 * Builds the contacts screen as two tabbed pages, company contacts then friends, inside a pager
 * tied to a tab layout. The channel list created here provides the tab titles and page count to
 * ContactPagerAdapter, which maps index 0 to the company list and any other index to the friend
 * list.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.widget.NewsViewPager;
import com.tordezo.suzhou.ui.dyim.contactlist.adapter.ContactPagerAdapter;

import java.util.ArrayList;

public class ContactFragment extends BaseFragment {
    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;
    ArrayList list;
    public ContactFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(setLayoutId(), container, false);
        viewPager = (NewsViewPager) rootView.findViewById(R.id.viewPager);
        tab_scroll = (HorizontalScrollView) rootView.findViewById(R.id.tab_scroll);
        xTablayout = (XTabLayout) rootView.findViewById(R.id.xTablayout);
        // The entries must stay in this order because the pager adapter picks each fragment by
        // index, not by channel id.
        list=new ArrayList();
        NewsChannel newsChannel=new NewsChannel();
        newsChannel.setChannelId("0");
        newsChannel.setChannelName("企业");
        NewsChannel news=new NewsChannel();
        news.setChannelId("1");
        news.setChannelName("好友");
        list.add(newsChannel);
        list.add(news);
        // Child fragments are managed by getChildFragmentManager so that the pages belong to this
        // fragment.
        ContactPagerAdapter adapter=new ContactPagerAdapter(mActivity,getChildFragmentManager(),list);
        viewPager.setAdapter(adapter);
        viewPager.init(xTablayout,tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        // With two pages, a limit of one keeps both pages alive, so switching tabs does not
        // rebuild the company list or send its request again.
        viewPager.setOffscreenPageLimit(1);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contact;
    }
}
