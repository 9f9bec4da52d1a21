package com.alnelix.bizbase.listener;

import java.util.List;

/**
 * Answer to BaseActivity.requestRuntimePermission: all granted, or the list of those denied.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
