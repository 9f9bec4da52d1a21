/*
 * Fragment for file permissions that PermissionDetailActivity hosts. newInstance stores the given
 * type in the arguments under the "pType" key, and getLayoutId names the layout resource the
 * fragment uses.
 */
package com.alnelix.fast.permissionSetting;

import android.os.Bundle;
import android.view.View;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseFragment;

public class FilePermissionFragment extends BaseFragment{
    private int type;

    /**
     * The type is passed only through the arguments bundle, so it survives with the fragment's
     * arguments rather than in a constructor.
     */
    public static FilePermissionFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("pType",type);
        FilePermissionFragment filePermissionFragment = new FilePermissionFragment();
        filePermissionFragment.setArguments(bundle);
        return filePermissionFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_fragment_file_permission;
    }

    @Override
    public void init(View v) {

    }
}
