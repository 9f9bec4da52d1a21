/*
 * Settings screen listing three permission areas. A back arrow closes it, and each of three frames
 * opens PermissionDetailActivity with the matching type code. All three frames share one click
 * listener that derives the code from the clicked view's id and passes it as the "permissionType"
 * extra.
 */
package com.alnelix.fast.permissionSetting;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseActivity;

public class PermissionSettingActivity extends BaseActivity {
    private ImageView goBack;
    private FrameLayout fl_mb_manage;
    private FrameLayout fl_person_manage;
    private FrameLayout fl_other_manage;
    private ImageView iv_mb_icon;
    private TextView tv_mb_name;
    /**
     * Maps the clicked frame's id to a detail code. For example, tapping fl_person_manage starts
     * the detail screen with 778. A view carrying none of the three ids leaves the code at 0,
     * which is still sent as the extra.
     */
    private View.OnClickListener flManageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            int manageType = 0;
            if (i == R.id.fl_mb_manage) {
                manageType = PermissionDetailActivity.MB_MANAGE;
            } else if (i == R.id.fl_person_manage) {
                manageType = PermissionDetailActivity.PERSON_FILE_MANAGE;
            } else if (i == R.id.fl_other_manage) {
                manageType = PermissionDetailActivity.OTHER_FILE_MANAGE;
            }
            Intent intent = new Intent(PermissionSettingActivity.this, PermissionDetailActivity.class);
            intent.putExtra("permissionType",manageType);
            startActivity(intent);
        }
    };

    @Override
    protected void init() {
        // The back arrow only finishes this activity, returning to whatever screen started it.
        goBack = (ImageView)findViewById(R.id.iv_go_back);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_mb_icon = (ImageView)findViewById(R.id.iv_mb_icon);
        tv_mb_name = (TextView)findViewById(R.id.tv_mb_name);
        fl_mb_manage = (FrameLayout)findViewById(R.id.fl_mb_manage);
        fl_mb_manage.setOnClickListener(flManageListener);
        fl_person_manage = (FrameLayout)findViewById(R.id.fl_person_manage);
        fl_person_manage.setOnClickListener(flManageListener);
        fl_other_manage = (FrameLayout)findViewById(R.id.fl_other_manage);
        fl_other_manage.setOnClickListener(flManageListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_permission_setting;
    }
}
