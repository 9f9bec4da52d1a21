/*
 * Top-level discovery page with a news tab and a community tab whose pages take turns inside
 * rl_content. onViewCreated sets up the title bar, builds both pages and adds only the news page.
 * A tab click restyles both labels and calls switchFragment, which hides the current page and adds
 * or shows the other; the publish icon opens PublishCommunityActivity. currentFragment records the
 * visible page so the next switch knows what to hide.
 */
package com.tordezo.suzhou.ui.discovery.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.community.activity.PublishCommunityActivity;
import com.tordezo.suzhou.ui.community.fragment.CommunityListFragment;
import com.gyf.barlibrary.ImmersionBar;

public class DiscoveryOutFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-visible so DiscoveryOutFragment_ViewBinding in the same package can assign these
     * fields.
     */
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Both pages are created anew each time initChildFragment runs.
     */
    DiscoveryFragment discoveryFragment;
    CommunityListFragment communityListFragment;
    Fragment currentFragment;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(mActivity, topbar);
        initChildFragment();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        tv_news.setOnClickListener(this);
        tv_community.setOnClickListener(this);
        iv_fabu.setOnClickListener(this);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discoveryout;
    }

    private void initChildFragment() {
        discoveryFragment = new DiscoveryFragment();
        communityListFragment = new CommunityListFragment();
        Bundle b = new Bundle();
        b.putInt("type", 0);
        communityListFragment.setArguments(b);
        // Uses the activity's fragment manager, not a child manager, so both pages live there
        // inside rl_content. Pages restored there from an earlier view are removed before the new
        // ones are added.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof DiscoveryFragment || restored instanceof CommunityListFragment) {
                transaction.remove(restored);
            }
        }
        // discoveryFragment was just created, so this adds the news page first, and
        // currentFragment is set so the first switch hides it.
        if (!discoveryFragment.isAdded()) {
            transaction.add(R.id.rl_content, discoveryFragment).commit();
            currentFragment = discoveryFragment;
        }

    }

    /**
     * Each branch hides the current page, then adds the target or shows it if already added, in
     * one commit. Tapping the active tab hides and shows the same page in that transaction, so it
     * stays visible.
     */
    private void switchFragment(boolean isDiscovery) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isDiscovery) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (!discoveryFragment.isAdded()) {
                transaction.add(R.id.rl_content, discoveryFragment).commit();
            } else {
                transaction.show(discoveryFragment).commit();
            }
            currentFragment = discoveryFragment;
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (!communityListFragment.isAdded()) {
                transaction.add(R.id.rl_content, communityListFragment).commit();
            } else {
                transaction.show(communityListFragment).commit();

            }
            currentFragment = communityListFragment;
        }
    }


    @Override
    public void onClick(View v) {
        // The selected tab gets the selected text color and background. The publish icon is
        // visible only on the community tab; INVISIBLE keeps its space in the bar.
        if (v.getId() == R.id.tv_news) {
            tv_news.setTextColor(getResources().getColor(R.color.g_child_page_bg_color));
            tv_news.setBackgroundResource(R.drawable.bg_discovery_title_child_l_selected);
            tv_community.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_community.setBackgroundResource(R.drawable.bg_discovery_title_child_r_normal);
            iv_fabu.setVisibility(View.INVISIBLE);
            switchFragment(true);
        } else if (v.getId() == R.id.tv_community) {
            tv_news.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_news.setBackgroundResource(R.drawable.bg_discovery_title_child_l_normal);
            tv_community.setTextColor(getResources().getColor(R.color.g_child_page_bg_color));
            tv_community.setBackgroundResource(R.drawable.bg_discovery_title_child_r_selected);
            iv_fabu.setVisibility(View.VISIBLE);
            switchFragment(false);
        } else if (v.getId() == R.id.iv_fabu) {
            PublishCommunityActivity.gotoActivity(mActivity);
        }
    }
}
