package com.alnelix.weiblo.ui.history.activity;

import com.alnelix.bizbase.base.BaseActivity;

public class WeiboHistoryActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return 0;
    }
}
