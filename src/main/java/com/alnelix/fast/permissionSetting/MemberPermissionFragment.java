/*
 * Fragment for member permissions that PermissionDetailActivity hosts. newInstance attaches an
 * argument bundle with no entries, and getLayoutId names the layout resource the fragment uses.
 */
package com.alnelix.fast.permissionSetting;

import android.os.Bundle;
import android.view.View;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseFragment;

public class MemberPermissionFragment extends BaseFragment{
    /**
     * An empty Bundle is still set, so getArguments on this fragment returns a bundle rather than
     * null.
     */
    public static MemberPermissionFragment newInstance(){
        Bundle bundle = new Bundle();
        MemberPermissionFragment memberPermissionFragment = new MemberPermissionFragment();
        memberPermissionFragment.setArguments(bundle);
        return memberPermissionFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_fragment_member_permission;
    }

    @Override
    public void init(View v) {

    }
}
