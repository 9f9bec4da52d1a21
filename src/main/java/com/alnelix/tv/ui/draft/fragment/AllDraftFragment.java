/*
 * Builds a five-tab pager of draft lists and sends activity results on to the list that is
 * showing. onViewCreated finds the tab strip and pager, then initFragments creates one
 * AllDraftFragmentList per status string and binds them through a ViewPagerAdapter on the child
 * fragment manager. onActivityResult relies on pagerAdapter and viewPager having been set there,
 * and forwards only the 1001/1001 and 1005/1005 request and result pairs to the current page.
 */
package com.alnelix.tv.ui.draft.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.view.base.ViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AllDraftFragment extends BaseFragment {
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

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        initFragments();

    }

    private void initFragments() {
        List<Fragment> mFragmentList= new ArrayList<>();
        // Titles pair with fragments by position, so this array and mFragmentList must keep the
        // same order and the same length, five each.
        String[] mTitles = {"全部", "待提交","待审核","已通过","已打回"};

        AllDraftFragmentList fragment1 = new AllDraftFragmentList();
        Bundle bundle = new Bundle();
        // An empty status string is still non-null, so this tab's initData sends a request with an
        // empty main status instead of skipping it.
        bundle.putString("mainStatu","");
        fragment1.setArguments(bundle);


        AllDraftFragmentList fragment2 = new AllDraftFragmentList();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mainStatu","0");
        fragment2.setArguments(bundle2);

        AllDraftFragmentList fragment3 = new AllDraftFragmentList();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mainStatu","1");
        fragment3.setArguments(bundle3);

        AllDraftFragmentList fragment4 = new AllDraftFragmentList();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mainStatu","2");
        fragment4.setArguments(bundle4);


        AllDraftFragmentList fragment5 = new AllDraftFragmentList();
        Bundle bundle5 = new Bundle();
        bundle5.putString("mainStatu","3");
        fragment5.setArguments(bundle5);



        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mFragmentList.add(fragment4);
        mFragmentList.add(fragment5);


        // The child fragment manager ties the pages to this fragment; setViewPager reads the
        // adapter from the pager, so it must come after setAdapter.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),getActivity(),mFragmentList,mTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result is passed on with null data, so the page can only reload and cannot read
        // any extras from it.
        if(requestCode == 1001 && resultCode == 1001){
            Fragment item = pagerAdapter.getItem(viewPager.getCurrentItem());
            item.onActivityResult(1001,1001,null);
        }
        if(requestCode == 1005 && resultCode == 1005) {
            // A 1005 result with no Intent stops here before forwarding, since the page reads its
            // search extra from that Intent.
            if (data == null) {
                return;
            }
            Fragment item = pagerAdapter.getItem(viewPager.getCurrentItem());
            item.onActivityResult(1005,1005,data);
        }
    }
}
