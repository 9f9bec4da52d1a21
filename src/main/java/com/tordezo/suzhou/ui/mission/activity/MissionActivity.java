/*
 * Two-tab screen that swaps a MyMissionFragment and a MyOriginatedMisssionFragment inside
 * rl_content, with a back button and a button for creating a new mission. onCreate adds only the
 * first fragment; the second is added the first time its tab is clicked. After that,
 * switchFragment just hides the current fragment and shows the chosen one. currentFragment is the
 * shared state that tells switchFragment what to hide, and onClick restyles both tab labels before
 * each switch.
 */
package com.tordezo.suzhou.ui.mission.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.mission.fragment.MyMissionFragment;
import com.tordezo.suzhou.ui.mission.fragment.MyOriginatedMisssionFragment;

public class MissionActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R.id.backButton)
    RelativeLayout                       backButton;
    @BindView(R.id.tv_mymission)
    TextView                             tv_mymission;
    @BindView(R.id.tv_myoriginatemission)
    TextView                             tv_myoriginatemission;
    @BindView(R.id.iv_new)
    ImageView                            iv_new;
    private   MyMissionFragment          myMissionFragment;
    private   MyOriginatedMisssionFragment myOriginatedMisssionFragment;
    /**
     * Fragment now visible in rl_content; switchFragment hides it before showing the target and
     * reassigns it on every call.
     */
    private Fragment currentFragment;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_mission;
    }

    /**
     * Starts this screen from any Context, passing no extras.
     */
    public static void gotoActivity(Context context) {
        context.startActivity(new Intent(context, MissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton.setOnClickListener(this);
        tv_mymission.setOnClickListener(this);
        tv_myoriginatemission.setOnClickListener(this);
        iv_new.setOnClickListener(this);
        // Both fragments are created once, so switchFragment always reuses these same instances;
        // only the first is added here.
        myMissionFragment =new MyMissionFragment();
        myOriginatedMisssionFragment =new MyOriginatedMisssionFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A freshly constructed fragment is not yet added, so this branch always runs and makes
        // the my-mission list the initial content.
        if (!myMissionFragment.isAdded())
        {
            transaction.add(R.id.rl_content, myMissionFragment).commit();
            currentFragment = myMissionFragment;
        }
    }

    /**
     * Empty body with no super call, so nothing is written to outState; a recreated activity
     * starts again from onCreate's defaults.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Hides whatever is showing, then either adds the target fragment on first use or shows it
     * again, committing one transaction per call. For example, the first tap on the originated tab
     * hides myMissionFragment and adds the other one; a later my-mission tap hides that one and
     * shows the already-added myMissionFragment.
     */
    private void switchFragment(boolean isMyMission)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isMyMission)
        {
            // Tapping the tab that is already current hides and then shows the same fragment in
            // one transaction, so it stays visible.
            if (currentFragment != null)
            {
                transaction.hide(currentFragment);
            }
            if (!myMissionFragment.isAdded()){
                transaction.add(R.id.rl_content, myMissionFragment).commit();
            }else{
                transaction.show(myMissionFragment).commit();
            }
            currentFragment = myMissionFragment;
        }else{
            if (currentFragment != null)
            {
                transaction.hide(currentFragment);
            }
            if (!myOriginatedMisssionFragment.isAdded()){
                transaction.add(R.id.rl_content, myOriginatedMisssionFragment).commit();
            }else{
                transaction.show(myOriginatedMisssionFragment).commit();
            }
            currentFragment = myOriginatedMisssionFragment;
        }

    }

    @Override
    public void onClick(View v) {
        // In each tab branch, the selected label gets the selected text color and background and
        // the other label gets the normal ones, and only then are the fragments switched.
        if (v.getId() == R.id.tv_mymission) {
            tv_mymission.setTextColor(getResources().getColor(R.color.g_child_page_bg_color));
            tv_mymission.setBackgroundResource(R.drawable.bg_discovery_title_child_l_selected);

            tv_myoriginatemission.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_myoriginatemission.setBackgroundResource(R.drawable.bg_discovery_title_child_r_normal);
            switchFragment(true);
        } else if (v.getId() == R.id.tv_myoriginatemission) {
            tv_mymission.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_mymission.setBackgroundResource(R.drawable.bg_discovery_title_child_l_normal);

            tv_myoriginatemission.setTextColor(getResources().getColor(R.color.g_child_page_bg_color));
            tv_myoriginatemission.setBackgroundResource(R.drawable.bg_discovery_title_child_r_selected);

            switchFragment(false);
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_new) {
            // Opens the creation screen without an OtherParam extra, so a mission created from
            // here is saved with otherType 0.
            NewMissionActivity.gotoActivity(this);
        }
    }

}
