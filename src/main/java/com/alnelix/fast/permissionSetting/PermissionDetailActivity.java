/*
 * Hosts one permission fragment chosen by the int extra "permissionType" that
 * PermissionSettingActivity sends. Each of the three public codes maps either to
 * MemberPermissionFragment or to FilePermissionFragment built with that same code. The chosen
 * fragment is then added to the fl_permission_fragment container.
 */
package com.alnelix.fast.permissionSetting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.base.BaseFragment;

public class PermissionDetailActivity extends BaseActivity {
    /**
     * Codes sent as the "permissionType" extra. The two file codes are also forwarded to
     * FilePermissionFragment as its type.
     */
    public static final int MB_MANAGE = 777;
    public static final int PERSON_FILE_MANAGE = 778;
    public static final int OTHER_FILE_MANAGE = 779;
    private int manageType;

    private BaseFragment fragment;

    @Override
    protected void init() {
        manageType = getIntent().getIntExtra("permissionType", 0);
        switch (manageType) {
            case MB_MANAGE:
                fragment = MemberPermissionFragment.newInstance();
                break;
            case PERSON_FILE_MANAGE:
                fragment = FilePermissionFragment.newInstance(PERSON_FILE_MANAGE);
                break;
            case OTHER_FILE_MANAGE:
                fragment = FilePermissionFragment.newInstance(OTHER_FILE_MANAGE);
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only when the container is empty. This keeps a fragment the
        // manager already holds, such as one restored after recreation, from being joined by a
        // second.
        if (fm.findFragmentById(R.id.fl_permission_fragment) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_permission_fragment,fragment);
            transaction.commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_permission_detail;
    }
}
