/*
 * Builds a six-tab pager of five MyDraftFragmentList pages, one per status string, plus a
 * TVDraftBoxFragment at index 1, and sends activity results on to the page that is showing.
 * onViewCreated finds the tab strip and pager and calls initFragments, which binds every page
 * through a ViewPagerAdapter on the child fragment manager. onActivityResult depends on
 * pagerAdapter and viewPager having been set there, and picks pages by their index.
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

public class MyDraftFragment extends BaseFragment {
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
        // Six titles for six fragments, matched by position; the second title labels
        // TVDraftBoxFragment, not a status list.
        String[] mTitles = {"全部","草稿", "待提交","待审核","已通过","已打回"};
        TVDraftBoxFragment TVDraftBoxFragment=new TVDraftBoxFragment();

        MyDraftFragmentList fragment1 = new MyDraftFragmentList();
        Bundle bundle = new Bundle();
        // An empty string rather than a missing argument, so this tab's initData still sends a
        // request.
        bundle.putString("mainStatu","");
        fragment1.setArguments(bundle);


        MyDraftFragmentList fragment2 = new MyDraftFragmentList();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mainStatu","0");
        fragment2.setArguments(bundle2);

        MyDraftFragmentList fragment3 = new MyDraftFragmentList();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mainStatu","1");
        fragment3.setArguments(bundle3);

        MyDraftFragmentList fragment4 = new MyDraftFragmentList();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mainStatu","2");
        fragment4.setArguments(bundle4);


        MyDraftFragmentList fragment5 = new MyDraftFragmentList();
        Bundle bundle5 = new Bundle();
        bundle5.putString("mainStatu","3");
        fragment5.setArguments(bundle5);



        mFragmentList.add(fragment1);
        // Added second so that it sits at index 1, which onActivityResult checks by number; moving
        // it means changing that check too.
        mFragmentList.add(TVDraftBoxFragment);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mFragmentList.add(fragment4);
        mFragmentList.add(fragment5);


        // setViewPager reads the adapter from the pager, so it has to follow setAdapter.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),getActivity(),mFragmentList,mTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == 1001){
            Fragment item = pagerAdapter.getItem(viewPager.getCurrentItem());
            item.onActivityResult(1001,1001,null);
        }
        // Whenever index 1 is showing, it receives every result, relabelled 1001/1001 and carrying
        // the original Intent. When the result already was 1001/1001, that page gets two calls:
        // first the null-data call above, then this one.
        if(viewPager.getCurrentItem()==1){
            Fragment item = pagerAdapter.getItem(viewPager.getCurrentItem());
            item.onActivityResult(1001,1001,data);
        }
        if(requestCode == 1005 && resultCode == 1005) {
            // A 1005 result with no data returns here, after any forwarding above has already run.
            if (data == null) {
                return;
            }
            Fragment item = pagerAdapter.getItem(viewPager.getCurrentItem());
            item.onActivityResult(1005,1005,data);
        }
    }

}
