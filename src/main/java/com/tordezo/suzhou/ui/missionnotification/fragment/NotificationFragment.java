/*
 * Shows the fragment_notification layout through BaseFragment's setLayoutId hook, with no behavior
 * of its own.
 */
package com.tordezo.suzhou.ui.missionnotification.fragment;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;

public class NotificationFragment extends BaseFragment {
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_notification;
    }
}
