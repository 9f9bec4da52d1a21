/*
 * Hosts five tabs of bill lists in a ViewPager driven by a SlidingTabLayout, each page a
 * BillFragmentList that differs only in the billState argument it gets. onViewCreated finds both
 * views before building the pages, so the adapter and pager exist only once the view is created.
 * Results for request codes 1001 and 1005 are passed on to the page the adapter returns for the
 * visible position.
 */
package com.alnelix.tv.ui.bill.fragment;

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

public class BillFragment extends BaseFragment {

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
        List<Fragment> fragments = new ArrayList<>();
        // Titles match the fragments added below by index: All, To submit, To review, Passed,
        // Returned.
        String[] titles = new String[]{"全部", "待提交", "待审核", "已通过", "已打回"};
        Fragment fragment0 = new BillFragmentList();
        Bundle bundle0 = new Bundle();
        // The first page gets an empty string rather than null, so the null check in its initData
        // passes and it loads.
        bundle0.putString("billState", "");
        fragment0.setArguments(bundle0);
        Fragment fragment1 = new BillFragmentList();
        Bundle bundle1 = new Bundle();
        bundle1.putString("billState", "1");
        fragment1.setArguments(bundle1);
        Fragment fragment2 = new BillFragmentList();
        Bundle bundle2 = new Bundle();
        bundle2.putString("billState", "2");
        fragment2.setArguments(bundle2);

        Fragment fragment3 = new BillFragmentList();
        Bundle bundle3 = new Bundle();
        // The fourth tab is given "4" and the fifth "3", so the tab order does not follow the
        // state codes.
        bundle3.putString("billState", "4");
        fragment3.setArguments(bundle3);

        Fragment fragment4 = new BillFragmentList();
        Bundle bundle4 = new Bundle();
        bundle4.putString("billState", "3");
        fragment4.setArguments(bundle4);
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        // The pages are nested in this fragment, so they use the child fragment manager. The tab
        // strip is bound only after the pager has its adapter.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 将结果转发给当前页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001 && resultCode == 1001) {
            // Code 1001 carries no data, so a null intent is forwarded and the page reloads from
            // page 1.
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, null);
        }
        if (requestCode == 1005 && resultCode == 1005) {
            // Code 1005 is dropped when no intent came back, because the page reads its search
            // extra from it.
            if (intent == null) return;
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005, 1005, intent);
        }
    }
}
