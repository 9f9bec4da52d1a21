/*
 * Supplies the pages of a fragment pager, one per entry of sub, each titled with that entry's
 * channel name. Page 0 gets a BaseInfoFragment that receives itemListBean as an argument. Every
 * later page gets a new SensitiveInfoFragment.
 */
package com.tordezo.suzhou.ui.mediaqualification.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryFragment;
import com.tordezo.suzhou.ui.mediaqualification.fragment.BaseInfoFragment;
import com.tordezo.suzhou.ui.mediaqualification.fragment.SensitiveInfoFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaAuditPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<NewsChannel> sub;
	private Context mContext;
	private HashMap<Integer,DiscoveryFragment> hashMap = new HashMap<>();
	/**
	 * This is the record handed to the first page under the key "info". It goes in as a
	 * Serializable bundle argument, so its type must stay serializable.
	 */
	private SourceSearchResp.ItemListBean itemListBean;

	public MediaAuditPagerAdapter(Context mContext, FragmentManager manager, ArrayList<NewsChannel> sub,
								  SourceSearchResp.ItemListBean itemListBean) {
		super(manager);
		this.sub = sub;
		this.mContext = mContext;
		this.itemListBean = itemListBean;
	}

	/**
	 * FragmentStatePagerAdapter may drop a page's fragment and call this again, so each call
	 * builds a new instance. Positions after 0 are not told apart: with three channels, pages 1
	 * and 2 both get a SensitiveInfoFragment.
	 */
	@Override
	public Fragment getItem(int position) {

		if (position==0){
			BaseInfoFragment fragment = new BaseInfoFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("info",itemListBean);
			fragment.setArguments(bundle);
			return fragment;
		}

		return new SensitiveInfoFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return sub.get(position).getChannelName();
	}

	/**
	 * The page count follows sub, not the two fragment kinds, so an empty list gives no pages.
	 */
	@Override
	public int getCount() {
		return sub.size();
	}
}
