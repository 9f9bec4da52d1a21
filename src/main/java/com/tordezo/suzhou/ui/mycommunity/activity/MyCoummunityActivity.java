/*
 * Hosts a screen with a back button and one list fragment. After the base onCreate, the back
 * button is wired to the normal back action. Then a new list fragment, given the integer argument
 * "type" set to 1, replaces whatever sits in the fragment container.
 */
package com.tordezo.suzhou.ui.mycommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.mycommunity.fragment.MyCommunityListFragment;

public class MyCoummunityActivity extends AppBaseActivity {

    @BindView(R.id.backButton)
    RelativeLayout backButton;

    public static void gotoActivity(Context context) {
        context.startActivity(new Intent(context, MyCoummunityActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_coummunity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // backButton is read right after this call, so it must already be bound when it returns;
        // otherwise the next line fails.
        super.onCreate(savedInstanceState);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MyCommunityListFragment myCommunityListFragment = new MyCommunityListFragment();
        Bundle bundle=new Bundle();
        // The fragment reads this value from its arguments, so it must be set before the fragment
        // is committed.
        bundle.putInt("type",1);
        myCommunityListFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add, so after commit the container holds only this fragment.
        fragmentTransaction.replace(R.id.fragment,myCommunityListFragment);
        fragmentTransaction.commit();
    }
}
