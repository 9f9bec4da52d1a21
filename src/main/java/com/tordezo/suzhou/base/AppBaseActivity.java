package com.tordezo.suzhou.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alnelix.bizbase.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * Base of the main app's screens: the shared BaseActivity (layout from setLayoutId, EventBus,
 * runtime permissions, soft keyboard) with the screen's ButterKnife bindings made right after its
 * layout is set.
 */
public abstract class AppBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
