/*
 * Builds a three-tab pager of mission lists. It looks up the pager and tab strip after the view
 * exists, gives a MissionListAdapter three MissionChannel entries with codes 8, 2 and 3 labelled
 * pending confirmation, in progress and completed, and binds the tabs to the pager.
 */
package com.tordezo.suzhou.ui.mission.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.sourcedata.utils.widget.NoScrollViewPager;
import com.alnelix.topic2.ui.details.mission.model.MissionChannel;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.mission.adapter.MissionListAdapter;

import java.util.ArrayList;

public class MyOriginatedMisssionFragment extends BaseFragment {

    NoScrollViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_myoriginatedmission;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewPager);
        tab_scroll = view.findViewById(R.id.tab_scroll);
        xTablayout = view.findViewById(R.id.xTablayout);

        initViewpager();
    }

    private void initViewpager() {
        ArrayList<MissionChannel> channels = new ArrayList<>();
        // These codes differ from the 7, 0 and 1 used by MyMissionFragment; list order sets tab
        // order. The adapter gets the child fragment manager, scoped to this fragment.
        MissionChannel channelA = new MissionChannel(8, "待确认");
        MissionChannel channelB = new MissionChannel(2, "执行中");
        MissionChannel channelC = new MissionChannel(3, "已完成");
        channels.add(channelA);
        channels.add(channelB);
        channels.add(channelC);
        MissionListAdapter adapter = new MissionListAdapter(mActivity, getChildFragmentManager(), channels);
        viewPager.setAdapter(adapter);
        xTablayout.setupWithViewPager(viewPager);
        // With three pages, a limit of two keeps both other pages retained whichever tab is
        // selected.
        viewPager.setOffscreenPageLimit(2);
    }
}
