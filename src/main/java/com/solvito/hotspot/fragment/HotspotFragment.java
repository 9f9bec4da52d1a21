/*
 * Builds the three-tab hot-spot pager, but only after an access token has been obtained.
 * onViewCreated asks GetTokenPresenter for a token using fixed arguments. On success the token is
 * saved under "hotspot_token", the preference the child list fragments read, and then the pager
 * and its tabs are set up. On failure a toast is shown and the pager stays without an adapter.
 */
package com.solvito.hotspot.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.adapter.HotspotPagerAdapter;
import com.solvito.hotspot.listener.GetTokenListener;
import com.solvito.hotspot.model.GetTokenResp;
import com.solvito.hotspot.model.HotspotChannel;
import com.solvito.hotspot.presenter.GetTokenPresenter;
import com.solvito.hotspot.widget.NewsViewPager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * 热点 fragment
 */

public class HotspotFragment extends BaseFragment implements GetTokenListener {
    LinearLayout topbar;
    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;

    private GetTokenPresenter getTokenPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hotspot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = view.findViewById(R.id.topbar);
        // Lets ImmersionBar adjust the top bar for the status-bar area.
        ImmersionBar.setTitleBar(getActivity(), topbar);

        viewPager = view.findViewById(R.id.viewPager);
        tab_scroll = view.findViewById(R.id.tab_scroll);
        xTablayout = view.findViewById(R.id.xTablayout);

        getTokenPresenter = new GetTokenPresenter(this);
        // The token request starts as soon as the view exists. The pager is built only in the
        // success callback.
        getTokenPresenter.getToken("client_credentials", "99", "114");

    }

    /**
     * 初始化viewpager内容
     */
    private void initViewpager() {
        // Three channels, in tab order, with ids "0" to "2".
        ArrayList<HotspotChannel> list = new ArrayList<>();
        HotspotChannel channelInfo1 = new HotspotChannel("0", "热点事件");
        HotspotChannel channelInfo2 = new HotspotChannel("1", "热词排行");
        HotspotChannel channelInfo3 = new HotspotChannel("2", "热门新闻");
        list.add(channelInfo1);
        list.add(channelInfo2);
        list.add(channelInfo3);
        HotspotPagerAdapter adapter = new HotspotPagerAdapter(mActivity, getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.init(xTablayout, tab_scroll);
        // With three pages, an offscreen limit of 2 keeps every page alive, so switching tabs does
        // not recreate the child fragments or reload their lists.
        xTablayout.setupWithViewPager(viewPager);
//        当前界面可见滑动层数
        viewPager.setOffscreenPageLimit(2);

    }

    @Override
    public void requestGetTokenCompleted(GetTokenResp resp) {
        if (resp == null || resp.getAccess_token() == null) {
            Toast.makeText(mActivity, "获取token失败", Toast.LENGTH_SHORT).show();
        } else {
            // The token is saved before the pager is built, so child fragments that read the
            // preference in onViewCreated get this token.
            PreferenceUtils.setPrefString(mActivity, "hotspot_token", resp.getAccess_token());
            // Pager setup is skipped if the fragment is already being removed by the time the
            // token arrives.
            if (!isRemoving()) {
                initViewpager();
            }
        }

    }

    @Override
    public void requestGetTokenFailed() {
        Toast.makeText(mActivity, "获取token失败", Toast.LENGTH_SHORT).show();
    }
}
