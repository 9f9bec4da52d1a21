/*
 * Screen that hosts a single MissionNotificationFragment inside rl_content, under a fixed title,
 * with a back button that defers to onBackPressed.
 */
package com.tordezo.suzhou.ui.missionnotification.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.missionnotification.fragment.MissionNotificationFragment;

public class MissionNotificationActivity extends AppBaseActivity {
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    MissionNotificationFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // backButton is used right after super.onCreate, so the views must already be bound by the
        // time that call returns.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissionNotificationActivity.this.onBackPressed();
            }
        });
        this.title.setText("通知中心");
        // When the activity is being restored, the fragment manager has already re-created the
        // fragment in rl_content, so it is looked up instead of being built again.
        if(savedInstanceState!=null){
            this.fragment=(MissionNotificationFragment)this.getSupportFragmentManager().findFragmentById(R.id.rl_content);
        }
        // On a fresh start, or if the lookup found nothing, a new instance is created.
        if(this.fragment==null){
            this.fragment=new MissionNotificationFragment();
        }
        FragmentTransaction fragmentTransaction=this.getSupportFragmentManager().beginTransaction();
        // The add is skipped for a restored fragment that is already attached; otherwise a second
        // copy would be stacked in the same container. The transaction is committed only in this
        // branch.
        if(!this.fragment.isAdded()){
            fragmentTransaction.add(R.id.rl_content,this.fragment).commit();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mission_notification;
    }
}
