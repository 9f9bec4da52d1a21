/*
 * Hosts the two recycle-bin lists as swipeable tabs, with the draft list first and the bill list
 * second, and routes activity results to whichever tab is visible. The pager and tab strip are
 * wired once the view exists, and onActivityResult relies on pagerAdapter having been set by then.
 */
package com.alnelix.tv.ui.recycle.fragment;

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

public class RecycleFragment extends BaseFragment {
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
        tabLayout = (SlidingTabLayout)view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        initFragments();
    }

    private void initFragments() {
        // The order here sets the tab order and must match titleNames index for index.
        List fragments=new ArrayList<>();
        String[] titleNames = new String[]{"稿件", "串联单"};

        DraftRecycleFragment tvNewsManuscriptFragment = new DraftRecycleFragment();
        BIllRecycleFramgent tvBillFragment = new BIllRecycleFramgent();

        fragments.add(tvNewsManuscriptFragment);
        fragments.add(tvBillFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter=new ViewPagerAdapter(getChildFragmentManager(), getActivity(),fragments,titleNames);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment the adapter returns for the visible position receives the result, with
        // null data. The codes are passed on unchanged so that the tab's own checks for 1001 and
        // 1012 match.
        if(requestCode==1001&&resultCode==1001){
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001,1001,null);
        }
        if(requestCode==1012&&resultCode==1012){
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1012,1012,null);
        }
    }


}
