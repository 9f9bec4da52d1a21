/*
 * Builds a three-tab pager of mission lists. Once the view exists, it looks up the pager and the
 * tab strip, gives a MissionListAdapter three MissionChannel entries, and links the tabs to the
 * pager. The channels have codes 7, 0 and 1 and are labelled pending confirmation, in progress and
 * completed.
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

public class MyMissionFragment extends BaseFragment {

    NoScrollViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mymission;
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
        // Channel order sets tab order. The adapter gets the child fragment manager, which is
        // scoped to this fragment rather than to the activity.
        ArrayList<MissionChannel> channels = new ArrayList<>();
        MissionChannel channelA = new MissionChannel(7, "待确认");
        MissionChannel channelB = new MissionChannel(0, "执行中");
        MissionChannel channelC = new MissionChannel(1, "已完成");
        channels.add(channelA);
        channels.add(channelB);
        channels.add(channelC);
        MissionListAdapter adapter = new MissionListAdapter(mActivity, getChildFragmentManager(), channels);
        viewPager.setAdapter(adapter);
        xTablayout.setupWithViewPager(viewPager);
        // With three pages, a limit of two keeps both other pages retained whichever tab is shown,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }
}
