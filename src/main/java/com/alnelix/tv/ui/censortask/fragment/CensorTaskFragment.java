/*
 * Hosts two tabs, a manuscript list and a bill list, in a ViewPager joined to a SlidingTabLayout,
 * and forwards screen results to the fragment for the tab that is showing.
 */
package com.alnelix.tv.ui.censortask.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.view.base.ViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CensorTaskFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.n_fragment_draft_comm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout=view.findViewById(R.id.tab_layout);
        viewPager=view.findViewById(R.id.view_pager);
        initFragments();
    }

    /**
     * Tab titles and fragments are matched by index, so the draft tab comes first and the bill tab
     * second.
     */
    private void initFragments(){
        List list=new ArrayList<>();
        String[] titles={"稿件","串联单"};
        DraftCensorFragment draftFragment=new DraftCensorFragment();
        BillCensorFragment billFragment=new BillCensorFragment();

        list.add(draftFragment);
        list.add(billFragment);
        pagerAdapter =new ViewPagerAdapter(getChildFragmentManager(),getActivity(),list,titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result is passed on with null data; BillCensorFragment's 1001 branch reads no
        // data.
        if(requestCode==1001&&resultCode==1001){
            // The result goes to the fragment that the adapter returns for the current tab index.
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001,1001,null);
        }
        if(requestCode==1005&&resultCode==1005) {
            // A 1005 result without data is dropped here, before it reaches any tab.
            if (data == null) {
                return;
            }
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005,1005,data);
        }
    }


}
